/*
 * Singleton invalidation reason for an expiry month that shows the shared
 * gd_invalid_card_expiry_date text, so only the object identity marks the month case.
 */
package net.galnevex.paymentsdk.ui.validation.card.reason

import android.content.Context
import net.galnevex.paymentsdk.R
import net.galnevex.paymentsdk.ui.validation.InvalidationReason

internal object InvalidExpiryMonth : InvalidationReason {

    override fun getMessage(context: Context): CharSequence =
        context.getString(R.string.gd_invalid_card_expiry_date)
}
