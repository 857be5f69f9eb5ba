/*
 * Wraps a lambda as a card brand filter, so accept returns exactly what the predicate returns for
 * each brand.
 */
package app.ui.filter

import net.galnevex.paymentsdk.model.CardBrand
import net.galnevex.paymentsdk.ui.widget.card.CardBrandFilter

class CardBrandFilterAdapter(
    private val predicate: (CardBrand) -> Boolean
) : CardBrandFilter {
    override fun accept(cardBrand: CardBrand): Boolean {
        return predicate(cardBrand)
    }
}
