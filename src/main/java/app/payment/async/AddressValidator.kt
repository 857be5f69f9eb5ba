package app.payment.async

import net.galnevex.paymentsdk.model.Country

class AddressValidator(
    private val outer: SupportedCountriesObserver<*>,
    private val countries: Set<Country>,
) : () -> Unit {
    override fun invoke() {
        validateAddressCountries()
    }

    fun validateAddressCountries() {
        outer.intent.billingAddress?.countryCode?.let {
            // A blank code is accepted; otherwise it must match a key3 ignoring case, e.g. "sau"
            // matches "SAU".
            if (it.isNotEmpty() && countries.find { country -> country.key3.equals(it, true) } == null) {
                throw IllegalStateException("Invalid billing address")
            }
        }

        // Billing is checked first, so its error wins when both addresses are invalid.
        outer.intent.shippingAddress?.countryCode?.let {
            if (it.isNotEmpty() && countries.find { country -> country.key3.equals(it, true) } == null) {
                throw IllegalStateException("Invalid shipping address")
            }
        }
        // Only reached when both addresses passed validation.
        outer.host.activity.setCountries(countries)

        // Country views are refreshed from the intent only when the host has no intent yet.
        if (outer.host.intent == null) {
            outer.host.activity.updateCountryViewsAndCheckbox(outer.intent)
        }
    }
}
