/*
 * Fills a PaymentIntent.Builder from an existing intent, then overrides the payment method, email
 * and addresses with what the user entered in the activity's payment form. The plain copy runs
 * first, so the later assignments win for any field that is set twice.
 */
package app.payment.async

import net.galnevex.paymentsdk.flow.pay.PaymentActivity
import net.galnevex.paymentsdk.flow.pay.PaymentIntent
import net.galnevex.paymentsdk.model.PaymentMethod

class PaymentIntentConfigurer(
    private val activity: PaymentActivity,
    private val intent: PaymentIntent,
) : (PaymentIntent.Builder) -> Unit {
    override fun invoke(builder: PaymentIntent.Builder) {
        builder.paymentOperation = intent.paymentOperation
        builder.amount = intent.amount
        builder.currency = intent.currency
        builder.merchantReferenceId = intent.merchantReferenceId
        builder.callbackUrl = intent.callbackUrl
        builder.customerEmail = intent.customerEmail
        builder.showCustomerEmail = intent.showCustomerEmail
        builder.billingAddress = intent.billingAddress
        builder.shippingAddress = intent.shippingAddress
        builder.showAddress = intent.showAddress
        builder.cardOnFile = intent.cardOnFile
        builder.initiatedBy = intent.initiatedBy
        builder.agreementId = intent.agreementId
        builder.agreementType = intent.agreementType
        builder.bundle = intent.bundle

        val cardDetails = activity.paymentFormView.card
        // Each card field is null when the form holds no card.
        builder.paymentMethod = PaymentMethod {
            cardHolderName = cardDetails?.cardHolderName
            cardNumber = cardDetails?.cardNumber
            expiryDate = cardDetails?.expiryDate
            cvv = cardDetails?.cvv
        }

        // A form value is used only when the form shows that field; a hidden field falls back to
        // the intent's value.
        builder.customerEmail = if (activity.paymentFormView.showCustomerEmail) {
            activity.paymentFormView.customerEmail
        } else {
            intent.customerEmail
        }

        builder.billingAddress = if (activity.paymentFormView.showAddress) {
            activity.paymentFormView.billingAddress
        } else {
            intent.billingAddress
        }
        // When the same-address box is checked, shipping takes the form's billing address, so both
        // addresses sent match.
        builder.shippingAddress = if (activity.paymentFormView.showAddress) {
            if (activity.paymentFormView.isSameAddressChecked) {
                activity.paymentFormView.billingAddress
            } else {
                activity.paymentFormView.shippingAddress
            }
        } else {
            intent.shippingAddress
        }
    }
}
