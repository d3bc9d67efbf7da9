package com.soldedor.egov.ui.scanqr

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.scanqr.request.Inquire
import com.soldedor.egov.data.model.scanqr.request.RequestAuthorization
import com.soldedor.egov.data.model.scanqr.response.RequestAuthorizationResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import scanqr.ScanQrRepository

/**
 * State of the scan screen: the data the server may ask a holder for, the request a scanned code
 * opens, and the holder's answer to it.
 */
class ScanQrViewModel(private val scanQrRepository: ScanQrRepository) : BaseViewModel() {

    private val mutableUiState = MutableStateFlow(ScanQrUiState())
    val uiState: StateFlow<ScanQrUiState> = mutableUiState.asStateFlow()

    /** Clears what an earlier visit of the screen left. */
    fun initialize() {
        mutableUiState.value = ScanQrUiState()
    }

    fun loadRequestData() {
        viewModelScope.launch {
            when (val result = scanQrRepository.requestData()) {
                is Result.Success -> mutableUiState.update { it.copy(requestData = result.data) }
                is Result.Error -> mutableUiState.update { it.copy(errorMessage = result.message) }
                Result.Loading -> Unit
            }
        }
    }

    /**
     * Asks the server about a scanned code. A digital ID request then waits (loading) for its
     * holder's answer; the server's refusal of the code becomes the error message.
     */
    fun requestAuthorization(qrValue: String, onAuthorized: (RequestAuthorizationResponse.Data) -> Unit) {
        viewModelScope.launch {
            when (val result = scanQrRepository.requestAuthorization(RequestAuthorization(qrValue))) {
                is Result.Success -> {
                    val data = result.data
                    mutableUiState.update {
                        it.copy(
                            isLoading = data.scope == "MINERIA_CARD_NUMBER_SCAN",
                            recipientMobileNo = data.mobile,
                            reference = data.trackingNo
                        )
                    }
                    onAuthorized(data)
                }
                is Result.Error -> mutableUiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                Result.Loading -> Unit
            }
        }
    }

    /** The holder has answered the request: fetches whether it was accepted and what was shared. */
    fun inquire() {
        viewModelScope.launch {
            when (val result = scanQrRepository.inquire(Inquire(mutableUiState.value.reference))) {
                is Result.Success -> mutableUiState.update { it.copy(isLoading = false, inquireData = result.data) }
                is Result.Error -> mutableUiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                Result.Loading -> Unit
            }
        }
    }

    /** Withdraws the request waiting at the holder's number. */
    fun finishRequest(mobileNo: String) {
        viewModelScope.launch {
            scanQrRepository.fetchRequestStatus(mobileNo)
        }
    }

    val resetState: () -> Unit = {
        mutableUiState.update { it.copy(isLoading = false, inquireData = null, errorMessage = null) }
    }
}
