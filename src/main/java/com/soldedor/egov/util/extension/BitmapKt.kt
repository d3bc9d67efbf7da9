package com.soldedor.egov.util.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Base64
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import androidx.core.graphics.drawable.toBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// A base64 picture (with or without a "data:image/...;base64," head) to a bitmap; null when the
// text is no picture.
fun String.toBitmap(): Bitmap? = try {
    val bytes = Base64.decode(substringAfter("base64,"), Base64.DEFAULT)
    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
} catch (e: IllegalArgumentException) {
    null
}

// A signature picture ready to lay over a card: its white paper becomes transparent, its ink stays.
fun Bitmap.toSignatureBitmap(): Bitmap {
    val out = copy(Bitmap.Config.ARGB_8888, true)
    val pixels = IntArray(out.width * out.height)
    out.getPixels(pixels, 0, out.width, 0, 0, out.width, out.height)
    for (i in pixels.indices) {
        val p = pixels[i]
        if (Color.red(p) > 200 && Color.green(p) > 200 && Color.blue(p) > 200) pixels[i] = Color.TRANSPARENT
    }
    out.setPixels(pixels, 0, out.width, 0, 0, out.width, out.height)
    return out
}

// Loads a picture named by a URL (or given as base64) off the main thread and hands it
// on the main thread to onResult, or calls onError when there is none.
fun CoroutineScope.loadBitmap(
    value: String,
    context: Context,
    onResult: (Bitmap) -> Unit,
    onError: () -> Unit
) {
    launch {
        val bitmap = withContext(Dispatchers.IO) {
            if (value.startsWith("http://") || value.startsWith("https://")) {
                val result = context.imageLoader.execute(
                    ImageRequest.Builder(context).data(value).allowHardware(false).build()
                )
                (result as? SuccessResult)?.drawable?.toBitmap()
            } else {
                value.takeIf { it.isNotEmpty() }?.toBitmap()
            }
        }
        if (bitmap != null) onResult(bitmap) else onError()
    }
}

// A national ID card number: sixteen digits.
fun String.isValidReference(): Boolean = length == 16 && all { it.isDigit() }

// A card number in blocks of four, e.g. "1234567890123456" to "1234-5678-9012-3456".
fun String.toPcnFormat(): String = chunked(4).joinToString("-")
