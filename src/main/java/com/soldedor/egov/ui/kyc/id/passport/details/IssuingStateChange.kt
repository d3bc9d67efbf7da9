/*
 * Passes issuing state text on unchanged, tagged ISSUING_STATE, to the shared text-change
 * callback.
 */
package com.soldedor.egov.ui.kyc.id.passport.details

/** Issuing state field updates. */
internal class IssuingStateChange(
    private val onTextChanged: (String, FieldType) -> Unit,
) : (String) -> Unit {
    override fun invoke(issuingState: String) {
        onTextChanged(issuingState, FieldType.ISSUING_STATE)
    }
}
