/*
 * Waits for the camera provider, then binds a preview and an image-capture use case to the
 * lifecycle and routes frames into a PreviewView. Cancellation propagates, but any other failure
 * is only logged, so the caller is not told that binding failed.
 */
package com.soldedor.egov.ui.documentscanner

import android.content.Context
import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import com.soldedor.egov.util.extension.awaitProvider
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun cameraPreviewSetup(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    cameraSelector: CameraSelector,
    preview: Preview,
    imageCapture: ImageCapture,
    previewView: PreviewView
) {
    try {
        val cameraProvider = context.awaitProvider()
        cameraProvider.apply {
            // Existing bindings are cleared first, so a repeated call does not bind use cases that
            // are already bound.
            unbindAll()
            bindToLifecycle(
                lifecycleOwner,
                cameraSelector,
                preview,
                imageCapture
            )
        }
        preview.setSurfaceProvider(previewView.surfaceProvider)
    } catch (ex: CancellationException) {
        // This rethrow keeps coroutine cancellation from being swallowed by the generic catch
        // below.
        throw ex
    } catch (ex: Exception) {
        // Camera binding errors are logged
        Log.e("CameraPreviewSetup", "Camera binding failed", ex)
    }
}
