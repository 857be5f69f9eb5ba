/*
 * Holds four optional address fields, serializes them to JSON and to a Parcel, and adds a
 * comparison and an emptiness check that accept a null receiver.
 */
package net.galnevex.paymentsdk.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * A billing or shipping address; [countryCode] is the ISO 3166 alpha-3 code, e.g. "SAU".
 */
@Serializable
data class Address(
    val countryCode: String? = null,
    val city: String? = null,
    val street: String? = null,
    val postCode: String? = null
) : GalnevexJsonObject, Parcelable {

    /**
     * With default Json settings, fields still at their default null are left out of the output.
     */
    override fun toJson(pretty: Boolean): String = Json { prettyPrint = pretty }.encodeToString(this)

    override fun describeContents() = 0

    /**
     * CREATOR reads the four strings back in this same order, since its constructor arguments are
     * evaluated left to right.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryCode)
        parcel.writeString(city)
        parcel.writeString(street)
        parcel.writeString(postCode)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Address> {
            override fun createFromParcel(parcel: Parcel) =
                Address(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<Address>(size)
        }
    }
}

/**
 * String?.equals with ignoreCase treats two nulls as equal, so a null Address equals an Address
 * whose four fields are all null.
 */
fun Address?.equalsIgnoreCase(other: Address?): Boolean =
    this?.countryCode.equals(other?.countryCode, true) &&
        this?.city.equals(other?.city, true) &&
        this?.street.equals(other?.street, true) &&
        this?.postCode.equals(other?.postCode, true)

/**
 * Empty strings count as nulls, so an Address whose only set field is city = "" is empty.
 */
fun Address?.isNullOrEmpty(): Boolean =
    this == null || listOf(countryCode, city, street, postCode).all { it.isNullOrEmpty() }
