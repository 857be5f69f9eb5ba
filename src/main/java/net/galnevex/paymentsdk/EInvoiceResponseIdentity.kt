package net.galnevex.paymentsdk

import net.galnevex.paymentsdk.model.EInvoiceResponse

object EInvoiceResponseIdentity {
    /**
     * Maps through asIs; the type fits ResultCallbackCoroutine's secondFunction for e-invoices.
     */
    val instance: (EInvoiceResponse) -> EInvoiceResponse = EInvoiceResponse::asIs
}
