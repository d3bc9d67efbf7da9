package date.snapshot

import com.google.android.gms.internal.firebase_auth_api.g8_2
import java.util.Calendar
import java.util.Locale

data class DateSnapshot(val month: Int, val day: Int, val year: Int){
    fun toCalendar() : Calendar{
        val calendarInstance = Calendar
                .getInstance(Locale.getDefault())
                .apply {
                    // Starts from the current time in the default locale, then applies year, month
                    // and day in that order.
                    g8_2.I(this, year)
                    g8_2.H(this, month)
                    g8_2.G(this, day)
                }
        return calendarInstance
    }

    fun compareDate(other: DateSnapshot): Int {
        // Compares year, then month, then day. Equal dates give 0 and earlier dates give -1; every
        // other case gives 1.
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
