/*
 * Holds optional min and max DateSnapshot bounds; each check returns false when the date or its
 * bound is null, and validateRange throws IllegalStateException when both bounds are set and equal
 * or reversed.
 */
package app.util.range

import date.snapshot.DateSnapshot

class DateRange {
    var minDate: DateSnapshot? = null
    var maxDate: DateSnapshot? = null

    fun isAfterMax(date: DateSnapshot?) =
        (date != null && maxDate != null) && (date.compareDate(maxDate!!) > 0)

    fun isBeforeMin(date: DateSnapshot?) =
        (date != null && minDate != null) && (date.compareDate(minDate!!) < 0)

    fun validateRange() {
        if ((minDate != null && maxDate != null) && (minDate!!.compareDate(maxDate!!) >= 0)) {
            throw IllegalStateException("Min date must be less than max date.")
        }
    }
}
