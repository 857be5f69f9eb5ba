/*
 * Singleton function object that passes an EInvoiceResponse to asIs and returns asIs's result.
 */
package net.galnevex.paymentsdk

import net.galnevex.paymentsdk.model.EInvoiceResponse

object EInvoiceAsIsReference : (EInvoiceResponse) -> EInvoiceResponse {
	override fun invoke(res: EInvoiceResponse): EInvoiceResponse = asIs(res)
}
