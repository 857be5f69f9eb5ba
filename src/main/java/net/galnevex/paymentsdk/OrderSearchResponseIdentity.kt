package net.galnevex.paymentsdk

import net.galnevex.paymentsdk.model.OrderSearchResponse

object OrderSearchResponseIdentity {
    /**
     * Maps through asIs; the type fits ResultCallbackCoroutine's mapper for searches.
     */
    val instance: (OrderSearchResponse) -> OrderSearchResponse = OrderSearchResponse::asIs
}
