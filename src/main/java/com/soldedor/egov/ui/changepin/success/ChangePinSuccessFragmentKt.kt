/*
 * Embeds a classic view in Compose that fills the screen, showing the given binding's root or,
 * without one, a newly inflated success layout.
 */
package com.soldedor.egov.ui.changepin.success

import android.view.LayoutInflater
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.binding.CountDownBinding
import egov.app.R

@Composable
fun ChangePinSuccessContent(binding: CountDownBinding? = null) {
    AndroidView(
        factory = {context ->
            val view = LayoutInflater.from(context).inflate(R.layout.fragment_change_pin_success, null, false)
            return@AndroidView binding?.root ?: view
        },
        modifier = Modifier.fillMaxSize()
    )
}
