/*
 * Models a cancellation request made of an order id and an optional reason, which is encoded to
 * JSON with toJson and decoded with fromJson using kotlinx.serialization. Callers create it
 * directly or through the Builder, whose build checks the fields before calling the constructor.
 */
package net.galnevex.paymentsdk.model

import kotlin.jvm.JvmStatic
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
class CancelRequest(
    val orderId: String,
    val reason: String? = null
) : GalnevexJsonObject {

    class Builder {
        var orderId: String? = null
        var reason: String? = null

        fun orderId(orderId: String?): Builder {
            this.orderId = orderId
            return this
        }

        fun reason(reason: String?): Builder {
            this.reason = reason
            return this
        }

        /**
         * Throws IllegalArgumentException for the first unset field. orderId is checked before
         * reason, so when both are unset only "Missing orderId" is reported.
         */
        fun build(): CancelRequest {
            val orderId = requireNotNull(this.orderId) { "Missing orderId" }
            val reason = requireNotNull(this.reason) { "Missing reason" }

            return CancelRequest(
                orderId = orderId,
                reason = reason
            )
        }
    }

    /**
     * Builds a new Json configuration on each call. A null reason equals its default, so it is
     * left out of the output.
     */
    override fun toJson(pretty: Boolean): String =
        Json {
            prettyPrint = pretty
        }.encodeToString(this)

    /**
     * Hashes orderId alone. equals also compares orderId, so equal requests still get equal
     * hashes.
     */
    override fun hashCode(): Int {
        return this.orderId.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as CancelRequest

        if (orderId != other.orderId) return false
        if (reason != other.reason) return false

        return true
    }

    override fun toString(): String {
        return "CancelRequest(orderId=\'$orderId\', reason=\'$reason\')"
    }

    companion object {

        @JvmStatic
        fun fromJson(json: String): CancelRequest =
            Json {
                ignoreUnknownKeys = true
            }.decodeFromString(json)
    }
}
