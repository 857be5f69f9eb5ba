/*
 * Declares the authentication call that AuthenticationClient implements, turning an
 * AuthenticationRequest into an AuthenticationResponse.
 */
package app.net.api

import net.galnevex.paymentsdk.model.AuthenticationRequest
import net.galnevex.paymentsdk.model.AuthenticationResponse

/**
 * Kotlin suspend function; Java callers get the response or COROUTINE_SUSPENDED.
 */
interface AuthenticationService {
    suspend fun authenticate(authenticationRequest: AuthenticationRequest): AuthenticationResponse
}
