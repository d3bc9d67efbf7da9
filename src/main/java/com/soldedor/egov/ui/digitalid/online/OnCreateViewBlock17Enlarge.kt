package com.soldedor.egov.ui.digitalid.online

import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.digitalid.dialogs.DigitalIdEnlargeDialogFragment

/** Shows the enlarged digital ID. */
internal class OnCreateViewBlockEnlarge(private val fragment: DigitalIdOnlineFragment) :
    (DigitalIdEntity) -> Unit {
    /**
     * Each call builds a new dialog instance and shows it under a fixed tag in the activity's
     * fragment manager. Close has an empty handler.
     */
    override fun invoke(digitalId: DigitalIdEntity) {
        DigitalIdEnlargeDialogFragment(
            digitalId = digitalId,
            onShareOptionClicked = { fragment.viewModel.onGenerateQrCodeByte(it) },
            onCloseButtonClicked = { },
            onSaveImageOptionClicked = { fragment.viewModel.onGenerateQrCodeForExport(it) },
        ).show(
            fragment.requireActivity().supportFragmentManager,
            "DigitalIdEnlargeDialogFragment"
        )
    }
}
