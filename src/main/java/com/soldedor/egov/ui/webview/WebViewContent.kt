/*
 * Shows the root of an inflated web-view layout binding as full-size Compose content.
 */
package com.soldedor.egov.ui.webview

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.binding.ActivityWebviewBinding

@Composable
fun ActivityWebviewBinding.WebViewContent() {
    // The factory hands over the existing root view, so that view must not already have a parent.
    AndroidView(factory = { root }, modifier = Modifier.fillMaxSize())
}
