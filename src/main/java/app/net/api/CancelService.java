package app.net.api;

import kotlin.coroutines.Continuation;

import net.galnevex.paymentsdk.model.CancelRequest;
import net.galnevex.paymentsdk.model.PaymentResponse;

/**
 * Suspend function; it may return COROUTINE_SUSPENDED and deliver the result later.
 */
public interface CancelService {
    public Object cancel(CancelRequest cancelRequest, Continuation<? super PaymentResponse> continuation);
}
