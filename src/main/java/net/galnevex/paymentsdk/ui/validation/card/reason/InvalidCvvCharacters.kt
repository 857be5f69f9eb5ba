/*
 * Singleton invalidation reason for CVV characters, where each call resolves
 * gd_invalid_cvv_characters from the Context that the caller supplies.
 */
package net.galnevex.paymentsdk.ui.validation.card.reason

import android.content.Context
import net.galnevex.paymentsdk.R
import net.galnevex.paymentsdk.ui.validation.InvalidationReason

internal object InvalidCvvCharacters : InvalidationReason {

    override fun getMessage(context: Context): CharSequence =
        context.getString(R.string.gd_invalid_cvv_characters)
}
