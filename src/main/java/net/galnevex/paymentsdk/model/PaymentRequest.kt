/*
 * Request body that pays an authenticated order, encoded to JSON together with its nested
 * PaymentMethod. It is built through the Builder or the DSL function. Builder holds every field as
 * nullable and enforces only in build that orderId, amount and currency are present. The 3-D
 * Secure id, payment method and source may stay null.
 */
package net.galnevex.paymentsdk.model

import app.serialization.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Pays an authenticated order once its 3-D Secure check was confirmed.
 */
@Serializable
data class PaymentRequest(
    val orderId: String,
    val threeDSecureId: String? = null,
    @Serializable(with = BigDecimalSerializer::class) val amount: BigDecimal,
    val currency: String,
    val paymentMethod: PaymentMethod? = null,
    val source: String? = null
) : GalnevexJsonObject {

    /**
     * With kotlinx.serialization's default settings, an optional field still at its null default
     * is left out of the JSON rather than written as null.
     */
    override fun toJson(pretty: Boolean): String = Json { prettyPrint = pretty }.encodeToString(this)

    /**
     * Every field is nullable here so the setters can be called in any order. Presence is checked
     * only when build runs.
     */
    class Builder {
        private var orderId: String? = null
        private var threeDSecureId: String? = null
        private var amount: BigDecimal? = null
        private var currency: String? = null
        private var paymentMethod: PaymentMethod? = null
        private var source: String? = null

        fun setOrderId(orderId: String?) = apply { this.orderId = orderId }
        fun setThreeDSecureId(threeDSecureId: String?) = apply { this.threeDSecureId = threeDSecureId }
        fun setAmount(amount: BigDecimal?) = apply { this.amount = amount }
        fun setCurrency(currency: String?) = apply { this.currency = currency }
        fun setPaymentMethod(paymentMethod: PaymentMethod?) = apply { this.paymentMethod = paymentMethod }
        fun setSource(source: String?) = apply { this.source = source }

        // requireNotNull throws IllegalArgumentException with its message. For example, "Missing
        // amount" comes when setAmount was never called or was given null. Checks run in argument
        // order, so with both orderId and amount missing, only "Missing orderId" is reported.
        fun build() = PaymentRequest(
            requireNotNull(orderId) { "Missing orderId" },
            threeDSecureId,
            requireNotNull(amount) { "Missing amount" },
            requireNotNull(currency) { "Missing currency" },
            paymentMethod,
            source
        )
    }
}

/**
 * Applies the initializer to a new Builder and builds, so the same required-field exceptions apply
 * to DSL use.
 */
fun PaymentRequest(initializer: PaymentRequest.Builder.() -> Unit): PaymentRequest = PaymentRequest.Builder().apply(initializer).build()
