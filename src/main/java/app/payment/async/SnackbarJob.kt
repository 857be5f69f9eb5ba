/*
 * Shows an error after one delay and removes it after a second delay by setting the snack error
 * value and then setting it back to null.
 */
package app.payment.async

import kotlinx.coroutines.delay
import net.galnevex.paymentsdk.flow.pay.PaymentViewModel

class SnackbarJob(
    private val viewModel: PaymentViewModel,
    private val message: PaymentViewModel.ErrorMessage
) {
    suspend fun execute() {
        delay(PaymentViewModel.SNACKBAR_APPEAR_DELAY_MILLIS)
        viewModel.mutableSnackError.value = message
        delay(PaymentViewModel.SNACKBAR_AUTODISMISS_DELAY_MILLIS)
        viewModel.mutableSnackError.value = null
    }
}
