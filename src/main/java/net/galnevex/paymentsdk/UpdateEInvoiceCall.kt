/*
 * Binds an UpdateEInvoiceRequest and sends it, as a no-argument suspend call, through the
 * e-invoice service that ServiceLocator returns; the class is visible only inside its module.
 */
package net.galnevex.paymentsdk

import app.di.ServiceLocator
import net.galnevex.paymentsdk.model.UpdateEInvoiceRequest

internal class UpdateEInvoiceCall(private val request: UpdateEInvoiceRequest) {

    /**
     * The request is fixed at construction, so every call sends the same request.
     */
    suspend operator fun invoke() = ServiceLocator
        .getEInvoiceService()
        .updateEInvoice(request)
}
