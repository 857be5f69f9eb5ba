/*
 * Holds one authentication request and sends it when invoked.
 */
package net.galnevex.paymentsdk

import app.di.ServiceLocator
import net.galnevex.paymentsdk.model.AuthenticationRequest

class AuthenticationCall(
    private val request: AuthenticationRequest,
) {
    /**
     * The service is looked up on each invoke.
     */
    suspend operator fun invoke() = ServiceLocator.authenticationService.authenticate(request)
}
