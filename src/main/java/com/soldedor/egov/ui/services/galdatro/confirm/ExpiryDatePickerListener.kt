/*
 * Builds a DatePicker callback that reports the chosen date as an eight-digit MMDDYYYY string for
 * FieldType.DATE_OF_EXPIRY.
 */
package com.soldedor.egov.ui.services.galdatro.confirm

import android.widget.DatePicker

/**
 * For example, month index 0 and day 5 become "01" and "05".
 */
fun ExpiryDatePickerListener(onTextChanged: (String, FieldType) -> Unit) =
    { _: DatePicker, year: Int, month: Int, day: Int ->
        // DatePicker months are zero-based.
        val strMonth = String.format("%02d", month + 1)
        val strDay = String.format("%02d", day)
        val strYear = String.format("%04d", year)
        onTextChanged("$strMonth$strDay$strYear", FieldType.DATE_OF_EXPIRY)
    }
