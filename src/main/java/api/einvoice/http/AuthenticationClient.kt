/*
 * Implements AuthenticationService by posting the request as JSON to the direct authenticate
 * endpoint through ApiClient.request. The blocking exchange runs on Dispatchers.IO. buildBody then
 * returns the decoded AuthenticationResponse for a 2xx answer, throws FieldValidationException for
 * a 400 and throws NetworkException for anything else.
 */
package api.einvoice.http

import app.net.api.AuthenticationService
import app.net.types.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.galnevex.paymentsdk.model.AuthenticationRequest
import net.galnevex.paymentsdk.model.AuthenticationResponse

/**
 * Starts a card payment: the gateway answers with the order id and its 3-D Secure page.
 */
class AuthenticationClient(private val client: ApiClient) : AuthenticationService {

    override suspend fun authenticate(request: AuthenticationRequest): AuthenticationResponse {
        val response = withContext(Dispatchers.IO) {
            client.request<AuthenticationResponse>(
                basePath = "/pgw/api/v1/direct/authenticate",
                urlPathParams = emptyMap(),
                queryParams = emptyMap(),
                method = "POST",
                headerParams = emptyMap(),
                requestJson = request,
                apiResponseType = AuthenticationResponse::class
            )
        }
        return response.buildBody()
    }
}
