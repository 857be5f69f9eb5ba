/*
 * Singleton invalidation reason for an expired card, with its message read from gd_expired_card
 * through the Context given to getMessage.
 */
package net.galnevex.paymentsdk.ui.validation.card.reason

import android.content.Context
import net.galnevex.paymentsdk.R
import net.galnevex.paymentsdk.ui.validation.InvalidationReason

internal object ExpiredCard : InvalidationReason {

    override fun getMessage(context: Context): CharSequence =
        context.getString(R.string.gd_expired_card)
}
