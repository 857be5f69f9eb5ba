/*
 * Extracts the Order carried by a RefundResponse and throws NullPointerException when the response
 * has no order.
 */
package net.galnevex.paymentsdk

import net.galnevex.paymentsdk.model.Order
import net.galnevex.paymentsdk.model.RefundResponse

object RefundResponseOrderMapper : (RefundResponse) -> Order {
	override fun invoke(res: RefundResponse): Order = res.order!!
}
