/*
 * Holds the outcome of an authentication step as seven nullable strings, and converts it to and
 * from JSON and Android Parcels. JSON goes out through toJson and comes back through the
 * companion's fromJson, both using the serializer generated for the constructor properties.
 * Parceling writes the fields in a fixed order that the private Parcel constructor reads back in
 * the same order. Equality and hashing cover all seven fields.
 */
package net.galnevex.paymentsdk.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import net.galnevex.paymentsdk.GalnevexSdkInternal

/**
 * Represents an authentication response.
 *
 * @param responseCode Response code of the response message.
 * @param responseMessage Response message of the response message.
 * @param detailedResponseCode Detailed response code of the response message.
 * @param detailedResponseMessage Detailed response message of the response message.
 * @param orderId Order identifier
 * @param threeDSecureId 3DSecure Id
 * @param htmlBodyContent HTML body content
 */
@Serializable
class AuthenticationResponse @GalnevexSdkInternal constructor(
    override val responseCode: String? = null,
    override val responseMessage: String? = null,
    override val detailedResponseCode: String? = null,
    override val detailedResponseMessage: String? = null,
    val orderId: String? = null,
    val threeDSecureId: String? = null,
    val htmlBodyContent: String? = null
) : GalnevexJsonObject, GalnevexResponse, Parcelable {

    override fun toJson(pretty: Boolean): String {
        // A new Json instance is built on each call, so prettyPrint applies only to this call's
        // output.
        return Json { prettyPrint = pretty }.encodeToString(this)
    }

    override fun toString(): String {
        // Prints every field as it is, including the full htmlBodyContent, which may be long.
        return "AuthenticationResponse(responseCode=$responseCode, " +
                "responseMessage=$responseMessage, " +
                "detailedResponseCode=$detailedResponseCode, " +
                "detailedResponseMessage=$detailedResponseMessage, " +
                "orderId=$orderId, " +
                "threeDSecureId=$threeDSecureId, " +
                "htmlBodyContent=$htmlBodyContent)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes; a null other gives null, which never equals the class,
        // so the result is false.
        if (other?.javaClass != AuthenticationResponse::class.java) {
            return false
        } else {
            // The cast cannot fail here because the class check above has already passed.
            other as AuthenticationResponse

            // Compare by fields
            if (this.responseCode != other.responseCode) {
                return false
            }

            if (this.responseMessage != other.responseMessage) {
                return false
            }

            if (this.detailedResponseCode != other.detailedResponseCode) {
                return false
            }

            if (this.detailedResponseMessage != other.detailedResponseMessage) {
                return false
            }

            if (this.orderId != other.orderId) {
                return false
            }

            if (this.threeDSecureId != other.threeDSecureId) {
                return false
            }

            if (this.htmlBodyContent != other.htmlBodyContent) {
                return false
            }
        }

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same seven fields that equals compares, so equal instances produce equal hash
        // codes.
        return Objects.hash(
            responseCode,
            responseMessage,
            detailedResponseCode,
            detailedResponseMessage,
            orderId,
            threeDSecureId,
            htmlBodyContent
        )
    }

    /**
     * @suppress {{@link Parcelable} implementation}
     */
    override fun describeContents() = 0

    /**
     * @suppress {{@link Parcelable} implementation}
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match the read order in the Parcel constructor; swapping two writes
        // would silently swap those values after unparceling, since all are strings.
        out.writeString(responseCode)
        out.writeString(responseMessage)
        out.writeString(detailedResponseCode)
        out.writeString(detailedResponseMessage)
        out.writeString(orderId)
        out.writeString(threeDSecureId)
        out.writeString(htmlBodyContent)
    }

    /**
     * Reads positionally, in the same sequence writeToParcel used.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    companion object {
        @JvmStatic
        fun fromJson(json: String): AuthenticationResponse {
            // Unknown JSON keys are skipped instead of failing; keys that are absent fall back to
            // the constructor's null defaults.
            return Json { ignoreUnknownKeys = true }.decodeFromString(json)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthenticationResponse> {
            override fun createFromParcel(parcel: Parcel): AuthenticationResponse {
                return AuthenticationResponse(parcel)
            }

            override fun newArray(size: Int): Array<AuthenticationResponse?> {
                // Returns an array of nulls of the requested length, as Parcelable.Creator
                // expects.
                return arrayOfNulls(size)
            }
        }
    }
}
