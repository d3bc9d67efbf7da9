/*
 * Shows the mobile OTP entry screen by hosting a classic Android view in a full-screen top-start
 * column. The Compose state and the caller's callbacks are handed to MobileOtpViewUpdater under
 * the view's own callback names, so back goes to onNavigateHome and number edits go to
 * onEditMobileNumber.
 */
package com.soldedor.egov.ui.kyc.mobile_otp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.otp.MobileOtpUiState

@Composable
fun MobileOtpContent(
    state: MobileOtpUiState,
    onBackClick: () -> Unit,
    onOtpChange: (String) -> Unit,
    onResendClick: () -> Unit,
    onVerifyClick: () -> Unit,
    onEditNumber: () -> Unit
) {
    // Read here because LocalContext can only be read during composition; the updater gets it as a
    // plain Context.
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // columnScope receives the enclosing Column's scope, and a new updater is built with the
        // latest state on each recomposition.
        AndroidView(
            factory = MobileOtpViewFactory,
            modifier = Modifier
                .fillMaxSize(),
            // The view is built once from activity_otp; the updater sets its texts and listeners
            // from the current state and callbacks on every recomposition.
            update = MobileOtpViewUpdater(
                uiState = state,
                columnScope = this,
                context = context,
                onEditMobileNumber = onEditNumber,
                onTextChanged = onOtpChange,
                onResendOtp = onResendClick,
                onOtpStartTimer = {},
                onNavigateHome = onBackClick
            )
        )
    }
}
