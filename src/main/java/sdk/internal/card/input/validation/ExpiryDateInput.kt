/*
 * Parses and checks card expiry input; validateExpiryDate compares whole months counted from year
 * zero against the current calendar month.
 */
package sdk.internal.card.input.validation

import java.util.Calendar
import net.galnevex.paymentsdk.ui.validation.ValidationStatus
import net.galnevex.paymentsdk.ui.validation.card.reason.ExpiredCard
import net.galnevex.paymentsdk.ui.validation.card.reason.InvalidExpiryMonth
import net.galnevex.paymentsdk.ui.validation.card.reason.InvalidExpiryYear

/**
 * Reads and checks a card expiry entered as MM/YY or MM/YYYY.
 */
object ExpiryDateInput {
    /**
     * Matches one whitespace, slash or hyphen between month and year.
     */
    val separatorRegex = Regex("[\\s/-]")

    /**
     * Splits the digits into month (the first two) and year (the rest).
     */
    val monthYearSplitter = MonthYearSplitter

    object MonthYearSplitter {
        fun splitMonthYear(digits: String): Pair<String, String> = Pair(digits.take(2), digits.drop(2))
    }

    /**
     * A two-digit year counts from 2000. A card is valid through its expiry month, and at most 20
     * years ahead.
     */
    fun validateExpiryDate(month: Int, year: Int): ValidationStatus {
        val fullYear = if (year < 100) 2000 + year else year
        val now = Calendar.getInstance()
        val thisYear = now.get(Calendar.YEAR)
        return when {
            month !in 1..12 -> ValidationStatus.Invalid(InvalidExpiryMonth)
            // A three-digit year such as 150 is left unchanged and fails the 2000 floor; month is
            // checked first, so month 13 reports the month.
            fullYear > thisYear + 20 || fullYear < 2000 -> ValidationStatus.Invalid(InvalidExpiryYear)
            // Calendar.MONTH counts from 0, hence the +1. Counting year*12+month puts December of
            // year Y at Y*12+12, just before January of the next year at Y*12+13.
            fullYear * 12 + month < thisYear * 12 + now.get(Calendar.MONTH) + 1 -> ValidationStatus.Invalid(ExpiredCard)
            else -> ValidationStatus.Valid
        }
    }
}
