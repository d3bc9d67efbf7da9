package com.soldedor.egov.ui.home

import com.soldedor.egov.data.model.Result
import kotlinx.coroutines.flow.update

/**
 * The loading flag is cleared on success and on error. A Loading result leaves it set.
 */
internal suspend fun HomeViewModel.runInAppNotifications() {
    _uiState.update {
        it.copy(
            isHomeFeatureLoading = true
        )
    }

    when (val result = inAppNotificationUseCase.repository.getInAppNotifications()) {
        is Result.Success -> {
            _uiState.update {
                it.copy(
                    isHomeFeatureLoading = false,
                    notifications = result.data
                )
            }
        }

        is Result.Error -> {
            // The message goes into the error field that other home loaders also write to.
            _uiState.update {
                it.copy(
                    isHomeFeatureLoading = false,
                    error = result.message
                )
            }
        }

        is Result.Loading -> {
            // NOTE: Do nothing
        }
    }
}
