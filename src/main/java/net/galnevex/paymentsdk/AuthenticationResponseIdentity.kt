package net.galnevex.paymentsdk

import net.galnevex.paymentsdk.model.AuthenticationResponse

object AuthenticationResponseIdentity {
    /**
     * Maps through asIs; the type fits ResultCallbackCoroutine's mapper for this response.
     */
    val instance: (AuthenticationResponse) -> AuthenticationResponse =
        AuthenticationResponse::asIs
}
