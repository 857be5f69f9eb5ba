/*
 * Singleton mapper from EInvoiceResponse to EInvoiceResponse that returns asIs applied to its
 * argument.
 */
package net.galnevex.paymentsdk

import net.galnevex.paymentsdk.model.EInvoiceResponse

object EInvoiceResponsePassthroughRef : (EInvoiceResponse) -> EInvoiceResponse {
	override fun invoke(res: EInvoiceResponse): EInvoiceResponse = asIs(res)
}
