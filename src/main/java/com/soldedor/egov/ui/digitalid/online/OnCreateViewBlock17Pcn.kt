package com.soldedor.egov.ui.digitalid.online

/** Shows the PCN history dialog. */
internal class OnCreateViewBlockPcn(private val fragment: DigitalIdOnlineFragment) : () -> Unit {
    /**
     * Each call requests scan-QR histories with true.
     */
    override fun invoke() {
        fragment.viewModel.onGetScanQRHistories(true)
    }
}
