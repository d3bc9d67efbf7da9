/*
 * Shows an existing view-binding layout inside Compose by giving the binding's root view to
 * AndroidView, sized to fill its parent; a binding must be supplied.
 */
package com.soldedor.egov.ui.login

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.binding.LoginNumberBinding

@Composable
fun LoginNumberContent(binding: LoginNumberBinding? = null) {
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { binding!!.root },
    )
}
