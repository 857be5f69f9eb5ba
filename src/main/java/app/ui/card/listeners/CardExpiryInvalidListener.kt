/*
 * Handles an invalid expiry value. It always tells the card view that a field status changed and
 * forwards the invalid status to the input listener if one is set. It refreshes the field's error
 * message only when the value is exactly 5 characters long, so any other length, or null, leaves
 * the message as it is.
 */
package app.ui.card.listeners

import net.galnevex.paymentsdk.ui.validation.OnInvalidStatusListener
import net.galnevex.paymentsdk.ui.validation.ValidationStatus
import net.galnevex.paymentsdk.ui.widget.card.CardFieldType
import net.galnevex.paymentsdk.ui.widget.card.CardInputView

internal class CardExpiryInvalidListener(
    private val cardInputView: CardInputView
) : OnInvalidStatusListener<String?> {

    override fun onInvalidStatus(value: String?, status: ValidationStatus.Invalid) {
        cardInputView.onFieldStatusChanged()
        if (value?.length == 5) {
            cardInputView.cardExpiryDateEditText.updateErrorMessage()
        }
        cardInputView.inputListener?.onFieldInvalidStatus(CardFieldType.EXPIRY_DATE, status)
    }
}
