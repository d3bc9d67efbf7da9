package com.soldedor.egov.ui.digitalid.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment

// The QR code of one ID, large enough to scan. goId is the QR value (or a picture of it), type the
// drawable shown in its middle when fromOfflineActivity.
class DigitalIdQRDialogFragment(
    private val goId: String,
    private val type: Int,
    private val isFullScreen: Boolean,
    private val fromOfflineActivity: Boolean
) : Hilt_DigitalIdQRDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFullScreen) setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                DigitalIdQRDialogContent(
                    qrValue = goId,
                    logoRes = type,
                    isPrecomputedBitmap = false,
                    onClose = { dismiss() },
                    isLandscape = fromOfflineActivity
                )
            }
        }
}
