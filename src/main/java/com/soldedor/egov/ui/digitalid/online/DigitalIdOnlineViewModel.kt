/*
 * Holds the state for the online digital ID view: it loads the profile, the merchant IDs and the
 * digital IDs, and sends authorize decisions, all through one MutableStateFlow of
 * DigitalIdOnlineUiState. Each public on* lambda starts its own coroutine in viewModelScope and
 * returns at once. Several can therefore run at the same time, and each writes only its own fields
 * through update. A successful profile load goes on to load the digital IDs, and a successful
 * authorize reloads the profile, so one call can drive the whole chain. Other work goes to helpers
 * that are handed this view model, and the internal members can be reached from those helpers in
 * the same module.
 */
package com.soldedor.egov.ui.digitalid.online

import androidx.lifecycle.viewModelScope
import merchant.usecase.GetMerchantIdsUseCase
import base.BaseViewModel
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.scanqr.request.AuthorizeRequest
import com.soldedor.egov.data.model.scanqr.response.InquireResponse
import com.soldedor.egov.data.model.scanqr.response.RequestDataResponse
import com.soldedor.egov.domain.profile.GetProfileUseCase
import je.ProfileAddressApi
import je.ProfilePictureApi
import session.SessionManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import scanqr.ScanQrRepository
import services.ServicesRepository
import app.contact.ContactRepositoryHolder
import app.contact.ContactRepositoryProvider
import digitalid.GetDigitalIdUseCase
import digitalid.SaveDigitalIdUseCase
import sd.DigitalSignatureApi

/**
 * Four parameters share the ScanQrRepository type, and onAuthorizeRequest uses only
 * authorizeProfileRequestUseCase, so swapping arguments of the same type at construction would
 * still compile.
 */
class DigitalIdOnlineViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val authorizeProfileRequestUseCase: ScanQrRepository,
    private val getMerchantIdsUseCase: GetMerchantIdsUseCase,
    internal val getScanQRHistoriesUseCase: SaveDigitalIdUseCase,
    private val sessionManager: SessionManager,
    private val getDigitalIdsUseCase: GetDigitalIdUseCase,
    internal val checkProfilePictureUseCase: ProfilePictureApi,
    internal val checkESignatureUseCase: DigitalSignatureApi,
    internal val checkProfileAddressUseCase: ProfileAddressApi,
    internal val getContactsUseCase: ContactRepositoryProvider,
    internal val getContactsAvailabilityTimeUseCase: ContactRepositoryHolder,
    internal val requestDataUseCase: ScanQrRepository,
    internal val authorizeRequestUseCase: ScanQrRepository,
    internal val specificAppServicesByNameUseCase: ServicesRepository,
    internal val inquireUseCase: ScanQrRepository
) : BaseViewModel() {
    internal val _uiState = MutableStateFlow(DigitalIdOnlineUiState())
    /**
     * This returns the same MutableStateFlow object, not a copy, so any change a helper makes
     * through it shows up in uiState.
     */
    internal val mutableUiState get() = _uiState
    /**
     * SharingStarted.Eagerly starts collecting as soon as the view model exists and keeps going
     * until viewModelScope is cancelled, with the current _uiState value as the first value.
     */
    val uiState = _uiState
        .stateIn(
            viewModelScope, SharingStarted.Eagerly, _uiState.value
        )

    /**
     * The Boolean is passed on to getProfile as forceUpdate, and getProfile passes it again to
     * getDigitalIds as isGetServerData.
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

    /**
     * isAuthorize true becomes authorize = 1 in the request, and false becomes 0; trackingNo is
     * sent unchanged.
     */
    val onAuthorizeRequest: (Boolean, String) -> Unit = { isAuthorize, trackingNo ->
        viewModelScope.launch {
            // isLoadingAuthorizeRequest is set before the call so the UI shows progress while authorizeRequest
            // suspends. Both the Success and Error branches set it back to false.
            _uiState.update {
                it.copy(isLoadingAuthorizeRequest = true)
            }
            val result = authorizeProfileRequestUseCase.authorizeRequest(
                AuthorizeRequest(trackingNo = trackingNo, authorize = if (isAuthorize) 1 else 0)
            )
            // A Loading result changes nothing here, so isLoadingAuthorizeRequest stays true until some later
            // update.
            when (result) {
                is Result.Loading -> {}
                is Result.Success -> {
                    _uiState.update {
                        it.copy(isLoadingAuthorizeRequest = false)
                    }
                    // This launches a separate coroutine with forceUpdate false, so this one ends
                    // without waiting, and the later digital ID reload also uses false.
                    onGetProfile(false)
                }
                is Result.Error -> {
                    _uiState.update {
                        it.copy(isLoadingAuthorizeRequest = false, errorMessage = result.message)
                    }
                }
            }
        }
    }

    /**
     * The helpers from here down receive the view model itself rather than single values, which
     * lets them reach its internal fields.
     */
    val onSelectDigitalId: (DigitalIdEntity) -> Unit = { digitalIdEntity ->
        viewModelScope.launch {
            selectDigitalId(this@DigitalIdOnlineViewModel, digitalIdEntity)
        }
    }

    val onRearrangeDigitalIds: (List<DigitalIdEntity>) -> Unit = { digitalIdEntities ->
        viewModelScope.launch {
            rearrangeDigitalIds(this@DigitalIdOnlineViewModel, digitalIdEntities)
        }
    }

    val onGetScanQRHistories: (isGetServerData: Boolean) -> Unit = {
        viewModelScope.launch {
            fetchScanQrHistories(this@DigitalIdOnlineViewModel, it)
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
            fetchSupportContacts(this@DigitalIdOnlineViewModel)
        }
    }

    val onGetSupportContactsAvailabilityTime: () -> Unit = {
        viewModelScope.launch {
            fetchSupportContactsAvailabilityTime(this@DigitalIdOnlineViewModel)
        }
    }

    /**
     * The caller's callback is not called here; it is handed to requestDataFromRepository inside
     * the launched coroutine.
     */
    val onRequestData: (requestDataCallback: (RequestDataResponse.Data?) -> Unit) -> Unit = { requestDataCallback ->
        viewModelScope.launch {
            requestDataFromRepository(this@DigitalIdOnlineViewModel, requestDataCallback)
        }
    }

    val onAuthorizedRequestData: (AuthorizeRequest) -> Unit = { authorizeRequest ->
        viewModelScope.launch {
            authorizeRequestData(authorizeRequest)
        }
    }

    val onGetAppServiceByName: (name: String) -> Unit = { name ->
        viewModelScope.launch {
            getAppServiceByName(name)
        }
    }

    val onInquire: (trackingNo: String, inquireCallback: (InquireResponse.Data?) -> Unit) -> Unit = { trackingNo, inquireCallback ->
        viewModelScope.launch {
            inquireDigitalId(this@DigitalIdOnlineViewModel, trackingNo, inquireCallback)
        }
    }

    /**
     * Arguments are matched by position, so adding or reordering DigitalIdOnlineUiState
     * constructor parameters silently changes which fields get reset. As written, positions 1–8
     * and 20–22 become false, positions 15, 19 and 23–25 become null, and 9–14 and 16–18 are
     * copied.
     */
    val onResetState: () -> Unit = {
        // Clears the flags and some fields; the fields passed as componentN and the last three keep their values
        _uiState.update {
            it.copy(
                false, false, false, false, false, false, false, false,
                it.component9(), it.component10(), it.component11(), it.component12(),
                it.component13(), it.component14(), null, it.component16(),
                it.component17(), it.component18(), null, false, false, false,
                null, null, null
            )
        }
    }

    /** Loads the profile (from the server when [forceUpdate]), then the holder's digital IDs. */
    private suspend fun getProfile(forceUpdate: Boolean) {
        // The flag is raised before the suspend call. A Loading result leaves it true.
        _uiState.update { it.copy(isLoadingProfile = true) }
        when (val result = getProfileUseCase.execute(forceUpdate)) {
            is Result.Loading -> {}
            is Result.Success -> {
                _uiState.update {
                    it.copy(isLoadingProfile = false, profile = result.data, sessionManager = sessionManager)
                }
                // This runs in the same coroutine only after a successful profile load, so an
                // Error result never loads digital IDs. forceUpdate true also asks for server data
                // here.
                getDigitalIds(forceUpdate)
            }
            is Result.Error -> {
                _uiState.update { it.copy(isLoadingProfile = false, errorMessage = result.message) }
            }
        }
    }

    /** Loads the merchant IDs; the first one is the selectable one. */
    private suspend fun getMerchantIds() {
        // No loading flag is set. An empty list gives selectableMerchantId null, and a list like
        // [m1, m2] gives m1.
        when (val result = getMerchantIdsUseCase()) {
            is Result.Success -> _uiState.update { it.copy(selectableMerchantId = result.data.firstOrNull()) }
            is Result.Error -> _uiState.update { it.copy(errorMessage = result.message) }
            is Result.Loading -> {}
        }
    }

    /** Loads the digital IDs (from the server when [isGetServerData]); the first one is selected. */
    private suspend fun getDigitalIds(isGetServerData: Boolean) {
        _uiState.update { it.copy(isLoadingDigitalIds = true) }
        when (val result = getDigitalIdsUseCase.fetchDigitalId(isGetServerData)) {
            is Result.Loading -> {}
            is Result.Success -> {
                // A null listings value becomes an empty list, and each listing is converted with
                // toEntity in its original order.
                val digitalIds = result.data.listings.orEmpty().map { it.toEntity() }
                _uiState.update {
                    // Both lists get the same value, and the selection is reset on every load. For
                    // example, [A, B] gives selectableDigitalId A, and an empty result gives null,
                    // whatever was selected before.
                    it.copy(
                        isLoadingDigitalIds = false,
                        digitalIds = digitalIds,
                        selectableDigitalIds = digitalIds,
                        selectableDigitalId = digitalIds.firstOrNull(),
                        mineriaIdError = result.data.mineriaIdError
                    )
                }
            }
            is Result.Error -> {
                // On Error the previous digitalIds and selection stay as they were; only the flag
                // and errorMessage change.
                _uiState.update { it.copy(isLoadingDigitalIds = false, errorMessage = result.message) }
            }
        }
    }
}
