/*
 * Draws a digital national ID as a card that turns over, with a front face built from the entity's
 * reference QR, face photo, birth date and signature, and a back face showing one large QR.
 * NationalIdLandscapeContent holds the flip state and shows FrontIdContent or BackIdContent
 * depending on how far the card has turned, passing both the same entity. Button taps leave
 * through onShowQr, which gets the QR text for the chosen side plus whether the back was chosen,
 * and through onClose. The front face loads its signature asynchronously into remembered state, so
 * it can first draw without one and fill it in later.
 */
package com.soldedor.egov.ui.digitalid.online.components.nationalid.landscape

import com.soldedor.egov.util.extension.generateQr
import com.soldedor.egov.util.extension.toBitmap
import android.graphics.Bitmap
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.util.extension.loadBitmap
import egov.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The caller decides what onShowQr and onClose do; this composable keeps only the flip state, held
 * with plain remember.
 */
@Composable
fun NationalIdLandscapeContent(
    digitalIdEntity: DigitalIdEntity,
    onShowQr: (String?, Boolean) -> Unit,
    onClose: () -> Unit,
) {
    BoxWithConstraints {
        // Target side of the card, toggled only by the show-front/back button; the side actually
        // drawn follows the animated angle below.
        var isImageFlipped by remember { mutableStateOf(false) }
        // Animates between 0 and 180 degrees over one second, so a tap mid-turn reverses from the
        // current angle instead of jumping.
        val rotation by animateFloatAsState(
            targetValue = if (isImageFlipped) 180f else 0f,
            animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing)
        )
        // The face swaps at the halfway point: at 89 degrees the front is still drawn, at 91 the
        // back, when the card is edge-on and the swap is hidden.
        val isFrontVisible by remember(rotation) { derivedStateOf { rotation < 90f } }
        // Keyed on isFrontVisible so the content lambda is rebuilt only when the side changes, not
        // on every animation frame.
        val currentContent by remember(isFrontVisible) {
            mutableStateOf(
                if (isFrontVisible) {
                    @Composable {
                        FrontIdContent(
                            digitalIdEntity = digitalIdEntity,
                            onShowQr = onShowQr,
                        )
                    }
                } else {
                    @Composable {
                        BackIdContent(
                            digitalIdEntity = digitalIdEntity,
                            onShowQr = onShowQr,
                        )
                    }
                }
            )
        }
        // Scrolls vertically because the 565 dp card plus the buttons and close icon can be taller
        // than the available height.
        Column(
            modifier = Modifier
                .padding(8.dp)
                .background(Color.DarkGray, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            // rotationY on the card's graphics layer turns the whole card, content included,
            // around its vertical axis.
            Card(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .graphicsLayer { rotationY = rotation }
                    .clickable { },
                shape = RoundedCornerShape(20.dp),
                elevation = 4.dp
            ) {
                // Past 90 degrees the back face would be mirrored, so the inner box adds another
                // 180 degrees; with the card at 180 the total is 360 and the QR reads the right
                // way round.
                Box(modifier = Modifier.graphicsLayer { rotationY = if (isFrontVisible) 0f else 180f }) {
                    currentContent()
                }
            }
            Spacer(modifier = Modifier.height(33.02.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier
                        .background(colorResource(id = R.color.blue1), RoundedCornerShape(50.dp))
                        .clickable { isImageFlipped = !isImageFlipped }
                        .padding(horizontal = 12.dp, vertical = 9.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label follows the target side, not the animation, so it changes the
                    // instant the button is tapped.
                    DefaultLabel(
                        text = if (isImageFlipped) "Show Front ID" else "Show Back ID",
                        color = colorResource(id = R.color.blue2),
                        fontWeight = FontWeight.Light
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_show_back),
                        contentDescription = null
                    )
                }
                Spacer(modifier = Modifier.width(24.76.dp))
                Row(
                    modifier = Modifier
                        .background(colorResource(id = R.color.blue1), RoundedCornerShape(50.dp))
                        .clickable {
                            // With the back chosen, the national-ID QR text is sent, falling back
                            // to reference when it is null; with the front chosen reference is
                            // sent, and it may itself be null.
                            val qrData = if (isImageFlipped) {
                                digitalIdEntity.qrNationalId ?: digitalIdEntity.reference
                            } else {
                                digitalIdEntity.reference
                            }
                            // isImageFlipped is passed along so the caller knows which side's QR
                            // is being enlarged.
                            onShowQr(qrData, isImageFlipped)
                        }
                        .padding(horizontal = 12.dp, vertical = 9.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    DefaultLabel(
                        text = "Enlarge QR",
                        color = colorResource(id = R.color.blue2),
                        fontWeight = FontWeight.Light
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_show_qr),
                        contentDescription = null
                    )
                }
            }
            Spacer(modifier = Modifier.height(33.02.dp))
            // Closing is a plain image with a click handler that only forwards to onClose.
            Image(
                painter = painterResource(id = R.drawable.ic_mineria_close),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable {
                        onClose()
                    }
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Back face: a single QR drawn at 500 dp inside the same bordered 565 dp frame as the front.
 */
@Composable
fun BackIdContent(
    digitalIdEntity: DigitalIdEntity,
    modifier: Modifier = Modifier,
    onShowQr: (String?, Boolean) -> Unit,
) {
    // Same fallback order as the enlarge button uses for the back side, so the card's QR and the
    // enlarged one come from the same text.
    val qrData = digitalIdEntity.qrNationalId ?: digitalIdEntity.reference
    val bitmap = qrData?.let { it.toBitmap() }
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .size(565.dp)
            .border(width = 3.dp, color = Color.DarkGray, shape = RoundedCornerShape(20.dp))
            .clip(RoundedCornerShape(20.dp)),
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // `toBitmap` is tried first; `generateQr` runs only when that gives null and there is data. If
            // both are absent, the box stays empty.
            val qrBitmap = bitmap ?: qrData?.let { it.generateQr(200) }
            // Nothing is drawn when neither conversion yields a bitmap.
            qrBitmap?.let {
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(500.dp)
                        .padding(8.dp),
                    alignment = Alignment.Center
                )
            }
        }
    }
}

/**
 * Front face: derives the QR, face photo, formatted birth date and signature from the entity, then
 * lays them out as a header row and a detail row.
 */
@Composable
fun FrontIdContent(
    digitalIdEntity: DigitalIdEntity,
    modifier: Modifier = Modifier,
    onShowQr: (String?, Boolean) -> Unit,
) {
    val context = LocalContext.current
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.Asset(
            assetName = "bagong_pilipinas_kinegram.json"
        )
    )
    // Playback runs only when reference is non-null and has a non-whitespace character; otherwise
    // the animation does not advance.
    val isPlaying = digitalIdEntity.reference?.let { it.isNotBlank() } ?: false
    // Loops forever, and ignoreSystemAnimatorScale keeps it running even when the device's
    // animator duration scale is changed or set to zero.
    val animationState = animateLottieCompositionAsState(
        composition = composition,
        isPlaying = isPlaying,
        iterations = LottieConstants.IterateForever,
        ignoreSystemAnimatorScale = true,
    )
    val displayMetrics = context.resources.displayMetrics
    // QR size in pixels is the shorter screen side whatever the orientation, e.g. 1080 on a 1080 x
    // 2400 display; the result is then shown at 70 dp.
    val smallestDimension = minOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
    // Load QR code bitmap
    val reference = digitalIdEntity.reference
    val referenceBitmap = reference?.let { it.toBitmap() }
    // `generateQr` is called only when `toBitmap` gives null for the reference.
    val qrCodeBitmap = referenceBitmap ?: reference?.let { it.generateQr(smallestDimension) }
    // Format birth date
    val formattedBirthDate = digitalIdEntity.birthDate?.let { dob ->
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Both formatters use the default locale, so month names follow the device language;
        // "1990-03-05" becomes "March 05, 1990" in English.
        val outputFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())

        // A string that fails to parse leaves date null, and the next line then formats today's
        // date instead; a null birthDate gives an empty label.
        val date = runCatching { inputFormat.parse(dob) }.getOrNull()
        outputFormat.format(date ?: Date())
    } ?: ""
    val identifiers = digitalIdEntity.faceUrl
    // faceUrl goes straight through toBitmap with no QR fallback; if that yields null the photo
    // box stays empty.
    val bitmap = identifiers?.let { it.toBitmap() }
    // Remembered so the signature results survive recomposition; fallbackSignature receives the
    // raw signature string when the trailing callback runs.
    val fallbackSignature = remember { mutableStateOf<String?>(null) }
    val bitmap2 = remember { mutableStateOf<Bitmap?>(null) }
    val scope = rememberCoroutineScope()
    val signs = digitalIdEntity.signature ?: ""
    // Keyed on signs, so a new signature string restarts the load; a null signature is passed as
    // an empty string.
    LaunchedEffect(signs) {
        // Launched in the composition-bound scope; a bitmap delivered to the first lambda lands in
        // bitmap2, and that state change recomposes the row to show it.
        scope.loadBitmap(signs, context, { mapped -> bitmap2.value = mapped }) {
            // Clears any earlier image so a previous signature is not left on screen.
            bitmap2.value = null
            fallbackSignature.value = digitalIdEntity.signature
        }
    }
    // Same bordered, clipped 565 dp frame as the back face, so both sides share one outline while
    // flipping.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .size(565.dp)
            .border(width = 3.dp, color = Color.DarkGray, shape = RoundedCornerShape(20.dp))
            .clip(RoundedCornerShape(20.dp)),
    ) {

        Column(modifier = Modifier.fillMaxWidth()) {
            // Header row: animation at the start, QR at the end, pushed apart by SpaceBetween.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp, start = 18.dp, end = 18.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                LottieAnimation(
                    composition = composition,
                    progress = { animationState.progress },
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .height(50.dp)
                        .width(100.dp),
                    contentScale = ContentScale.Fit
                )
                // QR Code Display
                qrCodeBitmap?.let { qrBitmap ->
                    Image(
                        bitmap = qrBitmap.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier
                            .size(70.dp)
                    )
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp)
            ) {
                // Profile Image Display
                Box(modifier = Modifier.size(80.dp, 100.dp)) {
                    // The photo is drawn at 60 x 75 dp with padding inside an 80 x 100 dp box, and
                    // cropped to fill that size.
                    bitmap?.let { faceImage ->
                        Image(
                            bitmap = faceImage.asImageBitmap(),
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .size(60.dp, height = 75.dp)
                                .padding(end = 12.dp, top = 16.dp)
                        )
                    }
                }
                // Date Text
                Column(Modifier.weight(1f)) {
                    // The weighted column takes the width left between photo and signature, which
                    // keeps the signature at the right edge.
                    DefaultLabel(
                        text = formattedBirthDate
                    )
                }
                // Signature Section
                bitmap2.value?.let { signatureImage ->
                    Image(
                        bitmap = signatureImage.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 2.dp, bottom = 3.dp)
                            .size(80.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }
}
