/*
 * Implements OrderService over ApiClient.request and runs each blocking exchange on
 * Dispatchers.IO. Each result is unwrapped with buildBody, which throws FieldValidationException
 * for a 400 and NetworkException for any other status outside 2xx.
 */
package api.einvoice.http

import app.net.api.OrderService
import app.net.types.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.galnevex.paymentsdk.model.OrderResponse
import net.galnevex.paymentsdk.model.OrderSearchRequest
import net.galnevex.paymentsdk.model.OrderSearchResponse

/**
 * Reads orders: one by id, or a search.
 */
class OrderClient(private val client: ApiClient) : OrderService {

    override suspend fun getOrder(orderId: String): OrderResponse {
        val response = withContext(Dispatchers.IO) {
            // The id fills the {orderId} placeholder, so "42" gives /pgw/api/v1/orders/42; this is
            // a GET with null requestJson, so nothing is written.
            client.request<OrderResponse>(
                basePath = "/pgw/api/v1/orders/{orderId}",
                urlPathParams = mapOf("orderId" to orderId),
                queryParams = emptyMap(),
                method = "GET",
                headerParams = emptyMap(),
                requestJson = null,
                apiResponseType = OrderResponse::class
            )
        }
        return response.buildBody()
    }

    override suspend fun searchOrders(request: OrderSearchRequest): OrderSearchResponse {
        val response = withContext(Dispatchers.IO) {
            // The search criteria travel as the JSON body of a POST, encoded with the serializer
            // of the request's runtime class.
            client.request<OrderSearchResponse>(
                basePath = "/pgw/api/v1/orders/search",
                urlPathParams = emptyMap(),
                queryParams = emptyMap(),
                method = "POST",
                headerParams = emptyMap(),
                requestJson = request,
                apiResponseType = OrderSearchResponse::class
            )
        }
        return response.buildBody()
    }
}
