/*
 * Holds the four QR screen callbacks and, when invoked inside a composition, renders QRScanContent
 * with them. This lets the screen be passed around as a single call object.
 */
package com.soldedor.egov.ui.qrscan

import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable

class QRScanContentCall(
    private val onNavigateBack: () -> Unit,
    private val onPreviewView: (PreviewView) -> Unit,
    private val onStartCamera: () -> Unit,
    private val onUploadQr: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        QRScanContent(
            onNavigateBack = onNavigateBack,
            onPreviewView = onPreviewView,
            onStartCamera = onStartCamera,
            onUploadQr = onUploadQr
        )
    }
}
