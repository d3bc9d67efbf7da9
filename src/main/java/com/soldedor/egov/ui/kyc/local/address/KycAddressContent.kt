/*
 * Shows the KYC address XML layout inside Compose, filling the available space. The factory always
 * inflates the layout, but a passed KycAddressBinding's root is shown in its place.
 */
package com.soldedor.egov.ui.kyc.local.address

import android.view.LayoutInflater
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import databinding.KycAddressBinding
import egov.app.R

@Composable
fun KycAddressContent(
    binding: KycAddressBinding? = null
) {
    // The factory runs only on first composition, so the binding in effect at that time decides
    // the view.
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            val view = LayoutInflater.from(context).inflate(
                R.layout.fragment_kyc_address,
                null,
                false
            )

            // Prefer the fragment's bound root view when one is given
            binding?.root ?: view
        }
    )
}
