/*
 * Binds one RefundRequest so that the refund can be sent later as a no-argument suspend call.
 */
package net.galnevex.paymentsdk

import app.di.ServiceLocator
import net.galnevex.paymentsdk.model.RefundRequest

class RefundCall(private val request: RefundRequest) {
	/**
	 * Service resolved via value at each invoke; the request stays fixed.
	 */
	suspend operator fun invoke() = ServiceLocator.refundService.refund(request)
}
