/*
 * Decides whether a country field's text is acceptable: null or empty text passes, non-empty text
 * fails while countries are unloaded, and otherwise a lookup maps the text to a Country for
 * validatorFun to judge. A null lookup result becomes InvalidCountry. Widget checks reach the same
 * validate path through isValid.
 */
package net.galnevex.paymentsdk.ui.validation.address.validator

import android.widget.AutoCompleteTextView
import net.galnevex.paymentsdk.model.Country
import net.galnevex.paymentsdk.ui.validation.ValidationStatus
import net.galnevex.paymentsdk.ui.validation.Validator
import net.galnevex.paymentsdk.ui.validation.address.reason.CountriesNotLoaded
import net.galnevex.paymentsdk.ui.validation.address.reason.InvalidCountry

/**
 * Validates the country name
 */
internal open class DefaultCountryValidator @JvmOverloads constructor(
    private val areCountriesLoadedFun: () -> Boolean,
    private val countryLookupFun: (String) -> Country?,
    private val validatorFun: (Country) -> ValidationStatus = { ValidationStatus.Valid },
) : Validator<String?>, AutoCompleteTextView.Validator {

    // Any Invalid status yields false, whatever its reason.
    override fun isValid(text: CharSequence?): Boolean =
        validate(text?.toString()) == ValidationStatus.Valid

    // Text that the widget rejects is replaced with an empty string.
    override fun fixText(invalidText: CharSequence): CharSequence = ""

    override fun validate(value: String?): ValidationStatus =
        when {
            value.isNullOrEmpty() -> ValidationStatus.Valid
            // Emptiness is tested before load state, so a blank field passes even before any
            // countries arrive.
            !areCountriesLoadedFun() -> ValidationStatus.Invalid(CountriesNotLoaded)
            else -> countryLookupFun.invoke(value)?.let { validatorFun.invoke(it) }
                ?: ValidationStatus.Invalid(InvalidCountry)
        }
}
