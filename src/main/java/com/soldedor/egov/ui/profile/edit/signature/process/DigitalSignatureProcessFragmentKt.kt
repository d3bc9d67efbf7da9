/*
 * Builds a signature capture screen in Compose. The header, back, skip, continue and clear
 * controls are drawn inside a box turned 90 degrees. An Android SignaturePad view sits above them
 * and fills the screen inside fixed padding. The pad is created once by the AndroidView factory
 * and passed to the caller through onSignaturePad, so reading and clearing it is up to the caller.
 * A matching rotated alert dialog, composed while isShowDialog is true, asks the user to sign
 * before continuing.
 */
package com.soldedor.egov.ui.profile.edit.signature.process

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.DialogProperties
import com.soldedor.egov.ui.components.DefaultButton
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.util.composable.appClickable
import egov.app.R
import signaturepad.SignaturePad
import theme.ColorPalette

/**
 * Holds no state of its own. Every tap is forwarded unchanged through a callback, and only
 * isShowDialog decides whether the error dialog exists, so the caller must set it back to false to
 * close the dialog.
 */
@SuppressLint("ClickableViewAccessibility")
@Composable
fun DigitalSignatureProcessContent(
    isShowDialog: Boolean = false,
    isFromHome: Boolean = false,
    onSignaturePad: (SignaturePad) -> Unit,
    onBack: () -> Unit,
    onClearSignaturePad: () -> Unit,
    onSkip: () -> Unit,
    onContinue: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // The dialog opens in its own window, so it appears over the screen even though it is declared
    // before the layout.
    if (isShowDialog) {
        ShowErrorMessageContent(onDismissRequest = onDismissRequest)
    }
    // maxWidth and maxHeight size the control box to the full available area. The graphicsLayer
    // rotation then turns that whole area about its centre, so each alignment below is measured in
    // the unrotated frame.
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize()
    ) {
        val boxWidth = maxWidth
        val boxHeight = maxHeight
        // The controls are drawn rotated by 90 degrees over the signature pad.
        Box(
            modifier = Modifier
                .size(boxWidth, boxHeight)
                .align(alignment = Alignment.Center)
                .graphicsLayer { rotationZ = 90f }
        ) {
            // Aligned to the bottom centre before rotation, so once the box is turned this clear
            // button ends up on a side edge of the screen.
            Image(
                modifier = Modifier
                    .appClickable { onClearSignaturePad() }
                    .align(alignment = Alignment.BottomCenter)
                    .padding(bottom = 23.dp),
                painter = painterResource(id = R.drawable.digital_signature_clear),
                contentScale = ContentScale.Crop,
                contentDescription = null
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(alignment = Alignment.TopCenter)
                    .padding(top = 24.dp)
            ) {
                Spacer(modifier = Modifier.width(width = 11.dp))

                Image(
                    modifier = Modifier.appClickable { onBack() },
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = null
                )

                Spacer(modifier = Modifier.width(width = 36.dp))

                // Weight 1 lets the two labels take whatever width is left after the fixed spacers
                // and the 138 dp buttons.
                Column(
                    modifier = Modifier.weight(weight = 1f, fill = true)
                ) {
                    DefaultLabel(
                        text = "Add your signature",
                        color = Color(0xFF2F2F2F),
                        fontSize = 25.sp,
                        fontWeight = FontWeight.Bold,
                    )

                    DefaultLabel(
                        text = "Sign using your finger tips on the box below.",
                        color = Color(0xFF2F2F2F),
                    )
                }
                // Skip, with its 8 dp gap, is offered only when the screen is not opened from
                // home. From home, Continue and back are the only exits.
                if (!isFromHome) {
                    DefaultButton(
                        onClick = onSkip,
                        width = 138.dp,
                        buttonColor = Color(0xFFFBFBFF),
                        textColor = ColorPalette.accent,
                        text = stringResource(id = R.string.digital_signature_skip)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
                DefaultButton(
                    onClick = onContinue,
                    width = 138.dp,
                    text = stringResource(id = R.string.digital_signature_continue)
                )

                Spacer(modifier = Modifier.width(width = 32.dp))
            }
        }
        // This view is the last child of the box, so it is drawn above the rotated controls and
        // receives touches inside its area. Its padding keeps it clear of the header and the clear
        // button. Compose calls the factory once; update runs after that and on later
        // recompositions, handing the same pad instance to the caller each time.
        AndroidView(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 57.dp, top = 71.dp, end = 96.dp, bottom = 32.dp),
            factory = { context ->
                SignaturePad(context).apply {
                    // These settings are applied once in the factory, not in update, so
                    // recomposition does not reset them.
                    setBackgroundResource(R.drawable.bg_signature_pad)
                    setMaxWidth(16F)
                    setVelocityFilterWeight(0F)
                }
            },
            update = { signaturePad ->
                onSignaturePad(signaturePad)
            }
        )
    }
}

/**
 * The dialog is rotated 90 degrees to match the screen. It has a fixed 200 by 350 dp size, which
 * takes effect only because the platform default width is turned off.
 */
@SuppressLint("ClickableViewAccessibility")
@Composable
fun ShowErrorMessageContent(onDismissRequest: () -> Unit) {
    AlertDialog(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(15.dp))
            .clip(RoundedCornerShape(15.dp))
            .size(200.dp, 350.dp)
            .graphicsLayer { rotationZ = 90f },
        onDismissRequest = onDismissRequest,
        confirmButton = {
            DefaultLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 220.dp)
                    .clickable {
                        // Okay only reports dismissal; whether the dialog closes still depends on
                        // the caller clearing isShowDialog.
                        onDismissRequest()
                    },
                text = "Okay",
                color = ColorPalette.primary,
                textAlign = TextAlign.Center,
            )
        },
        title = {
            DefaultLabel(text = "Signature required")
        },
        text = {
            DefaultLabel(text = "Please add your signature before you continue.")
        },
        shape = RoundedCornerShape(15.dp),
        backgroundColor = Color.White,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    )
}
