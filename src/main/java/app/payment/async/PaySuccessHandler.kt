/*
 * Keeps one PaymentViewModel and, on each call with an OrderResponse, passes that response
 * straight to its handlePaySuccess with no other work.
 */
package app.payment.async

import net.galnevex.paymentsdk.flow.pay.PaymentViewModel
import net.galnevex.paymentsdk.model.OrderResponse

/**
 * Function object forwarding to handlePaySuccess, usable as PayRequestJob's onSuccess.
 */
class PaySuccessHandler(private val viewModel: PaymentViewModel) : (OrderResponse) -> Unit {
    override fun invoke(response: OrderResponse) {
        viewModel.handlePaySuccess(response)
    }
}
