/*
 * Shows the profile details screen inside Compose by hosting an Android view that fills the
 * available space. When a binding is passed, its root view is shown; otherwise the
 * fragment_kyc_profile_details layout is inflated without a parent.
 */
package com.soldedor.egov.ui.kyc.local.details

import android.view.LayoutInflater
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.binding.ContactFormBinding
import egov.app.R

@Composable
fun KycProfileDetailsContent(binding: ContactFormBinding? = null) {
    // AndroidView runs the factory once when it enters composition, so a later change of binding
    // does not replace the view.
    AndroidView(
        factory = { context ->
            val view = LayoutInflater.from(context).inflate(R.layout.fragment_kyc_profile_details, null, false)
            // The inflated layout is only used when no binding root is available
            binding?.root ?: view
        },
        modifier = Modifier.fillMaxSize()
    )
}
