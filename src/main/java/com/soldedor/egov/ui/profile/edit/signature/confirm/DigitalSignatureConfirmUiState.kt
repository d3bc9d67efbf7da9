/*
 * Holds loading, success and optional error-message flags for signature confirmation. The defaults
 * mean idle with no error.
 */
package com.soldedor.egov.ui.profile.edit.signature.confirm

import androidx.annotation.Keep

@Keep
data class DigitalSignatureConfirmUiState(
	val isLoading: Boolean = false,
	val isSuccess: Boolean = false,
	val errorMessage: String? = null
)
