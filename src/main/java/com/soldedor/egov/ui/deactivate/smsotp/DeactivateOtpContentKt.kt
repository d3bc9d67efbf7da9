package com.soldedor.egov.ui.deactivate.smsotp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun DeactivateOtpContent(
    state: DeactivateOtpUiState,
    onBack: () -> Unit,
    onChange: (Int, String) -> Unit,
    onSubmit: () -> Unit,
    onResend: () -> Unit,
    onCancel: () -> Unit,
    onDone: () -> Unit
) {

    // Read here because CompositionLocal values are only readable in composable code, not inside
    // the update callback.
    val ctx = LocalContext.current

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // update runs after factory and again on each recomposition with a new state, refreshing
        // the existing view instead of rebuilding it. The scope passed is the enclosing
        // ColumnScope.
        AndroidView(
            // Create view
            factory = { context -> deactivateOtpFactory(context) },
            modifier = Modifier.fillMaxSize(),
            // Update UI from state
            update = { view ->
                deactivateOtpUpdate(
                    view = view,
                    state = state,
                    scope = this,
                    ctx = ctx,
                    onBack = onBack,
                    onChange = onChange,
                    onSubmit = onSubmit,
                    onResend = onResend,
                    onDone = onDone,
                    onCancel = onCancel
                )
            }
        )
    }
}
