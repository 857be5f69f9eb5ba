package net.galnevex.paymentsdk

import app.di.ServiceLocator
import net.galnevex.paymentsdk.model.CancelRequest

class CancelRequestCall(
    private val request: CancelRequest,
) {
    /**
     * cancelService is read on each invoke, not captured at construction.
     */
    suspend operator fun invoke() = ServiceLocator.cancelService.cancel(request)
}
