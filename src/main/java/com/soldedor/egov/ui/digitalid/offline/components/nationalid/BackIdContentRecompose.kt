package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.soldedor.egov.ui.digitalid.offline.DigitalIdOfflineUiState
import kotlin.Unit

// Runs BackIdContent again with the same arguments when its scope recomposes
internal class BackIdContentRecompose(
	private val uiState: DigitalIdOfflineUiState,
	private val modifier: Modifier,
	private val onShowQr: (String) -> Unit,
	private val changed: Int,
	private val default: Int,
) : (Composer, Int) -> Unit {
	override fun invoke(composer: Composer, i: Int) {
		// Bit 0 of changed is set on each rerun. The default mask is passed on unchanged, so the
		// same parameters stay defaulted.
		BackIdContent(uiState, modifier, onShowQr, composer, changed or 1, default)
	}
}
