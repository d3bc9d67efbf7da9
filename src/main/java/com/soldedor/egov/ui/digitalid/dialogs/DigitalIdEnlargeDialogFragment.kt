/*
 * Shows a stored digital ID full screen through DigitalIdEnlargeDialogContent and opens the QR or
 * barcode dialog from it. The entity travels in the arguments as a Serializable, while the
 * callbacks live only in fields set by the secondary constructor.
 */
package com.soldedor.egov.ui.digitalid.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

// One ID enlarged to its landscape card, front and back, with its QR code or barcode.
class DigitalIdEnlargeDialogFragment() : Hilt_DigitalIdEnlargeDialogFragment() {
    // The ID travels in the arguments, so the fragment manager can re-create the dialog with it
    // through the no-argument constructor; the handlers are not kept then and do nothing.
    private var onShareOptionClicked: (DigitalIdEntity) -> Unit = {}
    private var onCloseButtonClicked: () -> Unit = {}
    private var onSaveImageOptionClicked: (DigitalIdEntity) -> Unit = {}

    constructor(
        digitalId: DigitalIdEntity,
        onShareOptionClicked: (DigitalIdEntity) -> Unit,
        onCloseButtonClicked: () -> Unit,
        onSaveImageOptionClicked: (DigitalIdEntity) -> Unit
    ) : this() {
        arguments = bundleOf("digitalId" to digitalId)
        this.onShareOptionClicked = onShareOptionClicked
        this.onCloseButtonClicked = onCloseButtonClicked
        this.onSaveImageOptionClicked = onSaveImageOptionClicked
    }

    /**
     * Read from the arguments and cast on each access. A missing entry gives null, which makes the
     * cast throw.
     */
    private val digitalId get() = requireArguments().getSerializable("digitalId") as DigitalIdEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen, title-less black theme gives the card the whole display. setStyle must
        // run here in onCreate, before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Each QR or barcode tap opens a new dialog on the parent fragment manager, which
                // stacks above this one rather than replacing it. A null QR value and an empty
                // barcode both become "N/A". Close calls the handler before dismiss(), so the
                // handler runs while the dialog is still shown.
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
