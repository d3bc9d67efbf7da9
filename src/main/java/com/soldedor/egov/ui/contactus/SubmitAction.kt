package com.soldedor.egov.ui.contactus

import i1.MutableState

class SubmitAction(
    private val onSubmitForm: (subject: String, message: String) -> Unit,
    private val inputtedSubject: MutableState<String>,
    private val inputtedMessage: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Reads both fields when invoked, so the latest typed values are submitted.
        onSubmitForm(
            readStringState(inputtedSubject),
            readStringStateCopy(inputtedMessage)
        )
    }
}
