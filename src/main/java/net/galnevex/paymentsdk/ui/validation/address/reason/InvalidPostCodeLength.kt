/*
 * Singleton invalidation reason for post code length, whose getMessage resolves
 * gd_invalid_address_postcode from the given Context's resources each time it runs.
 */
package net.galnevex.paymentsdk.ui.validation.address.reason

import android.content.Context
import net.galnevex.paymentsdk.R
import net.galnevex.paymentsdk.ui.validation.InvalidationReason

internal object InvalidPostCodeLength : InvalidationReason {

    override fun getMessage(context: Context): CharSequence =
        context.getString(R.string.gd_invalid_address_postcode)
}
