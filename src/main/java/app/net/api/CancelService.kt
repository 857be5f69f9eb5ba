/*
 * Declares a cancel operation whose request parameter is nullable, so null is a legal argument.
 */
package app.net.api

import net.galnevex.paymentsdk.model.CancelRequest
import net.galnevex.paymentsdk.model.PaymentResponse

/**
 * Suspend function; it may return COROUTINE_SUSPENDED and deliver the result later.
 */
interface CancelService {
    suspend fun cancel(cancelRequest: CancelRequest?): PaymentResponse
}
