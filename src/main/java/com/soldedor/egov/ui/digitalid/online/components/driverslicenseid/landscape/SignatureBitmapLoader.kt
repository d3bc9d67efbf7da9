/*
 * Loads the holder's signature from a DigitalIdEntity into two Compose states, preferring a
 * converted bitmap and falling back to the stored text.
 */
package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import com.soldedor.egov.util.extension.toSignatureBitmap
import com.soldedor.egov.util.extension.toBitmap
import android.graphics.Bitmap
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import androidx.compose.runtime.MutableState

internal class SignatureBitmapLoader(
    private val digitalIdEntity: DigitalIdEntity,
    private val signatureBitmap: MutableState<Bitmap?>,
    private val signatureValue: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        signatureBitmap.value =
            digitalIdEntity.signature?.let { it.toBitmap() }
                ?.toSignatureBitmap()
        // Keep the raw signature text when it cannot be decoded into a bitmap
        if (signatureBitmap.value == null) {
            // With no signature at all, both states end up null; a successful bitmap leaves the
            // text state as it was.
            signatureValue.value = digitalIdEntity.signature
        }
    }
}
