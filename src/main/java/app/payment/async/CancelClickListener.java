/*
 * Dialog click handler that asks the payment activity's view model to cancel and finish, no matter
 * which button was pressed.
 */
package app.payment.async;

import android.content.DialogInterface;

import net.galnevex.paymentsdk.flow.pay.PaymentActivity;

public final class CancelClickListener
implements DialogInterface.OnClickListener {
    public final PaymentActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which argument is ignored, so every button wired to this listener cancels.
        this.activity.viewModel.cancelAndFinish();
    }

    public CancelClickListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }
}
