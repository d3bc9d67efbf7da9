/*
 * Hosts the e-mail code view in Compose. EmailOtpViewFactory creates it once, and
 * EmailOtpViewBinder, rebuilt with the latest state and handlers, binds them to the view on each
 * recomposition. onEmailCode is the handler that receives an EditText from the binder.
 */
package com.soldedor.egov.ui.register.emailotp

import android.widget.EditText
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

/** The e-mail code step: activity_register_email_otp, bound to [uiState] on each change. */
@Composable
fun RegisterEmailOtpContent(
    uiState: RegisterEmailOtpUiState,
    onEmailCode: (EditText) -> Unit,
    onTextChanged: (String) -> Unit,
    onOtpConfirm: () -> Unit,
    onOtpReSend: () -> Unit,
    onNavigateBack: () -> Unit,
    onHideKeyboard: () -> Unit
) {
    val context = LocalContext.current
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = EmailOtpViewFactory,
        update = EmailOtpViewBinder(
            onEmailCode, uiState, context, onNavigateBack, onHideKeyboard, onOtpReSend, onOtpConfirm, onTextChanged
        )
    )
}
