/*
 * Reports when the expiry date field gains focus by calling the card input view's current listener
 * with CardFieldType.EXPIRY_DATE.
 */
package app.ui.card.listeners;

import android.view.View;

import net.galnevex.paymentsdk.ui.widget.card.CardFieldType;
import net.galnevex.paymentsdk.ui.widget.card.CardInputListener;
import net.galnevex.paymentsdk.ui.widget.card.CardInputView;

public final class ExpiryFocusListener
implements View.OnFocusChangeListener {
    public final CardInputView view;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Losing focus is ignored, so the listener hears only about entering the field.
        if (hasFocus) {
            // The listener is read on every event, so one attached later still receives calls;
            // when it is null, nothing is reported.
            CardInputListener cardInputListener = this.view.inputListener;
            if (cardInputListener != null) {
                cardInputListener.onFocusChange(CardFieldType.EXPIRY_DATE);
            }
        }
    }

    public ExpiryFocusListener(CardInputView cardInputView) {
        this.view = cardInputView;
    }
}
