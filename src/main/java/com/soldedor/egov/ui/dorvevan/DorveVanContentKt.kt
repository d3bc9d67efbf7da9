/*
 * Shows a classic Android layout inside Compose at full size.
 */
package com.soldedor.egov.ui.dorvevan

import android.view.LayoutInflater
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.binding.DorveVanBinding
import egov.app.R

@Composable
fun DorveVanContent(
    binding: DorveVanBinding? = null
) {
    // The factory inflates the layout each time it runs, even when a binding is passed and its
    // root is shown instead.
    AndroidView(
        factory = { context ->
            val view = LayoutInflater.from(context)
                .inflate(R.layout.activity_login_biometric, null, false)

            binding?.root ?: view
        },
        modifier = Modifier.fillMaxSize()
    )
}
