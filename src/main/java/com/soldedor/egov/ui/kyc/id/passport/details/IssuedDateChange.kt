package com.soldedor.egov.ui.kyc.id.passport.details

/** Issued date keeps only digits; input longer than 8 characters is ignored. */
internal class IssuedDateChange(
    private val onTextChanged: (String, FieldType) -> Unit,
) : (String) -> Unit {
    override fun invoke(issuedDate: String) {
        // Length is checked before non-digits are removed, so "01-15-20" (8 characters) is passed
        // on as "011520", while "01/15/2020" (10 characters) is dropped.
        if (issuedDate.length <= 8) {
            onTextChanged(issuedDate.filter { it.isDigit() }, FieldType.ISSUED_DATE)
        }
    }
}
