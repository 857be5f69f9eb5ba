/*
 * Singleton invalidation reason for CVV length, whose message comes from gd_invalid_cvv_length,
 * resolved against the caller's Context each time.
 */
package net.galnevex.paymentsdk.ui.validation.card.reason

import android.content.Context
import net.galnevex.paymentsdk.R
import net.galnevex.paymentsdk.ui.validation.InvalidationReason

internal object InvalidCvvLength : InvalidationReason {

    override fun getMessage(context: Context): CharSequence =
        context.getString(R.string.gd_invalid_cvv_length)
}
