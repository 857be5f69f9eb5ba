/*
 * For each observed value, wraps this observer and the value in an AcceptedBrandsApplier and hands
 * it to the host activity's runSafely. The host is fixed when the observer is built.
 */
package app.payment.async;

import androidx.lifecycle.Observer;

import java.util.Set;

public final class AcceptedBrandsObserver<T>
implements Observer<T> {
    public final ViewModelHost host;

    public AcceptedBrandsObserver(ViewModelHost viewModelHost) {
        this.host = viewModelHost;
    }

    @Override
    public final void onChanged(T t) {
        // The value must be a Set or null; anything else throws ClassCastException.
        this.host.getActivity().runSafely(new AcceptedBrandsApplier(this, (Set)t));
    }
}
