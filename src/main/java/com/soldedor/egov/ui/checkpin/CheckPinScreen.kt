/*
 * Shows the PIN check by hosting an inflated Android view inside Compose. CheckPinLayoutInflater
 * creates the view once, and CheckPinViewBinder pushes the flag and the callbacks into it.
 */
package com.soldedor.egov.ui.checkpin

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** The PIN check: layout_check_pin, whose finished entry runs [checkPIN]. */
@Composable
fun CheckPinScreen(
    forgotMpinDisabled: Boolean,
    onBackClick: () -> Unit,
    onTextChanged: (String, Field) -> Unit,
    checkPIN: () -> Unit,
    onForgotMPin: () -> Unit
) {
    // update runs after the view is created and again when a recomposition passes a new binder, so
    // the callbacks the view uses follow the latest parameters.
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = CheckPinLayoutInflater,
        update = CheckPinViewBinder(forgotMpinDisabled, onBackClick, onTextChanged, checkPIN, onForgotMPin)
    )
}
