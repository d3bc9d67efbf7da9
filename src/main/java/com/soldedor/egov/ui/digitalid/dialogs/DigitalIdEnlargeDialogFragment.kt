package com.soldedor.egov.ui.digitalid.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

// One ID enlarged to its landscape card, front and back, with its QR code or barcode.
class DigitalIdEnlargeDialogFragment(
    private val digitalId: DigitalIdEntity,
    private val onShareOptionClicked: (DigitalIdEntity) -> Unit,
    private val onCloseButtonClicked: () -> Unit,
    private val onSaveImageOptionClicked: (DigitalIdEntity) -> Unit
) : Hilt_DigitalIdEnlargeDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                DigitalIdEnlargeDialogContent(
                    entity = digitalId,
                    onShowQr = { value ->
                        DigitalIdQRDialogFragment(value ?: "N/A", digitalId.qrDetails.second, false, true)
                            .show(parentFragmentManager, "DigitalIdQRDialogFragment")
                    },
                    onShowBarcode = { value ->
                        DigitalIdBarcodeDialogFragment(value.ifEmpty { "N/A" })
                            .show(parentFragmentManager, "DigitalIdBarcodeDialogFragment")
                    },
                    onCloseClick = {
                        onCloseButtonClicked()
                        dismiss()
                    }
                )
            }
        }
}
