/*
 * Picks one of two OWWA ID landscape card layouts from the width the parent allows, and gives both
 * the same UI state and QR callback. Each branch gets the same modifier: 16 dp side padding, full
 * width, and a height set to the content's maximum intrinsic height.
 */
package com.soldedor.egov.ui.digitalid.offline.components.owwaid

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.soldedor.egov.ui.digitalid.offline.DigitalIdOfflineUiState

@Composable
fun OwwaIdLandscapeContent(
    uiState: DigitalIdOfflineUiState,
    onShowQr: (String?) -> Unit,
) {
    // maxWidth comes from the incoming constraints, so a width of exactly 360 dp still picks the
    // small layout.
    BoxWithConstraints {
        // Narrow containers use the compact card layout.
        if (maxWidth > 360.dp) {
            OwwaIdLandscapeNormalSizeContent(
                uiState = uiState,
                modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                onShowQr = onShowQr,
            )
        } else {
            OwwaIdLandscapeSmallSizeContent(
                uiState = uiState,
                modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                onShowQr = onShowQr,
            )
        }
    }
}
