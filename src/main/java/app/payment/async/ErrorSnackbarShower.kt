/*
 * Shows or clears the activity's error snackbar for one error message. With a message, it builds
 * the text and walks up from the form's scroll view to find a parent view group. It inflates the
 * icon snackbar layout there, stores the indefinite snackbar on the activity and then shows it.
 * Without a message, it dismisses any stored snackbar.
 */
package app.payment.async

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.snackbar.IconSnackbar
import com.google.android.material.snackbar.BaseTransientBottomBar
import net.galnevex.paymentsdk.R
import net.galnevex.paymentsdk.flow.pay.PaymentViewModel
import net.galnevex.paymentsdk.internal.ui.widget.IconSnackbarLayout

class ErrorSnackbarShower(
    private val observer: ErrorMessageObserver<*>,
    private val error: PaymentViewModel.ErrorMessage?,
) : () -> Unit {
    override fun invoke() {
        if (error?.message != null) {
            val errorCode = error.code
            val errorMessage = error.message ?: ""
            // With a code the text is HTML, so code 42 and message "Declined" show a bold 42 above
            // Declined; without a code the plain message is used.
            val errorText: CharSequence = if (errorCode != null) {
                Html.fromHtml("<b>$errorCode</b><br/>$errorMessage")
            } else {
                errorMessage
            }

            val activity = observer.host.activity
            var parent: ViewGroup? = null
            var currentView: View? = activity.paymentFormScrollView
            // A CoordinatorLayout or the content FrameLayout ends the search; any other
            // FrameLayout is kept as a fallback and overwritten by later ones, so the outermost
            // one wins.
            while (currentView != null) {
                when (currentView) {
                    is CoordinatorLayout -> {
                        parent = currentView
                        break
                    }
                    is FrameLayout -> {
                        if (currentView.id == android.R.id.content) {
                            parent = currentView
                            break
                        }
                        parent = currentView
                    }
                }
                currentView = currentView.parent as? View
            }
            require(parent != null) { "No suitable parent found from the given view. Please provide a valid view." }
            val layout =
                LayoutInflater.from(parent.context).inflate(R.layout.gd_layout_icon_snackbar, parent, false) as IconSnackbarLayout
            layout.messageTextView.text = errorText
            val snackbar = IconSnackbar(parent, layout)
                .setDuration(BaseTransientBottomBar.LENGTH_INDEFINITE)
            // The snackbar is stored before show() so that a later null message can dismiss this
            // same snackbar.
            activity.errorSnackbar = snackbar
                .setAction(
                    textId = 0,
                    iconId = R.drawable.gd_ic_round_close,
                    listener = {}
                )
            observer.host.activity.errorSnackbar?.show()
        } else {
            // Discard Snackbar if it exists
            observer.host.activity.errorSnackbar?.dismiss()
        }
    }
}
