/*
 * Immutable confirm-screen snapshot that bundles request flags, photo data and passport data with
 * an optional error. Every field has a default, so a no-argument instance is a valid starting
 * state.
 */
package com.soldedor.egov.ui.services.galdatro.confirm

import androidx.annotation.Keep
import com.soldedor.egov.data.model.MerchantId
import com.soldedor.egov.data.model.services.galdatro.PassportDetails

@Keep
data class GaldaTroServiceConfirmUiState(
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val merchantIds: List<MerchantId> = emptyList(),
    val resultText: List<String> = emptyList(),
    val passportDetails: PassportDetails = PassportDetails(),
    val idType: String = "",
    val photoUri: String = "",
    val errorMessage: String? = null
)
