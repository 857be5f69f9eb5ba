/*
 * Singleton invalidation reason for an expiry date, sharing the gd_invalid_card_expiry_date
 * resource with InvalidExpiryMonth and InvalidExpiryYear, so all three read alike.
 */
package net.galnevex.paymentsdk.ui.validation.card.reason

import android.content.Context
import net.galnevex.paymentsdk.R
import net.galnevex.paymentsdk.ui.validation.InvalidationReason

internal object InvalidExpiryDate : InvalidationReason {

    override fun getMessage(context: Context): CharSequence =
        context.getString(R.string.gd_invalid_card_expiry_date)
}
