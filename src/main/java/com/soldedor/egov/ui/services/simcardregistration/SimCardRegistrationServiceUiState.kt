/*
 * Immutable snapshot of the telco screen that starts loading, with no telcos, no selection and no
 * error.
 */
package com.soldedor.egov.ui.services.simcardregistration

import androidx.annotation.Keep
import com.soldedor.egov.data.model.Telco

@Keep
data class SimCardRegistrationServiceUiState(
  val isLoading: Boolean = true,
  val telcos: List<Telco> = emptyList(),
  val telco: Telco? = null,
  val errorMessage: String? = null,
)
