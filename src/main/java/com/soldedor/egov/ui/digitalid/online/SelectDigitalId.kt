/*
 * Selects a digital ID by moving it to the front of the selectable list, then stores both the list
 * and its head.
 */
package com.soldedor.egov.ui.digitalid.online

import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import kotlinx.coroutines.flow.update

suspend fun selectDigitalId(
    viewModel: DigitalIdOnlineViewModel,
    digitalIdEntity: DigitalIdEntity,
) {
    val currentViewModelState = viewModel._uiState


    // Move the chosen digital ID to the front of the list
    val listOfSelectableDigitalIds = currentViewModelState.value.selectableDigitalIds.toMutableList().apply {
        // remove drops only the first equal entry. If the entity was absent, the list grows by
        // one, so [A, B] with C becomes [C, A, B].
        remove(digitalIdEntity)
        add(0, digitalIdEntity)
    }

    currentViewModelState.update { prevUiState ->
        prevUiState.copy(
            selectableDigitalId = listOfSelectableDigitalIds.firstOrNull(),
            selectableDigitalIds = listOfSelectableDigitalIds
        )
    }

}
