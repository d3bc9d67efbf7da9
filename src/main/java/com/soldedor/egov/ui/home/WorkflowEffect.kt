/*
 * Acts on the home workflow manager once it reaches COMPLETED. On success it passes the state's pc
 * value to the view model's onGoIdCallback. On failure it shows a generic error dialog and then
 * resets the view-model state. Other workflow states, or a missing manager, do nothing.
 */
package com.soldedor.egov.ui.home

import com.soldedor.egov.util.extension.DialogExtensions
import egov.app.R
import androidx.compose.runtime.State

class WorkflowEffect(
    private val uiState: State<HomeUiState>,
    private val owner: HomeFragment,
    private val model: HomeViewModel
) {
        operator fun invoke() {
        val workflowManager = uiState.value.appWorkflowManager ?: return
        when (workflowManager.workflowState) {
            AppWorkflowState.COMPLETED -> {
                if (workflowManager.error == null) {
                    uiState.value.pc?.let { pc ->
                        model.onGoIdCallback(pc)
                    }
                } else {
                    // A fragment without an activity cannot show the dialog, so the effect returns
                    // early, and in that case onResetState is also skipped.
                    if (owner.activity == null) return
                    DialogExtensions.showDialog(
                        fragment = owner,
                        iconResId = R.drawable.image_small_failed,
                        title = owner.getString(R.string.something_went_wrong),
                        message = owner.getString(R.string.something_went_wrong_message),
                        topButtonText = owner.getString(R.string.close)
                    )
                    model.onResetState()
                }
            }
            else -> {}
        }
    }
}
