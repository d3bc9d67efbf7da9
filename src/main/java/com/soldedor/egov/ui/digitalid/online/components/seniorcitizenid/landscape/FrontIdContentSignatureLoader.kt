/*
 * Fills two shared states from a digital ID record's signature. It decodes the signature string
 * with toBitmap and post-processes the result with toSignatureBitmap into the bitmap state. It
 * writes the raw string into the text state only when no bitmap came out. Readers of the states
 * can therefore choose between drawing an image and showing the text.
 */
package com.soldedor.egov.ui.digitalid.online.components.seniorcitizenid.landscape

import com.soldedor.egov.util.extension.toSignatureBitmap
import com.soldedor.egov.util.extension.toBitmap
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

internal class FrontIdContentSignatureLoader(
    private val digitalIdEntity: DigitalIdEntity,
    private val signatureBitmap: MutableState<Bitmap?>,
    private val signatureValue: MutableState<String?>
) : Function0<Unit> {
    override fun invoke() {
        // convert signature string to bitmap
        val signatureString = digitalIdEntity.signature
        // A null signature skips decoding and gives a null bitmap.
        val rawBitmap = if (signatureString != null) signatureString.toBitmap() else null
        // A null raw bitmap also skips post-processing, so this stays null.
        val displayBitmap = rawBitmap?.toSignatureBitmap()
        // The bitmap state is written even when the result is null, which clears any image shown
        // before.
        signatureBitmap.value = displayBitmap

        // no bitmap could be made: keep the raw signature value instead
        val hasNoBitmap = signatureBitmap.value == null
        // When a bitmap exists, signatureValue is left untouched and keeps whatever it held before
        // this call.
        if (hasNoBitmap) {
            signatureValue.value = digitalIdEntity.signature
        }
    }
}
