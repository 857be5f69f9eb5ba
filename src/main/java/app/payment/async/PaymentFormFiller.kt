/*
 * When invoked, copies the intent's email and address display flags and values into the payment
 * form view.
 */
package app.payment.async

import net.galnevex.paymentsdk.flow.pay.PaymentIntent

class PaymentFormFiller(
    private val host: ViewModelHost,
    private val intent: PaymentIntent,
) : () -> Unit {
    override fun invoke() {
        // Apply the values provided in the intent.
        val paymentFormView = host.activity.paymentFormView
        paymentFormView.showCustomerEmail = intent.showCustomerEmail
        paymentFormView.customerEmail = intent.customerEmail
        paymentFormView.showAddress = intent.showAddress
        // Null addresses are skipped, so the form keeps whatever address it already holds.
        intent.billingAddress?.let { paymentFormView.billingAddress = it }
        intent.shippingAddress?.let { paymentFormView.shippingAddress = it }
    }
}
