package net.galnevex.paymentsdk.ui.validation

import android.text.InputFilter
import android.text.Spanned

/**
 * An [InputFilter] that allows only the passed in symbols.
 */
internal open class SimpleCharFilter(private val filterFunc: (Char) -> Boolean) : InputFilter {

    /**
     * Returning a string replaces source[start, end). For example, "a1b" with a digits-only filter
     * becomes "1".
     */
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        source?.let {
            val filtered = StringBuilder()
            (start until end).forEach {
                val chr = source[it]
                if (filterFunc(chr)) filtered.append(chr)
            }
            // Returning null keeps the source unchanged when no character was removed
            if (filtered.length != end - start) return filtered.toString()
        }
        // A null source is left unchanged.
        return null
    }

}
