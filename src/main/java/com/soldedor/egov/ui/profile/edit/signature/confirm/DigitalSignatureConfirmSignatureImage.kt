/*
 * Draws the signature held in shared mutable state as a full-width image. It runs
 * toSignatureBitmap again each time this function recomposes.
 */
package com.soldedor.egov.ui.profile.edit.signature.confirm

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import com.soldedor.egov.util.extension.toSignatureBitmap

@Composable
private fun DigitalSignatureConfirmSignatureImage(
	currentSignatureBitmap: MutableState<Bitmap?>
) {
	// Reading the state here makes this composable recompose when a new bitmap is assigned, for
	// example by the rotate action. While the value is null, nothing is drawn.
	currentSignatureBitmap.value?.let { bitmap ->
		Image(
			painter = BitmapPainter(bitmap.toSignatureBitmap().asImageBitmap()),
			contentDescription = null,
			modifier = Modifier.fillMaxWidth()
		)
	}
}
