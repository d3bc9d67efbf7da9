package callback

import java.io.File

/** Receives what the camera controller captures. */
interface CameraCallback {
    fun onImageSaved(file: File, isLastPicture: Boolean)
    fun onError(exception: Exception)
}
