/*
 * Holds the form's loading flag and its optional result messages.
 */
package com.soldedor.egov.ui.contactus

import androidx.annotation.Keep

@Keep
data class ContactUsFormUiState (
    val loading: Boolean = false,
    val errorMessage: String? = null,
    val successMessage: String? = null
)
