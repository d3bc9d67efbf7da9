package app.files

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Copies the content a picker returned into the app's cache, so it can be uploaded as a file.
 */
object FileUriResolver {
    fun resolve(uri: Uri, context: Context): File {
        // A plain path (the scanner's kept picture) is already a file.
        if (uri.scheme == null && uri.path != null) return File(uri.path!!)
        val name = uri.lastPathSegment?.substringAfterLast('/')?.ifBlank { null } ?: "picked"
        val file = File(context.cacheDir, "${System.currentTimeMillis()}_$name")
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file
    }
}
