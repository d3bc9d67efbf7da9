package com.soldedor.egov.util.extension

import java.util.Locale

/**
 * Shows a mobile number with its country code, hiding all but its last four digits.
 */
fun String.toMaskedMobileNumber(countryCode: String): String {
    val digits = filter { it.isDigit() }.removePrefix(countryCode.filter { it.isDigit() }).removePrefix("0")
    val shown = digits.takeLast(4)
    return "$countryCode ${"*".repeat(digits.length - shown.length)}$shown"
}

/**
 * Shows an email address with only the first letter of its name part.
 */
fun String.toMaskedEmail(): String {
    val at = indexOf('@')
    if (at <= 0) return this
    return take(1) + "*".repeat(at - 1) + substring(at)
}

/**
 * True for a Philippine mobile number (09XXXXXXXXX, 9XXXXXXXXX, 639XXXXXXXXX or +639XXXXXXXXX).
 */
fun String.isLocalMobileNumber(): Boolean =
    Regex("^(\\+?63|0)?9\\d{9}$").matches(replace(" ", ""))

/**
 * Each word with its first letter upper case and the rest lower case.
 */
fun String.capitalizeWords(): String =
    trim().split(Regex("\\s+")).joinToString(" ") { word ->
        word.lowercase(Locale.getDefault()).replaceFirstChar { it.titlecase(Locale.getDefault()) }
    }

/**
 * A mobile number in its local form: its country code (e.g. "+63") replaced by a leading 0.
 */
fun String.toZeroPrefixed(countryCode: String): String {
    val number = replace(" ", "")
    return if (countryCode.isNotEmpty() && number.startsWith(countryCode)) "0" + number.removePrefix(countryCode) else number
}
