/*
 * Binds an e-invoice id for a later delete call on the e-invoice service.
 */
package net.galnevex.paymentsdk

import app.di.ServiceLocator

class DeleteEInvoiceCall(private val id: String) {
	/**
	 * The id is forwarded as given; blank ids are not rejected here.
	 */
	suspend operator fun invoke() = ServiceLocator.eInvoiceService.deleteEInvoice(id)
}
