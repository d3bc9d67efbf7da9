/*
 * Keeps the screen state for arranging favorite suggested services into ordered slots. It loads
 * the saved favorites and the full source catalog, lets the user place source services into target
 * slots, and submits the resulting order as a form. Every lambda reads and writes the single
 * mutableUiState flow, and the pendingLoads counter is shared by both loads. The expected order is
 * onLoadAll, then edits through onTargetService, onSourceService and onRemoveService, then
 * onUpdate, with onResetState clearing messages once they have been shown.
 */
package com.soldedor.egov.ui.services.suggested

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.database.local.entity.FavoriteSelteVioEntity
import com.soldedor.egov.data.database.local.entity.SelteVioEntity
import com.soldedor.egov.data.model.FavoriteSelteVioForm
import com.soldedor.egov.data.model.Result
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecase.AddFavoriteSuggestedServiceUseCase
import favorite.GetFavoriteSuggestedServicesUseCase
import usecase.GetSuggestedServicesUseCase

class SelteVioViewModel(
    private val getFavoriteSuggestedServicesUseCase: GetFavoriteSuggestedServicesUseCase,
    private val getSuggestedServicesUseCase: GetSuggestedServicesUseCase,
    private val addFavoriteSelteVioUseCase: AddFavoriteSuggestedServiceUseCase,
) : BaseViewModel() {

    private val mutableUiState = MutableStateFlow(SelteVioUiState())

    // Number of list loads still running; isLoading stays set until it reaches zero.
    private var pendingLoads = 0

    /**
     * Shared eagerly with the current value as its seed, so collectors see the same state that the
     * lambdas below update.
     */
    val uiState = mutableUiState.stateIn(
        this.viewModelScope,
        SharingStarted.Eagerly,
        mutableUiState.value,
    )

    val onLoadAll = { ->
        this.viewModelScope.launch {
            // Each async only invokes a lambda that launches its own coroutine and returns Unit,
            // so awaitAll finishes once both loads are started, not when they complete. Completion
            // is tracked by pendingLoads instead.
            awaitAll(
                async { onGetFavoriteSuggestedServices() },
                async { onGetSuggestedServices() },
            )
        }
        Unit
    }

    private val onGetFavoriteSuggestedServices = { ->
        this.viewModelScope.launch {
            pendingLoads++
            mutableUiState.update { it.copy(isLoading = true) }
            // The counter is decremented as soon as the call returns and before any state update,
            // so pendingLoads > 0 means the other load is still running. For example, two loads
            // start and the count is 2; favorites return and it drops to 1, so isLoading stays
            // true; suggestions return and it drops to 0, so isLoading becomes false.
            when (val result = getFavoriteSuggestedServicesUseCase.repository.getAllServices(true)
                .also { pendingLoads-- }) {
                is Result.Success -> {
                    // The success payload destructures into the expected slot count and the saved
                    // services.
                    val (size, services) = result.data
                    mutableUiState.update {
                        it.copy(
                            customTargetServices = services,
                            targetServices = services,
                        )
                    }

                    val entities = mutableUiState.value.targetServices.toMutableList()

                    // Pad the list with empty slots up to the expected size
                    if (entities.size <= size) {
                        // New ids continue from the current length. With size 5 and 2 saved
                        // services, slots with ids 3, 4 and 5 are appended. If more services are
                        // saved than size, nothing is added.
                        repeat(size - entities.size) {
                            val id = entities.size
                            entities.add(
                                index = id,
                                element = FavoriteSelteVioEntity(id = id + 1),
                            )
                        }
                    }

                    // customTargetServices keeps the padded list as it was loaded, while
                    // targetServices becomes the copy that the user edits. onRemoveService reads
                    // the former to restore a slot's id.
                    mutableUiState.update {
                        it.copy(
                            isLoading = pendingLoads > 0,
                            customTargetServices = entities,
                            targetServices = entities,
                        )
                    }
                }

                is Result.Error -> mutableUiState.update {
                    it.copy(
                        isLoading = pendingLoads > 0,
                        errorMessage = result.message
                    )
                }

                is Result.Loading -> Unit
            }
        }
        Unit
    }

    private val onGetSuggestedServices = { ->
        this.viewModelScope.launch {
            pendingLoads++
            mutableUiState.update { it.copy(isLoading = true) }
            when (val result = getSuggestedServicesUseCase.repository.getAllServices(true)
                .also { pendingLoads-- }) {
                is Result.Success -> mutableUiState.update {
                    it.copy(
                        isLoading = pendingLoads > 0,
                        sourceServices = result.data
                    )
                }

                is Result.Error -> mutableUiState.update {
                    it.copy(
                        isLoading = pendingLoads > 0,
                        errorMessage = result.message
                    )
                }

                is Result.Loading -> Unit
            }
        }
        Unit
    }

    /**
     * index must lie within targetServices, or removeAt throws. The entry is replaced in place, so
     * the slot positions stay fixed.
     */
    val onUpdateTargetService =
        { index: Int, service: SelteVioEntity ->
            val targetServices = mutableUiState.value.targetServices.toMutableList().also {
                it.removeAt(index)
                it.add(index = index, element = service.toFavoriteEntity())
            }

            mutableUiState.update {
                it.copy(targetServices = targetServices)
            }
            Unit
        }

    /**
     * The cleared slot keeps the id that the loaded list had at that position, and falls back to
     * the index when the loaded list is shorter. The selection is reset to -1.
     */
    val onRemoveService = { index: Int ->
        val targetServices = mutableUiState.value.targetServices.toMutableList()
        val entities = mutableUiState.value.customTargetServices.toMutableList()

        val id = entities.getOrNull(index)?.id ?: index

        val blank = FavoriteSelteVioEntity(id = id)
        targetServices.removeAt(index)
        targetServices.add(index, blank)
        mutableUiState.update {
            it.copy(
                targetServiceIndex = -1,
                targetServices = targetServices,
            )
        }
        Unit
    }

    val onUpdate = { ->
        this.viewModelScope.launch {
            val targetServices: List<FavoriteSelteVioEntity> =
                mutableUiState.value.targetServices

            val sourceServices: List<SelteVioEntity> =
                mutableUiState.value.sourceServices

            // Positions are numbered from 1 across the kept targets only. For targets [A, empty,
            // B], where A and B each match one source, the form gets ids [idA, idB] and sequence
            // ["1", "2"].
            val ids = mutableListOf<String>()
            val positions = mutableListOf<String>()

            // Keep only targets whose name matches exactly one source service
            targetServices.mapNotNull { target ->
                sourceServices.singleOrNull { it.name == target.name }?.toFavoriteEntity()
            }.forEachIndexed { index, service ->
                ids += service.id.toString()
                positions += "${index + 1}"
            }

            val form = FavoriteSelteVioForm(
                serviceId = ids,
                sequence = positions,
            )

            onAddFavoriteSelteVio(form)
        }
        Unit
    }

    /**
     * isLoading is set directly here and does not use pendingLoads.
     */
    private val onAddFavoriteSelteVio = { form: FavoriteSelteVioForm ->
        this.viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }
            when (val result = addFavoriteSelteVioUseCase.repository.submitForm(form)) {
                is Result.Success -> mutableUiState.update {
                    it.copy(
                        isLoading = false,
                        successMessage = result.data
                    )
                }

                is Result.Error -> mutableUiState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = result.message
                    )
                }

                is Result.Loading -> Unit
            }
        }
        Unit
    }

    /**
     * A value of -1 means no slot is selected, and onSourceService reads this to decide where a
     * picked service goes.
     */
    val onTargetService = { index: Int ->
        mutableUiState.update {
            it.copy(targetServiceIndex = index)
        }
        Unit
    }

    /**
     * If a slot is selected, the picked service replaces that slot and the selection is cleared.
     * Otherwise it fills the first slot with a null or empty name. When no such slot exists, the
     * state is left unchanged.
     */
    val onSourceService = { service: SelteVioEntity ->
        val index = mutableUiState.value.targetServiceIndex
        if (index >= 0) {
            onUpdateTargetService(index, service)
            mutableUiState.update {
                it.copy(targetServiceIndex = -1)
            }
        } else {
            // No slot selected: fill the first empty slot
            val entity = mutableUiState.value.targetServices
                .toMutableList()
                .find { it.name.isNullOrEmpty() }

            entity?.let {
                val foundIndex = mutableUiState.value.targetServices
                    .toMutableList()
                    .indexOf(entity)

                val services = mutableUiState.value.targetServices
                    .toMutableList()
                    .also { entities ->
                        entities.removeAt(foundIndex)
                        entities.add(index = foundIndex, element = service.toFavoriteEntity())
                    }

                mutableUiState.update {
                    it.copy(
                        targetServices = services,
                    )
                }
            } ?: Unit
        }
    }

    /**
     * Only the loading flag and messages are cleared. pendingLoads and the lists are not reset.
     */
    val onResetState = { ->
        mutableUiState.update {
            it.copy(
                isLoading = false,
                successMessage = null,
                errorMessage = null
            )
        }
        Unit
    }

}
