/*
 * Observer that wraps each new error message in an ErrorSnackbarShower and hands it to the
 * activity's runSafely.
 */
package app.payment.async;

import androidx.lifecycle.Observer;

import net.galnevex.paymentsdk.flow.pay.PaymentViewModel;

public final class ErrorMessageObserver<T>
implements Observer<T> {
    public final ViewModelHost host;

    public ErrorMessageObserver(ViewModelHost viewModelHost) {
        this.host = viewModelHost;
    }

    @Override
    public final void onChanged(T t) {
        // The cast runs before runSafely is called, so a value that is not a
        // PaymentViewModel.ErrorMessage throws ClassCastException here.
        this.host.getActivity().runSafely(new ErrorSnackbarShower(this, (PaymentViewModel.ErrorMessage)t));
    }
}
