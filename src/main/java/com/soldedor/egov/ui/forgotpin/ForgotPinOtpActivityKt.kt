/*
 * Shows the forgot-PIN OTP screen's view-binding root inside Compose, filling all available space.
 * When no binding is passed, an empty View is shown instead.
 */
package com.soldedor.egov.ui.forgotpin

import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.binding.ActivityForgotOtpBinding

@Composable
fun ForgotPinOtpContent(binding: ActivityForgotOtpBinding? = null) {
    AndroidView(
        factory = { context -> binding?.root ?: View(context) },
        modifier = Modifier.fillMaxSize(),
    )
}
