/*
 * Singleton invalidation reason for a country value that resolves the same
 * gd_invalid_address_country resource as CountriesNotLoaded, so both show identical text.
 */
package net.galnevex.paymentsdk.ui.validation.address.reason

import android.content.Context
import net.galnevex.paymentsdk.R
import net.galnevex.paymentsdk.ui.validation.InvalidationReason

internal object InvalidCountry : InvalidationReason {

    override fun getMessage(context: Context): CharSequence =
        context.getString(R.string.gd_invalid_address_country)
}
