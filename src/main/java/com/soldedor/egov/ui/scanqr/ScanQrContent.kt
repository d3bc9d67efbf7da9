/*
 * Shows the back camera's preview under a canvas that draws the target frame. A 250 dp box centred
 * on the screen reports its placement into targetRect and targetOffset. Frames go to
 * BarCodeAnalyzer on the main executor, and only the latest frame is kept when analysis falls
 * behind. A code that is read passes through the isScanning gate to QrCodeAnalysisCallback. Every
 * camera object is remembered, so recompositions reuse the same preview, use cases and analyzer.
 */
package com.soldedor.egov.ui.scanqr

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.soldedor.egov.ui.qrscan.BarCodeAnalyzer

/**
 * The camera view of the scan screen: the preview with a dark overlay around the target frame,
 * and the frames' analysis that hands each QR code read to onQrCodeDetected, one at a time.
 */
@Composable
fun ScanQrContent(uiState: ScanQrUiState, onQrCodeDetected: (String) -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    // Shared gate: false lets the next code through, and true drops codes until resetScanning sets
    // it back.
    val isScanning = remember { mutableStateOf(false) }
    val targetRect = remember { mutableStateOf(Rect.Zero) }
    val targetOffset = remember { mutableStateOf(Offset.Zero) }
    // Remembered so that the camera keeps drawing into the same view across recompositions.
    val previewView = remember { PreviewView(context) }
    val preview = remember { Preview.Builder().build() }
    // Built once with the first onQrCodeDetected, so a later lambda passed in is not picked up.
    val onCode = remember { QrCodeAnalysisCallback(coroutineScope, context, onQrCodeDetected, isScanning) }
    val imageAnalysis = remember {
        ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .apply {
                setAnalyzer(
                    ContextCompat.getMainExecutor(context),
                    BarCodeAnalyzer(
                        context,
                        { rawValue ->
                            // One code at a time: frames read while one is handled are dropped.
                            if (!isScanning.value) {
                                isScanning.value = true
                                onCode(rawValue)
                            }
                        },
                        ImageAnalysisResetCallback(coroutineScope, isScanning)
                    )
                )
            }
    }

    // Binds again whenever scanning, loading or an error ends.
    LaunchedEffect(isScanning.value, uiState.isLoading, uiState.errorMessage) {
        // Keyed on three values: a change to any of them cancels the running effect and binds
        // again with the same remembered preview and analysis.
        startCamera(
            uiState,
            context,
            lifecycleOwner,
            CameraSelector.DEFAULT_BACK_CAMERA,
            preview,
            imageAnalysis,
            previewView,
            coroutineScope,
            isScanning
        )
    }

    Box(modifier = Modifier.fillMaxSize()) {
        AndroidView(factory = PreviewViewFactory(previewView), modifier = Modifier.fillMaxSize())
        // Draws from targetRect, which stays Rect.Zero until the box below has been laid out.
        Canvas(modifier = Modifier.fillMaxSize(), onDraw = DrawTargetFrame(targetRect))
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(250.dp)
                .onGloballyPositioned(TargetRectCoordinatesListener(targetRect, targetOffset))
        )
    }
}

/** Lets the next code be read. */
internal fun resetScanning(isScanning: MutableState<Boolean>) {
    isScanning.value = false
}
