package com.soldedor.egov.ui.digitalid.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

// The QR code of one ID, large enough to scan. goId is the QR value (or a picture of it), type the
// drawable shown in its middle when fromOfflineActivity.
class DigitalIdQRDialogFragment() : Hilt_DigitalIdQRDialogFragment() {
    // The values travel in the arguments, so the fragment manager can re-create the dialog with
    // them through the no-argument constructor.
    constructor(goId: String, type: Int, isFullScreen: Boolean, fromOfflineActivity: Boolean) : this() {
        arguments = bundleOf("goId" to goId, "type" to type, "isFullScreen" to isFullScreen, "fromOfflineActivity" to fromOfflineActivity)
    }

    private val goId get() = requireArguments().getString("goId").orEmpty()
    private val type get() = requireArguments().getInt("type")
    private val isFullScreen get() = requireArguments().getBoolean("isFullScreen")
    private val fromOfflineActivity get() = requireArguments().getBoolean("fromOfflineActivity")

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
