/*
 * Holds one QRScanUiState. onQrCodeRead sets isLoading, picks a use case by the code's content,
 * and stores either its data or its error message. resetState returns everything to defaults once
 * the screen has acted on the result.
 */
package com.soldedor.egov.ui.qrscan

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import scan.DecodeUseCase
import scan.ScanUseCase

/**
 * Turns an ID's QR code into the holder's data: a national ID's code carries it (JSON with a
 * subject), any other code is a card number that the server looks up.
 */
class QRScanViewModel(
    private val decodeUseCase: DecodeUseCase,
    private val scanUseCase: ScanUseCase
) : BaseViewModel() {

    private val mutableUiState = MutableStateFlow(QRScanUiState())
    val uiState: StateFlow<QRScanUiState> = mutableUiState.asStateFlow()

    fun onQrCodeRead(qrValue: String) {
        // While a lookup runs, further reads are ignored, such as the camera seeing the same code
        // in every frame. isLoading is set before launching, so the very next frame already sees
        // it.
        if (mutableUiState.value.isLoading) return
        mutableUiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            // Anything that is not a JSON object, such as a bare number, throws and counts as
            // having no subject. Example: {"subject":…} goes to decodeUseCase, while 12345 goes to
            // scanUseCase.
            val carriesSubject = try {
                JSONObject(qrValue).has("subject")
            } catch (e: Exception) {
                false
            }
            if (carriesSubject) {
                when (val result = decodeUseCase(qrValue)) {
                    is Result.Success -> mutableUiState.update { it.copy(isLoading = false, nationalIdData = result.data) }
                    is Result.Error -> mutableUiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                    Result.Loading -> Unit
                }
            } else {
                when (val result = scanUseCase(qrValue)) {
                    is Result.Success -> mutableUiState.update { it.copy(isLoading = false, mineriaIdData = result.data) }
                    is Result.Error -> mutableUiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                    Result.Loading -> Unit
                }
            }
        }
    }

    /**
     * Replaces the whole state, isLoading included, so a new code can be read again.
     */
    fun resetState() {
        mutableUiState.value = QRScanUiState()
    }
}
