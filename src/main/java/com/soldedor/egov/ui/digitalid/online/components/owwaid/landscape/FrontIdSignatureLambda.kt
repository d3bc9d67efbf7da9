/*
 * Takes a bitmap, converts it with toSignatureBitmap and stores the result in shared Compose
 * state, so anything reading that state recomposes with the new image.
 */
package com.soldedor.egov.ui.digitalid.online.components.owwaid.landscape

import android.graphics.Bitmap
import com.soldedor.egov.util.extension.toSignatureBitmap

internal class FrontIdSignatureLambda(
    private val signatureBitmap: androidx.compose.runtime.MutableState<Bitmap?>
) : (Bitmap) -> Unit {
    override fun invoke(original: Bitmap) {
        signatureBitmap.value = original.toSignatureBitmap()
    }
}
