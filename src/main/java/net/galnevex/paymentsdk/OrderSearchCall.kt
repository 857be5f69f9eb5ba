package net.galnevex.paymentsdk

import app.di.ServiceLocator
import net.galnevex.paymentsdk.model.OrderSearchRequest

class OrderSearchCall(
    private val request: OrderSearchRequest,
) {
    /**
     * reportService is read on each invoke, not captured at construction.
     */
    suspend operator fun invoke() = ServiceLocator.reportService.searchOrders(request)
}
