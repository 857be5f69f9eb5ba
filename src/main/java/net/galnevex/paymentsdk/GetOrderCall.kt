/*
 * Binds an order id so that fetching that order can run later as a suspend call.
 */
package net.galnevex.paymentsdk

import app.di.ServiceLocator

class GetOrderCall(
    private val orderId: String,
) {
    /**
     * orderService is read on each invoke, not captured at construction.
     */
    suspend operator fun invoke() = ServiceLocator.orderService.getOrder(orderId)
}
