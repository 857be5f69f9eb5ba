/*
 * When invoked, checks the intent's billing and shipping country codes against the given
 * countries. It then passes the countries to the activity and, when the host has no restored
 * intent, refreshes the country views.
 */
package app.payment.async

import net.galnevex.paymentsdk.model.Country

class AddressValidator(
    private val observer: SupportedCountriesObserver<*>,
    private val countries: Set<Country>,
) : () -> Unit {
    override fun invoke() {
        validateAddressCountries()
    }

    fun validateAddressCountries() {
        observer.intent.billingAddress?.countryCode?.let {
            // A null or empty code passes; otherwise some country's key3 must equal it ignoring
            // case, so "usa" matches "USA". A throw here also skips setCountries below.
            if (it.isNotEmpty() && countries.find { country -> country.key3.equals(it, true) } == null) {
                throw IllegalStateException("Invalid billing address")
            }
        }

        observer.intent.shippingAddress?.countryCode?.let {
            if (it.isNotEmpty() && countries.find { country -> country.key3.equals(it, true) } == null) {
                throw IllegalStateException("Invalid shipping address")
            }
        }
        observer.host.activity.setCountries(countries)

        // Country views are refreshed from the intent only when the host has no restored intent.
        if (observer.host.restoredIntent == null) {
            observer.host.activity.updateCountryViewsAndCheckbox(observer.intent)
        }
    }
}
