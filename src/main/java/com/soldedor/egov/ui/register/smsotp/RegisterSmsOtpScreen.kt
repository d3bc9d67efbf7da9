/*
 * Hosts the SMS code step's view-based layout inside Compose. The factory builds the view once,
 * and the update binder gets the current state, the context and every callback. Each new uiState
 * re-runs that binding on the same view rather than building a new one.
 */
package com.soldedor.egov.ui.register.smsotp

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

/** The SMS code step: activity_register_sms_otp, bound to [uiState] on each change. */
@Composable
fun RegisterSmsOtpScreen(
    uiState: RegisterSmsOtpUiState,
    onFieldChange: (Field, String) -> Unit,
    onBackPress: () -> Unit,
    onClearOtpCodePress: () -> Unit,
    onSendNewOtpPress: () -> Unit,
    onConfirmPress: () -> Unit,
    onCancelRegisterPress: () -> Unit
) {
    val context = LocalContext.current
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = ContentLayoutFactory(),
        update = ContentViewBinder(
            uiState, context, onBackPress, onClearOtpCodePress, onFieldChange, onConfirmPress,
            onSendNewOtpPress, onCancelRegisterPress
        )
    )
}
