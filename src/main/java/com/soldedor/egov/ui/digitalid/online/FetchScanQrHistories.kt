/*
 * Fetches the scan QR histories from the repository held by the view model's use case and reflects
 * the fetch in the UI state. The loading flag is raised first. A success then stores the list, and
 * an error stores its message, with both lowering the flag again.
 */
package com.soldedor.egov.ui.digitalid.online

import com.soldedor.egov.data.model.Result
import kotlinx.coroutines.flow.update

suspend fun fetchScanQrHistories(
    viewModel : DigitalIdOnlineViewModel,
    forceUpdate: Boolean,
) {
    // Each change goes through update, which reapplies the copy if another writer changed the
    // state in between, so fields set elsewhere are kept.
    val currentViewModelState = viewModel._uiState

    // Show the loading indicator while the histories are fetched
    currentViewModelState.update { prevUiState ->
        prevUiState.copy(
            isLoadingScanQRHistories = true
        )
    }

    // forceUpdate is handed to the repository unchanged.
    val futureResult = viewModel.getScanQRHistoriesUseCase.digitalIdRepository.getScanQRHistories(
        forceUpdate
    )

    when(futureResult) {
        is Result.Success -> {
            currentViewModelState.update { prevUiState ->
                prevUiState.copy(
                    isLoadingScanQRHistories = false,
                    scanQRHistory = Unit,
                    scanQRHistories = futureResult.data
                )
            }

        }
        is Result.Error -> {
            // A failure also clears the loading flag. Its message goes to
            // errorMessage.
            currentViewModelState.update { prevUiState ->
                prevUiState.copy(
                    isLoadingScanQRHistories = false,
                    errorMessage = futureResult.message
                )
            }

        }
        else -> {

        }
    }

}
