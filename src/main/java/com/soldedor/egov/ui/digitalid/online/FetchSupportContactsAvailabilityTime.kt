/*
 * Calls the contact repository's getSyncToken and stores its data in
 * supportContactsAvailabilityTime. Any result other than success changes nothing.
 */
package com.soldedor.egov.ui.digitalid.online

import com.soldedor.egov.data.model.Result
import kotlinx.coroutines.flow.update

suspend fun fetchSupportContactsAvailabilityTime(
    viewModel : DigitalIdOnlineViewModel,
) {
    val currentViewModelState = viewModel._uiState


    val futureResult = viewModel.getContactsAvailabilityTimeUseCase.contactRepository.getSyncToken()

    when(futureResult) {
        is Result.Success -> {
            // Only this field is replaced, and copy carries every other field of the previous
            // state over.
            currentViewModelState.update { prevUiState ->
                prevUiState.copy(
                    supportContactsAvailabilityTime =futureResult.data
                )
            }
        }
        is Result.Error -> {
        }
        else -> {

        }
    }

}
