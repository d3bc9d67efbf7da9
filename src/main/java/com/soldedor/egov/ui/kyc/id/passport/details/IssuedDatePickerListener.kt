package com.soldedor.egov.ui.kyc.id.passport.details

import android.widget.DatePicker

/** Issued date selection passed on like the date of expiry. */
internal class IssuedDatePickerListener(
    private val onTextChanged: (String, FieldType) -> Unit,
) : (DatePicker, Int, Int, Int) -> Unit {
    override fun invoke(picker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // Zero-based month plus 1: year 2015, month 11, day 3 gives "12", "03" and "2015".
        val mm = String.format("%02d", month + 1)
        val dd = String.format("%02d", dayOfMonth)
        val yyyy = String.format("%04d", year)
        // The three padded parts are joined in month, day, year order.
        onTextChanged("$mm$dd$yyyy", FieldType.ISSUED_DATE)
    }
}
