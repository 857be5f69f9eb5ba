/*
 * Maps a brand name or a card number to a brand, falling back to Unknown when nothing matches.
 * Each brand carries the security-code length its CVV must have.
 */
package net.galnevex.paymentsdk.model

/**
 * Card brands, told by the card number's leading digits.
 */
enum class CardBrand(val brandName: String, val cvvLength: Int) {
    Visa("Visa", 3),
    Mastercard("Mastercard", 3),
    Amex("Amex", 4),
    Unknown("Unknown", 3);

    companion object {
        @JvmStatic
        fun fromBrandName(name: String): CardBrand =
            values().firstOrNull { it != Unknown && it.brandName.equals(name, true) } ?: Unknown

        @JvmStatic
        fun fromCardNumber(number: String?): CardBrand {
            // Non-digits are dropped first, so "5 1 0 0" gives prefix2 51 and Mastercard. Empty
            // input gives 0 for both prefixes and ends as Unknown.
            val digits = number.orEmpty().filter { it.isDigit() }
            val prefix2 = digits.take(2).toIntOrNull() ?: 0
            val prefix4 = digits.take(4).toIntOrNull() ?: 0
            return when {
                // Visa is tested first, so any number starting with 4 is Visa whatever the later
                // rules say.
                digits.startsWith("4") -> Visa
                // The prefix4 range catches the 2-series numbers. For example, 2221… gives prefix4
                // 2221, which is in range, so the result is Mastercard.
                prefix2 in 51..55 || prefix4 in 2221..2720 -> Mastercard
                prefix2 == 34 || prefix2 == 37 -> Amex
                else -> Unknown
            }
        }
    }
}
