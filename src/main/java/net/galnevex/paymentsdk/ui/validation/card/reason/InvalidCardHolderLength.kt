/*
 * Singleton invalidation reason for card holder name length, whose getMessage looks up
 * gd_invalid_card_holder_length in the passed Context's resources.
 */
package net.galnevex.paymentsdk.ui.validation.card.reason

import android.content.Context
import net.galnevex.paymentsdk.R
import net.galnevex.paymentsdk.ui.validation.InvalidationReason

internal object InvalidCardHolderLength : InvalidationReason {

    override fun getMessage(context: Context): CharSequence =
        context.getString(R.string.gd_invalid_card_holder_length)
}
