/*
 * Implements MerchantConfigService with a GET that has no body, sent through ApiClient.request on
 * Dispatchers.IO. buildBody unwraps the MerchantConfigurationResponse, or throws for a status
 * outside 2xx.
 */
package api.einvoice.http

import app.net.api.MerchantConfigService
import app.net.types.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.galnevex.paymentsdk.model.MerchantConfigurationResponse

/**
 * Reads the merchant's card brands, countries and session timeout.
 */
class MerchantConfigClient(private val client: ApiClient) : MerchantConfigService {

    override suspend fun getMerchantConfiguration(merchantKey: String): MerchantConfigurationResponse {
        val response = withContext(Dispatchers.IO) {
            // ApiClient.request replaces {merchantKey} with the key, so "m1" gives the path
            // /pgw/api/v1/merchants/m1/configuration; requestJson is null, so no body is written.
            client.request<MerchantConfigurationResponse>(
                basePath = "/pgw/api/v1/merchants/{merchantKey}/configuration",
                urlPathParams = mapOf("merchantKey" to merchantKey),
                queryParams = emptyMap(),
                method = "GET",
                headerParams = emptyMap(),
                requestJson = null,
                apiResponseType = MerchantConfigurationResponse::class
            )
        }
        return response.buildBody()
    }
}
