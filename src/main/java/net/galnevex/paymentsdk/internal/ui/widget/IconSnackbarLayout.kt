/*
 * Provides the content view for a snackbar: it finds its message text and its action button by id
 * and answers the snackbar's calls to animate that content.
 */
package net.galnevex.paymentsdk.internal.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.ContentViewCallback
import net.galnevex.paymentsdk.R

/**
 * The content of an IconSnackbar: a message and an icon button.
 */
class IconSnackbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ContentViewCallback {

    /**
     * Each view is looked up on first access, after the children exist; a layout missing either id
     * throws NullPointerException at that point.
     */
    val messageTextView: TextView by lazy { findViewById<TextView>(R.id.gd_snackbar_text)!! }
    val actionButton: MaterialButton by lazy { findViewById<MaterialButton>(R.id.gd_snackbar_action)!! }

    override fun animateContentIn(delay: Int, duration: Int) {
        // Delay and duration are ignored, so the message is shown or hidden at once.
        messageTextView.alpha = 1f
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        messageTextView.alpha = 0f
    }
}
