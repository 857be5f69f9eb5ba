/*
 * Observer that reacts to any change by clearing the card fields and blanking the customer email
 * on the activity's payment form.
 */
package app.payment.async;

import androidx.lifecycle.Observer;

public final class CardClearObserver<T>
implements Observer<T> {
    public final ViewModelHost host;

    public CardClearObserver(ViewModelHost viewModelHost) {
        this.host = viewModelHost;
    }

    @Override
    public final void onChanged(T t) {
        // The new value is never read, so only the fact that a change happened matters.
        this.host.getActivity().getPaymentFormView().clearCard();
        this.host.getActivity().getPaymentFormView().setCustomerEmail("");
    }
}
