/*
 * Sends the final payment for an order inside the view model's error handling. It sets the state
 * to Processing, builds a request from the stored 3-D Secure id, the amount and currency, and the
 * saved payment method. It then passes the service's response to onSuccess or onFailure.
 */
package app.payment.async

import net.galnevex.paymentsdk.flow.pay.PaymentViewModel
import net.galnevex.paymentsdk.model.GalnevexResponse
import net.galnevex.paymentsdk.model.OrderResponse
import net.galnevex.paymentsdk.model.PaymentRequest
import net.galnevex.paymentsdk.model.Source
import net.galnevex.paymentsdk.model.exception.SdkException

class PayRequestJob(
    private val viewModel: PaymentViewModel,
    private val orderId: String,
    private val onSuccess: (OrderResponse) -> Unit,
    private val onFailure: (GalnevexResponse, String?) -> Unit
) {
    suspend fun execute() {
        viewModel.withErrorHandling {
            viewModel.mutableState.value = PaymentViewModel.State.Processing

            val paymentRequest = PaymentRequest {
                setOrderId(this@PayRequestJob.orderId)
                setThreeDSecureId(viewModel.threeDSecureId)
                setAmount(viewModel.paymentIntent.amount)
                setCurrency(viewModel.paymentIntent.currency)
                // A missing payment method throws SdkException "A500" before any network call.
                // PaymentStarter is what sets this field.
                setPaymentMethod(viewModel.payment ?: throw SdkException("A500"))
                setSource(Source.MOBILE_APP)
            }

            val response = viewModel.paymentService.createPayment(paymentRequest)
            if (response.isSuccess) onSuccess(response)
            else onFailure(response, response.order?.orderId)
        }
    }
}
