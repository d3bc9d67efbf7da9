package com.soldedor.egov.ui.kyc.id.passport.details

import android.widget.DatePicker

/**
 * Date of expiry selection passed on as zero-padded month, day and
 * four-digit year.
 */
internal class DateOfExpiryPickerListener(
    private val onTextChanged: (String, FieldType) -> Unit,
) : (DatePicker, Int, Int, Int) -> Unit {
    override fun invoke(picker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based, so 1 is added: year 2030, month 0, day 5 gives "01",
        // "05" and "2030".
        val mm = String.format("%02d", month + 1)
        val dd = String.format("%02d", dayOfMonth)
        val yyyy = String.format("%04d", year)
        // The three padded parts are joined in month, day, year order.
        onTextChanged("$mm$dd$yyyy", FieldType.DATE_OF_EXPIRY)
    }
}
