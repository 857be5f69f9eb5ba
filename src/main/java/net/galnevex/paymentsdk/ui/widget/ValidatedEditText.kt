/*
 * An edit text that runs its validator after every text change, stores the result, and notifies
 * one valid listener and one invalid listener. Validation and error display are kept apart.
 * validate only clears the error on success. The error text is shown by updateErrorMessage, which
 * runs when a field with text loses focus or when outside code calls it. The status stays
 * Undefined until the first text change or an explicit validate call.
 */
package net.galnevex.paymentsdk.ui.widget

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import net.galnevex.paymentsdk.ui.validation.OnInvalidStatusListener
import net.galnevex.paymentsdk.ui.validation.OnValidStatusListener
import net.galnevex.paymentsdk.ui.validation.ValidationStatus
import net.galnevex.paymentsdk.ui.validation.Validator

/**
 * A form field checked by its [validator] on every change; its error is shown when it loses focus
 * or when a listener asks for it.
 */
open class ValidatedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    /**
     * The default validator accepts everything, so a field given no validator becomes Valid on its
     * first edit.
     */
    internal var validator: Validator<String?> = Validator { ValidationStatus.Valid }
    var validationStatus: ValidationStatus = ValidationStatus.Undefined
        private set
    /**
     * Undefined and Invalid both count as not valid here.
     */
    val isValid get() = validationStatus == ValidationStatus.Valid
    private var onValidStatusListener: OnValidStatusListener<String>? = null
    private var onInvalidStatusListener: OnInvalidStatusListener<String?>? = null

    /**
     * Setting a value replaces every existing input filter with a single length filter.
     */
    var maxLength: Int = Int.MAX_VALUE
        set(value) {
            field = value
            filters = arrayOf(InputFilter.LengthFilter(value))
        }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // afterTextChanged also fires for setText, so programmatic changes are validated and
            // reported too.
            override fun afterTextChanged(s: Editable?) = validate()
        })
    }

    internal fun setOnValidStatusListener(listener: OnValidStatusListener<String>) {
        onValidStatusListener = listener
    }

    internal fun setOnInvalidStatusListener(listener: OnInvalidStatusListener<String?>) {
        onInvalidStatusListener = listener
    }

    fun validate() {
        val value = text?.toString()
        val status = validator.validate(value)
        validationStatus = status
        if (status is ValidationStatus.Invalid) {
            // On failure, any error already shown is left as it is. Only updateErrorMessage
            // changes it.
            onInvalidStatusListener?.onInvalidStatus(value, status)
        } else {
            error = null
            // The valid listener receives "" when the text is null.
            onValidStatusListener?.onValidStatus(value.orEmpty())
        }
    }

    fun updateErrorMessage() {
        val status = validationStatus
        // The message comes from the Invalid reason and is resolved against this view's context.
        // Any other status clears the error.
        error = if (status is ValidationStatus.Invalid) status.reason.getMessage(context) else null
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // The error appears only when leaving a non-empty field. An empty field that was merely
        // tabbed through shows nothing.
        if (!focused && !text.isNullOrEmpty()) updateErrorMessage()
    }
}
