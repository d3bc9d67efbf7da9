package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import com.soldedor.egov.util.extension.toSignatureBitmap
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

internal class AssistantSignatureBitmapSetter(
    private val aSecSignatureBitmap: MutableState<Bitmap?>
) : (Bitmap) -> Unit {
    /**
     * Stores the toSignatureBitmap result, not the incoming bitmap, and replaces any
     * earlier value.
     */
    override fun invoke(bitmap: Bitmap) {
        aSecSignatureBitmap.value =
            bitmap.toSignatureBitmap()
    }
}
