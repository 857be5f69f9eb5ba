/*
 * Wraps another dialog click listener and forwards each click to it unchanged, along with the same
 * dialog and button index.
 */
package app.payment.async;

import android.content.DialogInterface;

public final class DialogClickDelegate
implements DialogInterface.OnClickListener {
    public final DialogInterface.OnClickListener listener;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // A null listener is allowed, and clicks are then silently dropped instead of raising a
        // NullPointerException.
        if (this.listener != null) {
            this.listener.onClick(dialogInterface, which);
        }
    }

    public DialogClickDelegate(DialogInterface.OnClickListener onClickListener) {
        this.listener = onClickListener;
    }
}
