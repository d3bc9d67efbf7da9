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
     * True when customTargetServices differs from targetServices in entries or in their order,
     * so a reorder, an addition or a removal gives true.
     */
    fun isNeedToUpdate(): Boolean {
        return customTargetServices != targetServices
    }
}
