/*
 * Handles a valid card number. It notifies the card view and the input listener, if one is set. It
 * then moves focus to the expiry date field.
 */
package app.ui.card.listeners

import net.galnevex.paymentsdk.ui.validation.OnValidStatusListener
import net.galnevex.paymentsdk.ui.widget.card.CardFieldType
import net.galnevex.paymentsdk.ui.widget.card.CardInputView

internal class CardNumberValidListener(
    private val cardInputView: CardInputView
) : OnValidStatusListener<String> {

    override fun onValidStatus(value: String) {
        cardInputView.onFieldStatusChanged()
        cardInputView.inputListener?.onFieldValidStatus(CardFieldType.NUMBER)
        cardInputView.cardExpiryDateEditText.requestFocus()
    }
}
