/*
 * When invoked, applies one payment state to the activity's views. The form state shows the scroll
 * view, and processing shows the progress view. A redirect shows the web view with its HTML body,
 * and a finished state ends the activity with its result. Any other state leaves the views
 * unchanged.
 */
package app.payment.async

import android.view.View
import net.galnevex.paymentsdk.flow.pay.PaymentActivity
import net.galnevex.paymentsdk.flow.pay.PaymentViewModel

class StateRenderer(
    private val activity: PaymentActivity,
    private val state: PaymentViewModel.State,
) : () -> Unit {
    override fun invoke() {
        if (state == PaymentViewModel.State.PaymentForm) {
            activity.paymentFormScrollView.visibility = View.VISIBLE
            activity.progressView.visibility = View.GONE
            activity.webView.visibility = View.GONE
            activity.webProgressBar.visibility = View.GONE
            // Clearing htmlLoaded lets a later Redirected state load its HTML again.
            activity.htmlLoaded = false
        } else if (state == PaymentViewModel.State.Processing) {
            activity.progressView.visibility = View.VISIBLE
            activity.webView.visibility = View.GONE
            activity.webProgressBar.visibility = View.GONE
        } else if (state is PaymentViewModel.State.Redirected) {
            activity.paymentFormScrollView.visibility = View.GONE
            activity.webView.visibility = View.VISIBLE
            activity.progressView.visibility = View.GONE
            activity.webProgressBar.visibility = View.VISIBLE

            // The body is loaded only while htmlLoaded is false, so repeated Redirected emissions do
            // not reload the page.
            if (!activity.htmlLoaded) {
                // The call passes an empty base URL, the text/html type, UTF-8 encoding and a null
                // history URL.
                activity.webView.loadDataWithBaseURL(
                    "",
                    state.htmlBodyContent,
                    "text/html",
                    "UTF-8",
                    null
                )
                activity.htmlLoaded = true
            }
        } else if (state is PaymentViewModel.State.Finished) {
            activity.finishWithResult(state.result)
        }
    }
}
