/*
 * Keeps the offline digital ID screen state in one MutableStateFlow and exposes it read-only as
 * uiState. onGetDigitalIds loads through the use case and dedupes by id, while onGetLocalGoIds
 * reads the GoId repository and dedupes by type. Both set isLoading, make the first entry the
 * selection on success, and clear the lists on error. onSelectDigitalId reorders the selectable
 * list around the chosen entry, and onResetState clears the loading and error fields.
 */
package com.soldedor.egov.ui.digitalid.offline

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.data.model.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import digitalid.GetDigitalIdUseCase
import goid.GetGoIdDigitalIdUseCase
import java.util.Collections

class DigitalIdOfflineViewModel(
    private val getDigitalIdsUseCase: GetDigitalIdUseCase,
    private val getGoIdDigitalIdUseCase: GetGoIdDigitalIdUseCase
) : BaseViewModel() {

    /**
     * Every handler changes state only through update, which applies each copy against the current
     * value.
     */
    private val mutableUiState = MutableStateFlow(DigitalIdOfflineUiState())
    /**
     * Eagerly starts sharing at once with the default state as its initial value, so observers
     * always receive a state.
     */
    val uiState = mutableUiState
        .stateIn(viewModelScope, SharingStarted.Eagerly, mutableUiState.value)

    /**
     * The Boolean is passed on as the fetch's forceUpdate flag; isLoading is set inside the
     * coroutine, not before launching.
     */
    val onGetDigitalIds: (Boolean) -> Unit = { forceUpdate ->
        with(viewModelScope) {
            launch {
                mutableUiState.update {
                    it.copy(
                        isLoading = true
                    )
                }

                when (val result = getDigitalIdsUseCase.fetchDigitalId(forceUpdate)) {
                    is Result.Success -> {
                        // Null listings give an empty list; distinctBy keeps the first entity per
                        // id, so ids 1, 2, 1 yield two entities.
                        val digitalIds = result.data.listings?.map { listing-> listing.toEntity() }
                            ?.distinctBy { it.id } ?: arrayListOf()

                        // The first entity becomes the selection, or null when the list is empty,
                        // and the fetched mineriaIdError replaces the previous one.
                        mutableUiState.update {
                            it.copy(
                                isLoading = false,
                                digitalIds = digitalIds,
                                selectableDigitalIds = digitalIds,
                                selectableDigitalId = digitalIds.firstOrNull(),
                                mineriaIdError = result.data.mineriaIdError
                            )
                        }
                    }

                    is Result.Error -> mutableUiState.update {
                        // Clears the lists but leaves mineriaIdError and errorMessage as they
                        // were.
                        it.copy(
                            isLoading = false,
                            digitalIds = emptyList(),
                            selectableDigitalIds = emptyList(),
                            selectableDigitalId = null
                        )
                    }

                    is Result.Loading -> {}
                }
            }
        }
    }

    val onGetLocalGoIds: () -> Unit = {
        mutableUiState.update {
            // Set before launching, so the loading state is visible at once.
            it.copy(isLoading = true)
        }

        viewModelScope.launch {
            when (val result = getGoIdDigitalIdUseCase.repository.getDigitalIds()) {
                is Result.Success -> {
                    val tempList = arrayListOf<DigitalIdEntity>()
                    // Keeps the first ID of each type in list order; types A, B, A leave the first
                    // two.
                    result.data.distinctBy {
                        it.type
                    }.forEach { tempList.add(it) }

                    mutableUiState.update {
                        it.copy(
                            isLoading = false,
                            digitalIds = tempList,
                            selectableDigitalIds = tempList,
                            selectableDigitalId = tempList.firstOrNull()
                        )
                    }
                }

                is Result.Error -> mutableUiState.update {
                    it.copy(
                        isLoading = false,
                        digitalIds = emptyList(),
                        selectableDigitalIds = emptyList(),
                        selectableDigitalId = null
                    )
                }

                is Result.Loading -> {}
            }
        }
    }

    val onSelectDigitalId: (DigitalIdEntity) -> Unit = {
        viewModelScope.launch {
            // Works on a copy so the list held by the current state is not changed in place.
            val tempList = mutableUiState.value.selectableDigitalIds.toMutableList()

            // Moves the selected entry to the front, keeping the order of the others
            for (i in 0..tempList.indexOf(it)) {
                // For A, B, C, D with C chosen, the swaps give B, A, C, D, then C, A, B, D; an
                // entry not in the list gives indexOf -1, so nothing moves and only the selection
                // changes.
                Collections.swap(tempList, 0, i)
            }

            mutableUiState.update { state ->
                state.copy(
                    selectableDigitalIds = tempList,
                    selectableDigitalId = it
                )
            }
        }
    }

    val onResetState: () -> Unit = {
        mutableUiState.update {
            // The lists and selections stay as they were.
            it.copy(
                isLoading = false,
                mineriaIdError = null,
                errorMessage = null
            )
        }
    }
}
