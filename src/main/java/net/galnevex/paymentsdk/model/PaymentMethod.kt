/*
 * The card as sent to the gateway, in JSON or as a Parcelable. The parcel write and read both
 * follow the order holder, number, expiry, cvv, which differs from Card's order. The Builder
 * exposes public vars for the DSL function at the bottom. That function sets them and builds
 * without any checks, so every field may stay null.
 */
package net.galnevex.paymentsdk.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The card sent to the gateway.
 */
@Serializable
data class PaymentMethod(
    val cardHolderName: String? = null,
    val cardNumber: String? = null,
    val expiryDate: ExpiryDate? = null,
    val cvv: String? = null
) : GalnevexJsonObject, Parcelable {

    /**
     * Public mutable properties, unlike the other builders' setter methods, so the DSL block can
     * assign them directly.
     */
    class Builder {
        var cardHolderName: String? = null
        var cardNumber: String? = null
        var expiryDate: ExpiryDate? = null
        var cvv: String? = null

        /**
         * Passes the values straight through, including nulls. No field is required here.
         */
        fun build() = PaymentMethod(cardHolderName, cardNumber, expiryDate, cvv)
    }

    override fun toJson(pretty: Boolean): String = Json { prettyPrint = pretty }.encodeToString(this)

    override fun describeContents() = 0

    /**
     * Here cvv comes last, after the nested expiry date. CREATOR reads the fields in the same
     * sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardHolderName)
        parcel.writeString(cardNumber)
        parcel.writeParcelable(expiryDate, flags)
        parcel.writeString(cvv)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentMethod> {
            override fun createFromParcel(parcel: Parcel) = PaymentMethod(
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(ExpiryDate::class.java.classLoader),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<PaymentMethod>(size)
        }
    }
}

/**
 * For example, PaymentMethod { cvv = "123" } gives a PaymentMethod with only cvv set and the other
 * three fields null.
 */
fun PaymentMethod(initializer: PaymentMethod.Builder.() -> Unit): PaymentMethod =
    PaymentMethod.Builder().apply(initializer).build()
