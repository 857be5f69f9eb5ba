/*
 * Holds the outcome of a payment (response codes and messages, plus an optional order id) and
 * moves it between forms in three ways: JSON text through kotlinx.serialization, Android Parcels
 * through writeToParcel and CREATOR, and value comparison through equals and hashCode. All five
 * fields are nullable and default to null, so an empty JSON object decodes to a response with
 * nothing set. The Parcel form has no field names and depends only on the order in which the
 * fields are written and then read back.
 */
package net.galnevex.paymentsdk.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.util.Objects

@Serializable
class PaymentResponse(
    override val responseCode: String? = null,
    override val responseMessage: String? = null,

    override val detailedResponseCode: String? = null,
    override val detailedResponseMessage: String? = null,

    val orderId: String? = null
) : GalnevexJsonObject, GalnevexResponse, Parcelable {
    /**
     * A new Json instance is built on each call. Because encodeDefaults keeps its default of
     * false, fields still at their null default are left out, so a response with only orderId set
     * encodes to just that key.
     */
    override fun toJson(pretty: Boolean): String {
        return Json { prettyPrint = pretty }.encodeToString(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PaymentResponse

        if (responseCode != other.responseCode) return false
        if (responseMessage != other.responseMessage) return false
        if (detailedResponseCode != other.detailedResponseCode) return false
        if (detailedResponseMessage != other.detailedResponseMessage) return false
        return orderId == other.orderId
    }

    override fun hashCode(): Int {
        // This hashes the same five fields that equals compares, so equal responses get equal
        // hashes, and a null field still counts toward the hash.
        return Objects.hash(responseCode, responseMessage, detailedResponseCode, detailedResponseMessage, orderId)
    }

    override fun toString(): String {
        return "PaymentResponse(responseCode=$responseCode, responseMessage=$responseMessage, " +
                "detailedResponseCode=$detailedResponseCode, detailedResponseMessage=$detailedResponseMessage, " +
                "orderId=$orderId)"
    }

    /**
     * The order of these writes is the Parcel layout. createFromParcel reads the fields back in
     * the same order, so changing the order on only one side would put values into the wrong
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(responseCode)
        writeString(responseMessage)
        writeString(detailedResponseCode)
        writeString(detailedResponseMessage)
        writeString(orderId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmStatic
        fun fromJson(json: String): PaymentResponse {
            // An unknown key in the input is skipped, while a missing key falls back to its null
            // default.
            return Json { ignoreUnknownKeys = true }.decodeFromString(json)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentResponse> {
            // Each readString takes the next value by position and matches the write order in
            // writeToParcel. Null strings written earlier come back as null.
            override fun createFromParcel(parcel: Parcel): PaymentResponse = with(parcel) {
                PaymentResponse(
                    responseCode = readString(),
                    responseMessage = readString(),
                    detailedResponseCode = readString(),
                    detailedResponseMessage = readString(),
                    orderId = readString()
                )
            }

            override fun newArray(size: Int): Array<PaymentResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
