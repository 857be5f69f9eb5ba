/*
 * Pulls the Order out of an OrderResponse and throws NullPointerException when order is null.
 */
package net.galnevex.paymentsdk

import net.galnevex.paymentsdk.model.Order
import net.galnevex.paymentsdk.model.OrderResponse

object OrderExtractorMapper : (OrderResponse) -> Order {
	override fun invoke(res: OrderResponse): Order = res.order!!
}
