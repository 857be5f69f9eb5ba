/*
 * Models a capture request made of an order id and an optional callback URL, which is written to
 * JSON with toJson and read back with fromJson. The Builder collects fields in any order, and
 * build assembles the immutable request.
 */
package net.galnevex.paymentsdk.model

import java.util.Objects
import kotlin.jvm.JvmStatic
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
class CaptureRequest(
    val orderId: String,
    val callbackUrl: String? = null
) : GalnevexJsonObject {

    class Builder {
        var orderId: String? = null
        var callbackUrl: String? = null

        fun orderId(orderId: String?): Builder {
            this.orderId = orderId
            return this
        }

        fun callbackUrl(callbackUrl: String?): Builder {
            this.callbackUrl = callbackUrl
            return this

        }

        /**
         * Throws IllegalArgumentException with "Missing orderId" if orderId was never set.
         * callbackUrl is passed through unchecked and may be null.
         */
        fun build(): CaptureRequest {
            val orderId = requireNotNull(this.orderId) { "Missing orderId" }

            return CaptureRequest(
                orderId = orderId,
                callbackUrl = this.callbackUrl
            )
        }
    }

    override fun toJson(pretty: Boolean): String =
        Json {
            prettyPrint = pretty
        }.encodeToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as CaptureRequest

        if (orderId != other.orderId) return false
        if (callbackUrl != other.callbackUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes both fields, matching the two comparisons in equals.
        return Objects.hash(orderId, callbackUrl)
    }

    /**
     * A null callbackUrl prints as 'null' inside the quotes.
     */
    override fun toString(): String {
        return "CaptureRequest(orderId=\'$orderId\', callbackUrl=\'$callbackUrl\')"
    }

    companion object {

        @JvmStatic
        fun fromJson(json: String): CaptureRequest =
            Json {
                ignoreUnknownKeys = true
            }.decodeFromString(json)
    }
}
