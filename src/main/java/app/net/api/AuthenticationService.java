package app.net.api;

import kotlin.coroutines.Continuation;

import net.galnevex.paymentsdk.model.AuthenticationRequest;
import net.galnevex.paymentsdk.model.AuthenticationResponse;

/**
 * Kotlin suspend function; Java callers get the response or COROUTINE_SUSPENDED.
 */
public interface AuthenticationService {
    public Object authenticate(AuthenticationRequest authenticationRequest, Continuation<? super AuthenticationResponse> continuation);
}
