/*
 * Click listener that routes cancel taps to the activity's onCancelButtonClicked through
 * runSafely.
 */
package app.payment.async

import android.view.View

class CancelButtonClickListener(
    private val host: ViewModelHost,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        host.activity.runSafely(host.activity::onCancelButtonClicked)
    }
}
