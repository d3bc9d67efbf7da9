package com.soldedor.egov.ui.kyc.id.passport.details

/**
 * Date of expiry keeps only digits; input longer than 8 characters is ignored.
 */
internal class DateOfExpiryChange(
    private val onTextChanged: (String, FieldType) -> Unit,
) : (String) -> Unit {
    override fun invoke(dateOfExpiry: String) {
        // Length is checked before non-digits are removed, so "12-31-30" (8 characters) is passed
        // on as "123130", while "12/31/2030" (10 characters) is dropped.
        if (dateOfExpiry.length <= 8) {
            onTextChanged(dateOfExpiry.filter { it.isDigit() }, FieldType.DATE_OF_EXPIRY)
        }
    }
}
