/*
 * Runs an ML Kit face detector on CameraX frames and passes the detected faces to a callback
 * supplied by the caller. The detector is set to fast mode, with all classification, landmark and
 * contour outputs and with tracking enabled.
 */
package com.jaltavik.camera.core.detector

import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions

class VisionFaceDetector {

    private val detector: FaceDetector = FaceDetection.getClient(
        FaceDetectorOptions.Builder()
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .enableTracking()
            .build()
    )

    /**
     * Returns before detection finishes. The callback runs only when detection succeeds. A frame
     * whose image is null is never passed to the detector and gets no callback.
     */
    fun detectFaces(imageProxy: ImageProxy, processImage: (List<Face>) -> Unit) {
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            detector.process(image)
                .addOnSuccessListener { processImage(it) }
                // The proxy is released once detection finishes, whatever the outcome
                .addOnCompleteListener { imageProxy.close() }
        }
    }
}
