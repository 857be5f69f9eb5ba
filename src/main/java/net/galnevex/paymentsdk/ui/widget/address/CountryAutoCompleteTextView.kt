/*
 * Turns a dropdown text field into a checked country picker. The country list comes only from a
 * DefaultCountryDropDownAdapter, and every text change runs the validator, which calls back into
 * findCountry. Errors show only after focus leaves or when updateErrorMessage is called.
 * findCountry tries alpha-3, then alpha-2, then name matches, and countryCode maps text to an
 * alpha-3 code and a code back to a display name.
 */
package net.galnevex.paymentsdk.ui.widget.address

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.widget.doAfterTextChanged
import app.ui.address.listeners.CountryCode2Filter
import app.ui.address.listeners.CountryCode3Filter
import app.ui.address.listeners.CountryNameFilter
import java.util.Locale
import net.galnevex.paymentsdk.model.Country
import net.galnevex.paymentsdk.ui.validation.ValidationStatus
import net.galnevex.paymentsdk.ui.validation.address.validator.DefaultCountryValidator

/**
 * The country field: takes a country name or its alpha-2 or alpha-3 code, from the countries of
 * its [DefaultCountryDropDownAdapter].
 */
class CountryAutoCompleteTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatAutoCompleteTextView(context, attrs) {

    /**
     * Empty when no DefaultCountryDropDownAdapter is set; the validator's first lambda reports
     * that through isNotEmpty.
     */
    private val countries: List<Country>
        get() = (adapter as? DefaultCountryDropDownAdapter)?.countries.orEmpty()

    private val countryValidator = DefaultCountryValidator({ countries.isNotEmpty() }, ::findCountry)
    internal var onStatusChanged: (() -> Unit)? = null

    var validationStatus: ValidationStatus = ValidationStatus.Valid
        private set
    val isValid get() = validationStatus == ValidationStatus.Valid

    init {
        // One typed character is enough to offer suggestions.
        threshold = 1
        doAfterTextChanged {
            validationStatus = countryValidator.validate(it?.toString())
            // A valid result clears a shown error at once, but an invalid one stays hidden until
            // focus leaves or updateErrorMessage runs.
            if (isValid) error = null
            onStatusChanged?.invoke()
        }
    }

    fun countryName(country: Country): String = Locale("", country.key2).displayCountry

    fun findCountry(text: String): Country? =
        countries.firstOrNull(CountryCode3Filter(text))
            ?: countries.firstOrNull(CountryCode2Filter(text))
            ?: countries.firstOrNull(CountryNameFilter(this, text))

    /** The alpha-3 code of the chosen country, or the text as typed when it names none. */
    var countryCode: String?
        get() = text?.toString()?.let { findCountry(it)?.key3 ?: it.takeIf { t -> t.isNotEmpty() } }
        set(value) {
            val country = value?.let { findCountry(it) }
            // Passing false sets the text without filtering, so the dropdown does not pop open; a
            // value that matches no country is shown as given.
            setText(country?.let { countryName(it) } ?: value, false)
        }

    fun updateErrorMessage() {
        val status = validationStatus
        error = if (status is ValidationStatus.Invalid) status.reason.getMessage(context) else null
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (!focused) updateErrorMessage()
    }
}
