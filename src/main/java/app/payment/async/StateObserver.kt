/*
 * LiveData observer that passes every emitted payment state to the activity's renderState.
 */
package app.payment.async

import androidx.lifecycle.Observer
import net.galnevex.paymentsdk.flow.pay.PaymentViewModel

class StateObserver(
    private val host: ViewModelHost
) : Observer<PaymentViewModel.State> {
    override fun onChanged(state: PaymentViewModel.State) {
        host.activity.renderState(state)
    }
}
