package fileutils

import android.content.Context
import android.net.Uri
import java.io.File

/** The file a picture's URI names: a file URI's own file, else a copy of its content in the cache. */
fun getFileFromUri(uri: Uri, context: Context): File {
    if (uri.scheme == null || uri.scheme == "file") return File(uri.path.orEmpty())
    val name = File(uri.lastPathSegment ?: "picture").name.takeIf { it.isNotEmpty() && it != "." && it != ".." } ?: "picture"
    val file = File(context.cacheDir, name)
    context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
    return file
}
