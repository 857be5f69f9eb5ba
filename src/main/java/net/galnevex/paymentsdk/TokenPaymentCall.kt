/*
 * Binds one TokenPaymentRequest so that the token payment can be sent later as a no-argument
 * suspend call.
 */
package net.galnevex.paymentsdk

import app.di.ServiceLocator
import net.galnevex.paymentsdk.model.TokenPaymentRequest

class TokenPaymentCall(private val request: TokenPaymentRequest) {
	/**
	 * Reads value on every call; the captured request is sent unchanged.
	 */
	suspend operator fun invoke() = ServiceLocator.tokenPaymentService.tokenPayment(request)
}
