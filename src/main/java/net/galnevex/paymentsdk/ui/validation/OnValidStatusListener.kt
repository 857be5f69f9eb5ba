/*
 * Single-method callback that receives a value once it has passed validation.
 */
package net.galnevex.paymentsdk.ui.validation

fun interface OnValidStatusListener<T> {

    fun onValidStatus(value: T)
}
