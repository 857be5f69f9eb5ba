package app.net.api;

import kotlin.coroutines.Continuation;

import net.galnevex.paymentsdk.model.OrderResponse;
import net.galnevex.paymentsdk.model.TokenPaymentRequest;

/**
 * Suspend function; like createPayment, completes with an OrderResponse.
 */
public interface TokenPaymentService {
    public Object tokenPayment(TokenPaymentRequest tokenPaymentRequest, Continuation<? super OrderResponse> continuation);
}
