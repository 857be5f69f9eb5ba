/*
 * Function object whose invoke sends the EInvoiceResponse through asIs and returns that result.
 */
package net.galnevex.paymentsdk

import net.galnevex.paymentsdk.model.EInvoiceResponse

object EInvoiceResponsePassthrough : (EInvoiceResponse) -> EInvoiceResponse {
	override fun invoke(res: EInvoiceResponse): EInvoiceResponse = asIs(res)
}
