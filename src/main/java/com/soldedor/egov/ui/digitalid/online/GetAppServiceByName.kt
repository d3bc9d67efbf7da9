/*
 * Looks up one app service by name and stores the result in appService in the UI state.
 */
package com.soldedor.egov.ui.digitalid.online

import com.soldedor.egov.data.model.Result
import kotlinx.coroutines.flow.update

suspend fun DigitalIdOnlineViewModel.getAppServiceByName(name: String) {
    when (val response = specificAppServicesByNameUseCase.getSpecificServicesByName(name)) {
        is Result.Loading -> {

        }

        is Result.Success -> {
            // Only the Success branch writes state, so after Loading or Error any earlier
            // appService stays in place and no error is surfaced.
            mutableUiState.update {
                it.copy(
                    appService = response.data,
                )
            }
        }

        is Result.Error -> {

        }
    }
}
