/*
 * Binds one CreateEInvoiceRequest so the e-invoice service's create call can be passed around as a
 * no-argument suspend function.
 */
package net.galnevex.paymentsdk

import app.di.ServiceLocator
import net.galnevex.paymentsdk.model.CreateEInvoiceRequest

class CreateEInvoiceCall(private val request: CreateEInvoiceRequest) {
	/**
	 * Suspends, so call it from a coroutine; each call resends the request.
	 */
	suspend operator fun invoke() = ServiceLocator.eInvoiceService.createEInvoice(request)
}
