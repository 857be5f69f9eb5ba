/*
 * Singleton invalidation reason for an expiry year that shows the shared
 * gd_invalid_card_expiry_date text, so the object itself, not the message, marks the year case.
 */
package net.galnevex.paymentsdk.ui.validation.card.reason

import android.content.Context
import net.galnevex.paymentsdk.R
import net.galnevex.paymentsdk.ui.validation.InvalidationReason

internal object InvalidExpiryYear : InvalidationReason {

    override fun getMessage(context: Context): CharSequence =
        context.getString(R.string.gd_invalid_card_expiry_date)
}
