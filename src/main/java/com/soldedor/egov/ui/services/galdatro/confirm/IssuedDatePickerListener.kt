/*
 * Builds a DatePicker callback that formats the chosen date as MMDDYYYY for FieldType.ISSUED_DATE.
 */
package com.soldedor.egov.ui.services.galdatro.confirm

import android.widget.DatePicker

/**
 * Each part is zero-padded; for example, year 999 becomes "0999".
 */
fun IssuedDatePickerListener(onTextChanged: (String, FieldType) -> Unit) =
    { _: DatePicker, year: Int, month: Int, day: Int ->
        // DatePicker months are zero-based.
        val strMonth = String.format("%02d", month + 1)
        val strDay = String.format("%02d", day)
        val strYear = String.format("%04d", year)
        onTextChanged("$strMonth$strDay$strYear", FieldType.ISSUED_DATE)
    }
