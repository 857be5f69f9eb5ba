/*
 * Singleton invalidation reason for disallowed characters in a card holder name, resolving
 * gd_invalid_card_holder_characters from the caller's Context on every call.
 */
package net.galnevex.paymentsdk.ui.validation.card.reason

import android.content.Context
import net.galnevex.paymentsdk.R
import net.galnevex.paymentsdk.ui.validation.InvalidationReason

internal object InvalidCardHolderCharacters : InvalidationReason {

    override fun getMessage(context: Context): CharSequence =
        context.getString(R.string.gd_invalid_card_holder_characters)
}
