/*
 * Shows a digital ID card in a scrollable white panel, with an "Enlarge QR" pill and a close icon
 * below it. The card turns about its vertical axis, and the face it draws changes halfway through
 * that turn. All displayed data comes from one DigitalIdEntity and is passed down to the face
 * composables. Taps leave only through the onShowQr and onClose callbacks. The front face builds a
 * QR bitmap and a formatted birth date when it composes, and it loads a bitmap from the entity's
 * signature string in a coroutine.
 */
package com.soldedor.egov.ui.digitalid.online.components.philhealthid.landscape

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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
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
import kotlin.math.min

/**
 * Hosts the card together with the flip state, so that the rotation angle and the face choice are
 * kept in one place.
 */
@Composable
fun PhilHealthIdLandscapeContent(
    digitalIdEntity: DigitalIdEntity,
    onShowQr: (String) -> Unit,
    onClose: () -> Unit
) {
    BoxWithConstraints {
        var isFlipped by remember { mutableStateOf(false) }

        // The rotation runs from 0 to 180 degrees over 1000 ms, moving toward whatever target
        // isFlipped selects.
        val rotation by animateFloatAsState(
            targetValue = if (isFlipped) 180f else 0f,
            animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing)
        )

        // The card face is swapped once the rotation passes its edge
        val isFrontVisible by remember(rotation) { derivedStateOf { rotation < 90f } }

        // This is keyed on isFrontVisible, so a new lambda is built only when the rotation crosses
        // 90 degrees, not on every animation frame. The back face is drawn with an extra
        // 180-degree rotation.
        val currentContent by remember(isFrontVisible) {
            mutableStateOf<@Composable () -> Unit>(
                if (isFrontVisible) {
                    { FrontIdContent(digitalIdEntity, Modifier, onShowQr) }
                } else {
                    { BackIdContent(digitalIdEntity, Modifier.rotate(180f), onShowQr) }
                }
            )
        }

        // The panel scrolls vertically, so the card and the buttons can be reached even when a
        // landscape screen is shorter than the content.
        Column(
            modifier = Modifier
                .padding(8.dp)
                .background(Color.White, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(Modifier.size(24.dp))
            Card(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .graphicsLayer {
                        // The card has rotationY applied here, so the turn looks
                        // three-dimensional, and the whole card turns, not just its contents.
                        rotationY = rotation
                        // The camera distance grows with screen density, which keeps the
                        // perspective depth similar across devices. At density 3 the value is 24.
                        cameraDistance = 8f * density
                    },
                shape = RoundedCornerShape(20.dp),
                elevation = 4.dp
            ) {
                currentContent()
            }
            Spacer(Modifier.size(33.02.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A tap sends the entity's reference to onShowQr. When the reference is null, the
                // tap does nothing.
                Row(
                    modifier = Modifier
                        .background(colorResource(R.color.blue1), RoundedCornerShape(50))
                        .clickable { digitalIdEntity.reference?.let(onShowQr) }
                        .padding(horizontal = 12.dp, vertical = 9.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    DefaultLabel(
                        "Enlarge QR",
                        color = colorResource(R.color.blue2), fontWeight = FontWeight.Medium
                    )
                    Spacer(Modifier.size(4.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_show_qr),
                        contentDescription = null
                    )
                }
            }
            Spacer(Modifier.size(33.02.dp))

            // The close icon is centered on its own and only calls onClose.
            Image(
                painterResource(R.drawable.ic_mineria_close),
                null,
                modifier = Modifier.align(Alignment.CenterHorizontally).clickable {
                    onClose()
                }
            )
            Spacer(Modifier.size(24.dp))
        }
    }
}

/**
 * Draws the front of the card as a fixed-width bordered box. A looping animation sits in the
 * top-right corner, with a row of birth date and signature, face photo and QR code below it.
 */
@Composable
fun FrontIdContent(
    digitalIdEntity: DigitalIdEntity,
    modifier: Modifier = Modifier,
    onShowQr: (String) -> Unit
) {
    val context = LocalContext.current
    // The QR size is based on the shorter side of the display, so it stays the same in either
    // orientation. On a 1080 by 2400 screen the width is 1080.
    val width = context.resources.displayMetrics.let {
        min(it.widthPixels, it.heightPixels)
    }
    // owwaQrValue takes priority over reference, and there is no QR when both are null.
    val qr =
        digitalIdEntity.owwaQrValue ?: digitalIdEntity.reference
    val qrCodeBitmap = if (qr != null) qr.toBitmap() else null
    // generateQr is used only when qr.toBitmap() returns null, so an entity whose value converts
    // straight to a bitmap shows that image instead.
    val qrUrlBitmap = qrCodeBitmap ?: qr?.let { it.generateQr(width) }

    // This reformats "1990-03-07" to "March 07, 1990" in an English locale. A missing birthDate
    // gives "", and a malformed one gives the current date.
    val dob = digitalIdEntity.birthDate?.let {
        val date =
            runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(it) }.getOrNull()

        SimpleDateFormat(
            "MMMM dd, yyyy",
            Locale.getDefault()
        ).format(date ?: Date())
    } ?: ""

    val faceUrl = digitalIdEntity.faceUrl
    // The face image is drawn at its own bitmap size, because no size modifier is applied to it.
    val faceBitmap = faceUrl?.let { it.toBitmap() }

    var reference by remember { mutableStateOf<String?>(null) }
    var confirmation by remember { mutableStateOf<Bitmap?>(null) }
    val coroutine = rememberCoroutineScope()

    // This reruns whenever the signature changes. A null signature is passed as an empty string.
    LaunchedEffect(digitalIdEntity.signature) {
        coroutine.loadBitmap(
            digitalIdEntity.signature ?: "",
            context,
            { confirmation = it },
            {
                // When this second callback runs, it clears any earlier signature bitmap and
                // stores the entity's reference in local state.
                reference = digitalIdEntity.reference
                confirmation = null
            })
    }
    // The composition loads asynchronously and is null until then, so the animation box stays
    // empty at first.
    val komposition by rememberLottieComposition(LottieCompositionSpec.Asset("bagong_pilipinas_kinegram.json"))
    // The animation loops forever and ignores the system animator scale, so it keeps playing even
    // when the device scales or turns off animations.
    val progress by animateLottieCompositionAsState(
        komposition,
        isPlaying = true,
        iterations = LottieConstants.IterateForever,
        ignoreSystemAnimatorScale = true
    )

    // The face is 565 dp wide whatever the screen width. The clip after the border keeps the
    // children inside the rounded corners.
    BoxWithConstraints(
        modifier
            .fillMaxHeight()
            .width(565.dp)
            .border(3.dp, Color.White, RoundedCornerShape(20.dp))
            .clip(RoundedCornerShape(20.dp))
    ) {
        Column(Modifier.padding(12.dp)) {

            Row(verticalAlignment = Alignment.CenterVertically) {
                // The weighted spacer pushes the animation box to the right edge.
                Spacer(Modifier.weight(1f))
                Box(Modifier.size(70.dp, 60.dp)) {
                    LottieAnimation(
                        composition = komposition,
                        progress = { progress },
                        modifier = Modifier
                            .size(70.dp, 60.dp)
                            .align(Alignment.Center)
                    )
                }
            }

            Row(verticalAlignment = Alignment.Top) {
                // The text column takes up the width left over after the face and QR images are
                // given their natural sizes.
                Column(Modifier.weight(1f)) {
                    DefaultLabel(dob, color = colorResource(R.color.blue1))
                    // The signature image appears only after loadBitmap has handed back a bitmap.
                    // It is removed again when the second callback runs.
                    confirmation?.let {
                        Image(
                            it.asImageBitmap(),
                            null,
                            modifier = Modifier.size(120.dp, 55.dp)
                        )
                    }
                }
                faceBitmap?.let {
                    Image(
                        it.asImageBitmap(),
                        null,
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp)
                    )
                }
                (qrCodeBitmap ?: qrUrlBitmap)?.let {
                    // The QR is drawn at its bitmap's pixel size, which comes from the display
                    // width calculated above whenever generateQr produced it.
                    Image(it.asImageBitmap(), null)
                }
            }
        }
    }
}

@Composable
fun BackIdContent(
    digitalIdEntity: DigitalIdEntity,
    modifier: Modifier = Modifier,
    onShowQr: (String) -> Unit
) {
}
