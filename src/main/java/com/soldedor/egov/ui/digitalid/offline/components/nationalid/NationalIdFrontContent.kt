package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import com.soldedor.egov.ui.digitalid.offline.DigitalIdOfflineUiState
import i1.Composer
import t1.Modifier

private class NationalIdFrontContent(
	private val uiState: DigitalIdOfflineUiState,
	private val modifier: Modifier,
	private val onShowQr: (String) -> Unit,
	private val changed: Int,
	private val defaults: Int
) : (Composer, Int) -> Unit {
    // Re-invokes FrontIdContent when its scope is recomposed.
    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are ignored; the captured changed value is passed with bit 0 set, and
        // defaults unchanged.
        FrontIdContent(uiState, modifier, onShowQr, composer, changed or 1, defaults)
    }
}
