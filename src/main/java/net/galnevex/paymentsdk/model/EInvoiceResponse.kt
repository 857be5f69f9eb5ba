/*
 * Holds the result of an e-invoice request: an optional invoice plus four optional response code
 * and message strings. It converts to and from JSON and the Android Parcel format. toJson encodes
 * with a pretty-print setting, while fromJson decodes with a config that skips unknown keys. The
 * parcel writer and CREATOR must agree on one field order: a presence flag and the invoice, then
 * the four strings. Equality and hashing both cover all five fields, so equal objects hash alike.
 */
package net.galnevex.paymentsdk.model

import android.os.Parcel
import android.os.Parcelable
import app.serialization.JsonIgnoreUnknownKeysConfig
import app.serialization.JsonPrettyPrintConfig
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import net.galnevex.paymentsdk.GalnevexSdkInternal
import java.util.Objects

@Serializable
class EInvoiceResponse
@GalnevexSdkInternal constructor(
    val eInvoice: EInvoice? = null,
    override val responseCode: String? = null,
    override val responseMessage: String? = null,
    override val detailedResponseCode: String? = null,
    override val detailedResponseMessage: String? = null,
): GalnevexResponse, GalnevexJsonObject, Parcelable {

    override fun toJson(pretty: Boolean): String = Json(builderAction = JsonPrettyPrintConfig(pretty)).encodeToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match rather than an is check, so only another EInvoiceResponse with the
        // same five field values is equal.
        if (javaClass != other?.javaClass) return false

        other as EInvoiceResponse

        if (eInvoice != other.eInvoice) return false
        if (responseCode != other.responseCode) return false
        if (responseMessage != other.responseMessage) return false
        if (detailedResponseCode != other.detailedResponseCode) return false
        return detailedResponseMessage == other.detailedResponseMessage
    }

    override fun hashCode(): Int =
        Objects.hash(eInvoice, responseCode, responseMessage, detailedResponseCode, detailedResponseMessage)

    override fun toString(): String =
        "EInvoiceResponse(eInvoice=$eInvoice, responseCode=$responseCode, responseMessage=$responseMessage, " +
            "detailedResponseCode=$detailedResponseCode, detailedResponseMessage=$detailedResponseMessage)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 1 or 0 marker comes before the nested invoice so createFromParcel can tell whether an
        // invoice follows before calling EInvoice.CREATOR; a null invoice writes only the 0.
        if (eInvoice != null) {
            dest.writeInt(1)
            eInvoice.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        // The four strings go in the same order the reader takes them back; swapping lines on
        // either side would put values into the wrong properties.
        dest.writeString(responseCode)
        dest.writeString(responseMessage)
        dest.writeString(detailedResponseCode)
        dest.writeString(detailedResponseMessage)
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String): EInvoiceResponse = Json(builderAction = JsonIgnoreUnknownKeysConfig).decodeFromString(json)

        @JvmField
        val CREATOR: Parcelable.Creator<EInvoiceResponse> = object: Parcelable.Creator<EInvoiceResponse> {
            override fun createFromParcel(source: Parcel): EInvoiceResponse {
                // Constructor arguments are positional, so the read order here must match the
                // write order in writeToParcel exactly.
                return EInvoiceResponse(
                    if (source.readInt() != 0) EInvoice.CREATOR.createFromParcel(source) else null,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<EInvoiceResponse?> = arrayOfNulls(size)
        }
    }
}
