/*
 * Notified with the new brand each time the number's detected brand changes.
 */
package net.galnevex.paymentsdk.ui.widget.card

import net.galnevex.paymentsdk.model.CardBrand

fun interface OnCardBrandChangedListener {
    fun onCardBrandChanged(cardBrand: CardBrand)
}
