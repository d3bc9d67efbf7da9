/*
 * Chooses between the normal-size and small-size PrcId landscape layouts according to the width
 * the parent offers. Both branches get the same ui state, modifier chain and QR callback, so only
 * the layout differs.
 */
package com.soldedor.egov.ui.digitalid.offline.components.prcid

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
 * BoxWithConstraints supplies maxWidth from the incoming constraints, so the choice follows the
 * parent's space rather than the screen.
 */
@Composable
fun PrcIdLandscapeContent(
    uiState: DigitalIdOfflineUiState,
    onShowQr: (String?) -> Unit
) = BoxWithConstraints {
    // The comparison is strict: at exactly 360dp the small layout is used, at 361dp the normal
    // one.
    if (maxWidth > 360.dp) {
        PrcIdLandscapeNormalSizeContent(
            uiState = uiState,
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .padding(horizontal = 16.dp)
                .fillMaxHeight(),
            onShowQr = onShowQr
        )
    } else {
        PrcIdLandscapeSmallSizeContent(
            uiState = uiState,
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .padding(horizontal = 16.dp)
                .fillMaxHeight(),
            onShowQr = onShowQr
        )
    }
}
