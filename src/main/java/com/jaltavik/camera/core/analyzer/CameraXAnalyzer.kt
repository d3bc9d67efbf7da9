package com.jaltavik.camera.core.analyzer

import android.graphics.Matrix
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import processor.FrameProcessor

class CameraXAnalyzer(val coroutineScope: CoroutineScope) : ImageAnalysis.Analyzer {
    val frameProcessors = ArrayList<FrameProcessor>()

    override fun analyze(image: ImageProxy) {


        // analyze returns at once, and processing continues in the scope.
        coroutineScope.launch {
            frameProcessors.forEach { it.onFrameCaptured(image) }
        }

    }

    /**
     * Processors run in the order added, once per frame.
     */
    fun addFrameProcessors(vararg frameProcessor: FrameProcessor) {
        frameProcessors.addAll(frameProcessor)
    }

    override fun updateTransform(matrix: Matrix?) {

    }
}
