/*
 * A gateway order that decodes leniently from JSON, encodes back with toJson, and crosses Parcels
 * field by field. Money amounts are BigDecimal, handled by BigDecimalSerializer in JSON and
 * written as Java Serializable in Parcels. The card details travel as a nested Parcelable.
 * writeToParcel and CREATOR must keep the same twelve-field order, because reads are positional.
 */
package net.galnevex.paymentsdk.model

import android.os.Parcel
import android.os.Parcelable
import app.serialization.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * A gateway order: what was asked, how it was paid, and its status (Authenticated, Declined,
 * Authorized, Paid, Refunded, Cancelled).
 */
@Serializable
data class Order(
    val orderId: String? = null,
    val merchantReferenceId: String? = null,
    @Serializable(with = BigDecimalSerializer::class) val amount: BigDecimal? = null,
    val currency: String? = null,
    val status: String? = null,
    val paymentOperation: String? = null,
    val paymentMethod: CardPaymentMethod? = null,
    @Serializable(with = BigDecimalSerializer::class) val capturedAmount: BigDecimal? = null,
    @Serializable(with = BigDecimalSerializer::class) val refundedAmount: BigDecimal? = null,
    val cardToken: String? = null,
    val eInvoiceId: String? = null,
    val createdDate: String? = null
) : GalnevexJsonObject, Parcelable {

    override fun toJson(pretty: Boolean): String = Json { prettyPrint = pretty }.encodeToString(this)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(merchantReferenceId)
        // writeSerializable stores the BigDecimal with its scale, so 10.50 comes back as 10.50,
        // not 10.5. A null amount is written and read back as null.
        parcel.writeSerializable(amount)
        parcel.writeString(currency)
        parcel.writeString(status)
        parcel.writeString(paymentOperation)
        // The payment method is nested as a Parcelable. It is read back with CardPaymentMethod's
        // class loader in the seventh position.
        parcel.writeParcelable(paymentMethod, flags)
        parcel.writeSerializable(capturedAmount)
        parcel.writeSerializable(refundedAmount)
        parcel.writeString(cardToken)
        parcel.writeString(eInvoiceId)
        parcel.writeString(createdDate)
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String): Order = Json { ignoreUnknownKeys = true }.decodeFromString(serializer(), json)

        @JvmField
        val CREATOR = object : Parcelable.Creator<Order> {
            override fun createFromParcel(parcel: Parcel) = Order(
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(CardPaymentMethod::class.java.classLoader),
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Order>(size)
        }
    }
}
