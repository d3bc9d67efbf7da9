package com.soldedor.egov.ui.mineria.id.review

import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import app.binding.FragmentMineriaReviewIdBinding
import egov.app.R

@Composable
fun MineriaReviewIdContent(binding: FragmentMineriaReviewIdBinding? = null){
    // The factory runs once, so the fragment's bound layout, with its view model and lifecycle
    // owner, is what gets shown.
    AndroidView(factory = { context ->
        // The freshly inflated layout is only used when no binding root is available
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_mineria_review_id, null, false)
        binding?.root ?: view
    })
}
