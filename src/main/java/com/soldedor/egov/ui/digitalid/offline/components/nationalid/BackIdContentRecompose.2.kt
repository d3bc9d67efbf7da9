package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import com.soldedor.egov.ui.digitalid.offline.DigitalIdOfflineUiState
import t1.e_2

internal class BackIdContentRecompose(
    val uiState: DigitalIdOfflineUiState,
    val modifier: e_2,
    val onShowQr: (String) -> Unit,
    val changed: Int,
    val defaults: Int,
) : (i1.e_2, Int) -> Unit {
    override fun invoke(composer: i1.e_2, force: Int) {
        // This runs BackIdContent again with the captured arguments. It sets bit 0 of changed, and
        // defaults is passed through as given.
        NationalIdLandscapeSmallSizeContentKt.BackIdContent(uiState, modifier, onShowQr, composer, changed or 1, defaults)
    }
}
