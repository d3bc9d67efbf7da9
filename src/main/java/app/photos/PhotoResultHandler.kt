package app.photos

import camera.PhotoCallback
import media.Photo
import media.PhotoError
import media.PhotoResult
import security.MpinHasher

/**
 * A callback handler for managing the results of photo capture and processing.
 *
 * This class implements the `PhotoCallback` interface to handle the outcomes
 * of photo processing, whether successful or failed. It transforms the
 * results into structured objects (`Photo`) for further use
 * and triggers the provided callback function with the final result of type `PhotoResult`.
 *
 * @constructor Initializes the handler with a callback function that takes an
 * instance of `PhotoResult` as a parameter.
 *
 * @property resultCallback The callback function to handle the processed result.
 */
class PhotoResultHandler(
    val resultCallback: (PhotoResult) -> Unit,
) : PhotoCallback {

    /**
     * Called when a photo is successfully processed.
     *
     * @param photoResult The original photo as a `Photo`.
     * @param filesPath A list of image paths as strings.
     */
    override fun onPhotoResult(photoResult: Any?, filesPath: MutableList<String>) {
        // This throws when photoResult is null or not a Photo.
        val data = photoResult as Photo;
        // The capacity matches the path count, giving one Photo per path in the same order.
        val imgArray = ArrayList<Photo>(filesPath.size);

        filesPath.forEach { path ->
            val newPath = path.split("/", ".");
            val newData = Photo(
                location = newPath[newPath.size - 2],
                base64 = MpinHasher.encodeToBase64(path)
            );

            imgArray.add(newData);
        }

        val result = PhotoResult(data = data, filePaths = imgArray);

        resultCallback(result)
    }

    /**
     * Called when an error occurs during photo processing.
     *
     * @param exception The error to be handled.
     */
    override fun onError(exception: Exception) {
        val errorResult = PhotoError(
            message = exception.message ?: "",
            cause = exception.cause.toString(),
            exception = exception
        )

        // Only errorResult is set, which tells this result apart from a successful one.
        val result = PhotoResult(errorResult = errorResult);
        resultCallback(result);
    }

}
