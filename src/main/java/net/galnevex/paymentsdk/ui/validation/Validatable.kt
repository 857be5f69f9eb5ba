package net.galnevex.paymentsdk.ui.validation

import net.galnevex.paymentsdk.ui.widget.OnErrorListener

/**
 * An interface for entities that can be validated.
 */
internal interface Validatable<V, T> {

    /**
     * Status of the validatable element
     */
    val validationStatus: ValidationStatus

    /**
     * Indicates should the error message be shown on losing focus or not
     */
    var isErrorShownOnFocusLost: Boolean

    val isValid: Boolean

    fun validate()

    fun updateErrorMessage()

    /**
     * Assign a listener to be triggered when the entity becomes invalid
     */
    fun setOnInvalidStatusListener(onInvalidStatusListener: OnInvalidStatusListener<T>)

    /**
     * Assign a listener to be triggered when the entity becomes valid
     */
    fun setOnValidStatusListener(onValidStatusListener: OnValidStatusListener<T>)

    fun setOnErrorListener(onErrorListener: OnErrorListener)
}
