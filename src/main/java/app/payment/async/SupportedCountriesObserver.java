/*
 * Holds a host and a PaymentIntent, both fixed at construction and exposed as public finals. Each
 * onChanged wraps this observer and the new value in an AddressValidator and hands it to the host
 * activity's runSafely.
 */
package app.payment.async;

import androidx.lifecycle.Observer;

import java.util.Set;

import net.galnevex.paymentsdk.flow.pay.PaymentIntent;

public final class SupportedCountriesObserver<T>
implements Observer<T> {
    public final PaymentIntent intent;
    public final ViewModelHost host;

    public SupportedCountriesObserver(ViewModelHost viewModelHost, PaymentIntent paymentIntent) {
        this.host = viewModelHost;
        this.intent = paymentIntent;
    }

    @Override
    public final void onChanged(T t) {
        // Passes itself so the validator can reach both host and intent. The value must be a Set.
        this.host.getActivity().runSafely(new AddressValidator(this, (Set)t));
    }
}
