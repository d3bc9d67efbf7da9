/*
 * Fills the assistant secretary signature states from a DigitalIdEntity when invoked, preferring a
 * converted bitmap and falling back to the stored text.
 */
package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import com.soldedor.egov.util.extension.toSignatureBitmap
import com.soldedor.egov.util.extension.toBitmap
import android.graphics.Bitmap
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import androidx.compose.runtime.MutableState

internal class AssistantSignatureLoader(
    private val digitalIdEntity: DigitalIdEntity,
    private val aSecSignatureBitmap: MutableState<Bitmap?>,
    private val aSecSignatureValue: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        // A null signature or a null toBitmap result leaves the bitmap state null.
        aSecSignatureBitmap.value =
            digitalIdEntity.assistantSecretarySignature?.let { it.toBitmap() }
                ?.toSignatureBitmap()
        // Keep the raw signature text when it cannot be decoded into a bitmap
        if (aSecSignatureBitmap.value == null) {
            // Runs only when no bitmap results, so a successful load leaves any earlier text
            // unchanged.
            aSecSignatureValue.value = digitalIdEntity.assistantSecretarySignature
        }
    }
}
