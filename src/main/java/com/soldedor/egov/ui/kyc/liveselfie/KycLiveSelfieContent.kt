/*
 * Hosts a classic Android view layout for the live-selfie screen inside Compose, stretched to fill
 * all available space.
 */
package com.soldedor.egov.ui.kyc.liveselfie

import android.view.LayoutInflater
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.binding.CardSwitcherBaseBinding
import egov.app.R

@Composable
fun KycLiveSelfieContent(
    bindView: CardSwitcherBaseBinding? = null
) {
    // The factory always inflates fragment_kyc_live_selfie, but that view is shown only when
    // bindView is null; otherwise the binding root is returned in its place.
    AndroidView(factory = { context ->
        LayoutInflater.from(context).inflate(
            R.layout.fragment_kyc_live_selfie,
            null,
            false
        ).let { view ->
            // Prefer the fragment's already inflated binding root
            bindView?.root ?: view
        }
    }, modifier = Modifier.fillMaxSize())
}
