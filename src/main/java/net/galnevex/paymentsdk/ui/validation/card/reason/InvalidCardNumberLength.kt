/*
 * Singleton invalidation reason for card number length, read from gd_invalid_card_number_length in
 * the given Context so it follows that locale.
 */
package net.galnevex.paymentsdk.ui.validation.card.reason

import android.content.Context
import net.galnevex.paymentsdk.R
import net.galnevex.paymentsdk.ui.validation.InvalidationReason

internal object InvalidCardNumberLength : InvalidationReason {

    override fun getMessage(context: Context): CharSequence =
        context.getString(R.string.gd_invalid_card_number_length)
}
