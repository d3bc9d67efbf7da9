/*
 * An immutable snapshot of the biometrics screen, replaced through copy by BiometricsViewModel.
 */
package com.soldedor.egov.ui.biometrics

import androidx.annotation.Keep

@Keep
data class BiometricsUiState(
    val isLoading: Boolean = true,
    val isEnabledBiometrics: Boolean = true,
    val successMessage: String? = null,
    val errorMessage: String? = null,
)
