package com.soldedor.egov.ui.digitalid.online

import a5.viewModelScope
import merchant.usecase.GetMerchantIdsUseCase
import cj.BaseViewModel
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.scanqr.request.AuthorizeRequest
import com.soldedor.egov.data.model.scanqr.response.InquireResponse
import com.soldedor.egov.data.model.scanqr.response.RequestDataResponse
import com.soldedor.egov.domain.profile.GetProfileUseCase
import app.pcn.PcnRepositoryHolder
import je.ProfileAddressApi
import je.ProfilePictureApi
import jj.SessionManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ne.DigitalIdAuthorizeApi
import ne.InquireRepository
import ne.RequestDataRepository
import oe.AppServiceApi
import app.contact.ContactRepositoryHolder
import app.contact.ContactRepositoryProvider
import digitalid.GetDigitalIdUseCase
import digitalid.SaveDigitalIdUseCase
import sd.DigitalSignatureApi

class DigitalIdOnlineViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val authorizeProfileRequestUseCase: PcnRepositoryHolder,
    private val getMerchantIdsUseCase: GetMerchantIdsUseCase,
    private val getScanQRHistoriesUseCase: SaveDigitalIdUseCase,
    private val sessionManager: SessionManager,
    private val getDigitalIdsUseCase: GetDigitalIdUseCase,
    private val checkProfilePictureUseCase: ProfilePictureApi,
    private val checkESignatureUseCase: DigitalSignatureApi,
    private val checkProfileAddressUseCase: ProfileAddressApi,
    private val getContactsUseCase: ContactRepositoryProvider,
    private val getContactsAvailabilityTimeUseCase: ContactRepositoryHolder,
    private val requestDataUseCase: RequestDataRepository,
    private val authorizeRequestUseCase: DigitalIdAuthorizeApi,
    private val specificAppServicesByNameUseCase: AppServiceApi,
    private val inquireUseCase: InquireRepository
) : BaseViewModel() {
    private val _uiState = MutableStateFlow(DigitalIdOnlineUiState())
    /**
     * stateIn with SharingStarted.Eagerly starts collecting in viewModelScope right away, so
     * uiState.value mirrors _uiState from the first read, without waiting for a collector.
     */
    val uiState = _uiState
        .stateIn(
            viewModelScope, SharingStarted.Eagerly, _uiState.value
        )

    /**
     * Each handler starts its own coroutine and returns at once. Repeated calls run at the same
     * time and are not queued, so their state updates can interleave.
     */
    val onGetProfile: (isRegisterFCMToken: Boolean) -> Unit = {
        viewModelScope.launch {
            getProfile(it)
        }
    }

    val onGetMerchantIds: () -> Unit = {
        viewModelScope.launch {
            getMerchantIds()
        }
    }

    val onGetDigitalIds: (isGetServerData: Boolean) -> Unit = {
        viewModelScope.launch {
            getDigitalIds(it)
        }
    }

    val onAuthorizeRequest: (Boolean, String) -> Unit = { isAuthorize, trackingNo ->
        viewModelScope.launch {
            // isLoading is set before the call so the UI shows progress while authorizeRequest
            // suspends. Both the Success and Error branches set it back to false.
            _uiState.update {
                it.copy(isLoading = true)
            }
            val result = authorizeProfileRequestUseCase.pcnRepository.authorizeRequest(
                isAuthorized = isAuthorize,
                trackingNo = trackingNo
            )
            // A Loading result changes nothing here, so isLoading stays true until some later
            // update.
            when (result) {
                is Result.Loading -> {}
                is Result.Success -> {
                    _uiState.update {
                        it.copy(isLoading = false)
                    }
                    // After a successful authorization the profile is fetched again with
                    // isRegisterFCMToken set to false.
                    onGetProfile(false)
                }
                is Result.Error -> {
                    _uiState.update {
                        // errorMessage keeps the error text until it is overwritten or cleared by
                        // a reset.
                        it.copy(isLoading = false, errorMessage = result.message)
                    }
                }
            }
        }
    }

    val onSelectDigitalId: (DigitalIdEntity) -> Unit = { digitalIdEntity ->
        viewModelScope.launch {
            selectDigitalId(digitalIdEntity)
        }
    }

    val onRearrangeDigitalIds: (List<DigitalIdEntity>) -> Unit = { digitalIdEntities ->
        viewModelScope.launch {
            rearrangeDigitalIds(digitalIdEntities)
        }
    }

    val onGetScanQRHistories: (isGetServerData: Boolean) -> Unit = {
        viewModelScope.launch {
            getScanQRHistories(it)
        }
    }

    val onCheckProfilePicture: () -> Unit = {
        viewModelScope.launch {
            checkProfilePicture()
        }
    }

    val onCheckDigitalSignature: () -> Unit = {
        viewModelScope.launch {
            checkDigitalSignature()
        }
    }

    val onCheckProfileAddress: () -> Unit = {
        viewModelScope.launch {
            checkProfileAddress()
        }
    }

    val onGetSupportContacts: () -> Unit = {
        viewModelScope.launch {
            getSupportContacts()
        }
    }

    val onGetSupportContactsAvailabilityTime: () -> Unit = {
        viewModelScope.launch {
            getSupportContactsAvailabilityTime()
        }
    }

    /**
     * The callback receives nullable data, so callers must handle null.
     */
    val onRequestData: (requestDataCallback: (RequestDataResponse.Data?) -> Unit) -> Unit = { requestDataCallback ->
        viewModelScope.launch {
            requestData(requestDataCallback = requestDataCallback)
        }
    }

    val onAuthorizedRequestData: (AuthorizeRequest) -> Unit = { authorizeRequest ->
        viewModelScope.launch {
            authorizedRequestData(authorizeRequest)
        }
    }

    val onGetAppServiceByName: (name: String) -> Unit = { name ->
        viewModelScope.launch {
            getAppServiceByName(name)
        }
    }

    val onInquire: (trackingNo: String, inquireCallback: (InquireResponse.Data?) -> Unit) -> Unit = { trackingNo, inquireCallback ->
        viewModelScope.launch {
            inquire(trackingNo, inquireCallback)
        }
    }

    val onResetState: () -> Unit = {
        // Clears the flags and some fields; the fields passed as componentN and the last three keep their values
        _uiState.update {
            // These arguments are positional, so they follow the constructor order of
            // DigitalIdOnlineUiState. If that class's fields are reordered or added, each value
            // here must be checked again. Fields of the same type can swap without a compile
            // error.
            it.copy(
                false, false, false, false, false, false, false, false,
                it.component9(), it.component10(), it.component11(), it.component12(),
                it.component13(), it.component14(), null, it.component16(),
                it.component17(), it.component18(), null, false, false, false,
                null, null, null
            )
        }
    }
}
