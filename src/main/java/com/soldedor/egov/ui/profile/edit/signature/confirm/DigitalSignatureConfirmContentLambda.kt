/*
 * Bundles a signature bitmap, scroll state and callbacks into one callable object that draws the
 * signature confirm screen with them when invoked.
 */
package com.soldedor.egov.ui.profile.edit.signature.confirm

import android.graphics.Bitmap
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable

internal class DigitalSignatureConfirmContentLambda(
    private val signatureBitmap: Bitmap?,
    private val scrollState: ScrollState,
    private val onBack: () -> Unit,
    private val onConfirm: () -> Unit,
    private val onRetake: () -> Unit,
    private val onUpdateSignature: (Bitmap) -> Unit
) {
 @Composable
 operator fun invoke() {
    // Signature clicks may carry a null bitmap. Those clicks are dropped, and only a non-null
    // bitmap reaches onUpdateSignature.
    DigitalSignatureConfirmContent(
        bitmap = signatureBitmap,
        state = scrollState,
        onBackClick = onBack,
        onConfirmClick = onConfirm,
        onRetakeClick = onRetake,
        onSignatureClick = { it?.let(onUpdateSignature) }
    )
 }
}
