/*
 * Shows the scan history dialog on the activity's fragment manager when scanQRHistory is set in
 * the UI state.
 */
package com.soldedor.egov.ui.digitalid.online

import com.soldedor.egov.ui.mineria.dialogs.PcnHistoryDialogFragment
import androidx.compose.runtime.State

class ShowScanQrHistory(
    private val uiStateDelegate: State<DigitalIdOnlineUiState> ,
    private val fragment: DigitalIdOnlineFragment ,
    private val viewModel: DigitalIdOnlineViewModel) {

    fun invokeSuspend() {
        // The check reads scanQRHistory, while the dialog is built from scanQRHistories.
        if ( uiStateDelegate.value.scanQRHistory != null) {
            val dialogFragment = PcnHistoryDialogFragment(uiStateDelegate.value.scanQRHistories)
            dialogFragment.show(fragment.requireActivity().supportFragmentManager, dialogFragment.tag)
            // Called only after the dialog is shown.
            viewModel.onResetState()
        }
    }
}
