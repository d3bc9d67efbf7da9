/*
 * Embeds an OtpView in Compose to fill the available space, falling back to an empty View when
 * none is passed.
 */
package com.soldedor.egov.ui.otp

import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import otpview.OtpView

@Composable
fun OtpContent(binding: OtpView? = null) {
    AndroidView(
        factory = { context -> binding ?: View(context) },
        modifier = Modifier.fillMaxSize(),
    )
}
