/*
 * Function object returning the response's order, and the !! makes a null order throw
 * NullPointerException.
 */
package net.galnevex.paymentsdk

import net.galnevex.paymentsdk.model.Order
import net.galnevex.paymentsdk.model.OrderResponse

object OrderResponseToOrderMapper : (OrderResponse) -> Order {
	override fun invoke(res: OrderResponse): Order = res.order!!
}
