/*
 * Maps a RefundResponse to its non-null order, and a null order makes invoke throw
 * NullPointerException.
 */
package net.galnevex.paymentsdk

import net.galnevex.paymentsdk.model.Order
import net.galnevex.paymentsdk.model.RefundResponse

object RefundResponseToOrderMapper : (RefundResponse) -> Order {
	override fun invoke(res: RefundResponse): Order = res.order!!
}
