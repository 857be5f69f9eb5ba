/*
 * A vertical address block with street, city and postcode fields, plus a country auto-complete
 * inside a dropdown layout. Each text field is checked by a max-length validator and, like the
 * country field, forwards every status change to the single onStatusChanged callback set by the
 * owner. address reads all four fields at once and writes them back at once.
 */
package net.galnevex.paymentsdk.ui.widget.address

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.LinearLayout
import app.ui.address.listeners.CityFocusListener
import app.ui.address.listeners.CountryFocusListener
import app.ui.address.listeners.PostcodeFocusListener
import app.ui.address.listeners.StreetFocusListener
import net.galnevex.paymentsdk.R
import net.galnevex.paymentsdk.model.Address
import net.galnevex.paymentsdk.ui.validation.FieldMaxLengthValidator
import net.galnevex.paymentsdk.ui.validation.ValidationStatus
import net.galnevex.paymentsdk.ui.validation.address.reason.InvalidCityLength
import net.galnevex.paymentsdk.ui.validation.address.reason.InvalidPostCodeLength
import net.galnevex.paymentsdk.ui.validation.address.reason.InvalidStreetLength
import net.galnevex.paymentsdk.ui.widget.DropdownTextInputLayout
import net.galnevex.paymentsdk.ui.widget.ValidatedEditText

/**
 * An address block: street, city, postcode and a country picked from the merchant's countries.
 */
class AddressInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    @JvmField
    var inputListener: AddressInputListener? = null
    /**
     * One callback serves all four fields. While it is null, their status changes go unreported.
     */
    internal var onStatusChanged: (() -> Unit)? = null

    /**
     * field() adds each view as it is created, so the declaration order sets the layout: street,
     * city, postcode, then the country layout appended in init.
     */
    val streetEditText = field(R.string.gd_hint_street)
    val cityEditText = field(R.string.gd_hint_city)
    val postcodeEditText = field(R.string.gd_hint_postcode)
    val countryEditText = CountryAutoCompleteTextView(context)

    init {
        orientation = VERTICAL
        streetEditText.validator = FieldMaxLengthValidator { InvalidStreetLength }
        cityEditText.validator = FieldMaxLengthValidator { InvalidCityLength }
        postcodeEditText.validator = FieldMaxLengthValidator { InvalidPostCodeLength }
        streetEditText.onFocusChangeListener = StreetFocusListener(this)
        cityEditText.onFocusChangeListener = CityFocusListener(this)
        postcodeEditText.onFocusChangeListener = PostcodeFocusListener(this)
        countryEditText.onFocusChangeListener = CountryFocusListener(this)
        countryEditText.inputType = InputType.TYPE_CLASS_TEXT
        val countryLayout = DropdownTextInputLayout(context)
        countryLayout.hint = context.getString(R.string.gd_hint_country)
        countryLayout.addView(countryEditText)
        addView(countryLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The country field reports through the same callback as the text fields.
        countryEditText.onStatusChanged = { onStatusChanged?.invoke() }
    }

    private fun field(hintId: Int) = ValidatedEditText(context).also {
        it.setHint(hintId)
        it.inputType = InputType.TYPE_CLASS_TEXT
        // Both the valid and the invalid outcome notify, so the owner recomputes validity after
        // every edit.
        it.setOnValidStatusListener { onStatusChanged?.invoke() }
        it.setOnInvalidStatusListener { _, _ -> onStatusChanged?.invoke() }
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * The getter gives null when the adapter is null or of another type.
     */
    var dropDownAdapter: DefaultCountryDropDownAdapter?
        get() = countryEditText.adapter as? DefaultCountryDropDownAdapter
        set(value) = countryEditText.setAdapter(value)

    /**
     * For the text fields only Invalid fails, so untouched fields still at Undefined pass. For
     * example, a fresh view's validity rests on countryEditText.isValid alone.
     */
    val isValid: Boolean
        get() = streetEditText.validationStatus !is ValidationStatus.Invalid &&
            cityEditText.validationStatus !is ValidationStatus.Invalid &&
            postcodeEditText.validationStatus !is ValidationStatus.Invalid &&
            countryEditText.isValid

    /** The address entered, or null while every field is empty. */
    var address: Address?
        get() = Address(
            countryEditText.countryCode,
            cityEditText.text?.toString(),
            streetEditText.text?.toString(),
            postcodeEditText.text?.toString()
        ).takeIf { listOf(it.countryCode, it.city, it.street, it.postCode).any { v -> !v.isNullOrEmpty() } }
        set(value) {
            // Assigning null clears all four fields. Each setText triggers validation and so calls
            // onStatusChanged.
            streetEditText.setText(value?.street)
            cityEditText.setText(value?.city)
            postcodeEditText.setText(value?.postCode)
            countryEditText.countryCode = value?.countryCode
        }
}
