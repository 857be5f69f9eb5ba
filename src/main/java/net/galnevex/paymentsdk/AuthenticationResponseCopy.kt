/*
 * Exposes AuthenticationResponse::asIs as a function value shaped for ResultCallbackCoroutine's
 * mapper.
 */
package net.galnevex.paymentsdk

import net.galnevex.paymentsdk.model.AuthenticationResponse

object AuthenticationResponseCopy {
    val instance: (AuthenticationResponse) -> AuthenticationResponse =
        AuthenticationResponse::asIs
}
