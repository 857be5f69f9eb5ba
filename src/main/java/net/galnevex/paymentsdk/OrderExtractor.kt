/*
 * Holds a function value that takes the order out of an OrderResponse, in the shape of a response
 * mapper.
 */
package net.galnevex.paymentsdk

import net.galnevex.paymentsdk.model.Order
import net.galnevex.paymentsdk.model.OrderResponse

object OrderExtractor {
    /**
     * Throws NullPointerException when the response carries a null order.
     */
    val instance: (OrderResponse) -> Order = { it.order!! }
}
