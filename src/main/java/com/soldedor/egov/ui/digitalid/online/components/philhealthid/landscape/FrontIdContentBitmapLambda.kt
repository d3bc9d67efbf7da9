package com.soldedor.egov.ui.digitalid.online.components.philhealthid.landscape

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.soldedor.egov.util.extension.compressed

private class FrontIdContentBitmapLambda(
    private val signatureBitmap: MutableState<Bitmap?>
) : (Bitmap) -> Unit {
    /**
     * Stores the result of compressed(), not the bitmap passed in.
     */
    override fun invoke(bitmap: Bitmap) {
        signatureBitmap.value = bitmap.compressed()
    }
}
