/*
 * Immutable check-PIN screen state; a null success or error message means nothing to show.
 */
package com.soldedor.egov.ui.checkpin

import androidx.annotation.Keep

@Keep
data class CheckPinUiState(
    val isLoading: Boolean = false,
    val message: String = "",
    val pin: String = "",
    val successMessage: String? = null,
    val errorMessage: String? = null,
)
