/*
 * Shows the fragment's already-bound new-PIN layout inside Compose.
 */
package com.soldedor.egov.ui.changepin.newpin

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.binding.NominateNewPinBinding

/** The new-PIN screen: the fragment's bound fragment_nominate_new_pin. */
@Composable
fun NominateNewPinScreen(binding: NominateNewPinBinding) {
    // The factory hands over the binding's existing root instead of inflating a new view, so the
    // shown views are the ones the fragment bound.
    AndroidView(factory = { binding.root }, modifier = Modifier.fillMaxSize())
}
