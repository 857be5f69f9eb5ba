/*
 * Singleton invalidation reason for country data that has not loaded yet, whose message is
 * resolved from gd_invalid_address_country in the caller's Context.
 */
package net.galnevex.paymentsdk.ui.validation.address.reason

import android.content.Context
import net.galnevex.paymentsdk.R
import net.galnevex.paymentsdk.ui.validation.InvalidationReason

internal object CountriesNotLoaded : InvalidationReason {

    override fun getMessage(context: Context): CharSequence =
        context.getString(R.string.gd_invalid_address_country)
}
