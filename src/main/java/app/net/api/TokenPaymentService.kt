/*
 * Declares a payment operation driven by a TokenPaymentRequest; the parameter type is not
 * nullable, so callers must pass a request.
 */
package app.net.api

import net.galnevex.paymentsdk.model.OrderResponse
import net.galnevex.paymentsdk.model.TokenPaymentRequest

/**
 * Suspend function; like createPayment, completes with an OrderResponse.
 */
interface TokenPaymentService {
    suspend fun tokenPayment(tokenPaymentRequest: TokenPaymentRequest): OrderResponse
}
