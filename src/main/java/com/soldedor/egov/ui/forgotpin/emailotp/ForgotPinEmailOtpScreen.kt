/*
 * Renders the forgot-PIN email OTP step as a full-screen column that hosts one classic Android
 * view instead of Compose widgets. ForgotPinEmailOtpViewFactory builds the view, and
 * ForgotPinEmailOtpViewSetup, given the current state, the column scope, the context and every
 * callback, applies them to it, so the screen's behaviour lives in those two objects.
 */
package com.soldedor.egov.ui.forgotpin.emailotp

import android.os.Handler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import android.widget.EditText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Top-level and mutable, so one value is shared process-wide by any code that touches it.
 */
@JvmField
var handler: Handler? = null

@JvmField
var pendingRunnable: Runnable? = null

/**
 * Holds no state of its own: everything arrives in viewModelState and user actions leave through
 * the callbacks.
 */
@Composable
fun ForgotPinEmailOtpContent(
    viewModelState: ForgotPinEmailOtpUiState,
    setOtpEditText: (EditText) -> Unit,
    onTextChanged: (String) -> Unit,
    onNextButtonClicked: () -> Unit,
    onResendOtpButtonClicked: () -> Unit,
    onBackButtonClicked: () -> Unit,
    hideKeyboard: () -> Unit,
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize().background(Color(4294967295)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // AndroidView calls the factory once, then runs the update object after creation and on
        // later recompositions, so a new viewModelState is applied to the existing view.
        AndroidView(
            factory = ForgotPinEmailOtpViewFactory,
            modifier = Modifier.fillMaxSize(),
            update = ForgotPinEmailOtpViewSetup(
                setOtpEditText,
                viewModelState,
                this,
                context,
                onBackButtonClicked,
                hideKeyboard,
                onResendOtpButtonClicked,
                onNextButtonClicked,
                onTextChanged,
            ),
        )
    }
}
