/*
 * Shows an enlarged senior citizen ID whose card turns around its vertical axis when the flip
 * button is tapped. Tapping toggles isFlipped, which animates a rotation between 0 and 180
 * degrees. A derived front-visibility flag picks which face's lambda the card renders, while the
 * same rotation value drives the card's graphicsLayer. FrontIdContent loads the signature in a
 * coroutine into two remembered states and draws the photo, animation and name fields.
 * BackIdContent picks a QR value and turns it into a bitmap sized from the shorter side of the
 * screen.
 */
package com.soldedor.egov.ui.digitalid.online.components.seniorcitizenid.landscape

import android.graphics.Bitmap
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.util.extension.generateQr
import com.soldedor.egov.util.extension.toBitmap
import egov.app.R
import theme.LabelColor

// The enlarged senior citizen ID: a card that flips between its front and its back, with the QR
// and close buttons under it.
@Composable
fun SeniorCitizenIdLandscapeContent(
    digitalIdEntity: DigitalIdEntity,
    onShowQr: (String?) -> Unit,
    onClose: () -> Unit
) {
    BoxWithConstraints {
        // This single flag drives both the target angle and the button text. It is remembered, so
        // it keeps its value across recompositions but resets when this content leaves
        // composition.
        var isFlipped by remember { mutableStateOf(false) }
        // Tapping again in the middle of a flip retargets the animation from its current angle, so
        // the card reverses smoothly instead of jumping.
        val rotateCardY = animateFloatAsState(
            targetValue = if (isFlipped) 180f else 0f,
            animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing)
        )
        // derivedStateOf notifies readers only when the derived Boolean changes, not on every
        // animation frame, so the face swap below runs at most once per change.
        val isFrontVisible by remember { derivedStateOf(SeniorCitizenIdFrontVisibility(rotateCardY)) }
        // Keyed only on visibility, so a new face lambda is stored just when the visible face
        // changes. Each lambda captures digitalIdEntity and onShowQr as they were at that moment.
        val currentContent = remember(isFrontVisible) {
            mutableStateOf<@Composable () -> Unit>(
                if (isFrontVisible) {
                    { SeniorCitizenIdFrontCardContent(digitalIdEntity, onShowQr)() }
                } else {
                    { SeniorCitizenIdRotatedCardContent(digitalIdEntity, onShowQr)() }
                }
            )
        }

        // Padding comes first, so the white rounded panel sits inside an 8dp margin.
        // verticalScroll comes last, so everything below scrolls inside the clipped panel.
        Column(
            modifier = Modifier
                .padding(8.dp)
                .background(Color.White, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(Modifier.height(24.dp))
            // The horizontal padding is applied before the graphicsLayer, so the rotation acts on
            // the card itself and not on its margin.
            Card(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .graphicsLayer(SeniorCitizenIdCardRotationLayer(rotateCardY)),
                shape = RoundedCornerShape(20.dp),
                elevation = 4.dp
            ) {
                // The face changes here, mid-flip, when currentContent is replaced.
                SeniorCitizenIdCurrentContent(currentContent)()
            }
            Spacer(Modifier.height(33.02.dp))
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // clickable comes before padding, so the whole padded pill responds to taps, not
                // just the text and icon.
                Row(
                    modifier = Modifier
                        .background(colorResource(R.color.blue1), RoundedCornerShape(50.dp))
                        .clickable { isFlipped = !isFlipped }
                        .padding(horizontal = 12.dp, vertical = 9.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The text follows the target flag, not the face on screen, so it changes at
                    // once on tap while the card is still turning.
                    DefaultLabel(
                        text = if (isFlipped) "Show Front ID" else "Show Back ID",
                        color = colorResource(R.color.blue2),
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(Modifier.width(4.dp))
                    Image(painter = painterResource(R.drawable.ic_show_back), contentDescription = null)
                }
                Spacer(Modifier.width(24.76.dp))
                Row(
                    modifier = Modifier
                        .background(colorResource(R.color.blue1), RoundedCornerShape(50.dp))
                        .clickable(onClick = SeniorCitizenIdShowQrAction(digitalIdEntity, onShowQr))
                        .padding(horizontal = 12.dp, vertical = 9.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    DefaultLabel(text = "Enlarge QR", color = colorResource(R.color.blue2), fontWeight = FontWeight.Medium)
                    Spacer(Modifier.width(4.dp))
                    Image(painter = painterResource(R.drawable.ic_show_qr), contentDescription = null)
                }
            }
            Spacer(Modifier.height(33.02.dp))
            // The icon has no padding, so its tap area is exactly the drawable's size.
            Image(
                painter = painterResource(R.drawable.ic_mineria_close),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable(onClick = SeniorCitizenIdCloseAction(onClose))
            )
            Spacer(Modifier.height(24.dp))
        }
    }
}

// Front of the card: photo, names, birth date and signature.
@Composable
fun FrontIdContent(
    digitalIdEntity: DigitalIdEntity,
    modifier: Modifier = Modifier,
    onShowQr: (String?) -> Unit
) {
    // Asset loads the composition from the app's assets by file name rather than from a raw
    // resource.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("bagong_pilipinas_kinegram.json"))
    // The progress is kept as a State object, not unwrapped, and passed to
    // FrontIdContentProgressValue.
    val progress = animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)
    // Both signature states start at null, so no signature shows until the loader writes one of
    // them.
    val signatureBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val signatureValue = remember { mutableStateOf<String?>(null) }
    // Keyed on the entity, so a new entity cancels the running load and starts another. The old
    // values stay visible until the new load writes to the states.
    LaunchedEffect(digitalIdEntity) { FrontIdContentSignatureLoader(digitalIdEntity, signatureBitmap, signatureValue)() }
    // This is not remembered, so the conversion runs on every recomposition. A null faceUrl, or a
    // null result, leaves the photo out.
    val facePhoto = digitalIdEntity.faceUrl?.toBitmap()

    // The fixed 565 by 360dp size is added after the caller's modifier, so any stricter
    // constraints from the caller still apply.
    BoxWithConstraints(modifier = modifier.size(565.dp, 360.dp).clip(RoundedCornerShape(20.dp))) {
        // It is drawn first, so the Row below is laid over it.
        Image(
            painter = painterResource(R.drawable.image_senior_citizen_back),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
        Row(modifier = Modifier.fillMaxSize().padding(20.dp)) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                if (facePhoto != null) {
                    Image(bitmap = facePhoto.asImageBitmap(), contentDescription = null, modifier = Modifier.size(147.dp))
                }
                LottieAnimation(composition, FrontIdContentProgressValue(progress), Modifier.size(77.dp))
                // The signature image takes precedence. The text form shows only when the bitmap
                // is null, and nothing shows when both are null.
                signatureBitmap.value?.let {
                    Image(bitmap = it.asImageBitmap(), contentDescription = null, modifier = Modifier.size(120.dp, 40.dp))
                } ?: signatureValue.value?.let { DefaultLabel(it, color = Color.Black, fontSize = 9.sp) }
            }
            Spacer(Modifier.width(16.dp))
            Column(modifier = Modifier.weight(1f)) {
                // Each field is a caption followed by its value. Null values show as empty text,
                // so the order of the rows never shifts.
                DefaultLabel("LAST NAME", color = LabelColor, fontSize = 9.sp, fontWeight = FontWeight.Medium)
                DefaultLabel(digitalIdEntity.lastName ?: "", color = Color.Black, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                DefaultLabel("GIVEN NAME", color = LabelColor, fontSize = 9.sp, fontWeight = FontWeight.Medium)
                DefaultLabel(digitalIdEntity.nameWithSuffix, color = Color.Black, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                DefaultLabel("MIDDLE NAME", color = LabelColor, fontSize = 9.sp, fontWeight = FontWeight.Medium)
                DefaultLabel(digitalIdEntity.middleName ?: "", color = Color.Black, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                DefaultLabel("DATE OF BIRTH", color = LabelColor, fontSize = 9.sp, fontWeight = FontWeight.Medium)
                DefaultLabel(digitalIdEntity.birthDate ?: "", color = Color.Black, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                DefaultLabel("ID NUMBER", color = LabelColor, fontSize = 9.sp, fontWeight = FontWeight.Medium)
                DefaultLabel(digitalIdEntity.reference ?: "", color = Color.Black, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}

// Back of the card: address and the QR code of the ID.
@Composable
fun BackIdContent(
    digitalIdEntity: DigitalIdEntity,
    modifier: Modifier = Modifier,
    onShowQr: (String?) -> Unit
) {
    val context = LocalContext.current
    // Uses the shorter screen side in pixels, so the QR size stays the same in either orientation.
    // For example, 1080 by 2400 gives 1080.
    val size = context.resources.displayMetrics.let { minOf(it.widthPixels, it.heightPixels) }
    // seniorCitizenQrValue is preferred, and reference is the fallback. If both are null, qrValue
    // is null and no QR is drawn.
    val qrValue = digitalIdEntity.seniorCitizenQrValue ?: digitalIdEntity.reference
    // generateQr is called only when toBitmap returns null for the value.
    val qrBitmap = qrValue?.let { it.toBitmap() ?: it.generateQr(size) }
    BoxWithConstraints(modifier = modifier.size(565.dp, 360.dp).clip(RoundedCornerShape(20.dp))) {
        Row(modifier = Modifier.fillMaxSize().padding(20.dp)) {
            Column(modifier = Modifier.weight(1f)) {
                DefaultLabel("ADDRESS", color = LabelColor, fontSize = 9.sp, fontWeight = FontWeight.Medium)
                DefaultLabel(digitalIdEntity.absoluteAddress, color = Color.Black, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                DefaultLabel("SEX", color = LabelColor, fontSize = 9.sp, fontWeight = FontWeight.Medium)
                DefaultLabel(digitalIdEntity.gender?.uppercase() ?: "", color = Color.Black, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            }
            // A tap passes the QR string, not the bitmap, to onShowQr, so the receiver works from
            // the original value.
            qrBitmap?.let {
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.size(200.dp).graphicsLayer(FrontIdContentRotate90).clickable { onShowQr(qrValue) }
                )
            }
        }
    }
}
