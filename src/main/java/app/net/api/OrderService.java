package app.net.api;

import kotlin.coroutines.Continuation;

import net.galnevex.paymentsdk.model.OrderResponse;
import net.galnevex.paymentsdk.model.OrderSearchRequest;
import net.galnevex.paymentsdk.model.OrderSearchResponse;

/**
 * Suspend functions: single lookup by string key, or search with a request object.
 */
public interface OrderService {
    public Object getOrder(String string, Continuation<? super OrderResponse> continuation);

    public Object searchOrders(OrderSearchRequest orderSearchRequest, Continuation<? super OrderSearchResponse> continuation);
}
