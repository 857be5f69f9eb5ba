/*
 * Customer contact fields that encode to JSON through kotlinx.serialization and travel between
 * components as a Parcelable. Every field is optional and defaults to null.
 */
package net.galnevex.paymentsdk.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The customer an e-invoice is made out to, as the gateway returns it.
 */
@Serializable
data class CustomerResponse(
    val email: String? = null,
    val phone: String? = null,
    val name: String? = null
) : GalnevexJsonObject, Parcelable {

    /**
     * Builds a new Json instance on each call, configured only by the pretty flag.
     */
    override fun toJson(pretty: Boolean): String = Json { prettyPrint = pretty }.encodeToString(this)

    override fun describeContents() = 0

    /**
     * Fields are written as email, phone, name. CREATOR reads them positionally into the
     * constructor in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomerResponse> {
            // Each readString returns the null that was written for a missing field, so nulls
            // survive the round trip.
            override fun createFromParcel(parcel: Parcel) =
                CustomerResponse(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<CustomerResponse>(size)
        }
    }
}
