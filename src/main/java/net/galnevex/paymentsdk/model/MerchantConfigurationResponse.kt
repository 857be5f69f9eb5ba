/*
 * The gateway's merchant setup, decoded from JSON. Unlike the other Parcelable models, it crosses
 * a Parcel as its own compact JSON string. A parcel round trip is therefore toJson followed by
 * fromJson, and a new field needs only serialization support to be carried along.
 */
package net.galnevex.paymentsdk.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The merchant's setup: accepted card brands, supported countries and the payment page's session
 * timeout in seconds.
 */
@Serializable
data class MerchantConfigurationResponse(
    override val responseCode: String? = null,
    override val responseMessage: String? = null,
    override val detailedResponseCode: String? = null,
    override val detailedResponseMessage: String? = null,
    val paymentMethods: List<String>? = null,
    val countries: Set<Country>? = null,
    val hppDefaultTimeout: Int? = null
) : GalnevexJsonObject, GalnevexResponse {

    override fun toJson(pretty: Boolean): String = Json { prettyPrint = pretty }.encodeToString(this)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes a single non-pretty JSON string, which CREATOR feeds back to fromJson.
        parcel.writeString(toJson(false))
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String): MerchantConfigurationResponse =
            Json { ignoreUnknownKeys = true }.decodeFromString(serializer(), json)

        @JvmField
        val CREATOR = object : Parcelable.Creator<MerchantConfigurationResponse> {
            // The !! throws if the Parcel holds a null string. writeToParcel always writes the
            // non-null result of toJson.
            override fun createFromParcel(parcel: Parcel) = fromJson(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<MerchantConfigurationResponse>(size)
        }
    }
}
