/*
 * Converts each received Bitmap with toSignatureBitmap and stores the result in a shared
 * MutableState, so composables that read that state recompose with the new signature.
 */
package com.soldedor.egov.ui.digitalid.online.components.nationalid.landscape

import android.graphics.Bitmap
import com.soldedor.egov.util.extension.toSignatureBitmap
import androidx.compose.runtime.MutableState
import kotlin.Unit

internal class FrontIdContentSignatureLambda(
    val signatureBitmapState: MutableState<Bitmap?>
) : Function1<Bitmap, Unit> {
    override fun invoke(bitmap: Bitmap) {
        signatureBitmapState.value = bitmap.toSignatureBitmap()
    }
}
