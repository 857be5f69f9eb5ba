package app.net.api;

import kotlin.coroutines.Continuation;

import net.galnevex.paymentsdk.model.OrderResponse;
import net.galnevex.paymentsdk.model.PaymentRequest;

/**
 * Suspend function; the result type is OrderResponse rather than a payment-specific type.
 */
public interface PaymentService {
    public Object createPayment(PaymentRequest paymentRequest, Continuation<? super OrderResponse> continuation);
}
