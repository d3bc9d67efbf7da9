package com.soldedor.egov.ui.home

import com.soldedor.egov.util.common.showActivityDialog
import egov.app.R
import i1.g1_2

class WorkflowEffect(
    private val uiState: g1_2<HomeUiState>,
    private val owner: HomeFragment,
    private val model: HomeViewModel
) {
        operator fun invoke() {
        // Without a workflow manager there is nothing to react to.
        val workflowManager = uiState.value.appWorkflowManager ?: return
        when (workflowManager.state) {
            // Only COMPLETED is handled; all other states are ignored.
            AppWorkflowState.COMPLETED -> {
                if (workflowManager.error == null) {
                    // On success with a null pc, nothing is called.
                    uiState.value.pc?.let { pc ->
                        model.onGoIdCallback(pc)
                    }
                } else {
                    // A detached fragment returns before both the dialog and the reset, so the
                    // state is kept.
                    val activity = owner.activity ?: return
                    showActivityDialog(
                        activity,
                        icon = R.drawable.image_small_failed,
                        title = owner.getString(R.string.something_went_wrong),
                        description = owner.getString(R.string.something_went_wrong_message),
                        primaryButton = owner.getString(R.string.close),
                        hideCancel = true
                    )
                    // The reset happens only after the dialog call, and only on the error path.
                    model.onResetState()
                }
            }
            else -> {}
        }
    }
}
