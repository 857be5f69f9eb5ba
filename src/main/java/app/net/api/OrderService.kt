/*
 * Declares the order reads that OrderClient implements: getOrder sends a GET with the id in the
 * path, and searchOrders sends a POST with a JSON body.
 */
package app.net.api

import net.galnevex.paymentsdk.model.OrderResponse
import net.galnevex.paymentsdk.model.OrderSearchRequest
import net.galnevex.paymentsdk.model.OrderSearchResponse

/**
 * Suspend functions: single lookup by string key, or search with a request object.
 */
interface OrderService {
    suspend fun getOrder(id: String): OrderResponse

    suspend fun searchOrders(orderSearchRequest: OrderSearchRequest): OrderSearchResponse
}
