/*
 * Lays out a column with the top bar over a lazy list whose items come from
 * NotificationsContentItems. The screen holds no state; each change leaves through the callbacks,
 * which take the new value and the switch it belongs to.
 */
package com.soldedor.egov.ui.notifications

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.soldedor.egov.ui.components.DefaultTopBar

// The notification settings screen: the top bar, then the header and the two switches.
@Composable
fun NotificationsContent(
    uiState: NotificationsUiState,
    lazyListState: LazyListState,
    onUpdateInAppNotification: () -> Unit,
    onSwitchChanged: (Boolean, Switch) -> Unit,
    onNavigateBack: () -> Unit,
    onNavigateHome: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The title is fixed English text, not a string resource.
        DefaultTopBar(text = "Notifications", onNavigateBack = onNavigateBack, onNavigateHome = onNavigateHome)
        // The caller owns the list state, so the scroll position outlives recomposition of this
        // function.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
            content = NotificationsContentItems(uiState, onSwitchChanged, onUpdateInAppNotification)
        )
    }
}
