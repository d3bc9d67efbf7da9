/*
 * Keeps the switches' state in a StateFlow. The push switch comes from the session manager
 * combined with what the system allows. The in-app switch changes only local state until onEvent
 * calls the remote source. That call's success or error message stays in the state until
 * clearMessages.
 */
package com.soldedor.egov.ui.notifications

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.repository.notifications.source.NotificationRemoteDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import session.SessionManager

/**
 * The notification settings: push notifications (kept on the phone and allowed by the system) and
 * in-app notifications (changed on the server).
 */
class NotificationsViewModel(
    private val sessionManager: SessionManager,
    private val notificationRemoteDataSource: NotificationRemoteDataSource
) : BaseViewModel() {

    private val mutableUiState = MutableStateFlow(NotificationsUiState())
    val uiState: StateFlow<NotificationsUiState> = mutableUiState.asStateFlow()

    fun loadSettings() {
        // Only the push switch is read here; the in-app switch keeps its current value.
        mutableUiState.update { it.copy(isCheckedPushNotification = sessionManager.isPushEnabled()) }
    }

    /** The system may have turned notifications off (or back on) while the app was away. */
    fun onNotificationsEnabledChanged(enabled: Boolean) {
        // The switch shows on only when both are true, so a system refusal turns it off whatever
        // the session holds.
        mutableUiState.update { it.copy(isCheckedPushNotification = enabled && sessionManager.isPushEnabled()) }
    }

    fun onSwitchChanged(checked: Boolean, switch: Switch) {
        when (switch) {
            Switch.PUSH_NOTIFICATION -> {
                // Only turning push on is written to the session; turning it off changes just the
                // shown state.
                if (checked) sessionManager.enableNotifications()
                mutableUiState.update { it.copy(isCheckedPushNotification = checked) }
            }
            // The server is not contacted here; onEvent does that.
            Switch.IN_APP_NOTIFICATION -> mutableUiState.update { it.copy(isCheckedInAppNotification = checked) }
        }
    }

    /** Sends the in-app notification setting to the server. */
    val onEvent: () -> Unit = {
        viewModelScope.launch {
            // isLoading stays true until the call returns Success or Error; Loading leaves it set.
            mutableUiState.update { it.copy(isLoading = true) }
            // On success, result.data becomes the message to show.
            when (val result = notificationRemoteDataSource.updateInAppNotification()) {
                is Result.Success -> mutableUiState.update { it.copy(isLoading = false, successMessage = result.data) }
                is Result.Error -> mutableUiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                is Result.Loading -> {}
            }
        }
    }

    fun clearMessages() {
        // Clears both messages so each is shown once.
        mutableUiState.update { it.copy(successMessage = null, errorMessage = null) }
    }
}
