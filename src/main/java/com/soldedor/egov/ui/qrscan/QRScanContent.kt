package com.soldedor.egov.ui.qrscan

import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The ID scan screen: the camera preview with its back, switch-camera and upload-picture buttons
 * (layout fragment_qr_scan).
 */
@Composable
fun QRScanContent(
    onNavigateBack: () -> Unit,
    onPreviewView: (PreviewView) -> Unit,
    onStartCamera: () -> Unit,
    onUploadQr: () -> Unit,
) {
    AndroidView(
        factory = QRScanContentFactory,
        modifier = Modifier.fillMaxSize(),
        update = QRScanViewBinder(onPreviewView, onNavigateBack, onStartCamera, onUploadQr)
    )
}
