/*
 * Bundles the sub-service screen's state, scroll and focus handles, and callbacks into one object.
 * Its single composable invoke forwards all ten of them unchanged to SubServiceContent. The
 * arguments are passed positionally, so their order must keep matching SubServiceContent's
 * parameter order.
 */
package com.soldedor.egov.ui.services.subservice

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import com.soldedor.egov.data.database.local.entity.SubServiceEntity
import com.soldedor.egov.data.model.AppService
import com.google.accompanist.swiperefresh.SwipeRefreshState

internal class SubServiceContentWrapper(
  val uiState: SubServiceUiState,
  val swipeRefreshState: SwipeRefreshState,
  val scrollState: ScrollState,
  val focusRequester: FocusRequester,
  val focusManager: FocusManager,
  val appService: AppService,
  val onRefresh: () -> Unit,
  val onSelectSubService: (SubServiceEntity) -> Unit,
  val onSearchChanged: (String) -> Unit,
  val onNavigateBack: () -> Unit
) {
  @Composable
  fun invoke() {
    SubServiceContent(
      uiState,
      swipeRefreshState,
      scrollState,
      focusRequester,
      focusManager,
      appService,
      onRefresh,
      onSelectSubService,
      onSearchChanged,
      onNavigateBack
    )
  }
}
