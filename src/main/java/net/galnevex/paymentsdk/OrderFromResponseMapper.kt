/*
 * Maps OrderResponse to its order field and throws NullPointerException if that field is null.
 */
package net.galnevex.paymentsdk

import net.galnevex.paymentsdk.model.Order
import net.galnevex.paymentsdk.model.OrderResponse

object OrderFromResponseMapper : (OrderResponse) -> Order {
	override fun invoke(res: OrderResponse): Order = res.order!!
}
