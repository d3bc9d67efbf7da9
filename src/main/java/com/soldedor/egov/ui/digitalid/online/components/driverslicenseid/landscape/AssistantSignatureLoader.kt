package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import android.graphics.Bitmap
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.util.extension.normalizeBitmap
import com.google.android.gms.internal.mlkit_vision_text_common.we
import runtime.MutableState

internal class AssistantSignatureLoader(
    private val digitalIdEntity: DigitalIdEntity,
    private val aSecSignatureBitmap: MutableState<Bitmap?>,
    private val aSecSignatureValue: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        // Overwrites the bitmap on each call. A missing assistant secretary signature skips
        // decoding and leaves it null.
        aSecSignatureBitmap.value =
            digitalIdEntity.assistantSecretarySignature?.let { we.D(it) }
                ?.normalizeBitmap()
        // Keep the raw signature text when it cannot be decoded into a bitmap
        if (aSecSignatureBitmap.value == null) {
            // A null signature also lands here, so the text becomes null. After a successful
            // decode, aSecSignatureValue keeps whatever it held before.
            aSecSignatureValue.value = digitalIdEntity.assistantSecretarySignature
        }
    }
}
