/*
 * Bundles a UI state, a modifier and a QR callback into a composable function object that renders
 * FrontIdContent with them.
 */
package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import com.soldedor.egov.ui.digitalid.offline.DigitalIdOfflineUiState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class NationalIdFrontContent(
	private val uiState: DigitalIdOfflineUiState,
	private val modifier: Modifier,
	private val onShowQr: (String?) -> Unit,
	private val changed: Int,
	private val defaults: Int
){
    // Re-invokes FrontIdContent when its scope is recomposed.
    @Composable
    operator fun invoke() {
        // onShowQr takes a nullable String and is handed through unchanged for FrontIdContent to
        // call.
        FrontIdContent(uiState, modifier, onShowQr)
    }
}
