/*
 * Hosts the live selfie screen in Compose as a full-size Android view. It uses the given binding's
 * root when there is one, and otherwise inflates fragment_kyc_live_selfie without attaching it to
 * a parent.
 */
package com.soldedor.egov.ui.kyc.local.selfie

import android.view.LayoutInflater
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.binding.CardSwitcherBaseBinding
import egov.app.R

@Composable
fun KycLiveSelfieContent(binding: CardSwitcherBaseBinding? = null) {
    // There is no update block, so the view is built once and not refreshed on recomposition.
    AndroidView(
        factory = { context ->
            val view = LayoutInflater.from(context).inflate(R.layout.fragment_kyc_live_selfie, null, false)
            // The inflated layout is only used when no binding root is available
            binding?.root ?: view
        },
        modifier = Modifier.fillMaxSize()
    )
}
