package com.soldedor.egov.ui.digitalid.offline.components.prcid

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.soldedor.egov.ui.digitalid.offline.DigitalIdOfflineUiState

// Screens 360dp wide or less: the same PRC card as the normal layout, in the width the caller
// gives.
@Composable
fun PrcIdLandscapeSmallSizeContent(
    uiState: DigitalIdOfflineUiState,
    modifier: Modifier = Modifier,
    onShowQr: (String?) -> Unit
) {
    PrcIdLandscapeNormalSizeContent(uiState = uiState, modifier = modifier, onShowQr = onShowQr)
}
