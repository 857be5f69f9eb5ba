package net.galnevex.paymentsdk.ui.validation.email.validator

import app.core.events.EmailPatterns
import net.galnevex.paymentsdk.ui.validation.ValidationStatus
import net.galnevex.paymentsdk.ui.validation.Validator
import net.galnevex.paymentsdk.ui.validation.email.reason.InvalidEmail

/**
 * Empty input counts as valid, so a required email must be enforced by a separate check.
 */
internal object EmailValidator : Validator<String?> {

    // An empty value is not checked here; only a non-empty value must match the email pattern
    override fun validate(value: String?): ValidationStatus = when {
        value.isNullOrEmpty() -> ValidationStatus.Valid
        // value is smart-cast to non-null here because the first branch already took null.
        EmailPatterns.emailRegex.value.matches(value) -> ValidationStatus.Valid
        else -> ValidationStatus.Invalid(InvalidEmail)
    }
}
