/*
 * Models a request to change an existing e-invoice. Only the id is required, and every other field
 * stays null unless set. Instances come from JSON or from the nested Builder, whose build() checks
 * the id. Equality, hashing and text output cover all six fields.
 */
package net.galnevex.paymentsdk.model

import app.serialization.BigDecimalSerializer
import java.math.BigDecimal
import java.util.Objects
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
class UpdateEInvoiceRequest private constructor(
    val eInvoiceId: String,
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal? = null,
    val currency: String? = null,
    val customer: CustomerRequest? = null,
    val expiryDate: String? = null,
    val status: String? = null,
) : GalnevexJsonObject {
    companion object {
        /**
         * Unknown JSON keys are skipped, but a payload without eInvoiceId fails with a
         * SerializationException because that field has no default.
         */
        @JvmStatic
        fun fromJson(json: String): UpdateEInvoiceRequest = Json { ignoreUnknownKeys = true }
            .decodeFromString<UpdateEInvoiceRequest>(json)
    }

    /**
     * Under default Json settings, fields still at their null default are left out, so a request
     * built with only an id encodes as an object with the single eInvoiceId key.
     */
    override fun toJson(pretty: Boolean): String =
        Json { prettyPrint = pretty }.encodeToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (UpdateEInvoiceRequest::class.java != other?.javaClass) return false

        other as UpdateEInvoiceRequest

        if (eInvoiceId != other.eInvoiceId) return false
        // BigDecimal equality includes scale, so amounts 1.0 and 1.00 make two requests unequal,
        // and hashCode follows the same rule.
        if (amount != other.amount) return false
        if (currency != other.currency) return false
        if (customer != other.customer) return false
        if (expiryDate != other.expiryDate) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(eInvoiceId, amount, currency, customer, expiryDate, status)
    }

    override fun toString(): String {
        return "UpdateEInvoiceRequest(eInvoiceId=$eInvoiceId, amount=$amount, currency='$currency', customer=$customer, expiryDate=$expiryDate, status=$status)"
    }

    class Builder {
        var eInvoiceId: String? = null
        /**
         * The renamed JVM name keeps this chainable setter from clashing with the setter that the
         * var above already generates.
         */
        @JvmName("setEInvoiceId_2")
        fun setEInvoiceId(eInvoiceId: String): Builder = apply { this.eInvoiceId = eInvoiceId }

        var amount: BigDecimal? = null
        @JvmName("setAmount_2")
        fun setAmount(amount: BigDecimal?): Builder = apply { this.amount = amount }

        var currency: String? = null
        @JvmName("setCurrency_2")
        fun setCurrency(currency: String?): Builder = apply { this.currency = currency }

        var customer: CustomerRequest? = null
        @JvmName("setCustomer_2")
        fun setCustomer(customer: CustomerRequest?): Builder = apply { this.customer = customer }

        var expiryDate: String? = null
        @JvmName("setExpiryDate_2")
        fun setExpiryDate(expiryDate: String?): Builder = apply { this.expiryDate = expiryDate }

        var status: String? = null
        @JvmName("setStatus_2")
        fun setStatus(status: String?): Builder = apply { this.status = status }

        fun build(): UpdateEInvoiceRequest {
            // Only eInvoiceId is checked here; a null one throws IllegalArgumentException with
            // this message, while the other fields pass through as null.
            val eInvoiceId = requireNotNull(eInvoiceId) { "Missing eInvoiceId" }
            return UpdateEInvoiceRequest(
                eInvoiceId,
                amount,
                currency,
                customer,
                expiryDate,
                status,
            )
        }
    }
}
