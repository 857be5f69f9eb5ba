/*
 * Implements PaymentService with a JSON POST to the direct pay endpoint through ApiClient.request
 * on Dispatchers.IO. buildBody returns the decoded OrderResponse for a 2xx answer, throws
 * FieldValidationException for a 400 and throws NetworkException for any other status.
 */
package api.einvoice.http

import app.net.api.PaymentService
import app.net.types.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.galnevex.paymentsdk.model.PaymentRequest
import net.galnevex.paymentsdk.model.OrderResponse

/**
 * Pays an order whose 3-D Secure check was confirmed.
 */
class PaymentClient(private val client: ApiClient) : PaymentService {

    override suspend fun createPayment(request: PaymentRequest): OrderResponse {
        val response = withContext(Dispatchers.IO) {
            client.request<OrderResponse>(
                basePath = "/pgw/api/v1/direct/pay",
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
