/*
 * Combines validators: every one runs on the value, and the first status that is not Valid
 * (Undefined included) is returned; otherwise Valid.
 */
package net.galnevex.paymentsdk.ui.validation

class CompositeValidator<T>(private vararg val validators: Validator<T>) : Validator<T> {

    override fun validate(value: T): ValidationStatus {
        val results = validators.map { it.validate(value) }
        return results.firstOrNull { it != ValidationStatus.Valid } ?: ValidationStatus.Valid
    }
}
