/*
 * Renders the SeniorCitizenId card in landscape by choosing a normal-size or small-size layout
 * from the width the parent offers. Both layouts receive identical state, modifiers and QR
 * callback.
 */
package com.soldedor.egov.ui.digitalid.offline.components.seniorcitizenid

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.digitalid.offline.DigitalIdOfflineUiState

/**
 * maxWidth reflects the constraints passed in by the parent, not the full screen width.
 */
@Composable
fun SeniorCitizenIdLandscapeContent(
    uiState: DigitalIdOfflineUiState,
    onShowQr: (String?) -> Unit
) = BoxWithConstraints {

    // Widths above 360dp pick the normal layout; 360dp itself falls to the small one.
    if (maxWidth > 360.dp) {
        SeniorCitizenIdLandscapeNormalSizeContent(
            uiState = uiState,
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .padding(horizontal = 16.dp)
                .fillMaxHeight(),
            onShowQr = onShowQr
        )
    } else {
        // Same modifier chain as the normal branch: intrinsic-max width, 16dp horizontal padding,
        // full height.
        SeniorCitizenIdLandscapeSmallSizeContent(
            uiState = uiState,
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .padding(horizontal = 16.dp)
                .fillMaxHeight(),
            onShowQr = onShowQr
        )
    }
}
