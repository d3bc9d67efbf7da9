/*
 * Builds the signature image from the entity's stored signature string and publishes it to Compose
 * state. If no bitmap comes out, the raw signature string is published instead.
 */
package com.soldedor.egov.ui.digitalid.online.components.owwaid.landscape

import com.soldedor.egov.util.extension.toSignatureBitmap
import com.soldedor.egov.util.extension.toBitmap
import android.graphics.Bitmap
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

internal class FrontIdSignatureLoader(
    private val digitalIdEntity: DigitalIdEntity,
    private val signatureBitmap: androidx.compose.runtime.MutableState<Bitmap?>,
    private val signatureValue: androidx.compose.runtime.MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        // A null signature skips both conversions and leaves the bitmap null.
        val bitmap = digitalIdEntity.signature
            ?.let { it.toBitmap() }
            ?.toSignatureBitmap()
        signatureBitmap.value = bitmap
        // The text fallback is set only when no bitmap was produced; otherwise signatureValue
        // keeps whatever it held before.
        if (signatureBitmap.value == null) {
            signatureValue.value = digitalIdEntity.signature
        }
    }
}
