/*
 * Handles an invalid holder value. It always tells the card view that a field status changed and
 * forwards the status to the input listener if one is set. It refreshes the error message only for
 * a non-empty value, so empty or null input shows no refreshed error.
 */
package app.ui.card.listeners

import net.galnevex.paymentsdk.ui.validation.OnInvalidStatusListener
import net.galnevex.paymentsdk.ui.validation.ValidationStatus
import net.galnevex.paymentsdk.ui.widget.card.CardFieldType
import net.galnevex.paymentsdk.ui.widget.card.CardInputView

internal class CardHolderInvalidListener(
    private val cardInputView: CardInputView
) : OnInvalidStatusListener<String?> {

    override fun onInvalidStatus(value: String?, status: ValidationStatus.Invalid) {
        cardInputView.onFieldStatusChanged()
        if (value?.isNotEmpty() == true) {
            cardInputView.cardHolderEditText.updateErrorMessage()
        }
        cardInputView.inputListener?.onFieldInvalidStatus(CardFieldType.HOLDER, status)
    }
}
