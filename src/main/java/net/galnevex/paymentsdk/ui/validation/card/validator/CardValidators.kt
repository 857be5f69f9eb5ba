/*
 * Validators for the card form, each mapping raw text to Valid or to Invalid with a specific
 * reason. Each returns at the first failing check, so the order of the when branches decides which
 * reason is reported. The card number and CVV validators read their context through lambdas. As a
 * result, the accepted brands and the current brand are looked up fresh on every validate call
 * rather than fixed at construction.
 */
package net.galnevex.paymentsdk.ui.validation.card.validator

import net.galnevex.paymentsdk.model.CardBrand
import net.galnevex.paymentsdk.model.ExpiryDate
import net.galnevex.paymentsdk.ui.validation.ValidationStatus
import net.galnevex.paymentsdk.ui.validation.Validator
import net.galnevex.paymentsdk.ui.validation.card.reason.InvalidCardHolderCharacters
import net.galnevex.paymentsdk.ui.validation.card.reason.InvalidCardHolderLength
import net.galnevex.paymentsdk.ui.validation.card.reason.InvalidCardNumberLength
import net.galnevex.paymentsdk.ui.validation.card.reason.InvalidCvvCharacters
import net.galnevex.paymentsdk.ui.validation.card.reason.InvalidCvvLength
import net.galnevex.paymentsdk.ui.validation.card.reason.InvalidExpiryDate
import net.galnevex.paymentsdk.ui.validation.card.reason.InvalidLuhnChecksum
import net.galnevex.paymentsdk.ui.validation.card.reason.UnacceptedCardBrand
import net.galnevex.paymentsdk.ui.validation.card.reason.UnrecognizedCardBrand
import sdk.internal.card.input.validation.ExpiryDateInput

/**
 * Card number, spaces ignored: 12 to 19 digits, a valid Luhn check digit, and a known brand that
 * the merchant accepts.
 */
internal class CardNumberValidator(private val acceptedBrands: () -> Set<CardBrand>) : Validator<String?> {
    override fun validate(value: String?): ValidationStatus {
        // Only spaces are removed. Any other separator, such as a dash, stays and makes the first
        // check fail.
        val digits = value.orEmpty().replace(" ", "")
        val brand = CardBrand.fromCardNumber(digits)
        return when {
            // Length and non-digit characters share one reason. This branch runs before luhn,
            // which assumes every character is a digit when it computes c - '0'.
            digits.length !in 12..19 || digits.any { !it.isDigit() } -> ValidationStatus.Invalid(InvalidCardNumberLength)
            !luhn(digits) -> ValidationStatus.Invalid(InvalidLuhnChecksum)
            // A number that passes the Luhn check but matches no known prefix is reported as
            // UnrecognizedCardBrand before the accepted set is consulted.
            brand == CardBrand.Unknown -> ValidationStatus.Invalid(UnrecognizedCardBrand)
            brand !in acceptedBrands() -> ValidationStatus.Invalid(UnacceptedCardBrand)
            else -> ValidationStatus.Valid
        }
    }

    /**
     * Walks the digits from the right and doubles every second one, subtracting 9 when the result
     * is above 9. For "79927398713", the doubled positions give 2, 7, 6, 4 and 9, adding 28. The
     * others add 42, for a total of 70, which is divisible by 10, so the number passes.
     */
    private fun luhn(digits: String): Boolean = digits.reversed().mapIndexed { index, c ->
        val d = c - '0'
        if (index % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
    }.sum() % 10 == 0
}

/**
 * Expiry as MM/YY or MM/YYYY, not in the past.
 */
internal object CardExpiryValidator : Validator<String?> {
    override fun validate(value: String?): ValidationStatus {
        // A null or blank value, or one for which ExpiryDate.fromString gives null, becomes
        // InvalidExpiryDate without the range check.
        val date = value?.takeIf { it.isNotBlank() }?.let { ExpiryDate.fromString(it) }
            ?: return ValidationStatus.Invalid(InvalidExpiryDate)
        // The parsed month and year are handed to ExpiryDateInput, whose status is returned
        // unchanged.
        return ExpiryDateInput.validateExpiryDate(date.month, date.year)
    }
}

/**
 * Security code: digits only, as many as the card brand asks for.
 */
internal class CardSecurityCodeValidator(private val brand: () -> CardBrand) : Validator<String?> {
    override fun validate(value: String?): ValidationStatus = when {
        // Characters are checked before length, so "12a" reports InvalidCvvCharacters. A null
        // value counts as empty: it has no bad characters, then fails on length.
        value.orEmpty().any { !it.isDigit() } -> ValidationStatus.Invalid(InvalidCvvCharacters)
        // The required length follows the brand. "123" is Valid for Visa but InvalidCvvLength for
        // Amex, which needs 4.
        value.orEmpty().length != brand().cvvLength -> ValidationStatus.Invalid(InvalidCvvLength)
        else -> ValidationStatus.Valid
    }
}

/**
 * Holder name: letters, spaces and . ' - only, 2 to 255 characters.
 */
internal object CardHolderValidator : Validator<String?> {
    override fun validate(value: String?): ValidationStatus = when {
        // isLetter accepts letters of any script. Digits and other punctuation fail, so "Ann 2"
        // reports InvalidCardHolderCharacters.
        value.orEmpty().any { !(it.isLetter() || it == ' ' || it in ".'-") } ->
            ValidationStatus.Invalid(InvalidCardHolderCharacters)
        // Only the length check trims, so "  A " counts as 1 character and fails. A null or empty
        // name also fails here, with length 0.
        value.orEmpty().trim().length !in 2..255 -> ValidationStatus.Invalid(InvalidCardHolderLength)
        else -> ValidationStatus.Valid
    }
}
