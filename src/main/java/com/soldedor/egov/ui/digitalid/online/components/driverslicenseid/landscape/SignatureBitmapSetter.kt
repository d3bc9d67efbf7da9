package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import com.soldedor.egov.util.extension.toSignatureBitmap
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

// Callback that stores the processed signature bitmap in state.
internal class SignatureBitmapSetter(
    private val signatureBitmap: MutableState<Bitmap?>
) : Lambda<Unit>(1), (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        // State holds the output of toSignatureBitmap, not the bitmap passed in.
        signatureBitmap.value = bitmap.toSignatureBitmap()
    }
}
