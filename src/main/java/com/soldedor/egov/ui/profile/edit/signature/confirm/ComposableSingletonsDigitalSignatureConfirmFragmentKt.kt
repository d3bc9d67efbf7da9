/*
 * Holds two composable lambdas as shared fields. One draws the signature confirm screen with its
 * own scroll state and callbacks that do nothing. The other draws a centered retake row made of an
 * icon and a label.
 */
package com.soldedor.egov.ui.profile.edit.signature.confirm

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.components.DefaultLabel
import egov.app.R

internal object ComposableSingletonsDigitalSignatureConfirmFragmentKt {
	/**
	 * Each composition of this lambda remembers a new scroll state. All four callbacks ignore
	 * their input, so back, confirm, retake and signature taps have no effect.
	 */
	@JvmField
	val signatureConfirmContent: @Composable () -> Unit = {
		DigitalSignatureConfirmContent(
			state = rememberScrollState(),
			onBackClick = {},
			onConfirmClick = {},
			onRetakeClick = {},
			onSignatureClick = {}
		)
	}

	/**
	 * Its receiver is RowScope, so it runs inside a caller's Row. The inner full-width Row centers
	 * the icon and text across that width.
	 */
	@JvmField
	val retakeButtonContent: @Composable RowScope.() -> Unit = {
		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.Center,
			verticalAlignment = Alignment.CenterVertically
		) {
			// A null content description makes screen readers skip this icon, so the label alone
			// describes the action.
			Image(
				painter = painterResource(id = R.drawable.ic_digital_signature_retake),
				contentDescription = null,
				contentScale = ContentScale.Fit
			)
			Spacer(modifier = Modifier.width(8.dp))
			DefaultLabel(
				text = "Retake Signature",
				color = Color(0xFF323232),
				fontWeight = FontWeight.Light
			)
		}
	}
}
