/*
 * Wraps the form UI so it can be called as a composable, passing the held scroll state and
 * callbacks on to ContactUsFormContent.
 */
package com.soldedor.egov.ui.contactus

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable

class ContactUsFormScreen (
    private val scrollState: ScrollState,
    private val onNavigateBack: () -> Unit,
    private val onSubmitForm: (subject: String, message: String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The submit callback receives the subject and message text as entered.
        ContactUsFormContent(
            state = scrollState,
            onBackClick = onNavigateBack,
            onSubmit = onSubmitForm
        )
    }
}
