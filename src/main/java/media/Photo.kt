package media

/** A captured picture: where it was stored and its content in Base64. */
data class Photo(
    val location: String = "",
    val base64: String = ""
)

/** A failed capture. */
data class PhotoError(
    val message: String,
    val cause: String,
    val exception: Exception
)

/** A capture's outcome: the photo and one Photo per file written, or the error. */
data class PhotoResult(
    val data: Photo? = null,
    val filePaths: List<Photo> = emptyList(),
    val errorResult: PhotoError? = null
)
