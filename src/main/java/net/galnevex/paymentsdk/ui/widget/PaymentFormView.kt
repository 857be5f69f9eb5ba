/*
 * A vertical payment form stacking card input, email, billing address, a same-address checkbox and
 * a shipping address. Every child's status callback runs one update lambda that recomputes isValid
 * and pushes it to the single validity listener. The listener therefore hears every change,
 * whether or not validity flipped. Most properties forward to the child views. showAddress and the
 * checkbox together decide whether the shipping block is shown and whether it counts toward
 * validity.
 */
package net.galnevex.paymentsdk.ui.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import net.galnevex.paymentsdk.R
import net.galnevex.paymentsdk.model.Address
import net.galnevex.paymentsdk.model.Card
import net.galnevex.paymentsdk.model.CardBrand
import net.galnevex.paymentsdk.model.PaymentMethod
import net.galnevex.paymentsdk.ui.validation.ValidationStatus
import net.galnevex.paymentsdk.ui.validation.email.validator.EmailValidator
import net.galnevex.paymentsdk.ui.widget.address.AddressInputView
import net.galnevex.paymentsdk.ui.widget.address.DefaultCountryDropDownAdapter
import net.galnevex.paymentsdk.ui.widget.card.CardInputView

/**
 * The payment screen's form: card, customer email, billing address and, unless it is the same,
 * shipping address. It reports whether it can be paid with.
 */
class PaymentFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val cardInputView = CardInputView(context)
    val emailEditText = ValidatedEditText(context)
    val billingAddressInputView = AddressInputView(context)
    val sameAddressCheckBox = CheckBox(context)
    val shippingAddressInputView = AddressInputView(context)
    /**
     * Only one validity listener is kept: setting a new one replaces the old. Changes made before
     * any listener is set are not reported.
     */
    private var onValidityChanged: ((Boolean) -> Unit)? = null

    init {
        orientation = VERTICAL
        emailEditText.setHint(R.string.gd_hint_email)
        emailEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        emailEditText.validator = EmailValidator
        sameAddressCheckBox.setText(R.string.gd_same_address)
        // The list order is the on-screen order, since each view is appended to the vertical
        // layout.
        listOf(cardInputView, emailEditText, billingAddressInputView, sameAddressCheckBox, shippingAddressInputView)
            .forEach { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }

        // The lambda reads onValidityChanged at call time, so it always reaches the current
        // listener. It recomputes isValid fresh on each call instead of caching a value.
        val update: () -> Unit = { onValidityChanged?.invoke(isValid) }
        cardInputView.onStatusChanged = update
        billingAddressInputView.onStatusChanged = update
        shippingAddressInputView.onStatusChanged = update
        emailEditText.setOnValidStatusListener { update() }
        // Both outcomes of the email check notify, so the form learns about a change in either
        // direction.
        emailEditText.setOnInvalidStatusListener { _, _ -> update() }
        // Shipping is hidden when the box is ticked or when addresses are hidden altogether. This
        // is the same rule the showAddress setter applies.
        sameAddressCheckBox.setOnCheckedChangeListener { _, checked ->
            shippingAddressInputView.visibility = if (checked || !showAddress) View.GONE else View.VISIBLE
            update()
        }
    }

    fun setOnValidityChangedListener(listener: (Boolean) -> Unit) {
        onValidityChanged = listener
        // The listener is called at once with the current validity, so the caller starts in sync
        // without waiting for an edit.
        listener(isValid)
    }

    /**
     * && binds tighter than ||, so address checks apply only when showAddress is true. Ticking the
     * box drops shipping from the check. The email is re-validated from customerEmail here rather
     * than taken from the field's stored status.
     */
    val isValid: Boolean
        get() = cardInputView.isValid && EmailValidator.validate(customerEmail) == ValidationStatus.Valid &&
            (!showAddress || billingAddressInputView.isValid && (isSameAddressChecked || shippingAddressInputView.isValid))

    var acceptedCardBrands: Set<CardBrand>
        get() = cardInputView.acceptedCardBrands
        set(value) {
            cardInputView.acceptedCardBrands = value
            // Revalidates the number field so its status reflects the new brand set without
            // waiting for the next edit.
            cardInputView.cardNumberEditText.validate()
        }

    var customerEmail: String?
        get() = emailEditText.text?.toString()?.takeIf { it.isNotEmpty() }
        set(value) = emailEditText.setText(value)

    var billingAddress: Address?
        get() = billingAddressInputView.address
        set(value) {
            billingAddressInputView.address = value
        }

    var shippingAddress: Address?
        get() = shippingAddressInputView.address
        set(value) {
            shippingAddressInputView.address = value
        }

    var billingAddressCountryCode: String
        get() = billingAddressInputView.countryEditText.countryCode.orEmpty()
        set(value) {
            billingAddressInputView.countryEditText.countryCode = value
        }

    var shippingAddressCountryCode: String
        get() = shippingAddressInputView.countryEditText.countryCode.orEmpty()
        set(value) {
            shippingAddressInputView.countryEditText.countryCode = value
        }

    var isSameAddressChecked: Boolean
        get() = sameAddressCheckBox.isChecked
        set(value) {
            sameAddressCheckBox.isChecked = value
        }

    var billingCountryDropDownAdapter: DefaultCountryDropDownAdapter?
        get() = billingAddressInputView.dropDownAdapter
        set(value) {
            billingAddressInputView.dropDownAdapter = value
        }

    var shippingCountryDropDownAdapter: DefaultCountryDropDownAdapter?
        get() = shippingAddressInputView.dropDownAdapter
        set(value) {
            shippingAddressInputView.dropDownAdapter = value
        }

    /**
     * Only visibility changes here. isValid still checks the email either way.
     */
    var showCustomerEmail: Boolean = true
        set(value) {
            field = value
            emailEditText.visibility = if (value) View.VISIBLE else View.GONE
        }

    var showAddress: Boolean = true
        set(value) {
            field = value
            val visibility = if (value) View.VISIBLE else View.GONE
            billingAddressInputView.visibility = visibility
            sameAddressCheckBox.visibility = visibility
            // Shipping is visible only when addresses are shown and the box is unticked, matching
            // the checkbox listener.
            shippingAddressInputView.visibility = if (value && !isSameAddressChecked) View.VISIBLE else View.GONE
        }

    val card: Card?
        get() = cardInputView.card

    val paymentMethod: PaymentMethod?
        get() = card?.let { PaymentMethod(it.cardHolderName, it.cardNumber, it.expiryDate, it.cvv) }

    fun clearCard() = cardInputView.clear()

    /**
     * Resets the card and email only. Addresses and the checkbox keep their values.
     */
    fun clear() {
        clearCard()
        // The setter goes through setText, so the field's text watcher revalidates and the form's
        // update runs.
        customerEmail = null
    }
}
