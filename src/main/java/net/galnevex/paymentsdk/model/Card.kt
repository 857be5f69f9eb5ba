/*
 * Holds the raw card form values and carries them across Android Parcels. A Parcel stores values
 * by position, not by name. So writeToParcel and CREATOR must write and read the same four fields
 * in the same order.
 */
package net.galnevex.paymentsdk.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The card as entered in the payment form.
 */
data class Card(
    val cardHolderName: String?,
    val cardNumber: String?,
    val cvv: String?,
    val expiryDate: ExpiryDate?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The order is holder, number, cvv, expiry. PaymentMethod uses a different order, so the two
     * parcel layouts are not interchangeable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardHolderName)
        parcel.writeString(cardNumber)
        parcel.writeString(cvv)
        parcel.writeParcelable(expiryDate, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Card> {
            override fun createFromParcel(parcel: Parcel) = Card(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(ExpiryDate::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<Card>(size)
        }
    }
}
