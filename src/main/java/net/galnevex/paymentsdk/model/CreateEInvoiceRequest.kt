/*
 * Models a request to create an e-invoice and turns it into JSON with kotlinx.serialization, using
 * BigDecimalSerializer for the amount. Callers can build it three ways: with the constructor, with
 * the Builder's nullable setters, or with the top-level function that runs a Builder lambda and
 * then calls build(). Only amount and currency are required, and the other fields default to null.
 */
package net.galnevex.paymentsdk.model

import app.serialization.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * A new e-invoice: the amount the customer is asked to pay, until the expiry date.
 */
@Serializable
data class CreateEInvoiceRequest(
    @Serializable(with = BigDecimalSerializer::class) val amount: BigDecimal,
    val currency: String,
    val customer: CustomerRequest? = null,
    val expiryDate: String? = null,
    val merchantReferenceId: String? = null
) : GalnevexJsonObject {

    /**
     * Each call builds a new Json instance, and pretty only switches indentation on or off. Fields
     * left at their null default are omitted from the output, because Json does not encode default
     * values unless told to.
     */
    override fun toJson(pretty: Boolean): String = Json { prettyPrint = pretty }.encodeToString(this)

    class Builder {
        private var amount: BigDecimal? = null
        private var currency: String? = null
        private var customer: CustomerRequest? = null
        private var expiryDate: String? = null
        private var merchantReferenceId: String? = null

        fun setAmount(amount: BigDecimal?) = apply { this.amount = amount }
        fun setCurrency(currency: String?) = apply { this.currency = currency }
        fun setCustomer(customer: CustomerRequest?) = apply { this.customer = customer }
        fun setExpiryDate(expiryDate: String?) = apply { this.expiryDate = expiryDate }
        fun setMerchantReferenceId(merchantReferenceId: String?) = apply { this.merchantReferenceId = merchantReferenceId }

        // requireNotNull throws IllegalArgumentException if a field was never set or was set to
        // null. Amount is checked first, so when both are missing the message is "Missing amount".
        fun build() = CreateEInvoiceRequest(
            requireNotNull(amount) { "Missing amount" },
            requireNotNull(currency) { "Missing currency" },
            customer,
            expiryDate,
            merchantReferenceId
        )
    }
}

/**
 * With the Builder as receiver, CreateEInvoiceRequest { setAmount(BigDecimal("10.00"));
 * setCurrency("EUR") } reads like a constructor call and still goes through build()'s checks.
 */
fun CreateEInvoiceRequest(initializer: CreateEInvoiceRequest.Builder.() -> Unit): CreateEInvoiceRequest {
    val builder = CreateEInvoiceRequest.Builder()
    initializer(builder)
    return builder.build()
}
