/*
 * Turns a pending profile-data state into a confirmation dialog. show() reads profileData from the
 * shared UI state and, when it is present, shows an alert whose title and message fall back to
 * string resources. The proceed button is offered only when editing is allowed, and the view
 * model's state is reset once the dialog has been requested.
 */
package com.soldedor.egov.ui.digitalid.online

import androidx.compose.ui.platform.ComposeView
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import androidx.navigation.findNavController
import egov.app.R
import androidx.compose.runtime.State

internal class OnCreateViewBlock14(
    private val uiState: State<DigitalIdOnlineUiState>,
    private val composeView: ComposeView,
    private val fragment: DigitalIdOnlineFragment,
    private val model: DigitalIdOnlineViewModel
) {
    suspend fun show() {
        val data = uiState.value.profileData
        if (data != null) {
            val context = composeView.context
            val title =
                data.title
                    ?: fragment.getString(R.string.personal_information_dialog_title)

            val message =
                data.message
                    ?: fragment.getString(R.string.personal_information_dialog_message)

            // A null canUpdate counts as false, so only an explicit true offers proceed. In every
            // other case neutralOnly is set and the cancel text is the only choice.
            val positiveButtonVisible = data.canUpdate == true

            val positiveButtonText =
                fragment.getString(R.string.personal_information_dialog_proceed)

            val negativeButtonText =
                fragment.getString(R.string.personal_information_dialog_cancel)

            context.showMaterialAlertDialog(
                title = title,
                body = message,
                neutralOnly = !positiveButtonVisible,
                    neutralText = negativeButtonText,
                positiveText = positiveButtonText,
                positiveCallback = {
                    if (data.canUpdate == true) {
                        // Open the photo editor and clear the pending dialog state
                        composeView.findNavController().navigate(R.id.profileEditPhotoFragment, null, null)
                        model.onResetState()
                    }
                },
                isListDialog = true,
                negativeText = negativeButtonText,
            )
            // Runs right after the dialog is requested, whatever the user later picks, so a
            // proceed tap resets the state a second time.
            model.onResetState()
        }
    }
}
