/*
 * Describes a camera session: a lifecycle observer to attach, a preview to bind, picture capture,
 * saved file paths, and flows of face results and progress.
 */
package controller

import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleObserver
import facedetection.FaceResult
import kotlinx.coroutines.flow.Flow

/** A camera session: preview, capture and the analysers' results. */
interface CameraController {
    val lifecycle: LifecycleObserver
    fun takePicture(isLastPicture: Boolean)
    fun getSavedFiles(): List<String>
    fun observeResults(): Flow<List<FaceResult>>
    fun observeProgress(): Flow<Double>
    fun bindPreview(cameraPreviewView: PreviewView)
}
