/*
 * Shows a full-screen CameraX preview with a capture overlay at the bottom and turns one tap into
 * a saved JPEG. onCreate builds the preview, the capture use case and the view once, binds them
 * from a launched effect, and passes captureImage to the overlay. captureImage takes the picture
 * on the main thread, rotates and closes the frame, and writes the file on a worker thread; only
 * then does it set the result and finish. captureProgress is the shared state the overlay reads
 * throughout.
 */
package com.soldedor.egov.ui.documentscanner

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.Tasks
import com.soldedor.egov.ui.theme.AppTheme
import java.io.File
import java.util.concurrent.Executors

/**
 * Scans a page (an ID or a passport): the back camera's preview with the capture button; the
 * captured picture is kept as [FILE_NAME] in the app's cache and its path handed back as
 * [EXTRA_PHOTO] with RESULT_OK.
 */
class DocumentScannerActivity : ComponentActivity() {

    /**
     * Compose state, so the overlay redraws as it changes. It is 0 before a capture, 0.5 while one
     * runs and 1 once the file is written; the failure handler can set it too.
     */
    private var captureProgress by mutableFloatStateOf(0f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val previewView = PreviewView(this)
        val preview = Preview.Builder().build()
        val imageCapture = ImageCapture.Builder().build()
        setContent {
            // Keyed on Unit, so the camera is bound once when this content enters the composition,
            // not on each recomposition.
            LaunchedEffect(Unit) {
                cameraPreviewSetup(this@DocumentScannerActivity, this@DocumentScannerActivity,
                    CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture, previewView)
            }
            AppTheme {
                Box(Modifier.fillMaxSize().background(Color.Black)) {
                    AndroidView(factory = CameraPreviewContentLambda(previewView), modifier = Modifier.fillMaxSize())
                    Box(Modifier.align(Alignment.BottomCenter).background(Color.White)) {
                        CameraPreviewOverlay(captureProgress, ::captureImage, imageCapture)
                    }
                }
            }
        }
    }

    private fun captureImage(imageCapture: ImageCapture) {
        captureProgress = 0.5f
        val failure = CaptureFailureHandler({ captureProgress = it }, this)
        // The main executor delivers the callbacks on the UI thread, so the Compose state and the
        // result can be set directly from them.
        imageCapture.takePicture(ContextCompat.getMainExecutor(this), object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(image: ImageProxy) {
                val bitmap = image.toBitmap().upright(image.imageInfo.rotationDegrees)
                // Closed as soon as the bitmap is made, which releases the frame's buffer before
                // the slower file write.
                image.close()
                val executor = Executors.newSingleThreadExecutor()
                // Uses a fresh single-thread executor per capture. Shutting it down right after
                // submitting still lets the queued write finish and then ends the thread.
                // Listeners tied to the activity are removed when it stops.
                Tasks.call(executor) { keep(bitmap) }.also { executor.shutdown() }
                    .addOnSuccessListener(this@DocumentScannerActivity) { file ->
                        captureProgress = 1f
                        setResult(RESULT_OK, Intent().putExtra(EXTRA_PHOTO, file.absolutePath))
                        finish()
                    }
                    .addOnFailureListener(this@DocumentScannerActivity, failure)
            }

            override fun onError(exception: ImageCaptureException) = failure.onFailure(exception)
        })
    }

    /**
     * Always the same file in cacheDir, so each capture overwrites the previous one; written as
     * JPEG at quality 90.
     */
    private fun keep(bitmap: Bitmap): File =
        File(cacheDir, FILE_NAME).also { file ->
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }

    /**
     * Rotates by the frame's rotationDegrees with filtering, so 90 turns a 4000 by 3000 picture
     * into 3000 by 4000. A value of 0 returns the bitmap untouched.
     */
    private fun Bitmap.upright(degrees: Int): Bitmap =
        if (degrees == 0) this
        else Bitmap.createBitmap(this, 0, 0, width, height, Matrix().apply { postRotate(degrees.toFloat()) }, true)

    companion object {
        const val EXTRA_PHOTO = "photo"
        const val FILE_NAME = "kyc_id_file.jpg"
    }
}
