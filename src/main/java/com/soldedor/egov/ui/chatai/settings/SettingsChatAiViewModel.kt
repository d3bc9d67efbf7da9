/*
 * Holds the chat assistant on/off switch state and mirrors it to the session manager. The screen
 * calls onLoad to read the stored flag and onSwitchChanged to write it.
 */
package com.soldedor.egov.ui.chatai.settings

import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import session.SessionManager
import androidx.lifecycle.viewModelScope

class SettingsChatAiViewModel(
    private val sessionManager: SessionManager
) : BaseViewModel() {
    private val mutableUiState = MutableStateFlow(SettingsChatAiUiState())
    /**
     * Shares eagerly, seeded with the current value.
     */
    val uiState: StateFlow<SettingsChatAiUiState> = mutableUiState.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        mutableUiState.value
    )

    /**
     * All three updates run synchronously in one call, so the loading flag is true only briefly.
     */
    val onLoad: () -> Unit = {
        mutableUiState.update { it.copy(isLoading = true) }

        mutableUiState.update {
            it.copy(isEnabledChatAi = sessionManager.isChatAiEnabled())
        }

        mutableUiState.update { it.copy(isLoading = false) }
    }

    /**
     * The UI updates before the value is persisted.
     */
    val onSwitchChanged: (Boolean) -> Unit = { isChecked ->
        mutableUiState.update { it.copy(isEnabledChatAi = isChecked) }
        sessionManager.setChatAiEnabled(isChecked)
    }

    val onResetState: () -> Unit = {
        mutableUiState.update {
            it.copy(isLoading = false, successMessage = null, errorMessage = null)
        }
    }
}
