package com.soldedor.egov.ui.history.notifications

import androidx.compose.foundation.lazy.LazyListScope
import com.soldedor.egov.data.model.ListState

/**
 * This implements the LazyListScope content lambda, so an instance can be passed directly as a
 * LazyColumn content block.
 */
class HistoryNotificationsListContent(
    private val uiState: HistoryNotificationsUiState,
    private val listState: ListState
): (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // There are exactly two lazy items: one holding every notification, then the footer.
        scope.item {
            HistoryNotificationItems(uiState)
        }

        scope.item {
            ListFooterContent(listState)
        }
    }
}
