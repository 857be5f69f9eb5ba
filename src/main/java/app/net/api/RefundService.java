package app.net.api;

import kotlin.coroutines.Continuation;

import net.galnevex.paymentsdk.model.RefundRequest;
import net.galnevex.paymentsdk.model.RefundResponse;

/**
 * Suspend function; unlike the payment calls, it yields its own RefundResponse type.
 */
public interface RefundService {
    public Object refund(RefundRequest refundRequest, Continuation<? super RefundResponse> continuation);
}
