/*
 * Decodes barcodes from camera frames with an ML Kit scanner, passing the first raw value to
 * onSuccess or the exception message to onFailure. Each frame with a media image is scanned on an
 * IO coroutine only while isAnalyzing is false, and other frames are closed at once. The flag is
 * cleared one second after a scan starts, or earlier when a value is decoded.
 */
package com.soldedor.egov.ui.qrscan

import android.annotation.SuppressLint
import android.content.Context
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BarCodeAnalyzer(
    private val context: Context,
    private val onSuccess: (String) -> Unit,
    val onFailure: (String) -> Unit
) : ImageAnalysis.Analyzer {

    private var isAnalyzing = false
    private val scope = CoroutineScope(Dispatchers.IO)

    // Format flags: QR code (256) and the other barcode types to detect
    private val options = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(
            256, 4096, 16, 1, 2, 4, 32, 64, 128, 2048, 512, 1024
        )
        .build()

    private val scanner = BarcodeScanning.getClient(options)

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        val proxy = imageProxy
        val mediaImage = proxy.image
        if (mediaImage != null && !isAnalyzing) {
            scope.launch {
                isAnalyzing = true
                val inputImage =
                    InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

                scanner.process(inputImage)
                    .addOnSuccessListener { barcodes ->
                        val rawValue = barcodes.firstOrNull()?.rawValue
                        // The frame stays open until ML Kit finishes, because the input image
                        // wraps the frame's media image.
                        proxy.close()
                        if (rawValue != null) {
                            launch { onSuccess(rawValue) }
                            isAnalyzing = false
                        }
                    }
                    .addOnFailureListener { exception ->
                        proxy.close()
                        onFailure(exception.message.orEmpty())
                    }
                // The delay starts once process returns its task, not when scanning ends.
                delay(1000L)
                isAnalyzing = false
            }
        } else {
            // Closing dropped frames lets CameraX deliver the next one.
            proxy.close()
        }
    }
}
