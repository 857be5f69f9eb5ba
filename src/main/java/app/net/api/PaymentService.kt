/*
 * Declares the payment call that PaymentClient implements by posting the request to the direct pay
 * endpoint.
 */
package app.net.api

import net.galnevex.paymentsdk.model.OrderResponse
import net.galnevex.paymentsdk.model.PaymentRequest

/**
 * Suspend function; the result type is OrderResponse rather than a payment-specific type.
 */
interface PaymentService {
    suspend fun createPayment(paymentRequest: PaymentRequest): OrderResponse
}
