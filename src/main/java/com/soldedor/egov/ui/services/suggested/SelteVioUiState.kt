package com.soldedor.egov.ui.services.suggested

import androidx.annotation.Keep
import com.soldedor.egov.data.database.local.entity.FavoriteSelteVioEntity
import com.soldedor.egov.data.database.local.entity.SelteVioEntity

@Keep
data class SelteVioUiState(
    val isLoading: Boolean = false,
    val targetServiceIndex: Int = -1,
    val customTargetServices: List<FavoriteSelteVioEntity> = emptyList(),
    val targetServices: List<FavoriteSelteVioEntity> = emptyList(),
    val sourceServices: List<SelteVioEntity> = emptyList(),
    val successMessage: String? = null,
    val errorMessage: String? = null
) {
    /**
     * True only when targetServices has an entry missing from customTargetServices; order and
     * duplicates are ignored, so a pure reorder or an empty targetServices gives false.
     */
    fun isNeedToUpdate(): Boolean {
        return customTargetServices.containsAll(targetServices).not()
    }
}
