package com.soldedor.egov.ui.deactivate.pin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun DeactivatePinContent(
    onGetProfile: () -> Unit,
    onTextChanged: (String, Field) -> Unit,
    onDeactivateSendOtp: () -> Unit,
    onCheckPin: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        AndroidView(
            factory = deactivatePinFactory,
            modifier = Modifier.fillMaxSize(),
            update = remember(onGetProfile, onTextChanged, onDeactivateSendOtp, onCheckPin) {
                deactivatePinUpdate(onGetProfile, onTextChanged, onDeactivateSendOtp, onCheckPin)
            }
        )
    }
}
