/*
 * Handles both focus directions for the security code field: gaining focus notifies the card
 * view's input listener with SECURITY_CODE, and losing focus passes the view's current brand back
 * into applyCardBrand.
 */
package app.ui.card.listeners;

import android.view.View;

import net.galnevex.paymentsdk.ui.widget.card.CardFieldType;
import net.galnevex.paymentsdk.ui.widget.card.CardInputListener;
import net.galnevex.paymentsdk.ui.widget.card.CardInputView;

public final class SecurityCodeFocusListener
implements View.OnFocusChangeListener {
    public final CardInputView view;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Unlike the other card field listeners, this one also acts on focus loss.
        if (hasFocus) {
            // The listener is read on every event; when it is null, gaining focus does nothing,
            // but losing focus still re-applies the brand because that branch does not depend on
            // it.
            CardInputListener cardInputListener = this.view.inputListener;
            if (cardInputListener != null) {
                cardInputListener.onFocusChange(CardFieldType.SECURITY_CODE);
            }
        } else {
            // On focus loss, re-apply the current card brand to the input view
            this.view.applyCardBrand(this.view.getCardBrand());
        }
    }

    public SecurityCodeFocusListener(CardInputView cardInputView) {
        this.view = cardInputView;
    }
}
