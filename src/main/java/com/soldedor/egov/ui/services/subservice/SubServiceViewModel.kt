/*
 * Keeps one SubServiceUiState in a MutableStateFlow and shows it read-only through uiState. Each
 * public lambda launches a coroutine in viewModelScope, calls a use case or its repository, and
 * copies the returned Result into the state. Loading results leave the state unchanged. Search
 * only filters the list that onGetSubServices stored, so it has nothing to match until that fetch
 * succeeds. onResetState clears the loading flag, the error and the selection.
 */
package com.soldedor.egov.ui.services.subservice

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.database.local.entity.SubServiceEntity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.GetProfileUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kyc.CheckKycAttemptUseCase
import passport.GetPassportDetailsUseCase
import services.GetSubServicesUseCase

class SubServiceViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val getSubServicesUseCase: GetSubServicesUseCase,
    private val checkKycAttemptUseCase: CheckKycAttemptUseCase,
    private val getPassportDetailsUseCase: GetPassportDetailsUseCase
) : BaseViewModel() {

    private val mutableUiState = MutableStateFlow(SubServiceUiState())
    /**
     * With SharingStarted.Eagerly, sharing starts at once and the current value is the initial
     * one, so a new collector sees the latest state right away.
     */
    val uiState =
        mutableUiState.stateIn(viewModelScope, SharingStarted.Eagerly, mutableUiState.value)

    val onGetProfile: () -> Unit = {
        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }

            // isLoading is set to true before this call, so a Loading result would leave it true.
            when (val result = getProfileUseCase.execute(true)) {
                is Result.Success -> mutableUiState.update {
                    it.copy(isLoading = false, profile = result.data)
                }

                is Result.Error -> mutableUiState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = result.message
                    )
                }

                is Result.Loading -> {}
            }
        }
    }

    val onGetSubServices: (Boolean, String) -> Unit = { forceUpdate, serviceId ->
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(isLoading = true)
            }
            when (val result = getSubServicesUseCase.subServiceRepository.fetchSubServices(forceUpdate, serviceId)) {
                is Result.Success -> {
                    // Both lists get the fetched data, so an earlier filter is dropped even though
                    // keyword still holds the old search text.
                    mutableUiState.update {
                        it.copy(
                            isLoading = false,
                            subServices = result.data,
                            filterSubServices = result.data
                        )
                    }
                }

                is Result.Error -> mutableUiState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = result.message
                    )
                }

                is Result.Loading -> {}
            }
        }
    }

    val onSelectSubService: (SubServiceEntity) -> Unit = { subService ->
        viewModelScope.launch {
            // Only the chosen entity is stored; onResetState sets it back to null.
            mutableUiState.update {
                it.copy(subService = subService)
            }
        }
    }

    /**
     * The keyword is stored first; a non-empty search keeps only sub-services whose name
     * contains it, ignoring letter case, and an empty search restores the full list.
     */
    val onSearchChanged: (String) -> Unit = { search ->
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(keyword = search)
            }
            if (search.isNotEmpty()) {
                mutableUiState.update {
                    // The filter reads the full list from the current state value. Searching
                    // "pass" keeps a sub-service named "Passport Renewal" but drops any whose name
                    // is null, because null never equals true.
                    it.copy(filterSubServices = mutableUiState.value.subServices.filter {
                        it.name?.contains(search, ignoreCase = true) == true
                    })
                }
            } else {
                mutableUiState.update {
                    // An empty search copies the whole fetched list back, so nothing stays hidden.
                    it.copy(filterSubServices = mutableUiState.value.subServices)
                }
            }
        }
    }

    val onCheckKycMaxAttempt: () -> Unit = {
        viewModelScope.launch {
            // isLoading is not touched here. Success sets proceed to Unit as a signal to move on.
            // Error clears proceed and stores the message apart from errorMessage.
            when (val result = checkKycAttemptUseCase.execute()) {
                is Result.Success -> mutableUiState.update {
                    it.copy(proceed = Unit)
                }

                is Result.Error -> mutableUiState.update {
                    it.copy(proceed = null, kycMaxAttemptErrorMessage = result.message)
                }

                is Result.Loading -> {}
            }
        }
    }

    val onGetPassport: (Boolean) -> Unit = { forceUpdate ->
        viewModelScope.launch {
            // Errors are ignored, so passportEntity keeps its earlier value.
            when (val result = getPassportDetailsUseCase.passportRepository.getPassportDetails(forceUpdate)) {
                is Result.Success -> mutableUiState.update {
                    it.copy(passportEntity = result.data)
                }

                is Result.Error -> {}
                is Result.Loading -> {}
            }
        }
    }

    val onResetState = {
        mutableUiState.update {
            it.copy(
                isLoading = false,
                errorMessage = null,
                subService = null
            )
        }
    }
}
