/*
 * Builds four ValidatedEditText fields in a vertical LinearLayout and wires each one to its
 * validator and to per-field listener objects that receive this view. The number field drives the
 * brand: after each edit getCardBrand parses it, and applyCardBrand resizes and revalidates the
 * security code, whose validator also reads the brand. Per-field listeners report back through
 * onFieldStatusChanged and inputListener, while isValid and card read all four fields together.
 */
package net.galnevex.paymentsdk.ui.widget.card

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import app.ui.card.listeners.CardExpiryInvalidListener
import app.ui.card.listeners.CardExpiryValidListener
import app.ui.card.listeners.CardHolderInvalidListener
import app.ui.card.listeners.CardHolderValidListener
import app.ui.card.listeners.CardNumberInvalidListener
import app.ui.card.listeners.CardNumberValidListener
import app.ui.card.listeners.CardSecurityInvalidListener
import app.ui.card.listeners.CardSecurityValidListener
import app.ui.card.listeners.ExpiryFocusListener
import app.ui.card.listeners.HolderFocusListener
import app.ui.card.listeners.NumberFocusListener
import app.ui.card.listeners.SecurityCodeFocusListener
import net.galnevex.paymentsdk.R
import net.galnevex.paymentsdk.model.Card
import net.galnevex.paymentsdk.model.CardBrand
import net.galnevex.paymentsdk.model.ExpiryDate
import net.galnevex.paymentsdk.ui.validation.card.validator.CardExpiryValidator
import net.galnevex.paymentsdk.ui.validation.card.validator.CardHolderValidator
import net.galnevex.paymentsdk.ui.validation.card.validator.CardNumberValidator
import net.galnevex.paymentsdk.ui.validation.card.validator.CardSecurityCodeValidator
import net.galnevex.paymentsdk.ui.widget.ValidatedEditText

/**
 * The card block: number, expiry (MM/YY), security code and holder name. A valid field moves
 * focus to the next one.
 */
class CardInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    @JvmField
    var inputListener: CardInputListener? = null
    var onCardBrandChangedListener: OnCardBrandChangedListener? = null
    internal var onStatusChanged: (() -> Unit)? = null
    /**
     * The number validator reads this through a lambda on each check, so a new set takes effect at
     * the next validation.
     */
    var acceptedCardBrands: Set<CardBrand> = emptySet()
    /**
     * Starts at Unknown, matching the first security-code maxLength, so applyCardBrand does
     * nothing until the number yields another brand.
     */
    private var appliedCardBrand = CardBrand.Unknown

    /**
     * field() adds each view as it is created, so declaration order is the on-screen order.
     */
    val cardNumberEditText = field(R.string.gd_hint_card_number, InputType.TYPE_CLASS_NUMBER)
    val cardExpiryDateEditText = field(R.string.gd_hint_card_expiry, InputType.TYPE_CLASS_DATETIME)
    val cardSecurityCodeEditText = field(R.string.gd_hint_card_cvv, InputType.TYPE_CLASS_NUMBER)
    val cardHolderEditText = field(R.string.gd_hint_card_holder, InputType.TYPE_TEXT_VARIATION_PERSON_NAME)

    init {
        orientation = VERTICAL
        // Replaces the number class that field() gave this field.
        cardNumberEditText.inputType = InputType.TYPE_CLASS_PHONE
        cardNumberEditText.validator = CardNumberValidator { acceptedCardBrands }
        cardExpiryDateEditText.validator = CardExpiryValidator
        cardExpiryDateEditText.maxLength = 7
        // A lambda, so the brand is read again from the number field every time the code is
        // validated.
        cardSecurityCodeEditText.validator = CardSecurityCodeValidator { getCardBrand() }
        cardSecurityCodeEditText.maxLength = CardBrand.Unknown.cvvLength
        cardHolderEditText.validator = CardHolderValidator

        // Runs on every edit, but applyCardBrand returns early unless the parsed brand differs
        // from the one last applied.
        cardNumberEditText.doAfterTextChanged { applyCardBrand(getCardBrand()) }
        cardNumberEditText.setOnValidStatusListener(CardNumberValidListener(this))
        cardNumberEditText.setOnInvalidStatusListener(CardNumberInvalidListener(this))
        cardNumberEditText.onFocusChangeListener = NumberFocusListener(this)
        cardExpiryDateEditText.setOnValidStatusListener(CardExpiryValidListener(this))
        cardExpiryDateEditText.setOnInvalidStatusListener(CardExpiryInvalidListener(this))
        cardExpiryDateEditText.onFocusChangeListener = ExpiryFocusListener(this)
        cardSecurityCodeEditText.setOnValidStatusListener(CardSecurityValidListener(this))
        cardSecurityCodeEditText.setOnInvalidStatusListener(CardSecurityInvalidListener(this))
        cardSecurityCodeEditText.onFocusChangeListener = SecurityCodeFocusListener(this)
        cardHolderEditText.setOnValidStatusListener(CardHolderValidListener(this))
        cardHolderEditText.setOnInvalidStatusListener(CardHolderInvalidListener(this))
        cardHolderEditText.onFocusChangeListener = HolderFocusListener(this)
    }

    /**
     * Adding the view is a side effect; calling this again would add another child.
     */
    private fun field(hintId: Int, type: Int) = ValidatedEditText(context).also {
        it.setHint(hintId)
        it.inputType = type
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun getCardBrand(): CardBrand = CardBrand.fromCardNumber(cardNumberEditText.text?.toString())

    /**
     * Fits the security code to the brand and tells the brand listener of a change.
     */
    fun applyCardBrand(cardBrand: CardBrand) {
        if (cardBrand == appliedCardBrand) return
        appliedCardBrand = cardBrand
        // The code is revalidated at once because its validator reads the brand, so a code that
        // suited the old brand can turn invalid.
        cardSecurityCodeEditText.maxLength = cardBrand.cvvLength
        cardSecurityCodeEditText.validate()
        onCardBrandChangedListener?.onCardBrandChanged(cardBrand)
    }

    fun onFieldStatusChanged() {
        onStatusChanged?.invoke()
    }

    /**
     * Reads each field's isValid; card returns null unless all four hold.
     */
    val isValid: Boolean
        get() = listOf(cardNumberEditText, cardExpiryDateEditText, cardSecurityCodeEditText, cardHolderEditText)
            .all { it.isValid }

    /**
     * Trims the holder name and drops spaces from the number, so "4111 1111 1111 1111" becomes 16
     * digits; ExpiryDate.fromString parses the expiry text.
     */
    val card: Card?
        get() = if (!isValid) null else Card(
            cardHolderEditText.text.toString().trim(),
            cardNumberEditText.text.toString().replace(" ", ""),
            cardSecurityCodeEditText.text.toString(),
            ExpiryDate.fromString(cardExpiryDateEditText.text.toString())
        )

    fun clear() {
        listOf(cardNumberEditText, cardExpiryDateEditText, cardSecurityCodeEditText, cardHolderEditText).forEach {
            // Clearing the text fires the text watchers, so the brand check on the number field
            // runs with empty input.
            it.text = null
            it.error = null
        }
    }
}
