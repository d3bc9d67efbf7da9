/*
 * Keeps the history screen state in a private MutableStateFlow and exposes it read-only as state.
 * onLoadTransactions turns isLoading on for one second in viewModelScope, and onResetState clears
 * isLoading and errorMessage. Both are lambda properties, so they can be passed directly as
 * callbacks.
 */
package com.soldedor.egov.ui.history.transactions

import base.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class HistoryTransactionsViewModel : BaseViewModel() {

    private val mutableState: MutableStateFlow<HistoryTransactionsUiState> =
        MutableStateFlow(HistoryTransactionsUiState())

    /**
     * Eager sharing starts collecting at construction, so state follows mutableState from the
     * start.
     */
    val state: StateFlow<HistoryTransactionsUiState> =
        mutableState.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = mutableState.value
        )

    // Shows the loading indicator for one second; no data is fetched.
    val onLoadTransactions: () -> Unit = {
        viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true) }
            // Each call launches its own coroutine, so overlapping calls end when the first delay
            // finishes.
            delay(1000)
            mutableState.update { it.copy(isLoading = false) }
        }
    }

    val onResetState: () -> Unit = {
        mutableState.update { it.copy(isLoading = false, errorMessage = null) }
    }
}
