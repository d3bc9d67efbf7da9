/*
 * Builds the lazy-list content for the notification history: the notifications as lazy items, then
 * one footer item whose spinner or label depends on the given ListState.
 */
package com.soldedor.egov.ui.history.notifications

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldedor.egov.data.model.ListState
import com.soldedor.egov.ui.history.notifications.components.NotificationItemContainer

/**
 * Implements the LazyListScope function type, so an instance can be passed wherever list content
 * is expected and is invoked with that list's scope.
 */
class HistoryNotificationsListContent(
    private val uiState: HistoryNotificationsUiState,
    private val listState: ListState
): (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // One lazy item per notification, each after an 8dp gap, then the footer after a 32dp gap.
        scope.items(uiState.notifications) { notification ->
            Spacer(modifier = Modifier.height(8.dp))
            NotificationItemContainer(notifications = notification)
        }

        scope.item {
            Spacer(modifier = Modifier.height(32.dp))
            ListFooterContent(listState)
        }
    }
}
