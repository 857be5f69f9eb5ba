/*
 * Predicate that accepts a country whose key2 equals the given code, ignoring case, usable
 * anywhere a (Country) -> Boolean is expected.
 */
package app.ui.address.listeners

import net.galnevex.paymentsdk.model.Country

class CountryCode2Filter(
    private val code2: String
) : (Country) -> Boolean {

    override operator fun invoke(country: Country): Boolean {
        return matchesKey2(country)
    }

    private fun matchesKey2(country: Country) =
        code2.equals(country.key2, ignoreCase = true)
}
