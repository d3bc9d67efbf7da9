/*
 * Forwards passport-number text unchanged, with no length or character filter, as
 * FieldType.PASSPORT_NUMBER.
 */
package com.soldedor.egov.ui.services.galdatro.confirm

fun PassportNumberChange(onTextChanged: (String, FieldType) -> Unit) = { passportNumber: String ->
    onTextChanged(
        passportNumber,
        FieldType.PASSPORT_NUMBER
    )
}
