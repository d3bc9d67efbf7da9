/*
 * Strips typed expiry text to digits and reports it as DATE_OF_EXPIRY; input longer than eight
 * characters is ignored outright.
 */
package com.soldedor.egov.ui.services.galdatro.confirm

fun DateOfExpiryChange(onTextChanged: (String, FieldType) -> Unit) = { dateOfExpiry: String ->
    if (dateOfExpiry.length <= 8) {
        onTextChanged(
            dateOfExpiry.filterTo(StringBuilder()) { it.isDigit() }.toString(),
            FieldType.DATE_OF_EXPIRY
        )
    }
}
