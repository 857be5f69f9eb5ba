/*
 * Function object bound to one PaymentViewModel. Each call passes the failure response and the
 * order id, which may be null, unchanged to handleFailureResponse and does nothing else.
 */
package app.payment.async

import net.galnevex.paymentsdk.flow.pay.PaymentViewModel
import net.galnevex.paymentsdk.model.GalnevexResponse

/**
 * Matches the onFailure signature of PaymentStarter and PayRequestJob and forwards to
 * handleFailureResponse.
 */
class FailureResponseHandler(private val viewModel: PaymentViewModel) : (GalnevexResponse, String?) -> Unit {
    override fun invoke(response: GalnevexResponse, orderId: String?) {
        viewModel.handleFailureResponse(response, orderId)
    }
}
