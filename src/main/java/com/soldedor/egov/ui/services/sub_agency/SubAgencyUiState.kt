/*
 * Immutable snapshot of the sub-agency screen, replaced whole through copy whenever the view model
 * updates its state.
 */
package com.soldedor.egov.ui.services.sub_agency

import androidx.annotation.Keep

import com.soldedor.egov.data.database.local.entity.SubAgencyEntity
import com.soldedor.egov.data.model.Profile

/**
 * The defaults start in loading, with no list, selection, profile or error.
 */
@Keep
data class SubAgencyUiState(
    val isLoading: Boolean = true,
    val subAgencies: List<SubAgencyEntity> = emptyList(),
    val subAgentEntity: SubAgencyEntity? = null,
    val errorMessage: String? = null,
    val profile: Profile? = null,
    val kycMaxAttemptErrorMessage: String? = null,
    val proceed: Boolean = false
)
