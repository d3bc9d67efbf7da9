/*
 * Shows the capture XML layout from Compose in a full-size AndroidView; the fragment passes its
 * binding so the views it wires are the ones displayed.
 */
package com.soldedor.egov.ui.mineria.id.capture

import android.view.LayoutInflater
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.binding.FragmentMineriaCaptureIdBinding
import egov.app.R

@Composable
fun MineriaCaptureIdContent(binding: FragmentMineriaCaptureIdBinding? = null) {
    // The factory always inflates a fresh layout but drops it whenever a binding is given.
    AndroidView(
        factory = { context ->
            val view = LayoutInflater.from(context).inflate(R.layout.fragment_mineria_capture_id, null, false)
            // Prefer the fragment's already inflated layout when one is given
            binding?.root ?: view
        },
        modifier = Modifier.fillMaxSize()
    )
}
