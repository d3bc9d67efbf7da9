/*
 * Puts a View-based layout inside Compose, filling the available space with either a supplied
 * binding's root or a freshly inflated copy of the same layout.
 */
package com.soldedor.egov.ui.kyc.id.review

import android.view.LayoutInflater
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.binding.KycIdReviewBaseBinding
import egov.app.R

@Composable
fun KycValidIdReviewContent(
    binding: KycIdReviewBaseBinding? = null
) {
    // AndroidView calls the factory once, when the view is first created, so the root chosen there
    // stays in place for that composition.
    AndroidView(
        factory = { context ->
            val view = LayoutInflater.from(context)
                .inflate(R.layout.fragment_kyc_valid_id_review, null, false)
            // The freshly inflated layout is only used when no bound root is available
            return@AndroidView binding?.root ?: view
        },
        modifier = Modifier.fillMaxSize()
    )
}
