/*
 * Holds card payment details as an immutable value that travels as JSON through
 * kotlinx.serialization or between Android components as a Parcel. Equality and hashing cover all
 * five properties. toJson builds a new Json instance on every call, and fromJson decodes
 * leniently. The Parcel layout is positional: writeToParcel emits three strings, an int presence
 * flag for expiryDate with its data when present, then brand, and Creator must read them back in
 * that same order.
 */
package net.galnevex.paymentsdk.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
class CardPaymentMethod(
    val type: String? = null,
    val cardholderName: String? = null,
    val maskedCardNumber: String? = null,
    val expiryDate: ExpiryDate? = null,
    val brand: String? = null
) : GalnevexJsonObject, Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes rather than using an is check, so an instance of any
        // other class is never equal.
        if (CardPaymentMethod::class.java != other?.javaClass) return false

        other as CardPaymentMethod

        if (type != other.type) return false
        if (cardholderName != other.cardholderName) return false
        if (maskedCardNumber != other.maskedCardNumber) return false
        if (expiryDate != other.expiryDate) return false
        if (brand != other.brand) return false

        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(type, cardholderName, maskedCardNumber, expiryDate, brand)
    }

    override fun toString(): String {
        return "CardPaymentMethod(type=$type, cardholderName=$cardholderName, maskedCardNumber=$maskedCardNumber, expiryDate=$expiryDate, brand=$brand)"
    }

    override fun toJson(pretty: Boolean): String {
        val json = Json {
            prettyPrint = pretty
        }

        return json.encodeToString(this)
    }

    class Creator : Parcelable.Creator<CardPaymentMethod> {
        override fun createFromParcel(parcel: Parcel): CardPaymentMethod {
            return CardPaymentMethod(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { ExpiryDate.CREATOR.createFromParcel(parcel) },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CardPaymentMethod?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardPaymentMethod> = Creator()

        @JvmStatic
        fun fromJson(json: String): CardPaymentMethod {
            // Extra keys in the input are skipped instead of failing the decode, and absent keys
            // fall back to the null defaults.
            val format = Json {
                ignoreUnknownKeys = true
            }

            return format.decodeFromString(json)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(cardholderName)
        parcel.writeString(maskedCardNumber)
        // The 1 or 0 written first tells createFromParcel whether ExpiryDate data follows, so this
        // order must stay in step with the reader.
        if (expiryDate != null) {
            parcel.writeInt(1)
            expiryDate.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(brand)
    }
}
