/*
 * Connects CameraX to the CameraController interface. bindPreview waits for the process camera
 * provider, picks the front or back camera from the settings, and binds preview, still capture and
 * frame analysis to the lifecycle owner. Frames go to a CameraXAnalyzer that runs on the executor
 * of a lazily built AnalyzerHolder, and that holder's face results and progress are exposed as
 * flows. takePicture writes into a file from the FileRepository and reports the result through the
 * CameraCallback on the main thread. As a lifecycle observer, the class shuts down the analysis
 * executor and clears the repository when the owner is destroyed.
 */
package com.jaltavik.camera

import analyzer.AnalyzerHolder
import android.util.Log
import android.view.Surface
import android.view.ViewGroup
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import callback.CameraCallback
import com.jaltavik.camera.core.analyzer.CameraXAnalyzer
import com.jaltavik.camera.di.CameraModule
import com.jaltavik.domain.model.AnalyzeTypeDomain
import controller.CameraController
import facedetection.FaceResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import model.CameraSettings
import repository.FileRepository

class CameraXImpl(
    private val settings: CameraSettings,
    private val cameraXCallback: CameraCallback,
    private val lifecycleOwner: LifecycleOwner,
    private val fileRepository: FileRepository
) : CameraController, DefaultLifecycleObserver {

    var cameraXController: Camera? = null

    /**
     * Built once on first use, so every rebinding in bindPreview and every takePicture share the
     * same capture use case, always with target rotation ROTATION_0.
     */
    private val imageCapture by lazy {
        ImageCapture.Builder().build().apply {
            targetRotation = Surface.ROTATION_0
        }
    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    /**
     * Reading analyzerProvider.value here creates the holder if nothing used it earlier, only to
     * shut its executor down.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        analyzerProvider.value.executor.shutdown()
        fileRepository.clear()
    }

    override fun onCreate(owner: LifecycleOwner) {

    }


    /**
     * isLastPicture is not used here; it is handed unchanged to the callback once the file is
     * written.
     */
    override fun takePicture(isLastPicture: Boolean) {
        val photoFile = fileRepository.createPhotoFile()
        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        // Both results are delivered on the main thread through the main executor.
        imageCapture.takePicture(
            outputFileOptions,
            ContextCompat.getMainExecutor(CameraModule.application),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exception: ImageCaptureException) {
                    cameraXCallback.onError(exception)
                }

                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // Reports the file created above rather than anything taken from
                    // outputFileResults.
                    cameraXCallback.onImageSaved(photoFile, isLastPicture)
                }
            }
        )
    }

    override fun getSavedFiles(): List<String> {
        return fileRepository.listFiles()
    }

    /**
     * Returns this object, so the caller can register it directly as the observer that receives
     * onDestroy.
     */
    override val lifecycle: LifecycleObserver
        get() = this

    /**
     * A read-only view of the holder's flow, so collectors see the values the face analyzer emits.
     */
    override fun observeResults(): Flow<List<FaceResult>> =
        analyzerProvider.value.faceAnalyzer.results.asSharedFlow()

    override fun observeProgress(): Flow<Double> =
        analyzerProvider.value.progressAnalyzer.progress.asSharedFlow()

    override fun bindPreview(cameraPreviewView: PreviewView) {
        // The provider arrives as a future; the listener below runs on the main thread once it is
        // ready.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(CameraModule.application)
        cameraProviderFuture.addListener({
            // Select front camera for face analysis, back camera otherwise
            val cameraSelector = if (settings.analyzeType == AnalyzeTypeDomain.FACE) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA

            // Asks for a 16:9 analysis resolution and lets CameraX pick another ratio if 16:9 is
            // not available.
            val imageAnalyzer = ImageAnalysis.Builder()
                .setResolutionSelector(ResolutionSelector.Builder().setAspectRatioStrategy(AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY).build())
                .build()


            // Frames arrive on the holder's executor, and processing is launched in the owner's
            // lifecycleScope.
            imageAnalyzer.setAnalyzer(analyzerProvider.value.executor, CameraXAnalyzer(lifecycleOwner.lifecycleScope))

            // Binding failures are only logged, so cameraXController keeps its previous value,
            // which may be null.
            try {
                // Unbind use cases before rebinding
                cameraProviderFuture.get().unbindAll()

                // A new Preview is built on every call, while imageCapture is reused across calls.
                val preview = Preview.Builder().build()

                // Bind use cases to camera
                 cameraXController = cameraProviderFuture.get().bindToLifecycle(
                    lifecycleOwner, cameraSelector, preview, imageCapture, imageAnalyzer)

                // COMPATIBLE makes PreviewView render through a TextureView.
                cameraPreviewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                preview.setSurfaceProvider(cameraPreviewView.surfaceProvider)

                // With save on, FIT_CENTER shows the whole frame letterboxed; otherwise FILL_START
                // fills the view, cropping from the top-start corner.
                if (settings.save) {
                    cameraPreviewView.scaleType = PreviewView.ScaleType.FIT_CENTER
                } else {
                    cameraPreviewView.scaleType = PreviewView.ScaleType.FILL_START
                }

                // Raises the view inside its parent, then asks the parent directly as well.
                cameraPreviewView.bringToFront()

                (cameraPreviewView.parent as? ViewGroup)?.bringChildToFront(cameraPreviewView)

            } catch(exc: Exception) {
                Log.e("camera", "Use case binding failed", exc)
            }

        }, ContextCompat.getMainExecutor(CameraModule.application))
    }


    fun getAnalyzerProvider() = analyzerProvider.value
    /**
     * Built on first access with the analyze type copied once from settings; later changes to
     * settings do not reach it.
     */
    private val analyzerProvider = lazy {
        val analyzerHolder = AnalyzerHolder()
        analyzerHolder.analyzeType = settings.analyzeType

        analyzerHolder // return
    }
}
