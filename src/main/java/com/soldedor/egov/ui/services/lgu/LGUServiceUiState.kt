/*
 * Holds one immutable snapshot of the LGU service screen; the content composable reads profile,
 * lguEntity, subAgencies and municipality from it, and the defaults describe loading with nothing
 * fetched yet.
 */
package com.soldedor.egov.ui.services.lgu

import androidx.annotation.Keep
import com.soldedor.egov.data.database.local.entity.SubAgencyEntity
import com.soldedor.egov.data.model.LGUEntity
import com.soldedor.egov.data.model.Municipality
import com.soldedor.egov.data.model.Profile

@Keep
data class LGUServiceUiState(
    val isLoading: Boolean = true,
    val lguEntity: LGUEntity? = null,
    val subAgencies: List<SubAgencyEntity> = emptyList(),
    val hasSubAgencies: Boolean = false,
    val subAgencyEntity: SubAgencyEntity? = null,
    val profile: Profile? = null,
    val municipality: Municipality? = null,
    val successMessage: String? = null,
    val errorMessage: String? = null,
    val kycMaxAttemptErrorMessage: String? = null,
    val proceed: Boolean = false,
)
