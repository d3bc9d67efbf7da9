package workflow

import com.soldedor.egov.ui.home.AppWorkflowState

/**
 * Where an ID transfer through the GoID SDK stands: its state, the error it ended with (null on
 * success) and what the SDK handed over with the event.
 */
data class AppWorkflowManager(
    val workflowState: AppWorkflowState = AppWorkflowState.CLEARED,
    val error: Any? = null,
    val data: Any? = null
)
