/*
 * Function object typed EInvoiceResponse to EInvoiceResponse, delegating entirely to asIs on the
 * given response.
 */
package net.galnevex.paymentsdk

import net.galnevex.paymentsdk.model.EInvoiceResponse

object EInvoiceResponseTypedRef : (EInvoiceResponse) -> EInvoiceResponse {
	override fun invoke(res: EInvoiceResponse): EInvoiceResponse = asIs(res)
}
