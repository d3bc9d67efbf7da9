/*
 * Passes passport number text on as typed, unfiltered and unlimited, tagged PASSPORT_NUMBER.
 */
package com.soldedor.egov.ui.kyc.id.passport.details

/** Passport number field updates. */
internal class PassportNumberChange(
    private val onTextChanged: (String, FieldType) -> Unit,
) : (String) -> Unit {
    override fun invoke(passportNumber: String) {
        onTextChanged(passportNumber, FieldType.PASSPORT_NUMBER)
    }
}
