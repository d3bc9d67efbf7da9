/*
 * Rotates the shared signature bitmap by 90 degrees and passes the result on.
 */
package com.soldedor.egov.ui.profile.edit.signature.confirm

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.soldedor.egov.util.extension.rotate

internal class DigitalSignatureRotateAction(
   private val onUpdateSignature: (Bitmap) -> Unit,
   private val currentSignatureBitmap: MutableState<Bitmap?>
) : Function0<Unit> {
	override fun invoke() {
		// If the bitmap is null, the state stays null and no update is sent. Otherwise the rotated
		// bitmap is stored before onUpdateSignature receives it.
		currentSignatureBitmap.value = currentSignatureBitmap.value?.rotate(90f)
		currentSignatureBitmap.value?.let(onUpdateSignature)
	}
}
