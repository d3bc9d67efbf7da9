/*
 * Hosts a classic Android view, created by CheckPinViewFactory, inside a full-screen Compose
 * column and hands the screen's four callbacks to it through CheckPinViewUpdater.
 */
package com.soldedor.egov.ui.deactivate.pin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun DeactivatePinContent(
    onNavigateUp: () -> Unit,
    onTextChanged: (String, Field) -> Unit,
    onCheckPin: () -> Unit,
    onForgotPinClick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        AndroidView(
            factory = CheckPinViewFactory,
            modifier = Modifier.fillMaxSize(),
            update = remember(onNavigateUp, onTextChanged, onCheckPin, onForgotPinClick) {
                CheckPinViewUpdater(onNavigateUp, onTextChanged, onCheckPin, onForgotPinClick)
            }
        )
    }
}
