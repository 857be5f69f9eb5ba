package app.net.api;

import kotlin.coroutines.Continuation;

import net.galnevex.paymentsdk.model.CaptureRequest;
import net.galnevex.paymentsdk.model.OrderResponse;

/**
 * Suspend function; capture yields an OrderResponse, not a PaymentResponse.
 */
public interface CaptureService {
    public Object capture(CaptureRequest captureRequest, Continuation<? super OrderResponse> continuation);
}
