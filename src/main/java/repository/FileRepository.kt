package repository

import java.io.File

/** The pictures of one camera session, kept in [directory]. */
class FileRepository(private val directory: File) {

    fun createPhotoFile(): File {
        directory.mkdirs()
        return File(directory, "photo_${System.currentTimeMillis()}.jpg")
    }

    fun listFiles(): List<String> =
        directory.listFiles()?.map { it.absolutePath }?.sorted().orEmpty()

    fun clear() {
        directory.listFiles()?.forEach { it.delete() }
    }
}
