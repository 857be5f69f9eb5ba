/*
 * Callback given a possibly null value and whether it passed validation.
 */
package net.galnevex.paymentsdk.ui.widget

fun interface OnValidationChangedListener<T> {
    fun onValidationChanged(value: T?, valid: Boolean)
}
