/*
 * Reads the current subject and message states when invoked and passes both to the submit
 * callback.
 */
package com.soldedor.egov.ui.contactus

import androidx.compose.runtime.MutableState

class SubmitAction(
    private val onSubmitForm: (subject: String, message: String) -> Unit,
    private val inputtedSubject: MutableState<String>,
    private val inputtedMessage: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Subject comes first and message second, matching the callback's parameters.
        onSubmitForm(
            readStringState(inputtedSubject),
            readStringStateCopy(inputtedMessage)
        )
    }
}
