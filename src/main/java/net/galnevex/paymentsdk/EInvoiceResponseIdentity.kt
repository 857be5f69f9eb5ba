package net.galnevex.paymentsdk

import net.galnevex.paymentsdk.model.EInvoiceResponse

object EInvoiceResponseIdentity {
    /**
     * Maps through asIs; the type fits ResultCallbackCoroutine's mapper for e-invoices.
     */
    val instance: (EInvoiceResponse) -> EInvoiceResponse = EInvoiceResponse::asIs
}
