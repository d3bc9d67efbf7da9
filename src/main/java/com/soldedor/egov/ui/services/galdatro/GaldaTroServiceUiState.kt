/*
 * Immutable UI snapshot whose defaults describe an idle screen with no validated passport or
 * error.
 */
package com.soldedor.egov.ui.services.galdatro

import androidx.annotation.Keep

@Keep
data class GaldaTroServiceUiState(
    val isLoading: Boolean = false,
    val isShowToolTip: Boolean = false,
    val isValidPassport: Boolean = false,
    val errorMessage: String? = null
)
