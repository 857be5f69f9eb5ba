/*
 * Holds the four optional code and message fields of an error response and moves them between JSON
 * and Android parcels. toJson and fromJson each build their own Json configuration on every call.
 * writeToParcel and Creator must keep the same field order, because parcel strings are read back
 * by position.
 */
package net.galnevex.paymentsdk.model.error

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import net.galnevex.paymentsdk.model.GalnevexJsonObject
import net.galnevex.paymentsdk.model.GalnevexResponse

@Serializable
class GenericError(
    override val responseCode: String? = null,
    override val responseMessage: String? = null,
    override val detailedResponseCode: String? = null,
    override val detailedResponseMessage: String? = null
) : GalnevexJsonObject, GalnevexResponse {

    /**
     * A new Json instance is built on each call, so pretty affects only this output.
     */
    override fun toJson(pretty: Boolean): String = Json {
        prettyPrint = pretty
    }.encodeToString(this)

    companion object {
        @JvmStatic
        fun fromJson(json: String): GenericError = Json {
            // Keys in the JSON that have no matching property are skipped, so decoding does not
            // fail on them.
            ignoreUnknownKeys = true
        }.decodeFromString<GenericError>(json)

        @JvmField
        val CREATOR: Parcelable.Creator<GenericError> = Creator()
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order must match the four readString calls in createFromParcel; a null field is
        // written as null and is read back as null.
        dest.writeString(this.responseCode)
        dest.writeString(this.responseMessage)
        dest.writeString(this.detailedResponseCode)
        dest.writeString(this.detailedResponseMessage)
    }

    class Creator : Parcelable.Creator<GenericError> {
        override fun createFromParcel(parcel: Parcel): GenericError {
            return GenericError(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GenericError?> {
            return arrayOfNulls(size)
        }
    }
}
