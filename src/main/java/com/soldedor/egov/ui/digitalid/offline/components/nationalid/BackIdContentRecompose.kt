/*
 * Stores the UI state, modifier and QR callback given to BackIdContent. Its composable invoke
 * replays them, so this object can serve as the function a recomposition runs.
 */
package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.soldedor.egov.ui.digitalid.offline.DigitalIdOfflineUiState
import kotlin.Unit

// Runs BackIdContent again with the same arguments when its scope recomposes
internal class BackIdContentRecompose(
	private val uiState: DigitalIdOfflineUiState,
	private val modifier: Modifier,
	private val onShowQr: (String?) -> Unit,
	private val changed: Int,
	private val default: Int,
){
	@Composable
    operator fun invoke() {
		BackIdContent(uiState, modifier, onShowQr)
	}
}
