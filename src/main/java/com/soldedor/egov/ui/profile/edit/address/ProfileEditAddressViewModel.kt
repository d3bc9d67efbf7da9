/*
 * Keeps the whole address form in one state flow: the profile, the three location lists, the
 * current province, municipality and barangay, and the loading, error and save-outcome flags.
 * Loading cascades downward, with each level using the choice made at the level above. Picking a
 * higher level clears everything below it. The screen's handlers are function-typed properties,
 * and updateAddress saves whatever Address the screen builds rather than the choices held here.
 */
package com.soldedor.egov.ui.profile.edit.address

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Address
import com.soldedor.egov.data.model.Barangay
import com.soldedor.egov.data.model.Municipality
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.GetProfileUseCase
import datasource.ProfileDataSource
import jb.KycRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The local address form: the profile's address with the province, municipality and barangay lists
 * it is chosen from; a new address is saved after the PIN check.
 */
class ProfileEditAddressViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val kycRepository: KycRepository,
    private val profileDataSource: ProfileDataSource
) : BaseViewModel() {
    private val state = MutableStateFlow(ProfileEditAddressUiState())
    val uiState: StateFlow<ProfileEditAddressUiState> = state

    /** The profile, then the lists down to the profile's own barangay, each chosen as it loads. */
    val loadProfile: () -> Unit = {
        viewModelScope.launch {
            // One loading flag covers the profile and all three list lookups.
            state.update { it.copy(isLoading = true) }
            when (val result = getProfileUseCase.execute(true)) {
                is Result.Success -> {
                    val profile = result.data
                    state.update { it.copy(profile = profile) }
                    // The lookups run one after another in this coroutine. Each reads state.value
                    // after the previous one has updated it, so municipalities only load once a
                    // province has matched the profile's code.
                    loadProvinces(profile.provinceCode)
                    // If the province list fails to load, or no province has the profile's code,
                    // province stays null. Neither lower list then loads, but loading still ends.
                    state.value.province?.let { loadMunicipalities(it.code, profile.municipalityCode) }
                    state.value.municipality?.let { loadBarangays(it, profile.barangayCode) }
                    // Reached even when some lookups failed; those lists just stay as they were.
                    state.update { it.copy(isLoading = false) }
                }
                is Result.Error -> state.update { it.copy(isLoading = false, errorMessage = result.message) }
                is Result.Loading -> Unit
            }
        }
    }

    /** A province chosen by name: its municipalities load and the lower choices are cleared. */
    val onGetProvince: (String) -> Unit = { name ->
        val province = state.value.provinces.firstOrNull { it.name == name }
        state.update { it.copy(province = province, municipality = null, barangay = null, municipalities = emptyList(), barangays = emptyList()) }
        if (province != null) viewModelScope.launch { loadMunicipalities(province.code, null) }
    }

    /**
     * The first argument is ignored, and the Municipality itself supplies both codes for the
     * barangay lookup. The barangay and its list are cleared at once so an old barangay cannot
     * stay selected while the new list loads.
     */
    val onGetBarangayByMunicipality: (String, Municipality) -> Unit = { _, municipality ->
        state.update { it.copy(municipality = municipality, barangay = null, barangays = emptyList()) }
        viewModelScope.launch { loadBarangays(municipality, null) }
    }

    /**
     * Stores the barangay as given, without checking it against the loaded list.
     */
    val onSetBarangay: (Barangay) -> Unit = { barangay ->
        state.update { it.copy(barangay = barangay) }
    }

    /**
     * The screen calls this after acting on updateSuccess, so a later collection of the state does
     * not handle the same success again.
     */
    val resetUpdateSuccess: () -> Unit = {
        state.update { it.copy(updateSuccess = false) }
    }

    fun updateAddress(address: Address) {
        viewModelScope.launch {
            // The earlier error is cleared so a failure already shown does not reappear with the
            // new attempt.
            state.update { it.copy(isLoading = true, errorMessage = null) }
            when (val result = profileDataSource.updateProfileAddress(address)) {
                is Result.Success -> state.update { it.copy(isLoading = false, updateSuccess = true) }
                is Result.Error -> state.update { it.copy(isLoading = false, errorMessage = result.message) }
                is Result.Loading -> Unit
            }
        }
    }

    /**
     * A non-success result is ignored and leaves the list and the choice as they were. The choice
     * becomes the item whose code equals selected, or null when selected is null or matches
     * nothing. Example: a profile provinceCode found in the list preselects that province.
     */
    private suspend fun loadProvinces(selected: String?) {
        (kycRepository.getProvinces(true) as? Result.Success)?.data?.let { provinces ->
            state.update { it.copy(provinces = provinces, province = provinces.firstOrNull { p -> p.code == selected }) }
        }
    }

    /**
     * loadProfile passes the profile's municipality code, and onGetProvince passes null, so a
     * newly picked province starts with no municipality chosen.
     */
    private suspend fun loadMunicipalities(provinceCode: String, selected: String?) {
        (kycRepository.getMunicipalities(true, provinceCode) as? Result.Success)?.data?.let { list ->
            state.update { it.copy(municipalities = list, municipality = list.firstOrNull { m -> m.code == selected }) }
        }
    }

    /**
     * The barangay lookup needs both codes, and both come from the Municipality object.
     */
    private suspend fun loadBarangays(municipality: Municipality, selected: String?) {
        (kycRepository.getBarangays(true, municipality.provinceCode, municipality.code) as? Result.Success)?.data?.let { list ->
            state.update { it.copy(barangays = list, barangay = list.firstOrNull { b -> b.code == selected }) }
        }
    }
}
