/*
 * Forwards issuing-state text unchanged, tagged as FieldType.ISSUING_STATE.
 */
package com.soldedor.egov.ui.services.galdatro.confirm

fun IssuingStateChange(onTextChanged: (String, FieldType) -> Unit) = { issuingState: String ->
    onTextChanged(
        issuingState,
        FieldType.ISSUING_STATE
    )
}
