/*
 * Drives a province-and-municipality picker by holding one ServiceSearchUiState in a
 * MutableStateFlow and exposing it read-only as uiState. Loading is chained: onGetProfile stores
 * the profile and then calls onGetProvinces, which picks the province matching that profile and
 * passes it to onGetMunicipalities. Municipalities are kept sorted by name and also grouped by
 * first character, and onSearchChanged regroups a filtered copy without touching the full list. Of
 * the selection handlers, only onSelectProvince reloads data. Failures are reported through
 * errorMessage.
 */
package com.soldedor.egov.ui.services.search

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Municipality
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.Province
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.GetProfileUseCase
import usecase.GetMunicipalitiesUseCase
import usecase.GetProvincesUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ServiceSearchViewModel(
    private val getProvincesUseCase: GetProvincesUseCase,
    private val getMunicipalitiesUseCase: GetMunicipalitiesUseCase,
    private val getProfileUseCase: GetProfileUseCase
) : BaseViewModel() {

    private val mutableUiState = MutableStateFlow(ServiceSearchUiState())
    /**
     * Eagerly starts collecting in viewModelScope at once, so uiState mirrors mutableUiState from
     * creation, seeded with its current value.
     */
    val uiState: StateFlow<ServiceSearchUiState> = mutableUiState.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        mutableUiState.value
    )

    val onGetProfile: () -> Unit = {
        viewModelScope.launch {
            // Any Result other than Success or Error is ignored and leaves state unchanged.
            when (val result = getProfileUseCase.execute(true)) {
                is Result.Success<Profile> -> {
                    mutableUiState.update {
                        it.copy(
                            profile = result.data
                        )
                    }
                    // Provinces load only after the profile is stored, because onGetProvinces
                    // reads it to choose the default province.
                    onGetProvinces()
                }

                is Result.Error -> {
                    mutableUiState.update {
                        it.copy(
                            errorMessage = result.message
                        )
                    }
                }

                else -> {}
            }
        }
    }

    val onGetProvinces: () -> Unit = {
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(
                    isLoading = true
                )
            }
            when (val result = getProvincesUseCase.execute()) {
                is Result.Success<List<Province>> -> {
                    val profile = mutableUiState.value.profile
                    val provinces = result.data
                    // Case-insensitive match on the profile's province, e.g. "MADRID" selects
                    // "Madrid"; with no profile or no match it falls back to the first province,
                    // and an empty list gives null.
                    val currentProvince = provinces.filter {
                        it.name.uppercase() == profile?.province?.uppercase()
                    }.firstOrNull() ?: provinces.firstOrNull()
                    mutableUiState.update {
                        it.copy(
                            isLoading = false,
                            provinces = provinces,
                            province = currentProvince
                        )
                    }
                    onGetMunicipalities(currentProvince)
                }

                is Result.Error -> {
                    mutableUiState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = result.message
                        )
                    }
                }

                else -> {}
            }
        }
    }

    private var municipalitiesJob: Job? = null

    /**
     * Each call cancels the previous job, so a slow response for an earlier province cannot
     * overwrite the list for the one just selected.
     */
    private val onGetMunicipalities: (Province?) -> Unit = { province ->
        municipalitiesJob?.cancel()
        municipalitiesJob = viewModelScope.launch {
            mutableUiState.update {
                it.copy(
                    isLoading = true
                )
            }
            val code = province?.code ?: ""
            when (val result = getMunicipalitiesUseCase.repository.getMunicipalities(true, code)) {
                is Result.Success -> {
                    // Sorting first keeps both the full list and every group in name order, since
                    // groupBy preserves encounter order; an empty name falls under the
                    // empty-string key.
                    val municipalities =
                        result.data.sortedWith(MunicipalityNameComparator<Municipality>())
                    val groupMunicipalities = municipalities.groupBy {
                        it.name.take(1)
                    }
                    mutableUiState.update {
                        it.copy(
                            isLoading = false,
                            groupMunicipalities = groupMunicipalities,
                            municipalities = municipalities
                        )
                    }
                }

                is Result.Error -> {
                    mutableUiState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = result.message
                        )
                    }
                }

                else -> {}
            }
        }
    }

    val onSelectProvince: (Province) -> Unit = { province ->
        mutableUiState.update {
            it.copy(
                province = province
            )
        }
        onGetMunicipalities(province)
    }

    val onSelectMunicipality: (Municipality) -> Unit = { municipality ->
        mutableUiState.update {
            it.copy(
                municipality = municipality
            )
        }
    }

    /**
     * Filters the full stored list each time, so a shorter keyword widens results again; matching
     * ignores case and an empty keyword keeps every municipality, e.g. "ar" keeps "Zaragoza" under
     * key "Z". The full list itself is left as loaded.
     */
    val onSearchChanged: (String) -> Unit = { keyword ->
        val municipalities = mutableUiState.value.municipalities.filter {
            it.name.contains(keyword, true)
        }
        val groupMunicipalities = municipalities.groupBy {
            it.name.take(1)
        }
        mutableUiState.update {
            it.copy(
                groupMunicipalities = groupMunicipalities,
                keyword = keyword
            )
        }
    }

    /**
     * Clears selections, the loading flag and the error, while the loaded lists and the keyword
     * stay.
     */
    val onResetState: () -> Unit = {
        mutableUiState.update {
            it.copy(
                isLoading = false,
                province = null,
                municipality = null,
                errorMessage = null
            )
        }
    }
}
