/*
 * Object usable wherever an (EInvoiceResponse) -> EInvoiceResponse function is expected; it
 * returns asIs(res).
 */
package net.galnevex.paymentsdk

import net.galnevex.paymentsdk.model.EInvoiceResponse

object EInvoiceResponseRef : (EInvoiceResponse) -> EInvoiceResponse {
	override fun invoke(res: EInvoiceResponse): EInvoiceResponse = asIs(res)
}
