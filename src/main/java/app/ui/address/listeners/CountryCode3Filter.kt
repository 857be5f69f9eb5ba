/*
 * Predicate that accepts a country whose key3 equals the given code, ignoring case, usable
 * anywhere a (Country) -> Boolean is expected.
 */
package app.ui.address.listeners

import net.galnevex.paymentsdk.model.Country

class CountryCode3Filter(
    private val code3: String
) : (Country) -> Boolean {

    override operator fun invoke(country: Country): Boolean {
        return matchesKey3(country)
    }

    private fun matchesKey3(country: Country) =
        code3.equals(country.key3, ignoreCase = true)
}
