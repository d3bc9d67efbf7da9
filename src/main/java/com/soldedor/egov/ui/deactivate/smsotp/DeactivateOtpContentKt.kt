/*
 * Shows the account-deactivation OTP screen by embedding a classic Android view inside Compose. A
 * full-size Column holds one AndroidView. DeactivateOtpViewFactory builds that view, and
 * DeactivateOtpViewBinder applies the current uiState to it and connects the callbacks the caller
 * passes in.
 */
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
    uiState: DeactivateOtpUiState,
    onBackPress: () -> Unit,
    onTextChanged: (String, Field) -> Unit,
    onDowngradeAccount: () -> Unit,
    onDeleteAccount: () -> Unit,
    onOtpStartTimer: () -> Unit,
    onSendOtp: () -> Unit
) {

    // LocalContext can only be read inside composition, so it is captured here and handed to the
    // binder, which runs outside composition.
    val ctx = LocalContext.current

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The factory runs once to create the view, and update runs after that and again on
        // recomposition. This lets the binder see each new uiState, and `this` gives it the
        // ColumnScope receiver.
        AndroidView(
            // Create view
            factory = DeactivateOtpViewFactory,
            modifier = Modifier.fillMaxSize(),
            // Update UI from state
            update = DeactivateOtpViewBinder(
                uiState = uiState,
                column = this,
                context = ctx,
                onNavigateBack = onBackPress,
                onTextChanged = onTextChanged,
                onDowngradeAccount = onDowngradeAccount,
                onDeleteAccount = onDeleteAccount,
                onDeactivateSendOtp = onSendOtp,
                onOtpStartTimer = onOtpStartTimer
            )
        )
    }
}
