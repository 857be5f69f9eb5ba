/*
 * Holds the result of an order search: the shared response codes and messages, plus an optional
 * order list and total count. It converts to and from JSON through kotlinx.serialization, and to
 * and from an Android Parcel through writeToParcel and CREATOR. The byte layout that writeToParcel
 * produces must be read back by createFromParcel field for field, in the same order.
 */
package net.galnevex.paymentsdk.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
data class OrderSearchResponse(
    override val responseCode: String? = null,
    override val responseMessage: String? = null,
    override val detailedResponseCode: String? = null,
    override val detailedResponseMessage: String? = null,
    val orders: List<Order>? = null,
    val totalCount: Int? = null
) : GalnevexJsonObject, GalnevexResponse {

    override fun toJson(pretty: Boolean): String {
        // A new Json instance is built on each call so that the pretty flag takes effect. With
        // default settings, properties still equal to their null defaults are left out of the
        // output.
        return Json { prettyPrint = pretty }.encodeToString(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(responseCode)
        parcel.writeString(responseMessage)
        parcel.writeString(detailedResponseCode)
        parcel.writeString(detailedResponseMessage)
        // Each nullable non-string field is preceded by a 1 or 0 flag, so the reader knows whether
        // data follows. For two orders and a count of 5, the stream holds 1, 2, both orders, then
        // 1, 5.
        if (orders != null) {
            parcel.writeInt(1)
            parcel.writeInt(orders.size)
            for (order in orders) {
                // Orders are written inline, so Order.CREATOR must read back exactly what
                // Order.writeToParcel writes, or every later field shifts.
                order.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (totalCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(totalCount)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderSearchResponse> =
            object : Parcelable.Creator<OrderSearchResponse> {
                override fun createFromParcel(stream: Parcel): OrderSearchResponse {
                    return OrderSearchResponse(
                        responseCode = stream.readString(),
                        responseMessage = stream.readString(),
                        detailedResponseCode = stream.readString(),
                        detailedResponseMessage = stream.readString(),
                        orders = if (stream.readInt() != 0) {
                            // The presence flag was already consumed by the condition above, so
                            // this read gets the list size.
                            val size = stream.readInt()
                            val temp = ArrayList<Order>(size)
                            repeat(size) {
                                temp.add(Order.CREATOR.createFromParcel(stream))
                            }
                            temp
                        } else null,
                        totalCount = if (stream.readInt() != 0) {
                            stream.readInt()
                        } else null
                    )
                }

                override fun newArray(size: Int): Array<OrderSearchResponse?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun fromJson(json: String): OrderSearchResponse {
            // Keys this class does not declare are skipped, so a response with extra fields still
            // decodes.
            return Json { ignoreUnknownKeys = true }.decodeFromString(json)
        }
    }
}
