/*
 * Carries the amount, currency and options for one run of the payment screen, and packs them into
 * an Intent for PaymentActivity. Kotlin callers can build it through the PaymentIntent { }
 * function, which fills a Builder and calls build; Java callers use the Builder's chainable
 * setters. Parcelling writes the fields in a fixed order, and CREATOR reads them back in that same
 * order, so the two must change together.
 */
package net.galnevex.paymentsdk.flow.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import net.galnevex.paymentsdk.model.Address
import net.galnevex.paymentsdk.model.PaymentMethod

/**
 * What the caller asks the payment screen to do. Without a [paymentMethod] the screen shows its
 * card form.
 */
class PaymentIntent(
    val amount: BigDecimal,
    val currency: String,
    val paymentOperation: String? = null,
    val merchantReferenceId: String? = null,
    val callbackUrl: String? = null,
    val customerEmail: String? = null,
    val showCustomerEmail: Boolean = true,
    val billingAddress: Address? = null,
    val shippingAddress: Address? = null,
    val showAddress: Boolean = true,
    val cardOnFile: Boolean? = null,
    val initiatedBy: String? = null,
    val agreementId: String? = null,
    val agreementType: String? = null,
    val bundle: Bundle? = null,
    val paymentMethod: PaymentMethod? = null,
    val orderId: String? = null,
    val eInvoiceId: String? = null
) : Parcelable {

    /**
     * Plain vars hold the values; only amount and currency are checked at build time, and the rest
     * pass through as null or as their defaults.
     */
    class Builder {
        var amount: BigDecimal? = null
        var currency: String? = null
        var paymentOperation: String? = null
        var merchantReferenceId: String? = null
        var callbackUrl: String? = null
        var customerEmail: String? = null
        var showCustomerEmail: Boolean = true
        var billingAddress: Address? = null
        var shippingAddress: Address? = null
        var showAddress: Boolean = true
        var cardOnFile: Boolean? = null
        var initiatedBy: String? = null
        var agreementId: String? = null
        var agreementType: String? = null
        var bundle: Bundle? = null
        var paymentMethod: PaymentMethod? = null
        var orderId: String? = null
        var eInvoiceId: String? = null

        /**
         * Each var already has a JVM setter named setAmount that returns void, so this chainable
         * version gets another JVM name to avoid a signature clash: Kotlin still calls it
         * setAmount, while Java sees setAmount_2.
         */
        @JvmName("setAmount_2")
        fun setAmount(amount: BigDecimal?): Builder = apply { this.amount = amount }

        @JvmName("setCurrency_2")
        fun setCurrency(currency: String?): Builder = apply { this.currency = currency }

        @JvmName("setCallbackUrl_2")
        fun setCallbackUrl(callbackUrl: String?): Builder = apply { this.callbackUrl = callbackUrl }

        @JvmName("setMerchantReferenceId_2")
        fun setMerchantReferenceId(merchantReferenceId: String?): Builder =
            apply { this.merchantReferenceId = merchantReferenceId }

        @JvmName("setCustomerEmail_2")
        fun setCustomerEmail(customerEmail: String?): Builder = apply { this.customerEmail = customerEmail }

        @JvmName("setBillingAddress_2")
        fun setBillingAddress(billingAddress: Address?): Builder = apply { this.billingAddress = billingAddress }

        @JvmName("setShippingAddress_2")
        fun setShippingAddress(shippingAddress: Address?): Builder = apply { this.shippingAddress = shippingAddress }

        /**
         * Throws IllegalArgumentException with Missing amount or Missing currency when either one
         * is unset; the other fields are passed by position, so their order must follow the
         * constructor.
         */
        fun build() = PaymentIntent(
            requireNotNull(amount) { "Missing amount" },
            requireNotNull(currency) { "Missing currency" },
            paymentOperation, merchantReferenceId, callbackUrl, customerEmail, showCustomerEmail,
            billingAddress, shippingAddress, showAddress, cardOnFile, initiatedBy, agreementId,
            agreementType, bundle, paymentMethod, orderId, eInvoiceId
        )
    }

    /**
     * The intent that starts [PaymentActivity] for this payment.
     */
    fun toIntent(context: Context): Intent =
        Intent(context, PaymentActivity::class.java).putExtra(PaymentActivity.EXTRA_PAYMENT_INTENT, this)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The BigDecimal goes in as a Serializable, which keeps its scale, so 10.50 comes back as
        // 10.50 and not as 10.5.
        parcel.writeSerializable(amount)
        parcel.writeString(currency)
        // Nine optional strings share one array, and the reader maps the indices back: 0 to 3 are
        // paymentOperation, merchantReferenceId, callbackUrl and customerEmail; 4 to 6 are
        // initiatedBy, agreementId and agreementType; 7 is orderId and 8 is eInvoiceId.
        parcel.writeStringArray(
            arrayOf(
                paymentOperation, merchantReferenceId, callbackUrl, customerEmail, initiatedBy,
                agreementId, agreementType, orderId, eInvoiceId
            )
        )
        // The two flags go in as ints, and any non-zero value reads back as true.
        parcel.writeInt(if (showCustomerEmail) 1 else 0)
        parcel.writeInt(if (showAddress) 1 else 0)
        // writeValue lets a null cardOnFile come back as null instead of false.
        parcel.writeValue(cardOnFile)
        // The parcelables and the bundle must follow the scalars, because the reader takes them
        // inside the constructor call in exactly this order.
        parcel.writeParcelable(billingAddress, flags)
        parcel.writeParcelable(shippingAddress, flags)
        parcel.writeBundle(bundle)
        parcel.writeParcelable(paymentMethod, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentIntent> {
            override fun createFromParcel(parcel: Parcel): PaymentIntent {
                val loader = PaymentIntent::class.java.classLoader
                val amount = parcel.readSerializable() as BigDecimal
                val currency = parcel.readString()!!
                // s is the nine-string array, whose indices are spread over the constructor slots
                // below.
                val s = parcel.createStringArray()!!
                val showCustomerEmail = parcel.readInt() != 0
                val showAddress = parcel.readInt() != 0
                // Kotlin evaluates constructor arguments left to right, so the readParcelable,
                // readBundle and readParcelable calls below consume billing, shipping, bundle and
                // payment method in write order; moving any argument shifts every later read.
                val cardOnFile = parcel.readValue(loader) as Boolean?
                return PaymentIntent(
                    amount, currency, s[0], s[1], s[2], s[3], showCustomerEmail,
                    parcel.readParcelable(loader), parcel.readParcelable(loader), showAddress,
                    cardOnFile, s[4], s[5], s[6], parcel.readBundle(loader), parcel.readParcelable(loader),
                    s[7], s[8]
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PaymentIntent>(size)
        }
    }
}

/**
 * Lets Kotlin code write PaymentIntent { amount = ...; currency = ... } against the Builder vars
 * directly; it fails the same way build does when amount or currency is left null.
 */
fun PaymentIntent(initializer: PaymentIntent.Builder.() -> Unit): PaymentIntent =
    PaymentIntent.Builder().apply(initializer).build()
