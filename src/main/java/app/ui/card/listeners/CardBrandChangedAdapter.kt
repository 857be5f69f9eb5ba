/*
 * Adapts a Kotlin lambda to the card-brand change listener interface, passing each changed brand
 * straight to the callback.
 */
package app.ui.card.listeners

import net.galnevex.paymentsdk.model.CardBrand
import net.galnevex.paymentsdk.ui.widget.card.OnCardBrandChangedListener

class CardBrandChangedAdapter(
    private val callback: (CardBrand) -> Unit
) : OnCardBrandChangedListener {

    override fun onCardBrandChanged(cardBrand: CardBrand) = callback(cardBrand)
}
