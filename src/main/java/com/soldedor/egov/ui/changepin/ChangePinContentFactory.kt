package com.soldedor.egov.ui.changepin

import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import app.binding.ChangePinBinding
import egov.app.R

@Composable
fun ChangePinContent(binding: ChangePinBinding? = null) {
    // The layout is always inflated, but when a binding is given only its root is returned.
    AndroidView(factory = { context ->
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_change_pin, null, false)
        // Prefer the fragment's bound root view over a freshly inflated one
        val rootView = binding?.root ?: view
        rootView
    })
}
