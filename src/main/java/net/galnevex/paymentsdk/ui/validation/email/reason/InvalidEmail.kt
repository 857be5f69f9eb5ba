/*
 * Supplies the localized invalid-email message, used when a non-empty value fails the email
 * pattern check.
 */
package net.galnevex.paymentsdk.ui.validation.email.reason

import android.content.Context
import net.galnevex.paymentsdk.R
import net.galnevex.paymentsdk.ui.validation.InvalidationReason

internal object InvalidEmail : InvalidationReason {
    override fun getMessage(context: Context): CharSequence = context.getString(R.string.gd_invalid_email)
}
