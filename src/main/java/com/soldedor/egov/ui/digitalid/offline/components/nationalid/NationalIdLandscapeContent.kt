/*
 * Chooses between the normal and small landscape national-ID layouts based on the width available
 * to it. Both branches pass on the same uiState, onShowQr callback and modifier.
 */
package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.digitalid.offline.DigitalIdOfflineUiState

@Composable
fun NationalIdLandscapeContent(
    uiState: DigitalIdOfflineUiState,
    onShowQr: (String?) -> Unit
) {
    BoxWithConstraints {
        // The comparison is strict, so a maximum width of exactly 360dp selects the small layout.
        if (maxWidth > 360.dp) {
            // height(IntrinsicSize.Max) comes before fillMaxHeight, so the content fills the
            // height of its tallest child rather than the whole screen.
            val modifier = Modifier
                .height(IntrinsicSize.Max)
                .padding(horizontal = 16.dp)
                .fillMaxHeight()
            NationalIdLandscapeNormalSizeContent(uiState, modifier, onShowQr)
        } else {
            val modifier = Modifier
                .height(IntrinsicSize.Max)
                .padding(horizontal = 16.dp)
                .fillMaxHeight()
            NationalIdLandscapeSmallSizeContent(uiState, modifier, onShowQr)
        }
    }
}
