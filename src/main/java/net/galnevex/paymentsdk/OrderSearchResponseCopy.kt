/*
 * Exposes OrderSearchResponse::asIs as a function value fitting ResultCallbackCoroutine's mapper.
 */
package net.galnevex.paymentsdk

import net.galnevex.paymentsdk.model.OrderSearchResponse

object OrderSearchResponseCopy {
    val instance: (OrderSearchResponse) -> OrderSearchResponse = OrderSearchResponse::asIs
}
