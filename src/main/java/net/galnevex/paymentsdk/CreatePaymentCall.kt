/*
 * Binds one PaymentRequest so that creating the payment can be passed along as a no-argument
 * suspend function.
 */
package net.galnevex.paymentsdk

import app.di.ServiceLocator
import net.galnevex.paymentsdk.model.PaymentRequest

class CreatePaymentCall(private val request: PaymentRequest) {
	/**
	 * The service is looked up at each invoke, not at construction.
	 */
	suspend operator fun invoke() = ServiceLocator.paymentService.createPayment(request)
}
