/*
 * Draws the email OTP screen as a full-size white Compose column around a classic view.
 * EmailOtpViewFactory creates that view, and EmailOtpViewBinder receives the UI state, the context
 * and every callback to apply to it.
 */
package com.soldedor.egov.ui.login.emailotp

import android.os.Handler
import android.widget.EditText
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Declared at file level, so one value is shared by all compositions and outlives this screen.
 */
var pendingRunnable: Runnable? = null

/**
 * Like pendingRunnable, this is held for the whole process unless it is cleared.
 */
var mainHandler: Handler? = null

@Composable
fun LoginEmailOtpContent(
    uiState: LoginEmailOtpUiState,
    otpInput: (EditText) -> Unit,
    onTextChanged: (String) -> Unit,
    onEmailOtpConfirm: () -> Unit,
    onEmailOtpSend: () -> Unit,
    onNavigateBack: () -> Unit,
    onEmptyClicked: () -> Unit
) {
    val context = LocalContext.current

    Column(
        modifier = Modifier.fillMaxSize().background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The update binder runs after creation and again when recomposition passes new values;
        // onEmptyClicked is handed to it as onHideKeyboard.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = EmailOtpViewFactory,
            update = EmailOtpViewBinder(
                onEmailCode = otpInput,
                uiState = uiState,
                columnScope = this,
                context = context,
                onNavigateBack = onNavigateBack,
                onHideKeyboard = onEmptyClicked,
                onOtpReSend = onEmailOtpSend,
                onOtpConfirm = onEmailOtpConfirm,
                onTextChanged = onTextChanged
            )
        )
    }
}
