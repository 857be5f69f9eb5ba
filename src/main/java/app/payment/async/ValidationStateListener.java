/*
 * Keeps the activity's pay button enabled exactly while the reported validation state is valid,
 * whatever value was validated.
 */
package app.payment.async;

import net.galnevex.paymentsdk.ui.widget.OnValidationChangedListener;

public final class ValidationStateListener<T>
implements OnValidationChangedListener {
    public final ViewModelHost host;

    public ValidationStateListener(ViewModelHost viewModelHost) {
        this.host = viewModelHost;
    }

    @Override
    public final void onValidationChanged(Object value, boolean valid) {
        // Each callback overwrites the button state, so the most recent report wins; true enables
        // the button and false disables it.
        this.host.getActivity().getPayButton().setEnabled(valid);
    }
}
