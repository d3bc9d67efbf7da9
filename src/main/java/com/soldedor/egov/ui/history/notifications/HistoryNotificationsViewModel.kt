/*
 * Loads in-app notification logs page by page, marks all of them read, and publishes both results
 * through one uiState flow. onLoadNotifications checks page, hasMorePages and loadState to decide
 * whether to fetch. It then merges the result into the list and advances page.
 * onRefreshNotifications resets page to 1 before calling it. Compose state tracks pagination,
 * while the StateFlow holds what the screen draws, and onResetState clears that flow's one-shot
 * flags.
 */
package com.soldedor.egov.ui.history.notifications

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.ListState
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.notification.NotifFilterQuery
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecase.GetPaginatedInAppNotificationLogsUseCase
import notification.ReadAllInAppNotificationUseCase

class HistoryNotificationsViewModel(
    val getPaginatedInAppNotificationLogsUseCase: GetPaginatedInAppNotificationLogsUseCase,
    val readAllInAppNotificationUseCase: ReadAllInAppNotificationUseCase
) : BaseViewModel() {

    /**
     * Next page to request, counted from 1. It moves forward only after a full page arrives and
     * stays put on error; a refresh starts again from 1.
     */
    private val page = mutableStateOf(1)
    /**
     * True when the last page held at least 15 logs. This is the only signal that another page may
     * exist.
     */
    var hasMorePages by mutableStateOf(false)
        private set
    /**
     * The setter is public. Inside this class it is set to LOADING or PAGINATING before a fetch,
     * back to IDLE after one, and to PAGINATION_EXHAUST when a load is skipped.
     */
    var loadState by mutableStateOf(ListState.IDLE)
    private val mutableUiState = MutableStateFlow(HistoryNotificationsUiState())
    /**
     * Eager sharing, seeded with the current value, means uiState.value is valid at once, before
     * anyone collects it.
     */
    val uiState: StateFlow<HistoryNotificationsUiState> =
        mutableUiState.stateIn(viewModelScope, SharingStarted.Eagerly, mutableUiState.value)

    val onLoadNotifications: () -> Unit = {
        viewModelScope.launch {
            // A skip happens only when page is past 1, so the assignment below then always yields
            // PAGINATION_EXHAUST.
            if (shouldSkipLoading()) {
                loadState = if (page.value == 1) ListState.ERROR else ListState.PAGINATION_EXHAUST
                return@launch
            }

            prepareForNextPage()
            // The page number is sent as a string. Page 1 is recognised later by comparing
            // query.page with "1".
            val query = NotifFilterQuery(page.value.toString())
            // Set before the request and cleared at the end for every result, so the spinner
            // covers the whole call.
            mutableUiState.update { it.copy(isLoadingNotifications = true) }
            val result = getPaginatedInAppNotificationLogsUseCase(query)
            when(result) {
                is Result.Success -> {
                    // Example: page 2 returns 15 logs, so page moves to 3. Page 3 returns 4, so
                    // page stays 3 and the next call is skipped as exhausted.
                    hasMorePages = result.data.size >= 15
                    // Page 1 replaces the list and a later page is added under it, once per id.
                    mutableUiState.update {
                        it.copy(
                            notifications = if (query.page == "1") result.data
                            else (it.notifications + result.data).distinctBy { log -> log.id }
                        )
                    }
                    loadState = ListState.IDLE
                    if (hasMorePages) page.value = page.value.plus(1)
                    // Keeps isLoadingNotifications true for another 250 ms after a successful load
                    // before the update below clears it.
                    delay(250)
                }
                is Result.Error -> {
                    // On error, page and hasMorePages are left unchanged, so the next call asks
                    // for the same page again.
                    loadState = ListState.IDLE
                    mutableUiState.update { it.copy(errorMessage = result.message) }
                }
                else -> Unit
            }
            mutableUiState.update { it.copy(isLoadingNotifications = false) }
        }
    }

    /** Pull-to-refresh and the reload after "read all": page 1 again, with its current read state. */
    val onRefreshNotifications: () -> Unit = {
        page.value = 1
        onLoadNotifications()
    }

    val readAllNotifications: () -> Unit = {
        viewModelScope.launch {
            // This flag is cleared only by Success, Error or onResetState. Any other result leaves
            // it set.
            mutableUiState.update { it.copy(isLoadingReadAllNotifications = true) }
            val result = readAllInAppNotificationUseCase()
            when(result) {
                is Result.Success -> {
                    mutableUiState.update {
                        it.copy(isLoadingReadAllNotifications = false, isReadAllNotificationSuccess = true)
                    }
                }
                is Result.Error -> {
                    mutableUiState.update {
                        it.copy(isLoadingReadAllNotifications = false, errorMessage = result.message)
                    }
                }
                else -> Unit
            }
        }
    }

    // Clears the flags and the message but keeps the loaded notifications
    val onResetState: () -> Unit = {
        mutableUiState.update {
            it.copy(
                isLoadingNotifications = false,
                isLoadingReadAllNotifications = false,
                isReadAllNotificationSuccess = false,
                errorMessage = null
            )
        }
    }

    /**
     * When page is 1 this is always false, so the first page is always fetched. Past page 1, it
     * skips when no more pages are known or a load is not idle, which also stops two page loads
     * overlapping.
     */
    private fun shouldSkipLoading() =
        (page.value != 1)
                && (page.value == 1 || !hasMorePages || loadState != ListState.IDLE)

    private fun prepareForNextPage() {
        // Page 1 counts as a full load and any later page as pagination, so the UI can tell the
        // two apart.
        loadState = if (page.value == 1) ListState.LOADING else ListState.PAGINATING
    }

}
