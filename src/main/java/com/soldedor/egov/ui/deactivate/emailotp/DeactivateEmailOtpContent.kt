/*
 * Shows the email OTP step of deactivation by filling a Column with an inflated view. The update
 * binder then gets the current state, the Column scope, the context and one confirm callback on
 * each update.
 */
package com.soldedor.egov.ui.deactivate.emailotp

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Hosts the XML email OTP layout in Compose; DeactivateEmailOtpBinder binds each new state to it.
 */
@Composable
fun DeactivateEmailOtpContent(
    uiState: DeactivateEmailOtpUiState,
    onTextChanged: (String, Field) -> Unit,
    onBack: () -> Unit,
    onDowngrade: () -> Unit,
    onDelete: () -> Unit,
    onStartTimer: () -> Unit,
    onSendOtp: () -> Unit,
    onEditProfile: () -> Unit
) {
    // LocalContext can only be read inside a composable, so it is captured here for the update
    // lambda, which runs outside composition.
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // The binder gets a single confirm action: onDowngrade when accountType is DOWNGRADE, and
        // onDelete for any other value.
        AndroidView(
            factory = DeactivateEmailOtpInflater,
            modifier = Modifier.fillMaxSize(),
            update = DeactivateEmailOtpBinder(
                uiState, this, context, onBack, onTextChanged,
                if (uiState.accountType == AccountType.DOWNGRADE) onDowngrade else onDelete,
                onSendOtp, onStartTimer, onEditProfile
            )
        )
    }
}
