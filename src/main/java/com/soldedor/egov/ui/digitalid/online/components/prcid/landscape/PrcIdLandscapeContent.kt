/*
 * Lays out a landscape digital ID view: a white scrollable panel holding a card, an Enlarge QR
 * pill and a close icon. The card's Y rotation is animated from a flip flag, and the composable
 * drawn inside the card is picked from the current angle: front content up to 90 degrees, back
 * content past it. FrontIdContent draws the face photo, the formatted registration and expiry
 * dates and a QR bitmap over a looping Lottie background. The pill and the front side both take
 * the QR value from prcQrValue, falling back to reference; only the pill hands it to onShowQr, and
 * the close icon calls onClose.
 */
package com.soldedor.egov.ui.digitalid.online.components.prcid.landscape

import com.soldedor.egov.util.extension.generateQr
import com.soldedor.egov.util.extension.toBitmap
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.components.DefaultLabel
import egov.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * All data comes from digitalIdEntity, and the two callbacks are the only way this view reports
 * user actions.
 */
@Composable
fun PrcIdLandscapeContent(
    digitalIdEntity: DigitalIdEntity,
    onShowQr: (String) -> Unit,
    onClose: () -> Unit
) {
    BoxWithConstraints {
        // Starts unflipped, so rotation begins at 0 and the front content is shown first.
        val isFlipped by remember { mutableStateOf(false) }

        // Animates toward 180 when flipped and toward 0 otherwise, over one second with
        // FastOutSlowInEasing, so every frame of a flip updates rotation.
        val rotation by animateFloatAsState(
            targetValue = if (isFlipped) 180f else 0f,
            animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing)
        )

        // the front side faces the viewer during the first half of the flip
        val isFrontVisible by remember(rotation) { derivedStateOf { rotation <= 90f } }

        // Keyed only on isFrontVisible, so the lambda is rebuilt once as the angle crosses 90
        // degrees, not on every frame; e.g. going from 0 to 180, frames at 45 and 89 keep the
        // front and 91 switches to the back.
        val currentContent by remember(isFrontVisible) {
            mutableStateOf<@Composable () -> Unit>(
                if (isFrontVisible) {
                    { FrontIdContent(entity = digitalIdEntity, onShowQr = onShowQr) }
                } else {
                    { BackIdContent(entity = digitalIdEntity, onShowQr = onShowQr) }
                }
            )
        }

        // Modifier order matters: padding sits outside the white rounded background, clip trims
        // children to the same corners, and verticalScroll lets the panel scroll when its content
        // is taller than the landscape height.
        Column(
            modifier = Modifier
                .padding(8.dp)
                .background(Color.White, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .wrapContentSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.size(24.dp))
            // The rotation is set as rotationY in a graphics layer, so the card turns about its
            // vertical axis without changing its measured layout size.
            Card(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .graphicsLayer { rotationY = rotation },
                shape = RoundedCornerShape(20.dp),
                elevation = 4.dp
            ) {
                currentContent()
            }
            Spacer(modifier = Modifier.size(33.02.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier
                        .background(colorResource(id = R.color.blue1), RoundedCornerShape(50))
                        .clickable {
                            // Sends the same value that FrontIdContent encodes, prcQrValue and
                            // then reference, and an empty string when both are null, so the
                            // callback always gets a non-null String.
                            onShowQr(digitalIdEntity.prcQrValue ?: digitalIdEntity.reference ?: "")
                        }
                        .padding(horizontal = 12.dp, vertical = 9.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    DefaultLabel(
                        text = "Enlarge QR",
                        color = colorResource(id = R.color.blue2),
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_show_qr),
                        contentDescription = null
                    )
                }
            }
            Spacer(modifier = Modifier.size(33.02.dp))
            // Centred because align overrides the column's Start alignment for this child alone.
            Image(
                painter = painterResource(id = R.drawable.ic_mineria_close),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable { onClose() }
            )
            Spacer(modifier = Modifier.size(24.dp))
        }
    }
}


@Composable
fun BackIdContent(
    entity: DigitalIdEntity,
    modifier: Modifier = Modifier,
    onShowQr: (String) -> Unit
) {
}

@Composable
fun FrontIdContent(
    entity: DigitalIdEntity,
    modifier: Modifier = Modifier,
    onShowQr: (String) -> Unit
) {
    val context = LocalContext.current
    val displayMetrics = context.resources.displayMetrics
    // The size is in pixels and is the smaller screen side, so a generated code fits either
    // orientation; on a 1080 by 2400 screen it is 1080.
    val qrSize = displayMetrics.widthPixels.coerceAtMost(displayMetrics.heightPixels)

    // Null when both prcQrValue and reference are null, and then no QR image is drawn below.
    val qrValue = entity.prcQrValue ?: entity.reference

    // a stored QR image is used when present, otherwise one is generated from the value
    val qrBitmap = qrValue?.let { value -> value.toBitmap() }
        ?: qrValue?.let { value -> value.generateQr(qrSize) }

    val registrationDate = entity.registrationDate?.let { date ->
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        // Reorders year-month-day into month/day/year. A null parse result falls back to the
        // current time. An unparseable string counts as null.
        outputFormat.format(runCatching { inputFormat.parse(date) }.getOrNull() ?: Date())
    } ?: ""

    // Uses the same conversion as the registration date. A null expiryDate gives an empty label,
    // while a present but unparseable one shows today's date. SimpleDateFormat is lenient by
    // default, so an out-of-range month or day rolls over instead of failing.
    val expiryDate = entity.expiryDate?.let { date ->
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        outputFormat.format(runCatching { inputFormat.parse(date) }.getOrNull() ?: Date())
    } ?: ""

    val faceUrl = entity.faceUrl
    // A null URL leaves faceBitmap null, and then the photo is left out of the column.
    val faceBitmap = faceUrl?.let { url ->
        url.toBitmap()
    }

    // Loaded from the app's assets. Until loading finishes the composition value is null and
    // nothing is drawn behind the text.
    val specification = LottieCompositionSpec.Asset("bagong_pilipinas_kinegram.json")
    val compositionResult = rememberLottieComposition(specification)
    // Loops forever and ignores the system animator scale, so it keeps moving even when device
    // animations are turned off.
    val progress by animateLottieCompositionAsState(
        compositionResult.value,
        isPlaying = true,
        iterations = LottieConstants.IterateForever,
        ignoreSystemAnimatorScale = true
    )

    // Fixed at 565 dp whatever the content; the border and clip use the same 20 dp radius as the
    // enclosing Card.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .height(565.dp)
            .border(3.dp, Color.White, RoundedCornerShape(20.dp))
            .clip(RoundedCornerShape(20.dp))
    ) {
        // Drawn first so it sits behind the column, and matchParentSize sizes it to the box
        // without affecting the box's measurement.
        LottieAnimation(
            composition = compositionResult.value,
            progress = { progress },
            modifier = Modifier.matchParentSize()
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
        ) {
            // Rendered only when a bitmap was obtained.
            if (faceUrl != null && faceBitmap != null) {
                Image(bitmap = faceBitmap.asImageBitmap(), contentDescription = null)
            }
            DefaultLabel(text = registrationDate)
            DefaultLabel(text = expiryDate)
            if (qrValue != null && qrBitmap != null) {
                Image(bitmap = qrBitmap.asImageBitmap(), contentDescription = null)
            }
        }
    }
}
