/*
 * Value pairing a month with a year, equal when both fields match.
 */
package date.snapshot

data class MonthSnapshot(val month: Int, val year: Int)
