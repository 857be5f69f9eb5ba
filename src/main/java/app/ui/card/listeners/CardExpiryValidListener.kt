/*
 * Handles a valid expiry value. It notifies the card view and the input listener, if one is set.
 * Only after that does it move focus to the security code field.
 */
package app.ui.card.listeners

import net.galnevex.paymentsdk.ui.validation.OnValidStatusListener
import net.galnevex.paymentsdk.ui.widget.card.CardFieldType
import net.galnevex.paymentsdk.ui.widget.card.CardInputView

internal class CardExpiryValidListener(
    private val cardInputView: CardInputView
) : OnValidStatusListener<String> {

    override fun onValidStatus(value: String) {
        cardInputView.onFieldStatusChanged()
        cardInputView.inputListener?.onFieldValidStatus(CardFieldType.EXPIRY_DATE)
        cardInputView.cardSecurityCodeEditText.requestFocus()
    }
}
