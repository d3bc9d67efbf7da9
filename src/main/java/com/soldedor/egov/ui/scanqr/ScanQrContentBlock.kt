/*
 * Composable invokable wrapper that renders ScanQrContent with the stored uiState and
 * onQrCodeDetected.
 */
package com.soldedor.egov.ui.scanqr

import androidx.compose.runtime.Composable

internal class ScanQrContentBlock(
    private val uiState: ScanQrUiState,
    private val onQrCodeDetected: (String) -> Unit,
    private val changed: Int
) {
    @Composable
    operator fun invoke() {
        ScanQrContent(uiState, onQrCodeDetected)
    }
}
