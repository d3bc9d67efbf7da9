package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.soldedor.egov.ui.digitalid.offline.DigitalIdOfflineUiState

// Screens wider than 360dp: the same flipping national ID card, label and buttons as the small
// layout, drawn at the width the caller gives.
@Composable
fun NationalIdLandscapeNormalSizeContent(
    uiState: DigitalIdOfflineUiState,
    modifier: Modifier = Modifier,
    onShowQr: (String?) -> Unit
) {
    NationalIdLandscapeSmallSizeContent(uiState, modifier, onShowQr)
}
