/*
 * Bundles the notifications screen's inputs into a composable function object. Invoking it
 * forwards the stored UI state, list state and four callbacks unchanged to NotificationsContent.
 */
package com.soldedor.egov.ui.notifications

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

class NotificationsContentScreen(
    private val uiState: NotificationsUiState,
    private val lazyListState: LazyListState,
    private val onUpdateInAppNotification: () -> Unit,
    private val onSwitchChanged: (Boolean, Switch) -> Unit,
    private val onNavigateBack: () -> Unit,
    private val onNavigateHome: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The arguments are positional, so their order must match NotificationsContent's parameter
        // order.
        NotificationsContent(
            uiState,
            lazyListState,
            onUpdateInAppNotification,
            onSwitchChanged,
            onNavigateBack,
            onNavigateHome

        )
    }
}
