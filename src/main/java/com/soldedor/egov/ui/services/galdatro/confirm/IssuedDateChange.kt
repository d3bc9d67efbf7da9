/*
 * Reports typed issued-date text as ISSUED_DATE with non-digits removed. The eight-character cap
 * is checked before filtering, so separators count toward it.
 */
package com.soldedor.egov.ui.services.galdatro.confirm

fun IssuedDateChange(onTextChanged: (String, FieldType) -> Unit) = { issuedDate: String ->
    if (issuedDate.length <= 8) {
        onTextChanged(
            issuedDate.filterTo(StringBuilder()) { it.isDigit() }.toString(),
            FieldType.ISSUED_DATE
        )
    }
}
