/*
 * Loads in-app notifications into the UI state, raising isLoadingNotifications before the
 * repository call and lowering it on success or error. Success replaces the notifications list;
 * error sets errorMessage and keeps the previous list.
 */
package com.soldedor.egov.ui.home

import com.soldedor.egov.data.model.Result
import kotlinx.coroutines.flow.update

internal suspend fun HomeViewModel.runInAppNotifications() {
    mutableUiState.update {
        it.copy(
            isLoadingNotifications = true
        )
    }

    // A Loading result leaves isLoadingNotifications set to true.
    when (val result = getInAppNotificationUseCase.repository.getInAppNotification()) {
        is Result.Success -> {
            mutableUiState.update {
                it.copy(
                    isLoadingNotifications = false,
                    notifications = result.data
                )
            }
        }

        is Result.Error -> {
            mutableUiState.update {
                it.copy(
                    isLoadingNotifications = false,
                    errorMessage = result.message
                )
            }
        }

        is Result.Loading -> {
            // NOTE: Do nothing
        }
    }
}
