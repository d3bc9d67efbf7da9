/*
 * For each frame that has an image, publishes the mean unsigned byte value of its first plane on a
 * shared flow and then closes the frame.
 */
package com.jaltavik.camera.core.processor.luminosity

import androidx.camera.core.ImageProxy
import kotlinx.coroutines.flow.MutableSharedFlow
import processor.FrameProcessor

class LuminosityFrameProcessorImpl : FrameProcessor {

    val luminosityValues: MutableSharedFlow<Double> = MutableSharedFlow()

    override suspend fun onFrameCaptured(imageProxy: ImageProxy) {
        imageProxy.image?.let { image ->
            val buffer = image.planes[0].buffer
            buffer.rewind()
            val data = ByteArray(buffer.remaining())
            buffer.get(data)
            val pixels = data.map { it.toInt() and 0xFF }
            val luma = pixels.average()

            // Has no replay or buffer, so this suspends until current collectors receive the
            // value, and the frame is closed only after that.
            luminosityValues.emit(luma)

            imageProxy.close()
        }
    }
}
