/*
 * The three validation outcomes: Undefined, Valid, or Invalid, which carries its reason.
 */
package net.galnevex.paymentsdk.ui.validation

sealed class ValidationStatus {

    object Undefined : ValidationStatus()

    object Valid : ValidationStatus()

    data class Invalid(val reason: InvalidationReason) : ValidationStatus()
}
