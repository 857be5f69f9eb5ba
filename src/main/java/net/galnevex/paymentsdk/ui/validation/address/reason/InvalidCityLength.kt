/*
 * Singleton invalidation reason for city length, whose message is looked up fresh from the
 * caller's Context resources on each getMessage call.
 */
package net.galnevex.paymentsdk.ui.validation.address.reason

import android.content.Context
import net.galnevex.paymentsdk.R
import net.galnevex.paymentsdk.ui.validation.InvalidationReason

internal object InvalidCityLength : InvalidationReason {

    override fun getMessage(context: Context): CharSequence =
        context.getString(R.string.gd_invalid_address_city)
}
