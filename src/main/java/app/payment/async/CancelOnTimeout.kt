/*
 * Cancels the current order after a timeout and resets the payment screen, whatever the
 * cancellation returns. It clears the order, restarts the session timeout and returns to the
 * payment form. It then fires a clear-form event and sets error 010 with the timed-out message.
 */
package app.payment.async

import android.app.Application
import app.core.events.Event
import net.galnevex.paymentsdk.R
import net.galnevex.paymentsdk.flow.pay.PaymentViewModel
import net.galnevex.paymentsdk.model.CancelRequest

class CancelOnTimeout(private val viewModel: PaymentViewModel) {
    suspend fun execute() {
        // Cancel the timed-out order; a failed cancellation is ignored
        try {
            val cancelRequest = CancelRequest {
                orderId(viewModel.orderId)
                reason("TimedOut")
            }
            viewModel.cancellationService.cancel(cancelRequest)
        } catch (e: Exception) {
        }
        viewModel.clearOrder()
        viewModel.scheduleSessionTimeout()
        // The check skips posting a state the screen already shows.
        if (viewModel.mutableState.value != PaymentViewModel.State.PaymentForm)
            viewModel.mutableState.postValue(PaymentViewModel.State.PaymentForm)
        viewModel.mutableClearForm.value = Event(Unit)
        viewModel.mutableSnackError.value = PaymentViewModel.ErrorMessage(
            "010",
            viewModel.getApplication<Application>().getString(R.string.gd_err_msg_payment_timed_out)
        )
    }
}
