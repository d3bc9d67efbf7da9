/*
 * Draws the prompts and controls shown over the camera preview while an ID is captured. A single
 * progress value drives the whole layout. At zero it shows positioning hints and a tappable camera
 * icon that hands the given ImageCapture to the caller's callback. Above zero it shows processing
 * hints and a progress bar, and it drops the icon so no second capture can be started from here.
 */
package com.soldedor.egov.ui.documentscanner

import androidx.camera.core.ImageCapture
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultLabel
import egov.app.R
import theme.ColorPalette

@Composable
internal fun CameraPreviewOverlay(
    captureProgressState: Float,
    onCaptureImage: (ImageCapture) -> Unit,
    imageCapture: ImageCapture
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(34.dp))
        // The headline switches on captureProgressState > 0f. The same test is used for the
        // subtitle, the bar and the icon, so all four switch together on one value.
        DefaultLabel(
            text = if (captureProgressState > 0f) "Hold still, we’re still processing" else "Position your ID within the frame",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        DefaultLabel(
            text = if (captureProgressState > 0f) "Make sure your ID is not blurry and not cropped" else "We want to make sure that you are the person we are verifying",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 56.dp),
            color = colorResource(id = R.color.text_color_grey),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The bar appears only while progress is positive; for example, 0.4f fills 40% of the
        // track. At 0f a 7dp spacer of the bar's height takes its place, so the rows below do not
        // shift vertically when the bar appears.
        if (captureProgressState > 0f) {
            // Background and clip use the same 12dp rounded shape, so the indicator's square ends
            // are trimmed to the track's rounded outline.
            Box(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .background(
                        color = ColorPalette.accent,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .clip(RoundedCornerShape(12.dp))
                    .fillMaxWidth()
                    .height(7.dp),
                contentAlignment = Alignment.Center
            ) {
                LinearProgressIndicator(
                    progress = captureProgressState,
                    modifier = Modifier.fillMaxSize(),
                    color = ColorPalette.accent,
                    backgroundColor = colorResource(id = R.color.grey3)
                )
            }
        } else {
            Spacer(modifier = Modifier.height(7.dp))
        }
        Spacer(modifier = Modifier.height(30.dp))
        // While processing, the icon is replaced by an empty 65dp gap, so there is nothing to tap
        // and no repeat capture can start.
        if (captureProgressState > 0f) {
            Spacer(modifier = Modifier.height(65.dp))
        } else {
            Image(
                painter = painterResource(id = R.drawable.ic_document_camera),
                contentDescription = null,
                modifier = Modifier.clickable {
                    // Taking the picture is left to the callback. This composable only passes
                    // along the ImageCapture instance it received.
                    onCaptureImage(imageCapture)
                }
            )
        }
        Spacer(modifier = Modifier.height(65.dp))
    }
}
