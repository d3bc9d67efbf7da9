/*
 * Renders the compact landscape card for the offline digital ID, built from the single digital ID
 * whose type contains "MINERIA". The top composable owns the flip state and animates a Y rotation
 * between 0 and 180 degrees. The current angle decides whether FrontIdContent or BackIdContent is
 * drawn. Tapping either face or the "Show Back ID" pill toggles the state. The front shows a
 * Lottie background, photo, birth date, signature and a QR built from the reference. The back
 * shows only a QR. "Enlarge QR" passes the string for the current target side to onShowQr.
 */
package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import com.soldedor.egov.util.extension.toSignatureBitmap
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.digitalid.offline.DigitalIdOfflineUiState
import com.soldedor.egov.util.extension.generateQr
import com.soldedor.egov.util.extension.isValidReference
import com.soldedor.egov.util.extension.toBitmap
import egov.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.min
import theme.LabelColor

@Composable
fun NationalIdLandscapeSmallSizeContent(
    uiState: DigitalIdOfflineUiState, modifier: Modifier = Modifier,
    onShowQr: (String?) -> Unit
) {
    // Target side of the card; remember keeps it across recompositions but not across
    // configuration changes.
    var isCardFlipped by remember { mutableStateOf(false) }
    // Moves toward 180 when flipped and 0 otherwise over one second; a tap mid-flip reverses from
    // the current angle instead of jumping.
    val rotateCardY by animateFloatAsState(
        targetValue = if (isCardFlipped) 180f else 0f,
        animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing)
    )

    // Only used when exactly one MineRia entry exists
    val nationalId = uiState.digitalIds.singleOrNull {
        // singleOrNull yields null both when no entry matches and when two or more do, so every
        // later read of nationalId must handle null; a null type never matches.
        it.type?.uppercase()?.contains("MINERIA", ignoreCase = true) == true
    }
    Column(
        modifier = modifier
    ) {
        Spacer(Modifier.height(11.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
        ) {
            DefaultLabel(
                text = nationalId?.label ?: "National ID",
                color = LabelColor,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.width(8.dp))
            Image(
                painter = painterResource(R.drawable.digital_id_offline_badge),
                contentDescription = null
            )
        }
        Spacer(Modifier.height(15.dp))
        Card(
            modifier = Modifier.graphicsLayer {
                rotationY = rotateCardY
                // Scaling by density keeps the perspective depth similar across screen densities;
                // a small distance makes the card edge stretch visibly toward the viewer during
                // the turn.
                cameraDistance = 12f * density
            },
            shape = RoundedCornerShape(20.dp),
            elevation = 4.dp
        ) {
            // The faces swap at 90 degrees, when the card is edge-on and neither face is visible.
            // For example, 45 degrees still draws the front and 135 degrees draws the back.
            if (rotateCardY <= 90f) {
                FrontIdContent(
                    state = uiState,
                    modifier = Modifier.clickable {
                        isCardFlipped = !isCardFlipped
                    },
                    function = onShowQr
                )
            } else {
                // The extra 180-degree rotation cancels the outer one, so the back reads normally
                // instead of mirrored once the card has turned.
                BackIdContent(
                    state = uiState,
                    modifier = Modifier
                        .graphicsLayer { rotationY = 180f }
                        .clickable {
                            isCardFlipped = !isCardFlipped
                        },
                    function = onShowQr
                )
            }
        }

        Spacer(Modifier.height(24.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = 24.dp)
        ) {

            // Toggles the same state as tapping the card, so the button and the card always agree
            // on which side is targeted.
            Row(
                modifier = Modifier
                    .background(colorResource(R.color.blue1), RoundedCornerShape(50.dp))
                    .clickable{
                        isCardFlipped = !isCardFlipped
                    }
                    .padding(
                    horizontal = 12.dp,
                    vertical = 9.dp
                )
            ) {
                // Follows the target state rather than the angle, so the text changes at the
                // moment of the tap while the rotation is still running.
                DefaultLabel(
                    text = if (isCardFlipped) "Show Front ID" else "Show Back ID",
                    color = colorResource(R.color.blue2),
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(Modifier.width(4.dp))
                Image(
                    painter = painterResource(R.drawable.ic_show_back),
                    contentDescription = null
                )
            }

            Spacer(Modifier.width(24.76.dp))

            Row(
                modifier = Modifier
                    .background(colorResource(R.color.blue1), RoundedCornerShape(50.dp))
                    .clickable {
                        // The flipped side offers qrNationalId and the front offers reference;
                        // with no matching ID, null is passed to onShowQr.
                        val state = if (isCardFlipped) {
                            nationalId?.qrNationalId
                        } else  nationalId?.reference
                        onShowQr(state)
                    }
                    .padding(
                    horizontal = 12.dp,
                    vertical = 9.dp)
            ) {
                DefaultLabel(
                    text = "Enlarge QR",
                    color = colorResource(R.color.blue2),
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(Modifier.width(4.dp))
                Image(
                    painter = painterResource(R.drawable.ic_show_qr),
                    contentDescription = null
                )
            }
        }
    }
}

@Composable
fun BackIdContent(
    state: DigitalIdOfflineUiState, modifier: Modifier = Modifier,
    function: (String?) -> Unit,
) {

    val context = LocalContext.current

    val nationalId = state.digitalIds.singleOrNull {
        it.type?.uppercase()?.contains("MINERIA", ignoreCase = true) == true
    }
    // The QR pixel size is the shorter screen side, e.g. 1080 on a 1080×2400 display, so the
    // bitmap fits either orientation.
    val displayMetrics = context.resources.displayMetrics
    val screenWidth = displayMetrics.widthPixels
    val screenHeight = displayMetrics.heightPixels
    val screenSize = min(screenWidth, screenHeight)
    // Prefers qrNationalId and uses reference only when qrNationalId is null.
    val qr = nationalId?.qrNationalId  ?: nationalId?.reference
    // If toBitmap on the string returns null, a QR is generated from the same string instead. If
    // both fail, no image is drawn.
    val qrImage = qr?.toBitmap()?: qr?.generateQr(screenSize)

    // Because size follows fillMaxWidth, the width stays the full available width. Only the 620dp
    // height applies, clamped to the available height. The same chain on the front keeps both
    // faces the same size.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .size(620.dp)
            .border(
                width = 3.dp,
                color = Color.Unspecified,
                shape = RoundedCornerShape(20.dp)
            )
            .clip(RoundedCornerShape(20.dp))
    ) {
        // The QR side is half the box's maximum height, centred in both directions.
        qrImage?.let {
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(maxHeight / 2)
            )
        }
    }
}

