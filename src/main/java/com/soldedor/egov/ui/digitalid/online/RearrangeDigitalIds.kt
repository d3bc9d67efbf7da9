/*
 * Replaces the selectable digital IDs with the given list, keeping its order, and selects its
 * first entry. An empty list leaves the selection null.
 */
package com.soldedor.egov.ui.digitalid.online

import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import kotlinx.coroutines.flow.update

suspend fun rearrangeDigitalIds(
    viewModel: DigitalIdOnlineViewModel,
    digitalIdEntities: List<DigitalIdEntity>,
) {
    val currentViewModelState = viewModel._uiState
    currentViewModelState.update { prevUiState ->
        prevUiState.copy(
            selectableDigitalIds = digitalIdEntities,
            selectableDigitalId = digitalIdEntities.firstOrNull(),
        )
    }

}
