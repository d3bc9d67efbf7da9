/*
 * Holds a calendar date as month, day and year and orders two dates. Month uses Calendar's
 * zero-based numbering, matching toCalendar and Calendar.toDateSnapshot.
 */
package date.snapshot

import java.util.Calendar
import java.util.Locale

data class DateSnapshot(val month: Int, val day: Int, val year: Int){
    fun toCalendar() : Calendar{
        val calendarInstance = Calendar
                .getInstance(Locale.getDefault())
                .apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month)
                    set(Calendar.DAY_OF_MONTH, day)
                }
        return calendarInstance
    }

    /**
     * Returns 0 when equal, -1 when this date is earlier, otherwise 1; e.g. month 0 day 31 against
     * month 1 day 1 of the same year gives -1.
     */
    fun compareDate(other: DateSnapshot): Int {
        return when {
            month == other.month && year == other.year && day == other.day -> 0
            year < other.year -> EARLIER
            year == other.year && month < other.month -> EARLIER
            year == other.year && month == other.month && day < other.day -> EARLIER
            else -> LATER
        }
    }

    companion object{
        private const val EARLIER = -1
        private const val LATER = 1
    }
}
