/*
 * Holds a payment order reply (codes, messages and an optional Order) and converts it to and from
 * JSON text and an Android Parcel. The parcel read in CREATOR and the write in writeToParcel must
 * keep the same field order.
 */
package net.galnevex.paymentsdk.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.jvm.JvmStatic

@Serializable
data class OrderResponse(
    override val responseCode: String? = null,
    override val responseMessage: String? = null,
    override val detailedResponseCode: String? = null,
    override val detailedResponseMessage: String? = null,
    val order: Order? = null
) : GalnevexJsonObject, GalnevexResponse, Parcelable {

    companion object {

        @JvmStatic
        fun fromJson(json: String): OrderResponse {
            // Unknown keys are skipped; malformed input throws SerializationException.
            val format: StringFormat = Json { ignoreUnknownKeys = true }
            return format.decodeFromString(format.serializersModule.serializer<OrderResponse>(), json)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderResponse> {

            // Reads the four strings in the order writeToParcel wrote them, then an int flag;
            // nonzero means an Order follows in the parcel.
            override fun createFromParcel(source: Parcel) =
                OrderResponse(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0)
                        Order.CREATOR.createFromParcel(source)
                    else
                        null
                )

            override fun newArray(size: Int) =
                arrayOfNulls<OrderResponse>(size)
        }
    }

    override fun toJson(pretty: Boolean): String {
        // Builds a fresh Json per call so the pretty flag applies only to this encoding.
        val format: StringFormat = Json { prettyPrint = pretty }
        return format.encodeToString(format.serializersModule.serializer<OrderResponse>(), this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(responseCode)
        dest.writeString(responseMessage)
        dest.writeString(detailedResponseCode)
        dest.writeString(detailedResponseMessage)
        // The 1 or 0 flag lets the reader tell a null order apart, e.g. a null order writes just 0
        // and nothing else.
        if (order != null) {
            dest.writeInt(1)
            order.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }
}
