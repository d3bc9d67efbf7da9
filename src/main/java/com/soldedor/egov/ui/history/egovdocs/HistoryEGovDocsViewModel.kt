/*
 * Loads the eGovDocs notification history page by page, marks all in-app notifications read, and
 * publishes both results as a single HistoryEGovDocsUiState. onLoadEGovDocs is the only load path:
 * it reads pageNumber, canPaginate and listState to decide whether to fetch, calls the paginated
 * use case, merges the page into the list, and advances pageNumber only after a full page.
 * onRefreshEGovDocs resets pageNumber to 1 and then reuses that path. onResetState clears the
 * loading flags, the read-all success flag and the error without touching the list or the paging
 * fields.
 */
package com.soldedor.egov.ui.history.egovdocs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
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
import usecase.GetPaginatedInAppNotificationDocsUseCase
import notification.ReadAllInAppNotificationUseCase
import androidx.lifecycle.viewModelScope

class HistoryEGovDocsViewModel(
    private val getPaginatedInAppNotificationDocsUseCase: GetPaginatedInAppNotificationDocsUseCase,
    private val readAllInAppNotificationUseCase: ReadAllInAppNotificationUseCase
) : BaseViewModel() {

    /**
     * Next page to request, counted from 1. It grows only after a full page, so after a short page
     * it stays the same.
     */
    private val pageNumber: MutableState<Int> = mutableStateOf(1)
    /**
     * True when the last fetched page held at least 15 documents. It starts false, which never
     * blocks page 1.
     */
    private val canPaginate = mutableStateOf(false)
    /**
     * IDLE between loads, LOADING or PAGINATING during a fetch, and PAGINATION_EXHAUST once a
     * further page is refused.
     */
    private val listState = mutableStateOf(ListState.IDLE)

    private val uiStateFlow: MutableStateFlow<HistoryEGovDocsUiState> = MutableStateFlow(HistoryEGovDocsUiState())

    /**
     * Read-only view of uiStateFlow, started eagerly in viewModelScope and seeded with its current
     * value.
     */
    val uiState: StateFlow<HistoryEGovDocsUiState> = uiStateFlow.stateIn(viewModelScope, SharingStarted.Eagerly, uiStateFlow.value)

    fun hasMore() : Boolean {
        return canPaginate.value
    }

    fun getListState() : ListState {
        return listState.value
    }

    fun setListState(value : ListState) {
        listState.value = value
    }

    val onLoadEGovDocs: () -> Unit = {

        viewModelScope.launch {

            // Page 1 always passes this check. A later page is fetched only while canPaginate is
            // true and listState is IDLE; otherwise listState becomes PAGINATION_EXHAUST and
            // nothing is requested. Example: page 2 returned 9 documents, so canPaginate is false
            // and pageNumber stays 2, and the next call stops here.
            if (pageNumber.value != 1 && (pageNumber.value == 1 || !hasMore() || getListState() != ListState.IDLE)) {
                if (pageNumber.value == 1) {
                    setListState(ListState.ERROR)
                } else {
                    setListState(ListState.PAGINATION_EXHAUST)
                }
                return@launch
            } else {
                if (pageNumber.value == 1) {
                    setListState(ListState.LOADING)
                } else {
                    setListState(ListState.PAGINATING)
                }			
            }

            // The page goes to the use case as a string, and the same string decides below whether
            // the result replaces the list or extends it.
            val filter = NotifFilterQuery(pageNumber.value.toString())

            uiStateFlow.update { it.copy(isLoadingEGovDocs = true) }

            val result = getPaginatedInAppNotificationDocsUseCase.invoke(filter)

            if (result is Result.Success) {

                // a full page of 15 means another page may follow
                canPaginate.value = result.data.size >= 15

                // Page 1 replaces the list and a later page is added under it, once per id.
                uiStateFlow.update {
                    // distinctBy keeps the first occurrence, so a document already in the list
                    // wins over a copy on the new page. Documents with a null id all share one
                    // key, and only the first of them is kept.
                    it.copy(eGovDocs = if (filter.page == "1") result.data else (it.eGovDocs + result.data).distinctBy { doc -> doc.id })
                }

                setListState(ListState.IDLE)

                // Example: 15 documents on page 2 make canPaginate true and pageNumber 3, while 14
                // leave pageNumber at 2.
                if (hasMore()) {
                    pageNumber.value++
                }

                // The wait keeps isLoadingEGovDocs, and with it the refresh indicator, true for a
                // moment after the new list is published.
                delay(250)

            } else if (result is Result.Error) {
                // On error the list and pageNumber are kept and only listState returns to IDLE, so
                // the same page can be requested again.
                setListState(ListState.IDLE)
                uiStateFlow.update { it.copy(errorMessage = result.message) }
            }

            // Runs after success and after error alike, so the loading flag is cleared either way.
            uiStateFlow.update { it.copy(isLoadingEGovDocs = false) }
        }
    }

    /** Pull-to-refresh and the reload after "read all": page 1 again, with its current read state. */
    val onRefreshEGovDocs: () -> Unit = {
        pageNumber.value = 1
        onLoadEGovDocs()
    }

    /**
     * isLoadingReadAllNotifications is cleared on both outcomes. isReadAllNotificationSuccess is set only on success.
     */
    val readAllNotifications: () -> Unit = {
        viewModelScope.launch {
            uiStateFlow.update { it.copy(isLoadingReadAllNotifications = true) }
            val response = readAllInAppNotificationUseCase.invoke()
            if (response is Result.Success) {
                uiStateFlow.update { it.copy(isLoadingReadAllNotifications = false, isReadAllNotificationSuccess = true) }
            } else if (response is Result.Error) {
                uiStateFlow.update { it.copy(isLoadingReadAllNotifications = false, errorMessage = response.message) }
            }
        }
    }

    /**
     * Clears the one-shot flags and the error, but leaves eGovDocs, pageNumber, canPaginate and
     * listState unchanged.
     */
    val onResetState: () -> Unit = {
        uiStateFlow.update {
            it.copy(
                isLoadingEGovDocs = false,
                isLoadingReadAllNotifications = false,
                isReadAllNotificationSuccess = false,
                errorMessage = null
            )
        }
    }

}
