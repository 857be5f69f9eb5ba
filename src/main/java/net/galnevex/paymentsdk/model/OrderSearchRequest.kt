/*
 * Order search filters serialized to JSON. A value can be built from the constructor, the chained
 * Builder, or the DSL function at the bottom. Any filter that is not set stays null.
 */
package net.galnevex.paymentsdk.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Finds orders; every field left null matches all.
 */
@Serializable
data class OrderSearchRequest(
    val merchantReferenceId: String? = null,
    val status: String? = null,
    val currency: String? = null
) : GalnevexJsonObject {

    override fun toJson(pretty: Boolean): String = Json { prettyPrint = pretty }.encodeToString(this)

    /**
     * Holds filters until build. Each setter returns the builder through apply so calls can be
     * chained.
     */
    class Builder {
        private var merchantReferenceId: String? = null
        private var status: String? = null
        private var currency: String? = null

        fun setMerchantReferenceId(merchantReferenceId: String?) = apply { this.merchantReferenceId = merchantReferenceId }
        fun setStatus(status: String?) = apply { this.status = status }
        fun setCurrency(currency: String?) = apply { this.currency = currency }

        fun build() = OrderSearchRequest(
            merchantReferenceId,
            status,
            currency
        )
    }
}

/**
 * Runs the initializer on a fresh Builder and builds. For example, OrderSearchRequest {
 * setStatus("Paid") } gives status "Paid" with the reference id and currency null.
 */
fun OrderSearchRequest(initializer: OrderSearchRequest.Builder.() -> Unit): OrderSearchRequest = OrderSearchRequest.Builder().apply(initializer).build()
