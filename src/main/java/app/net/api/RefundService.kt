/*
 * Declares the refund call that RefundClient implements with a JSON POST to the direct refund
 * endpoint.
 */
package app.net.api

import net.galnevex.paymentsdk.model.RefundRequest
import net.galnevex.paymentsdk.model.RefundResponse

/**
 * Suspend function; unlike the payment calls, it yields its own RefundResponse type.
 */
interface RefundService {
    suspend fun refund(refundRequest: RefundRequest): RefundResponse
}
