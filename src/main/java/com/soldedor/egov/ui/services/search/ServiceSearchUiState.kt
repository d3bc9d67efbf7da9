/*
 * Immutable snapshot of the municipality search screen. Its defaults describe the initial state:
 * loading, with no data, no selection, an empty keyword and no error.
 */
package com.soldedor.egov.ui.services.search

import androidx.annotation.Keep
import com.soldedor.egov.data.model.Municipality
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.Province

@Keep
data class ServiceSearchUiState(
    val isLoading: Boolean = true,
    val groupMunicipalities: Map<String, List<Municipality>> = emptyMap(),
    val municipalities: List<Municipality> = emptyList(),
    val provinces: List<Province> = emptyList(),
    val province: Province? = null,
    val municipality: Municipality? = null,
    val profile: Profile? = null,
    val keyword: String = "",
    val errorMessage: String? = null,
)
