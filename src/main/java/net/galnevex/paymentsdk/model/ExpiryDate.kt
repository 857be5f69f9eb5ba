package net.galnevex.paymentsdk.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import net.galnevex.paymentsdk.ui.validation.ValidationStatus
import sdk.internal.card.input.validation.ExpiryDateInput
import java.util.Calendar
import java.util.Objects
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

@Serializable
class ExpiryDate(
    val month: Int,
    val year: Int,
) : GalnevexJsonObject, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpiryDate> = Creator()

        /**
         * Constructs ExpiryDate object from JSON string.
         * @throws SerializationException if the JSON is malformed or does not match the ExpiryDate structure.
         */
        @JvmStatic
        @Suppress("unused")
        fun fromJson(json: String): ExpiryDate {
            // Extra keys in the JSON are skipped instead of failing decoding.
            val format = Json { ignoreUnknownKeys = true }
            return format.decodeFromString<ExpiryDate>(json)
        }

        /**
         * Creates ExpiryDate from a month and year string with a separator.
         * Returns null if the month or the year is not numeric.
         */
        @JvmStatic
        fun fromString(expiryWithSeparator: String): ExpiryDate? {
            val (left, right) = ExpiryDateInput.monthYearSplitter
                .splitMonthYear(expiryWithSeparator.replace(ExpiryDateInput.separatorRegex, ""))

            // An empty month or year part also fails toInt and yields null.
            val monthYear = try {
                Pair(left.toInt(), right.toInt())
            } catch (e: NumberFormatException) {
                null
            }

            // No range check happens here; isValid() applies that rule.
            return monthYear?.let { (month, year) -> ExpiryDate(month = month, year = year) }
        }
    }

    class Creator : Parcelable.Creator<ExpiryDate> {
        /**
         * Reads month, then year, mirroring writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = ExpiryDate(
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<ExpiryDate>(size)
    }

    /**
     * Computed once on first use. Calendar months are zero-based, so month 3 is stored as
     * Calendar.MONTH 2.
     */
    private val calendar by lazy {
        // Only year and month are set; the time of day stays the current one, and the day of month
        // too, capped to the last day of the expiry month so a short month does not roll over.
        Calendar.getInstance().apply {
            val day = get(Calendar.DAY_OF_MONTH)
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month - 1)
            set(Calendar.DAY_OF_MONTH, minOf(day, getActualMaximum(Calendar.DAY_OF_MONTH)))
        }
    }

    /**
     * Write order must match the read order in Creator.createFromParcel: month first, then year.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(month)
        parcel.writeInt(year)
    }

    override fun describeContents() = 0

    /**
     * Pads each part to at least two digits without truncating: 3/25 gives "03/25", and 3/2025
     * gives "03/2025".
     */
    fun toDisplayString() = String.format("%02d/%02d", month, year)

    override fun toJson(pretty: Boolean): String {
        val format = Json { prettyPrint = pretty }
        return format.encodeToString(this)
    }

    fun isValid() = ExpiryDateInput.validateExpiryDate(month, year) == ValidationStatus.Valid

    /**
     * The time represented by this ExpiryDate, in milliseconds since Epoch.
     * @see Calendar.set
     */
    fun toTimeMillis() = calendar.timeInMillis

    override fun toString() = "ExpiryDate(month=$month, year=$year)"

    /**
     * Uses the same two fields as equals, so equal dates hash alike.
     */
    override fun hashCode() = Objects.hash(month, year)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ExpiryDate

        if (month != other.month) return false
        if (year != other.year) return false

        return true
    }
}
