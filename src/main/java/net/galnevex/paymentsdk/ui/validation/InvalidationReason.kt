/*
 * Supplies the message for a failed validation, resolved through an Android Context.
 */
package net.galnevex.paymentsdk.ui.validation

import android.content.Context

interface InvalidationReason {
    fun getMessage(context: Context): CharSequence
}
