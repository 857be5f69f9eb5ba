/*
 * Describes an authentication request sent to the gateway: amount and currency are required and
 * every other field is optional. It serializes to JSON through kotlinx serialization, using
 * BigDecimalSerializer for the amount. The Builder keeps private fields, sets them through
 * chainable setters and checks the two required values in build. The top-level function runs a
 * Builder block and then builds.
 */
package net.galnevex.paymentsdk.model

import app.serialization.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Starts a card payment: the gateway checks the card and answers with the 3-D Secure page.
 */
@Serializable
data class AuthenticationRequest(
    val orderId: String? = null,
    @Serializable(with = BigDecimalSerializer::class) val amount: BigDecimal,
    val currency: String,
    val paymentMethod: PaymentMethod? = null,
    val paymentOperation: String? = null,
    val merchantReferenceId: String? = null,
    val billingAddress: Address? = null,
    val shippingAddress: Address? = null,
    val customerEmail: String? = null,
    val callbackUrl: String? = null,
    val returnUrl: String? = null,
    val cardOnFile: Boolean? = null,
    val initiatedBy: String? = null,
    val eInvoiceId: String? = null,
    val agreementId: String? = null,
    val agreementType: String? = null,
    val source: String? = null
) : GalnevexJsonObject {

    /**
     * With default Json settings, amount and currency are always written, while optional fields
     * still null at their defaults are omitted.
     */
    override fun toJson(pretty: Boolean): String = Json { prettyPrint = pretty }.encodeToString(this)

    /**
     * The fields are private, so Kotlin and Java callers alike must use the setters, each of which
     * returns this Builder for chaining.
     */
    class Builder {
        private var orderId: String? = null
        private var amount: BigDecimal? = null
        private var currency: String? = null
        private var paymentMethod: PaymentMethod? = null
        private var paymentOperation: String? = null
        private var merchantReferenceId: String? = null
        private var billingAddress: Address? = null
        private var shippingAddress: Address? = null
        private var customerEmail: String? = null
        private var callbackUrl: String? = null
        private var returnUrl: String? = null
        private var cardOnFile: Boolean? = null
        private var initiatedBy: String? = null
        private var eInvoiceId: String? = null
        private var agreementId: String? = null
        private var agreementType: String? = null
        private var source: String? = null

        fun setOrderId(orderId: String?) = apply { this.orderId = orderId }
        // Null is accepted here and rejected only when build runs.
        fun setAmount(amount: BigDecimal?) = apply { this.amount = amount }
        fun setCurrency(currency: String?) = apply { this.currency = currency }
        fun setPaymentMethod(paymentMethod: PaymentMethod?) = apply { this.paymentMethod = paymentMethod }
        fun setPaymentOperation(paymentOperation: String?) = apply { this.paymentOperation = paymentOperation }
        fun setMerchantReferenceId(merchantReferenceId: String?) = apply { this.merchantReferenceId = merchantReferenceId }
        fun setBillingAddress(billingAddress: Address?) = apply { this.billingAddress = billingAddress }
        fun setShippingAddress(shippingAddress: Address?) = apply { this.shippingAddress = shippingAddress }
        fun setCustomerEmail(customerEmail: String?) = apply { this.customerEmail = customerEmail }
        fun setCallbackUrl(callbackUrl: String?) = apply { this.callbackUrl = callbackUrl }
        fun setReturnUrl(returnUrl: String?) = apply { this.returnUrl = returnUrl }
        fun setCardOnFile(cardOnFile: Boolean?) = apply { this.cardOnFile = cardOnFile }
        fun setInitiatedBy(initiatedBy: String?) = apply { this.initiatedBy = initiatedBy }
        fun setEInvoiceId(eInvoiceId: String?) = apply { this.eInvoiceId = eInvoiceId }
        fun setAgreementId(agreementId: String?) = apply { this.agreementId = agreementId }
        fun setAgreementType(agreementType: String?) = apply { this.agreementType = agreementType }
        fun setSource(source: String?) = apply { this.source = source }

        // Arguments are passed by position and many are Strings, so swapping two of them would
        // still compile but send values under the wrong keys; a missing amount or currency throws
        // IllegalArgumentException.
        fun build() = AuthenticationRequest(
            orderId,
            requireNotNull(amount) { "Missing amount" },
            requireNotNull(currency) { "Missing currency" },
            paymentMethod,
            paymentOperation,
            merchantReferenceId,
            billingAddress,
            shippingAddress,
            customerEmail,
            callbackUrl,
            returnUrl,
            cardOnFile,
            initiatedBy,
            eInvoiceId,
            agreementId,
            agreementType,
            source
        )
    }
}

/**
 * Because the Builder fields are private, the block calls setters, e.g. AuthenticationRequest {
 * setAmount(BigDecimal.ONE); setCurrency("USD") }.
 */
fun AuthenticationRequest(initializer: AuthenticationRequest.Builder.() -> Unit): AuthenticationRequest = AuthenticationRequest.Builder().apply(initializer).build()
