/*
 * Binds the preview and image analysis use cases to the lifecycle owner and connects the preview
 * to previewView's surface. Nothing is bound while isScanning is set, uiState is loading, or it
 * has an error message.
 */
package com.soldedor.egov.ui.scanqr

import android.content.Context
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import com.soldedor.egov.util.extension.awaitProvider
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.camera.core.CameraSelector

internal suspend fun startCamera(
    uiState: ScanQrUiState,
    context: Context,
    lifecycleOwner: LifecycleOwner,
    cameraSelector: CameraSelector,
    preview: Preview,
    imageAnalysis: ImageAnalysis,
    previewView: PreviewView,
    coroutineScope: CoroutineScope,
    isScanning: MutableState<Boolean>
) {
    try {
        if (isScanning.value || uiState.isLoading || uiState.errorMessage != null) return

        val cameraProvider = context.awaitProvider()
        // Unbinding first drops any use cases still bound from an earlier call before these two
        // are bound.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(
            lifecycleOwner,
            cameraSelector,
            preview,
            imageAnalysis
        )
        preview.setSurfaceProvider(previewView.surfaceProvider)
    } catch (e: Exception) {
        // Any exception from the provider or binding is caught here and schedules
        // resetScanningAfterDelay.
        coroutineScope.launch {
            resetScanningAfterDelay(isScanning)
        }
    }
}
