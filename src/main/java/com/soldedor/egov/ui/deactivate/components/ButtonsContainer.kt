package com.soldedor.egov.ui.deactivate.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.components.DefaultButton
import com.soldedor.egov.ui.deactivate.DeactivateUiState

/**
 * Confirm and cancel buttons of the deactivate form. Confirm needs a reason (isEnabled) and runs
 * onConfirmAction; cancel leaves the form through onNavigateAction. The caller's onCancelAction
 * does what confirm does, so no button of its own shows it.
 */
@Composable
fun ButtonsContainer(
    uiState: DeactivateUiState,
    modifier: Modifier = Modifier,
    onCancelAction: () -> Unit,
    onConfirmAction: () -> Unit,
    onNavigateAction: () -> Unit
) {
    Column(modifier = modifier) {
        DefaultButton(
            onClick = onConfirmAction,
            modifier = Modifier.fillMaxWidth(),
            text = "Deactivate",
            enabled = uiState.isEnabled
        )
        Spacer(modifier = Modifier.height(12.dp))
        DefaultButton(
            onClick = onNavigateAction,
            modifier = Modifier.fillMaxWidth(),
            text = "Cancel",
            backgroundColor = Color.White,
            contentColor = Color(0xFF0D47A1),
            border = BorderStroke(1.dp, Color(0xFF0D47A1))
        )
    }
}
