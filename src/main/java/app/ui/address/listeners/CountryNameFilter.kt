/*
 * Predicate that accepts a country when the name the view's countryName produces for it equals the
 * given name, ignoring case, so matching follows the view's naming rather than a stored field.
 */
package app.ui.address.listeners

import net.galnevex.paymentsdk.model.Country
import net.galnevex.paymentsdk.ui.widget.address.CountryAutoCompleteTextView

class CountryNameFilter(
    private val view: CountryAutoCompleteTextView,
    private val name: String
) : (Country) -> Boolean {

    override operator fun invoke(country: Country): Boolean {
        return matchesName(country)
    }

    private fun matchesName(country: Country) =
        name.equals(view.countryName(country), ignoreCase = true)
}
