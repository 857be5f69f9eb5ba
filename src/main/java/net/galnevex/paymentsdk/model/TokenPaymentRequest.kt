/*
 * Request body that charges a stored card token, encoded as JSON. Like PaymentRequest, it is built
 * through a Builder or a DSL function that holds nullable values. The required cardToken, amount
 * and currency are checked only in build. The merchant reference id, callback URL, initiator and
 * source are optional and stay null when unset.
 */
package net.galnevex.paymentsdk.model

import app.serialization.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Pays again with the card token of an earlier paid order, without the card form or 3-D Secure.
 */
@Serializable
data class TokenPaymentRequest(
    val cardToken: String,
    @Serializable(with = BigDecimalSerializer::class) val amount: BigDecimal,
    val currency: String,
    val merchantReferenceId: String? = null,
    val callbackUrl: String? = null,
    val initiatedBy: String? = null,
    val source: String? = null
) : GalnevexJsonObject {

    /**
     * Optional fields left at their null default are omitted from the output under
     * kotlinx.serialization's default settings.
     */
    override fun toJson(pretty: Boolean): String = Json { prettyPrint = pretty }.encodeToString(this)

    /**
     * Setters take nullable values and return the builder. Passing null clears a value, and for
     * required fields that makes build fail later.
     */
    class Builder {
        private var cardToken: String? = null
        private var amount: BigDecimal? = null
        private var currency: String? = null
        private var merchantReferenceId: String? = null
        private var callbackUrl: String? = null
        private var initiatedBy: String? = null
        private var source: String? = null

        fun setCardToken(cardToken: String?) = apply { this.cardToken = cardToken }
        fun setAmount(amount: BigDecimal?) = apply { this.amount = amount }
        fun setCurrency(currency: String?) = apply { this.currency = currency }
        fun setMerchantReferenceId(merchantReferenceId: String?) = apply { this.merchantReferenceId = merchantReferenceId }
        fun setCallbackUrl(callbackUrl: String?) = apply { this.callbackUrl = callbackUrl }
        fun setInitiatedBy(initiatedBy: String?) = apply { this.initiatedBy = initiatedBy }
        fun setSource(source: String?) = apply { this.source = source }

        // Required values are checked in declaration order with IllegalArgumentException. If both
        // the token and the currency are missing, the message is "Missing cardToken". The optional
        // values pass through unchecked.
        fun build() = TokenPaymentRequest(
            requireNotNull(cardToken) { "Missing cardToken" },
            requireNotNull(amount) { "Missing amount" },
            requireNotNull(currency) { "Missing currency" },
            merchantReferenceId,
            callbackUrl,
            initiatedBy,
            source
        )
    }
}

/**
 * Runs the initializer on a fresh Builder and builds, throwing like build when a required value is
 * absent.
 */
fun TokenPaymentRequest(initializer: TokenPaymentRequest.Builder.() -> Unit): TokenPaymentRequest = TokenPaymentRequest.Builder().apply(initializer).build()
