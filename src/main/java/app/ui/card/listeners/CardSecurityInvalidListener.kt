/*
 * Handles an invalid security code. It always tells the card view that a field status changed and
 * forwards the status to the input listener if one is set. It refreshes the error message only
 * when the value's length equals the field's maxLength, which is read on each call, so a null
 * value never matches.
 */
package app.ui.card.listeners

import net.galnevex.paymentsdk.ui.validation.OnInvalidStatusListener
import net.galnevex.paymentsdk.ui.validation.ValidationStatus
import net.galnevex.paymentsdk.ui.widget.card.CardFieldType
import net.galnevex.paymentsdk.ui.widget.card.CardInputView

internal class CardSecurityInvalidListener(
    private val cardInputView: CardInputView
) : OnInvalidStatusListener<String?> {

    override fun onInvalidStatus(value: String?, status: ValidationStatus.Invalid) {
        cardInputView.onFieldStatusChanged()
        if (value?.length == cardInputView.cardSecurityCodeEditText.maxLength) {
            cardInputView.cardSecurityCodeEditText.updateErrorMessage()
        }
        cardInputView.inputListener?.onFieldInvalidStatus(CardFieldType.SECURITY_CODE, status)
    }
}
