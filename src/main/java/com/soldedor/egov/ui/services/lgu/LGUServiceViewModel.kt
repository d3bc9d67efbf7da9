/*
 * Drives the LGU services screen from one state flow. onLoadSubAgencies chains three loads: a
 * fresh profile, the LGU matching a municipality code, and then that LGU's sub-agencies. It stops
 * at the first error and leaves the message in the state. onChangeMunicipality saves a new default
 * LGU and then reloads through onLoadSubAgencies. onCheckKycMaxAttempt sets proceed or a
 * max-attempts message, and onResetState clears the one-off outcomes. Several handlers are lambda
 * properties, so the screen can take them directly as callbacks.
 */
package com.soldedor.egov.ui.services.lgu

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.database.local.entity.SubAgencyEntity
import com.soldedor.egov.data.model.LGUFilterQuery
import com.soldedor.egov.data.model.LGUForm
import com.soldedor.egov.data.model.Municipality
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.GetProfileUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kyc.CheckKycAttemptUseCase
import repository.LGURepository
import subagency.GetSubAgenciesUseCase

class LGUServiceViewModel(
    private val lguRepository: LGURepository,
    private val getSubAgenciesUseCase: GetSubAgenciesUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val checkKycAttemptUseCase: CheckKycAttemptUseCase,
) : BaseViewModel() {

    private val mutableUiState = MutableStateFlow(LGUServiceUiState())
    val uiState: StateFlow<LGUServiceUiState> = mutableUiState.asStateFlow()

    /**
     * Loads the LGU of the picked municipality (kept in the state once picked), or, with none
     * picked, of the account's default LGU and else its home municipality; then that LGU's
     * services. The profile is read fresh each time, since opening a service depends on it.
     */
    fun onLoadSubAgencies(municipality: Municipality?) {
        viewModelScope.launch {
            // Passing null keeps the earlier municipality, so onRefresh reloads the same LGU
            // rather than falling back to the default.
            mutableUiState.update { it.copy(isLoading = true, municipality = municipality ?: it.municipality) }
            // Any result other than success or error leaves the profile null, so only a picked
            // municipality can then supply the code.
            val profile = when (val result = getProfileUseCase.execute(true)) {
                is Result.Success -> result.data
                is Result.Error -> {
                    mutableUiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                    return@launch
                }
                else -> null
            }
            // Takes the first non-null code in the order: picked municipality, myLGUCode,
            // municipalityCode. An empty myLGUCode is not skipped: "" ends the chain and leads to
            // the no-code branch below.
            val code = mutableUiState.value.municipality?.code ?: profile?.myLGUCode ?: profile?.municipalityCode
            if (code.isNullOrEmpty()) {
                // A missing code is not an error: the state ends with no LGU, an empty list and
                // loading off.
                mutableUiState.update { it.copy(isLoading = false, profile = profile, lguEntity = null, subAgencies = emptyList(), hasSubAgencies = false) }
                return@launch
            }
            when (val lgus = lguRepository.getLGUs(true, LGUFilterQuery(type = "lgu", keyword = "", municipalityCode = code))) {
                is Result.Success -> {
                    // Only the first LGU that matches is used. An empty list gives lgu = null and
                    // no sub-agencies.
                    val lgu = lgus.data.firstOrNull()
                    val subAgencies = if (lgu != null && lgu.hasSubAgencies()) {
                        // Loads the agencies by the LGU's id through the use case's repository
                        // property.
                        when (val result = getSubAgenciesUseCase.repository.getAgencies(true, lgu.id)) {
                            is Result.Success -> result.data
                            is Result.Error -> {
                                // On this error the LGU is stored, but subAgencies and
                                // hasSubAgencies keep their earlier values.
                                mutableUiState.update { it.copy(isLoading = false, profile = profile, lguEntity = lgu, errorMessage = result.message) }
                                return@launch
                            }
                            else -> emptyList()
                        }
                    } else emptyList()
                    mutableUiState.update {
                        // hasSubAgencies follows the loaded list, so an LGU flagged as having
                        // sub-agencies that returns none counts as having none.
                        it.copy(isLoading = false, profile = profile, lguEntity = lgu, subAgencies = subAgencies, hasSubAgencies = subAgencies.isNotEmpty())
                    }
                }
                is Result.Error -> mutableUiState.update { it.copy(isLoading = false, profile = profile, errorMessage = lgus.message) }
                else -> {}
            }
        }
    }

    fun onRefresh() = onLoadSubAgencies(null)

    val onSubAgencyClicked: (SubAgencyEntity) -> Unit = { subAgency ->
        mutableUiState.update { it.copy(subAgencyEntity = subAgency) }
    }

    /** Makes the picked municipality the account's default LGU; the screen then reloads. */
    fun onChangeMunicipality(municipality: Municipality?) {
        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }
            // A null municipality sends an empty code.
            when (val result = lguRepository.addFavoriteLGU(LGUForm(municipalityCode = municipality?.code.orEmpty()))) {
                is Result.Success -> {
                    mutableUiState.update { it.copy(isLoading = false, successMessage = result.data) }
                    // Starts a separate reload coroutine, whose first update turns isLoading back
                    // on right after this success update.
                    onLoadSubAgencies(municipality)
                }
                is Result.Error -> mutableUiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                else -> {}
            }
        }
    }

    /** The KYC dialog's Verify: proceed on attempts left, else the server's max-attempts message. */
    val onCheckKycMaxAttempt: () -> Unit = {
        viewModelScope.launch {
            // proceed stays true until onResetState clears it.
            when (val result = checkKycAttemptUseCase.execute()) {
                is Result.Success -> mutableUiState.update { it.copy(proceed = true) }
                is Result.Error -> mutableUiState.update { it.copy(kycMaxAttemptErrorMessage = result.message) }
                else -> {}
            }
        }
    }

    /** Clears what each dialog or navigation consumed; the lists, profile and municipality stay. */
    val onResetState: () -> Unit = {
        mutableUiState.update {
            it.copy(
                isLoading = false,
                subAgencyEntity = null,
                successMessage = null,
                errorMessage = null,
                kycMaxAttemptErrorMessage = null,
                proceed = false
            )
        }
    }
}
