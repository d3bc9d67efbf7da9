/*
 * Accepts a bitmap and stores a display-ready version of it, made by toSignatureBitmap, into a
 * shared nullable bitmap state.
 */
package com.soldedor.egov.ui.digitalid.online.components.seniorcitizenid.landscape

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.soldedor.egov.util.extension.toSignatureBitmap

/**
 * Lambda class for FrontIdContent in SeniorCitizenIdLandscapeContent
 */
internal class FrontIdContentSignatureBitmapSetter(
    private val signatureBitmap: MutableState<Bitmap?>
) : Function1<Bitmap, Unit> {
    override fun invoke(bitmap: Bitmap) {
        // The incoming bitmap is converted first, so the state holds only the converted result and
        // never the raw input.
        val signature = bitmap.toSignatureBitmap()
        signatureBitmap.value = signature
    }
}
