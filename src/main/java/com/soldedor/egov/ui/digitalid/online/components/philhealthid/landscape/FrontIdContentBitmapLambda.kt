package com.soldedor.egov.ui.digitalid.online.components.philhealthid.landscape

import com.soldedor.egov.util.extension.toSignatureBitmap
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

private class FrontIdContentBitmapLambda(
    private val signatureBitmap: MutableState<Bitmap?>
) : (Bitmap) -> Unit {
    /**
     * Stores the result of toSignatureBitmap(), not the bitmap passed in.
     */
    override fun invoke(bitmap: Bitmap) {
        signatureBitmap.value = bitmap.toSignatureBitmap()
    }
}
