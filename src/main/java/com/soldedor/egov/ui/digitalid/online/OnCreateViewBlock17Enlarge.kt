package com.soldedor.egov.ui.digitalid.online

import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.digitalid.dialogs.DigitalIdEnlargeDialogFragment

/** Shows the enlarged digital ID. */
internal class OnCreateViewBlockEnlarge(private val fragment: DigitalIdOnlineFragment) :
    (DigitalIdEntity) -> Unit {
    /**
     * Each call builds a new dialog instance and shows it under a fixed tag in the activity's
     * fragment manager. Close, share and save have empty handlers (the dialog offers none of
     * them).
     */
    override fun invoke(digitalId: DigitalIdEntity) {
        DigitalIdEnlargeDialogFragment(
            digitalId = digitalId,
            onShareOptionClicked = { },
            onCloseButtonClicked = { },
            onSaveImageOptionClicked = { },
        ).show(
            fragment.requireActivity().supportFragmentManager,
            "DigitalIdEnlargeDialogFragment"
        )
    }
}
