/*
 * Reports when the street field gains focus by calling the address input view's current input
 * listener with AddressFieldType.STREET.
 */
package app.ui.address.listeners;

import android.view.View;

import net.galnevex.paymentsdk.ui.widget.address.AddressFieldType;
import net.galnevex.paymentsdk.ui.widget.address.AddressInputListener;
import net.galnevex.paymentsdk.ui.widget.address.AddressInputView;

public final class StreetFocusListener
implements View.OnFocusChangeListener {
    public final AddressInputView view;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Losing focus is ignored, so the listener hears only about entering the field.
        if (hasFocus) {
            // The listener is read from the view on every event, so one attached later still
            // receives calls; when it is null, nothing is reported.
            AddressInputListener addressInputListener = this.view.inputListener;
            if (addressInputListener != null) {
                addressInputListener.onFocusChange(AddressFieldType.STREET);
            }
        }
    }

    public StreetFocusListener(AddressInputView addressInputView) {
        this.view = addressInputView;
    }
}
