/*
 * Binds an e-invoice id for a later fetch from the e-invoice service.
 */
package net.galnevex.paymentsdk

import app.di.ServiceLocator

class GetEInvoiceCall(private val id: String) {
	/**
	 * The id is passed through unchecked, so empty ids reach the service.
	 */
	suspend operator fun invoke() = ServiceLocator.eInvoiceService.getEInvoice(id)
}
