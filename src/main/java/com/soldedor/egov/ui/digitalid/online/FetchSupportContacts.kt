/*
 * Loads the support contacts from the contact repository and copies them into the UI state only on
 * success. An error or any other result leaves the state as it was.
 */
package com.soldedor.egov.ui.digitalid.online

import com.soldedor.egov.data.model.Result
import kotlinx.coroutines.flow.update

suspend fun fetchSupportContacts(
    viewModel : DigitalIdOnlineViewModel,
) {
    val currentViewModelState = viewModel._uiState


    // Unlike the history fetch, no loading flag is raised around this call.
    val futureResult = viewModel.getContactsUseCase.contactRepository.getContacts(
        false
    )

    when(futureResult) {
        is Result.Success -> {
            currentViewModelState.update { prevUiState ->
                prevUiState.copy(
                    supportContacts = futureResult.data
                )
            }
        }
        is Result.Error -> {
        }
        else -> {

        }
    }

}
