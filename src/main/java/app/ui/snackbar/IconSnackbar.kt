/*
 * Provides a transient bottom bar whose content is an icon-capable layout, passed to the base
 * constructor both as the content view and as its animation callback. setAction sets up the one
 * action button from optional string and drawable resource ids and returns the bar for chaining.
 * dismissWithEvent lets code outside the class start a dismiss with a given event code through the
 * base class's dispatchDismiss.
 */
package app.ui.snackbar

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import net.galnevex.paymentsdk.internal.ui.widget.IconSnackbarLayout

class IconSnackbar(parent: ViewGroup, content: IconSnackbarLayout) :
    BaseTransientBottomBar<IconSnackbar>(parent, content, content) {

    fun setAction(
        @StringRes textId: Int,
        @DrawableRes iconId: Int = 0,
        listener: View.OnClickListener
    ): IconSnackbar {
        // A resource id of 0 means none, so the text or the icon stays null and counts as absent
        // below.
        val text = if (textId != 0) {
            context.getText(textId)
        } else {
            null
        }
        val icon = if (iconId != 0) {
            ContextCompat.getDrawable(context, iconId)
        } else {
            null
        }

        // The action button is read from the first child of the bar's root view, which must be an
        // IconSnackbarLayout or the cast throws.
        val actionsLayout = (view.getChildAt(0) as IconSnackbarLayout)
        val button = actionsLayout.actionButton

        val hasText = !TextUtils.isEmpty(text)
        val hasIcon = icon != null

        // With neither text nor icon, the button is hidden and its old listener is cleared.
        // Otherwise clicks go through a wrapper that is given this bar as well as the caller's
        // listener.
        if (!hasText && !hasIcon) {
            button.visibility = View.GONE
            button.setOnClickListener(null)
        } else {
            button.visibility = View.VISIBLE
            button.setOnClickListener(SnackbarActionClickListener(this, listener))
            if (hasText) {
                button.text = text
            }
            // The icon is always assigned, so a null clears an earlier icon, while text is
            // replaced only when present and an older label otherwise stays.
            button.icon = icon
        }
        return this
    }

    companion object {
        @JvmStatic
        fun dismissWithEvent(snackbar: IconSnackbar, event: Int) =
            snackbar.dispatchDismiss(event)
    }
}
