/*
 * Turns a pending address-change state into a dialog, in the same way as the photo flow. The title
 * falls back to a string resource and the message to an empty body. Proceed is offered only when
 * canUpdate is exactly true, and it opens the address editor.
 */
package com.soldedor.egov.ui.digitalid.online

import androidx.compose.ui.platform.ComposeView
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import androidx.navigation.findNavController
import egov.app.R
import androidx.compose.runtime.State

internal class OnCreateViewBlock16(
    private val uiState: State<DigitalIdOnlineUiState>,
    private val composeView: ComposeView,
    private val fragment: DigitalIdOnlineFragment,
    private val model: DigitalIdOnlineViewModel
) {
    suspend fun show() {
        val data = uiState.value.profileAddressData
        if (data != null) {
            val context = composeView.context
            // When the view has no context, no dialog is shown, but the state is still reset
            // below.
            if (context != null) {
                val title = data.title
                    ?: fragment.getString(R.string.personal_information_dialog_change_address_title)

                val message = data.message
                    ?: ""

                val positiveButtonVisible = data.canUpdate == true

                val positiveButtonText =
                    fragment.getString(R.string.personal_information_dialog_proceed)

                val negativeButtonText =
                    fragment.getString(R.string.personal_information_dialog_cancel)

                // neutralOnly is true unless canUpdate is true, and the positive callback checks
                // canUpdate again before navigating.
                context.showMaterialAlertDialog(
                    title = title,
                    body = message,
                    neutralOnly = !positiveButtonVisible,
                    neutralText = negativeButtonText,
                    positiveText = positiveButtonText,
                    positiveCallback = {
                        if (data.canUpdate == true) {
                            // Open the address editor and clear the pending dialog state
                            composeView.findNavController().navigate(R.id.profileEditAddressFragment, null, null)
                            model.onResetState()
                        }
                    },
                    isListDialog = true,
                    negativeText = negativeButtonText,
                )
            }
            // Sits outside the context check, so the state is cleared even when no dialog
            // appeared.
            model.onResetState()
        }
    }
}
