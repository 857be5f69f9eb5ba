/*
 * A single-method interface that maps a value to a ValidationStatus and can be written as a
 * lambda.
 */
package net.galnevex.paymentsdk.ui.validation

fun interface Validator<T> {

    fun validate(value: T): ValidationStatus
}
