package com.soldedor.egov.ui.digitalid.online.components.philhealthid.landscape

import com.soldedor.egov.util.extension.toSignatureBitmap
import com.soldedor.egov.util.extension.toBitmap
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

private class FrontIdContentSignatureLoader(
    private val digitalIdEntity: DigitalIdEntity,
    private val signatureBitmap: MutableState<Bitmap?>,
    private val signatureValue: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        // A null signature, or one that toBitmap returns null for, leaves the bitmap null; toSignatureBitmap()
        // runs only on a non-null result.
        signatureBitmap.value = digitalIdEntity.signature?.let { it.toBitmap() }?.toSignatureBitmap()
        // Fall back to the raw signature value when it cannot be decoded into a bitmap
        if (signatureBitmap.value == null) {
            // signatureValue is left untouched when a bitmap is present.
            signatureValue.value = digitalIdEntity.signature
        }
    }
}
