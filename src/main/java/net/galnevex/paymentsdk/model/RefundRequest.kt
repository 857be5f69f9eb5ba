/*
 * Describes a refund request for one order, with an optional callback URL. The request can be
 * turned into JSON and back, and two requests are compared by value. It can be built directly,
 * through a Builder or through the lambda factory at the end. The builder paths check that orderId
 * is present only when build is called.
 */
package net.galnevex.paymentsdk.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.util.Objects

@Suppress("MemberVisibilityCanBePrivate")
@Serializable
class RefundRequest(
    val orderId: String,
    val callbackUrl: String? = null
) : GalnevexJsonObject {
    /**
     * orderId has no default, so it always appears in the output. callbackUrl is left out while it
     * is null.
     */
    override fun toJson(pretty: Boolean): String {
        return Json { prettyPrint = pretty }.encodeToString(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RefundRequest

        if (orderId != other.orderId) return false
        return callbackUrl == other.callbackUrl
    }

    override fun hashCode(): Int {
        return Objects.hash(orderId, callbackUrl)
    }

    override fun toString(): String {
        return "RefundRequest(orderId='$orderId', callbackUrl='$callbackUrl')"
    }

    class Builder {
        var orderId: String? = null
        var callbackUrl: String? = null

        fun withOrderId(orderId: String?) = apply { this.orderId = orderId }
        fun withCallbackUrl(callbackUrl: String?) = apply { this.callbackUrl = callbackUrl }

        /**
         * When orderId was never set, or was set to null, build throws IllegalArgumentException
         * with the message "Missing orderId". callbackUrl may stay null.
         */
        fun build(): RefundRequest {
            return RefundRequest(
                orderId = requireNotNull(orderId) { "Missing orderId" },
                callbackUrl = callbackUrl,
            )
        }
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String): RefundRequest {
            // Input without an orderId key fails with a SerializationException, because that
            // property has no default.
            return Json { ignoreUnknownKeys = true }.decodeFromString(json)
        }
    }
}

/**
 * For example, RefundRequest { orderId = "A1" } runs the block on a new Builder and then calls
 * build, so the same orderId check applies here.
 */
inline fun RefundRequest(initializer: RefundRequest.Builder.() -> Unit): RefundRequest =
    RefundRequest.Builder().apply(initializer).build()
