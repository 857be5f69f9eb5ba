/*
 * Marks a string longer than 255 characters as Invalid, with a reason that reasonFun builds from
 * the value; null and empty strings pass.
 */
package net.galnevex.paymentsdk.ui.validation

internal class FieldMaxLengthValidator(private val reasonFun: (String) -> InvalidationReason) : Validator<String?> {

    @Suppress("MagicNumber")
    override fun validate(value: String?): ValidationStatus {
        return when {
            !value.isNullOrEmpty() && value.length > 255 -> ValidationStatus.Invalid(reasonFun(value))
            else -> ValidationStatus.Valid
        }
    }
}
