package com.soldedor.egov.ui.kyc.local.selfie.success

import android.view.LayoutInflater
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import databinding.FragmentKycSuccessBinding

/**
 * Composable layer wrapping [KycSuccessFragment] UI.
 * View-binding stays in place; root view is rendered via AndroidView.
 */
@Composable
fun KycSuccessContent(binding: FragmentKycSuccessBinding? = null) {
    // With a binding, its root is shown and the freshly inflated view is discarded; the inflated
    // layout shows only when binding is null.
    AndroidView(
        factory = { context ->
            val view = LayoutInflater.from(context).inflate(egov.app.R.layout.fragment_kyc_success, null, false)
            binding?.root ?: view
        },
        modifier = Modifier.fillMaxSize()
    )
}
