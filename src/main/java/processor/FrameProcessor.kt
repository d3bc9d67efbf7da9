package processor

import androidx.camera.core.ImageProxy

/**
 * One step of frame analysis; the analyzer hands each camera frame to every processor in turn.
 */
interface FrameProcessor {
    suspend fun onFrameCaptured(imageProxy: ImageProxy)
}
