/*
 * When invoked, replaces the payment form view's accepted card brands with the brand set given at
 * construction.
 */
package app.payment.async

import net.galnevex.paymentsdk.model.CardBrand

class AcceptedBrandsApplier(
    private val observer: AcceptedBrandsObserver<*>,
    private val brands: Set<CardBrand>,
) : () -> Unit {
    override fun invoke() {
        val paymentFormView = observer.host.activity.paymentFormView
        paymentFormView.acceptedCardBrands = brands
    }
}
