/*
 * Shows each notification in the state with an 8dp gap before it and a 32dp gap after the last
 * one.
 */
package com.soldedor.egov.ui.history.notifications

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.history.notifications.components.NotificationItemContainer

@Composable
fun HistoryNotificationItems(
    uiState: HistoryNotificationsUiState
) {
    // With an empty list, only the trailing 32dp spacer is shown.
    for (notification in uiState.notifications) {
        Spacer(modifier = Modifier.height(8.dp))

        NotificationItemContainer(notifications = notification)
    }
    Spacer(modifier = Modifier.height(32.dp))
}
