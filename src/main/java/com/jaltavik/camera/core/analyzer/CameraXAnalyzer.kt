/*
 * Passes each camera frame to all registered FrameProcessors inside one coroutine on the given
 * scope. Each processor gets a wrapper frame, and the real image is released only after as many
 * close calls as there were processors when the frame arrived. addFrameProcessors appends to the
 * same list that analyze reads.
 */
package com.jaltavik.camera.core.analyzer

import android.graphics.Matrix
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import processor.FrameProcessor

class CameraXAnalyzer(val coroutineScope: CoroutineScope) : ImageAnalysis.Analyzer {
    val frameProcessors = ArrayList<FrameProcessor>()

    override fun analyze(image: ImageProxy) {
        // Each processor closes the frame it is handed; the camera's frame is released only once
        // every processor has closed it.
        val open = AtomicInteger(frameProcessors.size)
        val frame = object : ImageProxy by image {
            override fun close() { if (open.decrementAndGet() == 0) image.close() }
        }

        // analyze returns at once; the processors then run one after another, in the order they
        // were registered.
        coroutineScope.launch {
            frameProcessors.forEach { it.onFrameCaptured(frame) }
        }

    }

    fun addFrameProcessors(vararg frameProcessor: FrameProcessor) {
        frameProcessors.addAll(frameProcessor)
    }

    override fun updateTransform(matrix: Matrix?) {

    }
}
