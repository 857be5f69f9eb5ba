package app.payment.async

import net.galnevex.paymentsdk.flow.pay.PaymentActivity
import net.galnevex.paymentsdk.flow.pay.PaymentIntent

/**
 * The payment screen as its observers and listeners see it. [restoredIntent] is set when the screen
 * is recreated, so the form keeps the countries the user picked.
 */
class ViewModelHost(val activity: PaymentActivity, val restoredIntent: PaymentIntent?)
