/*
 * Declares the capture operation that CaptureClient carries out with a POST to the direct capture
 * endpoint.
 */
package app.net.api

import net.galnevex.paymentsdk.model.CaptureRequest
import net.galnevex.paymentsdk.model.OrderResponse

/**
 * Suspend function; capture yields an OrderResponse, not a PaymentResponse.
 */
interface CaptureService {
    suspend fun capture(captureRequest: CaptureRequest): OrderResponse
}
