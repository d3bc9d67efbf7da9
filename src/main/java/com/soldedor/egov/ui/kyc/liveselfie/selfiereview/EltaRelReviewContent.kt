/*
 * Shows the selfie review XML layout inside Compose, filling the available space. The factory
 * always inflates the layout, but a passed binding's root is shown in its place.
 */
package com.soldedor.egov.ui.kyc.liveselfie.selfiereview

import android.view.LayoutInflater
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.binding.EltaRelReviewBinding
import egov.app.R

@Composable
fun EltaRelReviewContent(binding: EltaRelReviewBinding? = null) {
    // The factory runs only when this node is first created, so a different binding passed on
    // recomposition does not swap the view.
    AndroidView(
        factory = { context ->
            val view = LayoutInflater.from(context).inflate(
                R.layout.fragment_kyc_selfie_review,
                null,
                false
            )

            // Prefer the fragment's bound root view when one is given
            binding?.root ?: view
        },
        modifier = Modifier.fillMaxSize()
    )
}
