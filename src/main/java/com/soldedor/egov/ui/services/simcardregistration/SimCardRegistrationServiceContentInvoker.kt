/*
 * Wraps the six screen inputs into a parameterless composable lambda that renders
 * SimCardRegistrationServiceContent with them unchanged when invoked. Callers can pass the screen
 * around as a slot without supplying the arguments again.
 */
package com.soldedor.egov.ui.services.simcardregistration

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.soldedor.egov.data.model.Telco
import com.google.accompanist.swiperefresh.SwipeRefreshState

internal fun SimCardRegistrationServiceContentInvoker(
  uiState: SimCardRegistrationServiceUiState,
  swipeRefreshState: SwipeRefreshState,
  lazyListState: LazyListState,
  onNavigateBack: () -> Unit,
  onGetTelcos: () -> Unit,
  onSelectTelco: (Telco) -> Unit,
): @Composable () -> Unit = {
  SimCardRegistrationServiceContent(uiState, swipeRefreshState, lazyListState, onNavigateBack, onGetTelcos, onSelectTelco)
}
