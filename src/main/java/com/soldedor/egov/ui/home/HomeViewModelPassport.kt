/*
 * Loads passport details, passing forceUpdate through to the repository, and stores them on
 * success. Error and Loading results leave the previous passportEntity in place and set no
 * message.
 */
package com.soldedor.egov.ui.home

import com.soldedor.egov.data.model.Result
import kotlinx.coroutines.flow.update

internal suspend fun HomeViewModel.runPassport(forceUpdate: Boolean) {
    when (val result = getPassportDetailsUseCase.passportRepository.getPassportDetails(forceUpdate)) {
        is Result.Success -> {
            mutableUiState.update {
                it.copy(passportEntity = result.data)
            }
        }

        is Result.Error -> {
            // NOTE: Do nothing
        }

        is Result.Loading -> {
            // NOTE: Do nothing
        }
    }
}
