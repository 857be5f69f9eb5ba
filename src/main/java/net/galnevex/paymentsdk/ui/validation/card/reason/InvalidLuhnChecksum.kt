/*
 * Singleton invalidation reason whose getMessage narrows its return type to String, resolving
 * gd_invalid_card_number from the Context it is given.
 */
package net.galnevex.paymentsdk.ui.validation.card.reason

import android.content.Context
import net.galnevex.paymentsdk.R
import net.galnevex.paymentsdk.ui.validation.InvalidationReason

internal object InvalidLuhnChecksum : InvalidationReason {

    override fun getMessage(context: Context): String =
        context.getString(R.string.gd_invalid_card_number)
}
