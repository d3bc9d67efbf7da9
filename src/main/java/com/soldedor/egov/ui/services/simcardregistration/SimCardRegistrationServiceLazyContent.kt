/*
 * Returns a composable lambda that draws a full-size scrolling column of telco cards from
 * uiState.telcos, between a 12 dp top spacer and a 24 dp bottom spacer. Scroll position lives in
 * the caller's lazyListState.
 */
package com.soldedor.egov.ui.services.simcardregistration

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldedor.egov.data.model.Telco
import com.soldedor.egov.ui.services.simcardregistration.components.TelcoCard

internal fun SimCardRegistrationServiceLazyContent(
  uiState: SimCardRegistrationServiceUiState,
  lazyListState: LazyListState,
  onSelectTelco: (Telco) -> Unit,
): @Composable () -> Unit = {
  LazyColumn(modifier = Modifier.fillMaxSize(), state = lazyListState) {
    item(content = ComposableSingletonsSimCardRegistrationServiceFragmentKt.spacer12Lambda)
    val telcos: List<Telco> = uiState.telcos
    // Each card gets 8 dp above it; with no telcos only the two spacers render, 36 dp in total.
    items(telcos) { telco ->
      Spacer(modifier = Modifier.height(8.dp))
      // Tapping a card passes its telco to onSelectTelco.
      TelcoCard(telco, onSelectTelco)
    }
    item(content = ComposableSingletonsSimCardRegistrationServiceFragmentKt.spacer24Lambda)
  }
}
