/*
 * Singleton invalidation reason for street length, resolving gd_invalid_address_street from the
 * Context passed in so the text follows that context's locale.
 */
package net.galnevex.paymentsdk.ui.validation.address.reason

import android.content.Context
import net.galnevex.paymentsdk.R
import net.galnevex.paymentsdk.ui.validation.InvalidationReason

internal object InvalidStreetLength : InvalidationReason {

    override fun getMessage(context: Context): CharSequence =
        context.getString(R.string.gd_invalid_address_street)
}
