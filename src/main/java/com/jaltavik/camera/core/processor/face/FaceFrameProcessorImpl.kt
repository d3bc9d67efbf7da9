/*
 * Turns captured CameraX frames into lists of FaceResult values and publishes them on a shared
 * flow. Each frame goes to VisionFaceDetector. In its success callback, the mean brightness of the
 * first image plane is computed. A coroutine in the given scope then maps the faces and emits the
 * list, so emission can happen after onFrameCaptured has returned.
 */
package com.jaltavik.camera.core.processor.face

import androidx.camera.core.ImageProxy
import com.jaltavik.camera.core.detector.VisionFaceDetector
import facedetection.FaceResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import processor.FrameProcessor

class FaceFrameProcessorImpl(
    private val coroutineScope: CoroutineScope,
    private val detector: VisionFaceDetector,
): FrameProcessor {

    /**
     * Has no replay or buffer, so emit suspends until every current collector has received the
     * list, and lists emitted while nothing collects are dropped.
     */
    val faces: MutableSharedFlow<List<FaceResult>> = MutableSharedFlow()

    override suspend fun onFrameCaptured(imageProxy: ImageProxy) {
        detector.detectFaces(imageProxy) { faceList ->
            // Average value of the first plane's bytes, 0 when no image is available
            val luminosity = imageProxy.image?.let { mediaImage ->
                val buf = mediaImage.planes[0].buffer
                buf.rewind()
                val data = ByteArray(buf.remaining())
                buf.get(data)
                // Masking with 0xFF reads bytes as unsigned, so bytes 0 and -1 become 0 and 255,
                // which average to 127.5.
                data.map { it.toInt() and 0xFF }.average().toFloat()
            } ?: 0f
            coroutineScope.launch {
                val faceResults = faceList.map { face ->
                    FaceResult(
                        trackingId = if (face.trackingId == -1) null else face.trackingId,
                        bounds = face.boundingBox,
                        headEulerAngleX = face.headEulerAngleX,
                        headEulerAngleY = face.headEulerAngleY,
                        headEulerAngleZ = face.headEulerAngleZ,
                        smilingProbability = face.smilingProbability,
                        rightEyeOpenProbability = face.rightEyeOpenProbability,
                        leftEyeOpenProbability = face.leftEyeOpenProbability,
                        luminosity = luminosity
                    )
                }
                faces.emit(faceResults)
            }
        }
    }
}
