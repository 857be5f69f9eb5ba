package net.galnevex.paymentsdk

import app.di.ServiceLocator
import net.galnevex.paymentsdk.model.CaptureRequest

class CaptureCall(
    private val request: CaptureRequest,
) {
    /**
     * captureService is read on each invoke, not captured at construction.
     */
    suspend operator fun invoke() =
        ServiceLocator.captureService.capture(request)
}
