package com.soldedor.egov.ui.forgotpin.emailotp

import android.os.Handler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.g
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Process-wide mutable field; every caller of this file shares the same value.
 */
@JvmField
var handler: Handler? = null

@JvmField
var pendingRunnable: Runnable? = null

@Composable
fun ForgotPinEmailOtpContent(
    state: ForgotPinEmailOtpUiState,
    onOtpChange: (String) -> Unit,
    onSendOtp: (String) -> Unit,
    onVerify: () -> Unit,
    onResend: () -> Unit,
    onBack: () -> Unit,
    onDone: () -> Unit,
) {
    // Read during composition so the update callback below can capture it.
    val context = LocalContext.current
    Column(
        modifier = Modifier.g().background(Color(4294967295)),
        verticalArrangement = Arrangement.d,
        horizontalAlignment = Alignment.m,
    ) {
        // The factory builds the view once, while update runs again on each recomposition,
        // re-binding the OTP listener and callbacks to the latest lambdas and state.
        AndroidView(
            factory = forgotPinEmailOtpViewFactory,
            modifier = Modifier.g(),
            update = { view ->
                setOtpChangeListener(view) { otp ->
                    onOtpChange(otp)
                }

                forgotPinEmailOtpViewUpdate(
                    view,
                    state,
                    context,
                    onBack,
                    onDone,
                    onResend,
                    onVerify,
                    onSendOtp,
                )
            },
        )
    }
}
