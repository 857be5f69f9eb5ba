package net.galnevex.paymentsdk.ui.validation

/**
 * Listener of an invalid status of a [Validatable] object.
 */
internal fun interface OnInvalidStatusListener<T> {

    /**
     * Invoke when a [Validatable] object becomes invalid.
     */
    fun onInvalidStatus(value: T, validationStatus: ValidationStatus.Invalid)
}
