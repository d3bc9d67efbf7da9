/*
 * SubServiceScreen refuses to draw without a parent service and passes its non-null service and
 * callbacks on to SubServiceContentWrapper. SubServiceContent stacks a top bar titled with the
 * service name over a pull-to-refresh area. Its body comes from SubServiceContentBody, and it gets
 * the scroll, focus, search and selection state it needs.
 */
package com.soldedor.egov.ui.services.subservice

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.soldedor.egov.data.database.local.entity.SubServiceEntity
import com.soldedor.egov.data.model.AppService
import com.soldedor.egov.ui.components.DefaultTopBar

/** The sub-services screen of a parent service; nothing is drawn until the service is known. */
@Composable
fun SubServiceScreen(
    uiState: SubServiceUiState,
    swipeRefreshState: SwipeRefreshState,
    scrollState: ScrollState,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    parentService: AppService?,
    onRefresh: () -> Unit,
    onNavigateToSubService: (SubServiceEntity) -> Unit,
    onSearchChanged: (String) -> Unit,
    onNavigateBack: () -> Unit
) {
    // With a null parentService the composable returns before emitting anything, so the screen
    // stays blank until the caller supplies a service.
    if (parentService == null) return
    // parentService is smart-cast to non-null here. The arguments are positional, so their order
    // must match the wrapper's parameters.
    SubServiceContentWrapper(
        uiState, swipeRefreshState, scrollState, focusRequester, focusManager, parentService,
        onRefresh, onNavigateToSubService, onSearchChanged, onNavigateBack
    ).invoke()
}

/** The top bar with the service's name over the pull-to-refresh list of its sub-services. */
@Composable
fun SubServiceContent(
    uiState: SubServiceUiState,
    swipeRefreshState: SwipeRefreshState,
    scrollState: ScrollState,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    appService: AppService,
    onRefresh: () -> Unit,
    onSelectSubService: (SubServiceEntity) -> Unit,
    onSearchChanged: (String) -> Unit,
    onNavigateBack: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // A null name gives an empty title. The action button is wired to
        // SubServiceContentDismiss, not to any parameter of this function.
        DefaultTopBar(title = appService.name.orEmpty(), onBackClick = onNavigateBack, onActionClick = SubServiceContentDismiss)
        // weight(1f) gives the refresh area all the height left under the top bar.
        SwipeRefresh(state = swipeRefreshState, onRefresh = onRefresh, modifier = Modifier.weight(1f)) {
            // The arguments are reordered from this function's own list: the scroll state and
            // service go first, and onSelectSubService goes last as the tap handler.
            SubServiceContentBody(
                scrollState, appService, uiState, focusRequester, focusManager, onSearchChanged, onSelectSubService
            ).invoke()
        }
    }
}