@Composable
fun FrontIdContent(
    state: DigitalIdOfflineUiState, modifier: Modifier = Modifier,
    function: (String?) -> Unit,
) {
    val context = LocalContext.current
    // The asset loads asynchronously, so composition is null at first and the animation draws
    // nothing until it arrives.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.Asset("mineria_kinegram_40_percent.json")
    )
    val nationalId = state.digitalIds.singleOrNull {
        it.type?.uppercase()?.contains("MINERIA", ignoreCase = true) == true
    }
    // A missing ID or a null reference counts as unauthenticated, which keeps the background
    // animation paused.
    val isEIDAuthenticated = nationalId?.reference?.isValidReference() ?: false
    // Ignoring the system animator scale keeps the loop running even when device animations are
    // turned off or slowed.
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = isEIDAuthenticated,
        iterations = LottieConstants.IterateForever,
        ignoreSystemAnimatorScale = true
    )
    val displayMetrics = context.resources.displayMetrics
    val screenWidth = displayMetrics.widthPixels
    val screenHeight = displayMetrics.heightPixels
    val screenSize = min(screenWidth, screenHeight)
    val qr = nationalId?.reference
    // The front builds its QR from reference alone, unlike the back, which prefers qrNationalId.
    val qrImage = qr?.toBitmap() ?: qr?.generateQr(screenSize)
    // Converts "yyyy-MM-dd" into e.g. "January 01, 2000"
    val birthDate = nationalId?.birthDate?.let { dateStr ->
        val dateObject = runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateStr) }.getOrNull()
        // The month name is written in the device's default locale, so "MMMM" gives a localized
        // month word.
        SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(dateObject ?: Date())
    } ?: ""
    val photo = nationalId?.faceUrl
    val signature = nationalId?.signature

    val faceBitmap = photo?.toBitmap()
    // The signature string is first decoded to a bitmap and then passed through toSignatureBitmap.
    // It stays null if decoding yields nothing.
    val signatureBitmap = signature?.toBitmap()?.let { bitmap ->
        bitmap.toSignatureBitmap()
    }

    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .size(620.dp)
            .border(
                width = 3.dp,
                color = Color.Unspecified,
                shape = RoundedCornerShape(20.dp)
            )
            .clip(RoundedCornerShape(20.dp))
    ) {
        // It is drawn first inside the box, so the photo, text and QR row is painted on top of it.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.matchParentSize()
        )
        Row(modifier = Modifier.padding(20.dp)) {
            faceBitmap?.let {
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.width(this@BoxWithConstraints.maxWidth / 4)
                )
            }
            Spacer(Modifier.width(12.dp))
            // The weighted column takes whatever width remains after the photo and QR, which are
            // each a quarter of the box width plus the 12dp gap.
            Column(modifier = Modifier.weight(1f)) {
                DefaultLabel(
                    text = birthDate
                )
                signatureBitmap?.let {
                    Image(
                        bitmap = it.asImageBitmap(),
                        contentDescription = null
                    )
                }
            }
            qrImage?.let {
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.width(this@BoxWithConstraints.maxWidth / 4)
                )
            }
        }
    }

}
