/*
 * Handles a valid holder value by notifying the card view and the input listener, if one is set.
 * Unlike the other valid listeners, it moves focus nowhere.
 */
package app.ui.card.listeners

import net.galnevex.paymentsdk.ui.validation.OnValidStatusListener
import net.galnevex.paymentsdk.ui.widget.card.CardFieldType
import net.galnevex.paymentsdk.ui.widget.card.CardInputView

internal class CardHolderValidListener(
    private val cardInputView: CardInputView
) : OnValidStatusListener<String> {

    override fun onValidStatus(value: String) {
        cardInputView.onFieldStatusChanged()
        cardInputView.inputListener?.onFieldValidStatus(CardFieldType.HOLDER)
    }
}
