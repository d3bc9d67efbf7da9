package com.soldedor.egov.ui.kyc.id.review

import android.view.View
import androidx.compose.foundation.layout.g
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.binding.KycIdReviewBaseBinding

@Composable
fun KycValidIdReviewContent(binding: KycIdReviewBaseBinding? = null) {
    AndroidView(
        factory = { context -> binding?.root ?: View(context) },
        modifier = Modifier
            .g()
    )

}
