/*
 * Click handler for an IconSnackbar action. It holds the snackbar and an optional inner listener
 * and passes the clicked view to that listener. It then closes the snackbar through
 * IconSnackbar.dismissWithEvent, passing Material's DISMISS_EVENT_ACTION code as the reason.
 */
package app.ui.snackbar;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Runs the given action first, then always dismisses the snackbar.
 */
public final class SnackbarActionClickListener
implements View.OnClickListener {
    public final IconSnackbar snackbar;
    public final View.OnClickListener listener;

    public SnackbarActionClickListener(IconSnackbar iconSnackbar, View.OnClickListener onClickListener) {
        this.snackbar = iconSnackbar;
        this.listener = onClickListener;
    }

    @Override
    public final void onClick(View view) {
        // A null listener is allowed; the snackbar is still dismissed.
        View.OnClickListener onClickListener = this.listener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
        // Dismiss the snackbar after the action has run
        IconSnackbar.dismissWithEvent(this.snackbar, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION);
    }
}
