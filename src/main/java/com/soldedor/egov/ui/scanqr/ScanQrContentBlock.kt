package com.soldedor.egov.ui.scanqr

import i1.e_2

internal class ScanQrContentBlock(
    private val uiState: ScanQrUiState,
    private val onQrCodeDetected: (String) -> Unit,
    private val changed: Int
) : (e_2, Int) -> Unit {
    override fun invoke(p1: e_2, p2: Int) {
        // Bit 1 is set on changed before forwarding, and p2 is ignored.
        ScanQrContent(uiState, onQrCodeDetected, p1, changed or 1)
    }
}
