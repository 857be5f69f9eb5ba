/*
 * Bundles a card, a customer email, billing and shipping addresses and a same-address flag into
 * one Parcelable value. Because the constructor is internal, code outside the module creates
 * instances through Builder, either directly or through the top-level lambda function, which
 * applies an initializer to a fresh Builder and then builds. Equality, hashing and toString all
 * cover the same five fields.
 */
package net.galnevex.paymentsdk.ui.widget

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import net.galnevex.paymentsdk.GalnevexSdkInternal
import net.galnevex.paymentsdk.model.Address
import net.galnevex.paymentsdk.model.Card

class PaymentFormData @GalnevexSdkInternal internal constructor(
    val card: Card?,
    val customerEmail: String?,
    val billingAddress: Address?,
    val shippingAddress: Address?,
    val isSameAddress: Boolean
) : Parcelable {

    /**
     * Every field starts as null or false, so calling build without any setters gives an entirely
     * empty form.
     */
    class Builder {
        var card: Card? = null
        var customerEmail: String? = null
        var billingAddress: Address? = null
        var shippingAddress: Address? = null
        var isSameAddress: Boolean = false

        /**
         * Each infix setter returns this same Builder through apply, so calls chain, e.g.
         * Builder() card c customerEmail e.
         */
        infix fun card(card: Card?) = apply { this.card = card }
        infix fun customerEmail(customerEmail: String?) = apply { this.customerEmail = customerEmail }
        infix fun billingAddress(billingAddress: Address?) = apply { this.billingAddress = billingAddress }
        infix fun shippingAddress(shippingAddress: Address?) = apply { this.shippingAddress = shippingAddress }
        infix fun isSameAddress(isSameAddress: Boolean) = apply { this.isSameAddress = isSameAddress }

        /**
         * The current property values go into the new object, so later reassignments on the
         * Builder don't change it.
         */
        fun build() = PaymentFormData(
            card,
            customerEmail,
            billingAddress,
            shippingAddress,
            isSameAddress
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other also returns false here, because null?.javaClass is null and differs from
        // this class.
        if (javaClass != other?.javaClass) return false

        other as PaymentFormData

        if (card != other.card) return false
        if (customerEmail != other.customerEmail) return false
        if (billingAddress != other.billingAddress) return false
        if (shippingAddress != other.shippingAddress) return false
        return isSameAddress == other.isSameAddress
    }

    override fun hashCode(): Int {
        return Objects.hash(card, customerEmail, billingAddress, shippingAddress, isSameAddress)
    }

    override fun toString(): String {
        return "PaymentFormData(card=$card, customerEmail=$customerEmail, billingAddress=$billingAddress, " +
                "shippingAddress=$shippingAddress, isSameAddress=$isSameAddress)"
    }

    companion object CREATOR : Parcelable.Creator<PaymentFormData> {
        /**
         * Reads in exactly the order writeToParcel writes: flag and card, email, flag and billing,
         * flag and shipping, then the boolean as an int; any mismatch shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel): PaymentFormData {
            return PaymentFormData(
                if (parcel.readInt() != 0) Card.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                if (parcel.readInt() != 0) Address.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) Address.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PaymentFormData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable parcelable is preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (card != null) {
            parcel.writeInt(1)
            card.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // writeString accepts null, so the email needs no presence flag, unlike the parcelable
        // fields.
        parcel.writeString(customerEmail)
        if (billingAddress != null) {
            parcel.writeInt(1)
            billingAddress.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (shippingAddress != null) {
            parcel.writeInt(1)
            shippingAddress.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The boolean is stored as 1 or 0; createFromParcel treats any non-zero value as true.
        parcel.writeInt(if (isSameAddress) 1 else 0)
    }
}

/**
 * Named after the class, so a call reads PaymentFormData { customerEmail = e; isSameAddress = true
 * }; the suppression silences the naming check on that capitalized function.
 */
@Suppress("FunctionName")
inline fun PaymentFormData(
    initializer: PaymentFormData.Builder.() -> Unit
): PaymentFormData {
    return PaymentFormData.Builder().apply(initializer).build()
}
