/*
 * Callback that decides, one brand at a time, whether a card brand is accepted.
 */
package net.galnevex.paymentsdk.ui.widget.card

import net.galnevex.paymentsdk.model.CardBrand

fun interface CardBrandFilter {
    fun accept(cardBrand: CardBrand): Boolean
}
