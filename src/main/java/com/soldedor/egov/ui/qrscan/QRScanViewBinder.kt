/*
 * Wires the inflated QR scan layout to its callbacks. It first hands the PreviewView to
 * onPreviewView, then attaches click listeners that run the back, camera and upload actions.
 */
package com.soldedor.egov.ui.qrscan

import android.view.View
import android.widget.ImageView
import androidx.camera.view.PreviewView
import egov.app.R

class QRScanViewBinder(
    private val onPreviewView: (PreviewView) -> Unit,
    private val onNavigateBack: () -> Unit,
    private val onStartCamera: () -> Unit,
    private val onUploadQr: () -> Unit,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // The !! makes a layout that lacks any of these ids fail with NullPointerException before
        // any callback runs.
        val btnBack = view.findViewById<ImageView>(R.id.btnBack)!!
        val btnSwitchCamera = view.findViewById<ImageView>(R.id.btnSwitchCamera)!!
        val btnUploadQR = view.findViewById<ImageView>(R.id.btnUploadQR)!!
        val previewView = view.findViewById<PreviewView>(R.id.previewView)!!

        onPreviewView(previewView)

        btnBack.setOnClickListener(NavigateBackClickListener(onNavigateBack))
        btnSwitchCamera.setOnClickListener(StartCameraClickListener(onStartCamera))
        btnUploadQR.setOnClickListener(UploadQrClickListener(onUploadQr))

    }
}
