/*
 * Draws the one stored MINERIA-type ID as a 620 by 390 dp card that turns about its vertical axis
 * between a front and a back face, with a turn button and an enlarge-QR button below it. One
 * remembered flag, isCardFlipped, drives all three parts: the card tap and the turn button invert
 * it, the animated angle follows it, and the QR button reads it to choose which QR value goes to
 * onShowQr. The QR values, photo, signature and birth date are worked out on each composition and
 * bundled into the front and back content lambdas.
 */
package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.digitalid.offline.DigitalIdOfflineUiState
import com.soldedor.egov.util.extension.generateQr
import com.soldedor.egov.util.extension.isValidReference
import com.soldedor.egov.util.extension.toBitmap
import com.soldedor.egov.util.extension.toSignatureBitmap
import egov.app.R
import theme.LabelColor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.min

// Screens wider than 360dp: the stored national ID as the full card, front and back, which a tap
// turns over, with the buttons to turn it and to enlarge its QR code.
@Composable
fun NationalIdLandscapeNormalSizeContent(
    uiState: DigitalIdOfflineUiState,
    modifier: Modifier = Modifier,
    onShowQr: (String?) -> Unit
) {
    // Only used to read the display size for QR generation.
    val context = LocalContext.current
    // The side the card is turning towards; remembered, so it survives recomposition but resets
    // when this leaves composition.
    var isCardFlipped by remember { mutableStateOf(false) }
    // Eases between 0 and 180 degrees over one second; a toggle during a turn retargets from the
    // current angle.
    val rotateCardY by animateFloatAsState(
        targetValue = if (isCardFlipped) 180f else 0f,
        animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing)
    )
    // singleOrNull gives null both when no ID matches and when two or more match, so in either
    // case the card renders with the fallbacks below: the default label, empty strings and null
    // pictures.
    val nationalId = uiState.digitalIds.singleOrNull {
        it.type?.uppercase()?.contains("MINERIA", ignoreCase = true) == true
    }
    val composition = rememberLottieComposition(LottieCompositionSpec.Asset("mineria_kinegram_40_percent.json"))
    // The hologram loops only while the ID's reference passes isValidReference; a null ID or
    // reference keeps it still.
    val progress = animateLottieCompositionAsState(
        composition.value,
        isPlaying = nationalId?.reference?.isValidReference() ?: false,
        iterations = LottieConstants.IterateForever,
        ignoreSystemAnimatorScale = true
    )
    // The shorter side in pixels, e.g. 1080 on a 1080 by 2400 screen, is the size passed to
    // generateQr, so the value is the same in either orientation.
    val screenSize = context.resources.displayMetrics.let { min(it.widthPixels, it.heightPixels) }
    // The front's QR is the card number; the back's is the national ID QR, else the card number.
    val frontQr = nationalId?.reference
    // When the reference reads as a picture it is used directly; otherwise the front falls back to
    // a QR generated from the reference text, as passed in the FrontIdContentLambda call.
    val frontQrPicture = frontQr?.toBitmap()
    val backQr = nationalId?.qrNationalId ?: nationalId?.reference
    val backQrPicture = backQr?.toBitmap()
    // Re-formats a date such as 1990-03-07 into March 07, 1990, with the month name in the device
    // locale; a missing birth date gives an empty string.
    val birthDate = nationalId?.birthDate?.let {
        SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
            .format(runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(it) }.getOrNull() ?: Date())
    } ?: ""
    val front = FrontIdContentLambda(
        nationalId, progress, nationalId?.faceUrl?.toBitmap(), composition, nationalId?.faceUrl ?: "",
        birthDate, frontQrPicture ?: frontQr?.generateQr(screenSize), frontQrPicture, frontQr ?: "",
        nationalId?.signature?.toBitmap()?.toSignatureBitmap(), nationalId?.signature ?: ""
    )
    // The back gets the same picture-or-generated choice as the front, applied to backQr.
    val back = BackIdContentLambda(nationalId, backQrPicture ?: backQr?.generateQr(screenSize), backQrPicture, backQr)

    Column(modifier = modifier) {
        Spacer(Modifier.height(11.dp))
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
            DefaultLabel(
                text = nationalId?.label ?: "National ID",
                color = LabelColor,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.width(8.dp))
            Image(painter = painterResource(R.drawable.digital_id_offline_badge), contentDescription = null)
        }
        Spacer(Modifier.height(15.dp))
        Card(
            modifier = Modifier.graphicsLayer {
                rotationY = rotateCardY
                // Scaling the camera distance by density keeps the perspective of the turn similar
                // across screens; a small distance would distort the card strongly while it is
                // turned.
                cameraDistance = 12f * density
            },
            shape = RoundedCornerShape(20.dp),
            elevation = 4.dp
        ) {
            val side = Modifier.size(620.dp, 390.dp).clip(RoundedCornerShape(20.dp))
            // At 90 degrees the card is edge-on, so the face swaps there: front up to 90, back
            // past it. The back gets its own 180 degree turn, so with the card at 135 degrees it
            // sits at 315 in total and reads the right way round instead of mirrored.
            if (rotateCardY <= 90f) {
                // Tapping either face inverts the target, which also reverses a turn already under
                // way.
                BoxWithConstraints(modifier = side.clickable { isCardFlipped = !isCardFlipped }) { front(this) }
            } else {
                BoxWithConstraints(
                    modifier = side.graphicsLayer { rotationY = 180f }.clickable { isCardFlipped = !isCardFlipped }
                ) { back(this) }
            }
        }
        Spacer(Modifier.height(24.dp))
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
            Row(
                modifier = Modifier
                    .background(colorResource(R.color.blue1), RoundedCornerShape(50.dp))
                    .clickable { isCardFlipped = !isCardFlipped }
                    .padding(horizontal = 12.dp, vertical = 9.dp)
            ) {
                // The label follows the target flag, not the angle, so it changes as soon as the
                // turn starts.
                DefaultLabel(
                    text = if (isCardFlipped) "Show Front ID" else "Show Back ID",
                    color = colorResource(R.color.blue2),
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(Modifier.width(4.dp))
                Image(painter = painterResource(R.drawable.ic_show_back), contentDescription = null)
            }
            Spacer(Modifier.width(24.76.dp))
            // Passes the QR of the side being targeted; with no matching ID this can be null.
            Row(
                modifier = Modifier
                    .background(colorResource(R.color.blue1), RoundedCornerShape(50.dp))
                    .clickable { onShowQr(if (isCardFlipped) backQr else frontQr) }
                    .padding(horizontal = 12.dp, vertical = 9.dp)
            ) {
                DefaultLabel(text = "Enlarge QR", color = colorResource(R.color.blue2), fontWeight = FontWeight.SemiBold)
                Spacer(Modifier.width(4.dp))
                Image(painter = painterResource(R.drawable.ic_show_qr), contentDescription = null)
            }
        }
    }
}
