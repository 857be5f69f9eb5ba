package net.galnevex.paymentsdk

import app.di.ServiceLocator
import net.galnevex.paymentsdk.model.OrderSearchRequest

class OrderSearchCall(
    private val request: OrderSearchRequest,
) {
    /**
     * orderService is read on each invoke, not captured at construction.
     */
    suspend operator fun invoke() = ServiceLocator.orderService.searchOrders(request)
}
