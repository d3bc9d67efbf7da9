/*
 * Fills two states from the entity's signature: a processed bitmap, or, when none results, the raw
 * stored string.
 */
package com.soldedor.egov.ui.digitalid.online.components.nationalid.landscape

import com.soldedor.egov.util.extension.toSignatureBitmap
import com.soldedor.egov.util.extension.toBitmap
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

internal class FrontIdContentSignatureLoader(
    private val digitalIdEntity: DigitalIdEntity,
    private val signatureBitmap: MutableState<Bitmap?>,
    private val signatureValue: MutableState<String?>
) : (() -> Unit) {
    override fun invoke() {
        // Decode the stored signature into a bitmap; fall back to the raw value if that fails
        val decodedSignature = digitalIdEntity.signature?.let { it.toBitmap() }
        signatureBitmap.value = decodedSignature?.let { it.toSignatureBitmap() }
        // Tests the state just written, so a null signature or a null from either conversion step
        // leads to the raw-value fallback, which is itself null when the signature is null.
        if (signatureBitmap.value == null) {
            signatureValue.value = digitalIdEntity.signature
        }
    }
}
