/*
 * Runs a KYC address form: it loads the user's profile, then countries and provinces, and cascades
 * province to municipality to barangay lookups, pre-filling each name from the profile when the
 * chosen code matches the profile's. Dropdown selections are kept as codes in private fields that
 * the UI reads back through getAddressCode, while names and free-text fields are LiveData bound to
 * the form. Every change to any of the seven field LiveData is routed to one shared
 * validityObserver feeding isFormValid. getProfile must run before any pre-filling can happen,
 * because each cascade step compares its code with profile.value.
 */
package com.soldedor.egov.ui.kyc.local.address

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Barangay
import com.soldedor.egov.data.model.Country
import com.soldedor.egov.data.model.Event
import com.soldedor.egov.data.model.KycAddressForm
import com.soldedor.egov.data.model.Municipality
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.Province
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.GetProfileUseCase
import kotlinx.coroutines.launch
import transaction.ValidityObserver
import usecase.GetBarangayUseCase
import usecase.GetCountryUseCase
import usecase.GetMunicipalitiesUseCase
import usecase.GetProvincesUseCase
import usecase.SubmitKycAddressUseCase
import usecase.ValidInputUseCase

class KycAddressViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val validInputUseCase: ValidInputUseCase,
    private val getProvincesUseCase: GetProvincesUseCase,
    private val getMunicipalitiesUseCase: GetMunicipalitiesUseCase,
    private val getBarangayUseCase: GetBarangayUseCase,
    private val submitKycAddressUseCase: SubmitKycAddressUseCase,
    private val getCountryUseCase: GetCountryUseCase
) : BaseViewModel() {

    // ── Loading ────────────────────────────────────────────────────────────────

    enum class AddressType { COUNTRY, PROVINCE, MUNICIPALITY, BARANGAY }

    /**
     * Each flag is set true just before its request starts and set false again on Success or
     * Error.
     */
    val isSaving = MutableLiveData<Boolean>()
    val isLoadingCountries = MutableLiveData<Boolean>()
    val isLoadingProvinces = MutableLiveData<Boolean>()
    val isLoadingMunicipalities = MutableLiveData<Boolean>()
    val isLoadingBarangays = MutableLiveData<Boolean>()

    // ── Lists ──────────────────────────────────────────────────────────────────

    val countries = MutableLiveData<List<Country>>()
    val provinces = MutableLiveData<List<Province>>()
    val municipalities = MutableLiveData<List<Municipality>>()
    val barangays = MutableLiveData<List<Barangay>>()

    // ── Events ─────────────────────────────────────────────────────────────────

    val proceedEvent = MutableLiveData<Event<Unit>>()
    val nextEvent = MutableLiveData<Event<Unit>>()
    val backEvent = MutableLiveData<Event<Unit>>()
    val saveSuccessEvent = MutableLiveData<Event<Unit>>()
    /**
     * Profile, country and save failures post here, while province, municipality and barangay
     * failures only empty their list.
     */
    val errorMessageEvent = MutableLiveData<Event<String>>()
    val cancelEvent = MutableLiveData<Event<Unit>>()

    // ── Profile ────────────────────────────────────────────────────────────────

    val profile = MutableLiveData<Profile>()

    // ── Form fields ────────────────────────────────────────────────────────────

    val countryName = MutableLiveData("PHILIPPINES")
    val provinceName = MutableLiveData("")
    val municipalityName = MutableLiveData("")
    val barangayName = MutableLiveData("")
    val street = MutableLiveData("")
    val addressLine2 = MutableLiveData("")
    val postalCode = MutableLiveData("")

    // ── Internal code holders (selected values for dropdowns) ─────────────────

    private var countryCode: String = "175"
    /**
     * An empty string means nothing is selected at that level. No method here assigns countryCode,
     * so COUNTRY always returns its initial value.
     */
    private var provinceCode: String = ""
    private var municipalityCode: String = ""
    private var barangayCode: String = ""

    // ── Validation ─────────────────────────────────────────────────────────────

    val validityObserver = ValidityObserver(this, 1)

    /**
     * The same observer instance is added for every source, so a change to any single field
     * reaches it.
     */
    val isFormValid = MediatorLiveData<Boolean>().apply {
        addSource(countryName, validityObserver)
        addSource(provinceName, validityObserver)
        addSource(municipalityName, validityObserver)
        addSource(barangayName, validityObserver)
        addSource(street, validityObserver)
        addSource(addressLine2, validityObserver)
        addSource(postalCode, validityObserver)
    }

    // ── Public API ─────────────────────────────────────────────────────────────

    // Called when municipality selected - loads barangays
    fun onBarangaySelected(code: String) {
        // Only the code is recorded here. barangayName is left as it is.
        barangayCode = code
    }

    /**
     * The barangay name and code are cleared before loading, so a barangay from the previously
     * chosen municipality is never kept.
     */
    fun onMunicipalitySelected(code: String) {
        municipalityCode = code
        barangayName.value = ""
        barangayCode = ""
        viewModelScope.launch {
            isLoadingBarangays.value = true
            // The request uses the provinceCode held at launch time, so onProvinceSelected must
            // have set it before this runs.
            when (val result = getBarangayUseCase.repository.getBarangays(true, provinceCode, code)) {
                is Result.Success -> {
                    isLoadingBarangays.value = false
                    barangays.value = result.data
                    val profileValue = profile.value
                    // Example: if the profile has municipality "M1" and barangay "B2", selecting
                    // "M1" fills barangayName with the barangay whose code is "B2". If no barangay
                    // matches, or more than one does, singleOrNull gives null, so the name becomes
                    // null while barangayCode still becomes "B2".
                    if (profileValue != null && code == profileValue.municipalityCode) {
                        barangayName.value =
                            result.data.singleOrNull { it.code == profileValue.barangayCode }?.name
                        barangayCode = profileValue.barangayCode ?: ""
                    }
                }

                is Result.Error -> {
                    isLoadingBarangays.value = false
                    // On failure the dropdown gets an empty list and no error message is posted.
                    barangays.value = ArrayList()
                }

                is Result.Loading -> {}
            }
        }
    }

    // Called when province selected - loads municipalities
    fun onProvinceSelected(code: String) {
        // Both lower levels are cleared because their codes belong to the old province.
        provinceCode = code
        municipalityName.value = ""
        barangayName.value = ""
        municipalityCode = ""
        barangayCode = ""
        viewModelScope.launch {
            isLoadingMunicipalities.value = true
            when (val result = getMunicipalitiesUseCase.repository.getMunicipalities(true, code)) {
                is Result.Success -> {
                    isLoadingMunicipalities.value = false
                    municipalities.value = result.data
                    val currentProfile = profile.value
                    // Pre-filling only happens when the selected province is the profile's own, so
                    // the user's other choices are never overwritten.
                    if (currentProfile != null && code == currentProfile.provinceCode) {
                        municipalityName.value =
                            result.data.singleOrNull { it.code == currentProfile.municipalityCode }?.name
                        // When the selected province is the profile's, the barangay load is driven
                        // by the profile's municipality code, falling back to "" when it has none.
                        onMunicipalitySelected(currentProfile.municipalityCode ?: "")
                    }
                }

                is Result.Error -> {
                    isLoadingMunicipalities.value = false
                    municipalities.value = ArrayList()
                }

                is Result.Loading -> {}
            }
        }
    }

    // Loads the profile, then the countries and provinces
    fun getProfile() {
        // The nested country and province loads start only after the profile succeeds. If the
        // profile fails, neither list is requested.
        viewModelScope.launch {
            when (val result = getProfileUseCase.execute(true)) {
                is Result.Success -> {
                    // The profile is stored before the nested launches so their pre-fill checks
                    // can read profile.value.
                    profile.value = result.data

                    street.value = result.data.street
                    addressLine2.value = result.data.addressLine2
                    postalCode.value = result.data.postalCode

                    // Load all countries
                    viewModelScope.launch {
                        isLoadingCountries.value = true
                        when (val cr = getCountryUseCase.execute()) {
                            is Result.Success -> {
                                isLoadingCountries.value = false
                                countries.value = cr.data
                            }

                            is Result.Error -> {
                                isLoadingCountries.value = false
                                errorMessageEvent.value = Event(cr.message)
                            }

                            is Result.Loading -> {}
                        }
                    }

                    // Load all provinces
                    viewModelScope.launch {
                        isLoadingProvinces.value = true
                        when (val pr = getProvincesUseCase.execute()) {
                            is Result.Success -> {
                                isLoadingProvinces.value = false
                                provinces.value = pr.data
                                // The province name is matched by code, then onProvinceSelected
                                // continues the chain. If the profile has no provinceCode, the
                                // municipality request is still made, with an empty code.
                                profile.value?.let {
                                    provinceName.value =
                                        pr.data.singleOrNull { p -> p.code == it.provinceCode }?.name
                                    onProvinceSelected(it.provinceCode ?: "")
                                }
                            }

                            is Result.Error -> {
                                // Unlike the country failure above, this failure posts no message.
                                // It only leaves the province dropdown empty.
                                isLoadingProvinces.value = false
                                provinces.value = ArrayList()
                            }

                            is Result.Loading -> {}
                        }
                    }
                }

                is Result.Error -> {
                    errorMessageEvent.value = Event(result.message)
                }

                is Result.Loading -> {}
            }
        }
    }

    /**
     * The submitted values come only from the form argument, and the view model's own field
     * LiveData are not read here.
     */
    fun saveKycAddress(form: KycAddressForm) {
        viewModelScope.launch {
            isSaving.value = true
            when (val result =
                submitKycAddressUseCase.repository.submitAddress(form)) {
                is Result.Success -> {
                    isSaving.value = false
                    saveSuccessEvent.value = Event(Unit)
                }

                is Result.Error -> {
                    isSaving.value = false
                    errorMessageEvent.value = Event(result.message)
                }

                is Result.Loading -> {}
            }
        }
    }

    /**
     * Returns the code currently held for that level, which is empty after a parent level has
     * changed until a new selection or profile pre-fill sets it.
     */
    fun getAddressCode(addressType: AddressType): String {
        return when (addressType) {
            AddressType.COUNTRY ->
                countryCode

            AddressType.PROVINCE ->
                provinceCode

            AddressType.MUNICIPALITY ->
                municipalityCode

            AddressType.BARANGAY ->
                barangayCode
        }
    }
}
