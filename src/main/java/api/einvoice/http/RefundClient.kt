/*
 * Implements RefundService by posting the request as JSON to the direct refund endpoint through
 * ApiClient.request, on Dispatchers.IO because the connection blocks. buildBody yields the
 * RefundResponse, or throws for a status outside 2xx.
 */
package api.einvoice.http

import app.net.api.RefundService
import app.net.types.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.galnevex.paymentsdk.model.RefundRequest
import net.galnevex.paymentsdk.model.RefundResponse

/**
 * Refunds a paid order.
 */
class RefundClient(private val client: ApiClient) : RefundService {

    override suspend fun refund(request: RefundRequest): RefundResponse {
        val response = withContext(Dispatchers.IO) {
            client.request<RefundResponse>(
                basePath = "/pgw/api/v1/direct/refund",
                urlPathParams = emptyMap(),
                queryParams = emptyMap(),
                method = "POST",
                headerParams = emptyMap(),
                requestJson = request,
                apiResponseType = RefundResponse::class
            )
        }
        return response.buildBody()
    }
}
