/*
 * Immutable screen state whose defaults mean not loading and nothing listed. The body renders
 * filterSubServices, not subServices, and shows its empty animation only when isLoading is false
 * and filterSubServices is empty.
 */
package com.soldedor.egov.ui.services.subservice

import androidx.annotation.Keep
import com.soldedor.egov.data.database.local.entity.PassportEntity
import com.soldedor.egov.data.database.local.entity.SubServiceEntity
import com.soldedor.egov.data.model.Profile

@Keep
data class SubServiceUiState(
  val isLoading: Boolean = false,
  val keyword: String = "",
  val subService: SubServiceEntity? = null,
  val subServices: List<SubServiceEntity> = emptyList(),
  val filterSubServices: List<SubServiceEntity> = emptyList(),
  val errorMessage: String? = null,
  val proceed: Unit? = null,
  val kycMaxAttemptErrorMessage: String? = null,
  val profile: Profile? = null,
  val passportEntity: PassportEntity? = null,
)
