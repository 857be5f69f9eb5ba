/*
 * Implements CaptureService the same way as the other clients: a JSON POST to the direct capture
 * endpoint through ApiClient.request, run on Dispatchers.IO because the connection blocks.
 * buildBody then unwraps the OrderResponse, or throws on any answer outside 2xx.
 */
package api.einvoice.http

import app.net.api.CaptureService
import app.net.types.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.galnevex.paymentsdk.model.CaptureRequest
import net.galnevex.paymentsdk.model.OrderResponse

/**
 * Captures an authorized order.
 */
class CaptureClient(private val client: ApiClient) : CaptureService {

    override suspend fun capture(request: CaptureRequest): OrderResponse {
        val response = withContext(Dispatchers.IO) {
            client.request<OrderResponse>(
                basePath = "/pgw/api/v1/direct/capture",
                urlPathParams = emptyMap(),
                queryParams = emptyMap(),
                method = "POST",
                headerParams = emptyMap(),
                requestJson = request,
                apiResponseType = OrderResponse::class
            )
        }
        return response.buildBody()
    }
}
