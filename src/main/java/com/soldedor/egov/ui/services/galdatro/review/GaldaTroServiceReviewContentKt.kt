/*
 * Shows an XML review layout inside Compose and connects its back, continue and retake views and
 * its photo preview to the caller's callbacks. The factory inflates the layout once. Update runs
 * after that and can run again on recomposition. Each time, it hands the preview ImageView to
 * onPreviewPhoto, makes the three controls enabled and visible, and replaces their click listeners
 * with the current callbacks.
 */
package com.soldedor.egov.ui.services.galdatro.review

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import egov.app.R

@Composable
fun GaldaTroServiceReviewContent(
    onNavigateBack: () -> Unit,
    onPreviewPhoto: (ImageView) -> Unit,
    onContinue: () -> Unit,
    onRetake: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The layout is inflated with no parent, so AndroidView attaches the root itself. Each
        // lookup in update uses !!, so a layout missing any of the four ids throws.
        AndroidView(
            factory = { context ->
                LayoutInflater.from(context).inflate(
                    R.layout.fragment_mineria_review_id,
                    null,
                    false
                )
            },
            modifier = Modifier.fillMaxSize(),
            update = { view ->
                val backBtn = view.findViewById<ImageView>(R.id.backBtn)!!
                val continueBtn = view.findViewById<Button>(R.id.continueBtn)!!
                val retake = view.findViewById<TextView>(R.id.retake)!!
                val pp = view.findViewById<ImageView>(R.id.previewPhoto)!!

                // Bind photo preview here
                onPreviewPhoto(pp)
                backBtn.isEnabled = true
                backBtn.visibility = View.VISIBLE
                continueBtn.isEnabled = true
                continueBtn.visibility = View.VISIBLE
                retake.isEnabled = true
                retake.visibility = View.VISIBLE
                backBtn.setOnClickListener { onNavigateBack() }
                continueBtn.setOnClickListener { onContinue() }
                retake.setOnClickListener{onRetake()}
            }
        )
    }
}
