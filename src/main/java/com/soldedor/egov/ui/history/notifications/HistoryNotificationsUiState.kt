/*
 * Immutable state for the notification history screen, with loading flags, the loaded
 * notifications and an error message.
 */
package com.soldedor.egov.ui.history.notifications

import androidx.annotation.Keep
import com.soldedor.egov.data.database.local.entity.NotifLogsEntity

@Keep
data class HistoryNotificationsUiState (
    val isLoadingNotifications: Boolean = false,
    val isLoadingReadAllNotifications: Boolean = false,
    val notifications: List<NotifLogsEntity> = emptyList(),
    val isReadAllNotificationSuccess: Boolean = false,
    val errorMessage: String? = null
)
