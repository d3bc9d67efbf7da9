package com.soldedor.egov.util.extension

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A server date ("yyyy-MM-dd") as the app shows it ("MMMM dd, yyyy"); text that is not such a
 * date comes back unchanged.
 */
fun String.toDisplayDate(): String = try {
    val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }.parse(this)
    if (date == null) this else SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(date)
} catch (e: ParseException) {
    this
}

/**
 * The date this text holds in the pattern [from], written in the pattern [to]; text that does not
 * fit [from] comes back unchanged.
 */
fun String.reformatDate(from: String, to: String): String = try {
    val date = SimpleDateFormat(from, Locale.US).apply { isLenient = false }.parse(this)
    if (date == null) this else SimpleDateFormat(to, Locale.US).format(date)
} catch (e: ParseException) {
    this
}
