package camera

/**
 * Receives the outcome of a photo capture: the photo and the paths of the files written, or the error.
 */
interface PhotoCallback {
    fun onPhotoResult(photoResult: Any?, filesPath: MutableList<String>)
    fun onError(exception: Exception)
}
