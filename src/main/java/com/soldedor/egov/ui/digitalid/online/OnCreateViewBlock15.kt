/*
 * Handles a pending e-signature check from the shared UI state. When updating is allowed, it skips
 * any dialog and navigates into the digital signature graph, flagged as coming from home.
 * Otherwise it shows a single-button notice.
 */
package com.soldedor.egov.ui.digitalid.online

import androidx.compose.ui.platform.ComposeView
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import androidx.navigation.findNavController
import androidx.core.os.bundleOf
import egov.app.R
import androidx.compose.runtime.State

internal class OnCreateViewBlock15(
    private val uiState: State<DigitalIdOnlineUiState>,
    private val view: ComposeView,
    private val model: DigitalIdOnlineViewModel,
    private val fragment: DigitalIdOnlineFragment
) {
    suspend fun show() {
        val data = uiState.value.checkESignatureData
        if (data != null) {
            if (data.canUpdate == true) {
                view.findNavController().navigate(
                    R.id.digital_signature_graph,
                    bundleOf("isFromHome" to true),
                    null
                )
                model.onResetState()
            } else {
                val context = view.context
                // A missing title falls back to a fixed English label, and a missing message falls
                // back to an empty body.
                val title = data.title ?: "Digital Signature"

                val message = data.message ?: ""
                // The only button just dismisses the dialog
                val positiveButtonText =
                    fragment.getString(R.string.personal_information_dialog_cancel)

                context.showMaterialAlertDialog(
                    title = title,
                    body = message,
                    positiveText = positiveButtonText
                )
                // Both branches reset the view model state once their action has been taken.
                model.onResetState()
            }

        }
    }
}
