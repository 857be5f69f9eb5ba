/*
 * Models a refund reply: four optional response code and message strings plus an optional order.
 * It converts to and from JSON with kotlinx.serialization, ignoring unknown keys when reading, and
 * to and from an Android Parcel. The CREATOR must read fields in exactly the order writeToParcel
 * writes them.
 */
package net.galnevex.paymentsdk.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class RefundResponse(
    override val responseCode: String? = null,
    override val responseMessage: String? = null,
    override val detailedResponseCode: String? = null,
    override val detailedResponseMessage: String? = null,
    val order: Order? = null
) : GalnevexJsonObject, GalnevexResponse {

    companion object {
        /**
         * Each call builds a new Json instance, so keys not declared here are skipped rather than
         * failing the decode.
         */
        @JvmStatic
        fun fromJson(json: String): RefundResponse = Json { ignoreUnknownKeys = true }.decodeFromString(json)

        @JvmField
        val CREATOR = object : Parcelable.Creator<RefundResponse> {
            // Reads the four strings, then an int flag: nonzero means an Order follows in the
            // parcel, zero means null.
            override fun createFromParcel(source: Parcel) = RefundResponse(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() != 0) Order.CREATOR.createFromParcel(source) else null
            )

            override fun newArray(size: Int) = arrayOfNulls<RefundResponse>(size)
        }
    }

    override fun toJson(pretty: Boolean): String =
        Json { prettyPrint = pretty }.encodeToString(this)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(responseCode)
        dest.writeString(responseMessage)
        dest.writeString(detailedResponseCode)
        dest.writeString(detailedResponseMessage)
        // The 1 or 0 flag lets createFromParcel tell a missing order from a present one.
        if (order != null) {
            dest.writeInt(1)
            order.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }
}
