/*
 * Draws the TIN ID at full size with a 3D flip. TinIdLandscapeContent keeps a flipped flag,
 * animates a Y rotation toward 0 or 180 degrees from it, and picks from the animation which face
 * to compose inside the Card. The buttons below flip the card, ask for the enlarged QR and close
 * the view. FrontIdContent and BackIdContent each draw one face at a fixed 565 by 360 dp with
 * rounded corners. The front lays out the photo, the animation and the name fields; the back finds
 * or generates the QR bitmap and hands it to its own content lambda.
 */
package com.soldedor.egov.ui.digitalid.online.components.tinid.landscape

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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.asImageBitmap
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

// The enlarged TIN ID: a card that flips between its front and its back, with the QR and close
// buttons under it.
@Composable
fun TinIdLandscapeContent(
    digitalIdEntity: DigitalIdEntity,
    onShowQr: (String?, Boolean) -> Unit,
    onClose: () -> Unit
) {
    BoxWithConstraints {
        // Kept with remember, so the flip survives recomposition but goes back to the front
        // whenever this content leaves the composition and returns.
        val isCardFlipped = remember { mutableStateOf(false) }
        // Each tap toggles the target between 0 and 180 degrees. A second tap in mid-turn sends
        // the animation back from its current angle over a new 1000 ms tween rather than
        // restarting from an end.
        val rotateCardY = animateFloatAsState(
            targetValue = if (isCardFlipped.value) 180f else 0f,
            animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing)
        )
        // Derived from the rotation state rather than from isCardFlipped, so the face swaps during
        // the turn, not at the moment of the tap. derivedStateOf makes readers recompose only when
        // the Boolean itself changes, not on every animation frame.
        val isFrontVisible by remember { derivedStateOf(FrontVisibleCheck(rotateCardY)) }
        // Keyed on isFrontVisible, so the composable lambda is rebuilt only when the visible side
        // changes. In between, the same lambda, with the entity and callback it captured, is
        // reused.
        val currentContent = remember(isFrontVisible) {
            mutableStateOf<@Composable () -> Unit>(
                if (isFrontVisible) {
                    { FrontCardContent(digitalIdEntity, isCardFlipped, onShowQr)() }
                } else {
                    { BackCardContent(digitalIdEntity, isCardFlipped, onShowQr)() }
                }
            )
        }

        // Modifier order matters here. The 8 dp padding sits outside the white rounded background,
        // the clip then keeps scrolled children inside the rounded corners, and verticalScroll
        // lets the card and buttons scroll when the landscape height is too short for them.
        Column(
            modifier = Modifier
                .padding(8.dp)
                .background(Color.White, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(Modifier.height(24.dp))
            // The rotation goes through the card's graphics layer, so it turns the drawn card
            // without changing its measured size or the layout around it.
            Card(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .graphicsLayer(CardRotationLayer(rotateCardY)),
                shape = RoundedCornerShape(20.dp),
                elevation = 4.dp
            ) {
                // Reads currentContent through ContentSlot, so the card body changes whenever the
                // remembered lambda is replaced.
                ContentSlot(currentContent)()
            }
            Spacer(Modifier.height(33.02.dp))
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier
                        .background(colorResource(R.color.blue1), RoundedCornerShape(50.dp))
                        .clickable(onClick = FlipCardAction(isCardFlipped))
                        .padding(horizontal = 12.dp, vertical = 9.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Reads the flag, not the rotation, so the label changes at the tap while the
                    // face on the card changes later, during the turn.
                    DefaultLabel(
                        text = if (isCardFlipped.value) "Show Front ID" else "Show Back ID",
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
                        .clickable(onClick = ShowQrAction(onShowQr, digitalIdEntity, isCardFlipped))
                        .padding(horizontal = 12.dp, vertical = 9.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    DefaultLabel(text = "Enlarge QR", color = colorResource(R.color.blue2), fontWeight = FontWeight.Medium)
                    Spacer(Modifier.width(4.dp))
                    Image(painter = painterResource(R.drawable.ic_show_qr), contentDescription = null)
                }
            }
            Spacer(Modifier.height(33.02.dp))
            // Centered on its own through the Column's align, independent of the button row's
            // arrangement.
            Image(
                painter = painterResource(R.drawable.ic_mineria_close),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally).clickable(onClick = CloseAction(onClose))
            )
            Spacer(Modifier.height(24.dp))
        }
    }
}

// Front of the card: photo, TIN and names, turned to landscape.
@Composable
fun FrontIdContent(
    digitalIdEntity: DigitalIdEntity,
    modifier: Modifier = Modifier,
    onShowQr: (String?, Boolean) -> Unit
) {
    // Loaded from the app's assets by file name; the composition stays null until the asset is
    // parsed.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("bagong_pilipinas_kinegram.json"))
    // IterateForever loops the animation for as long as this face stays in the composition.
    val progress = animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)
    // Decoded on every composition, not remembered. A null faceUrl gives a null photo, and the row
    // then starts with the animation.
    val facePhoto = digitalIdEntity.faceUrl?.toBitmap()
    // Fixed at 565 by 360 dp and clipped to the same 20 dp corners as the card, so the background
    // image doesn't show past them.
    BoxWithConstraints(modifier = modifier.size(565.dp, 360.dp).clip(RoundedCornerShape(20.dp))) {
        Image(
            painter = painterResource(2131231517),
            contentDescription = null,
            modifier = Modifier.fillMaxSize().graphicsLayer(FrontIdContentGraphicsLayer)
        )
        Row(modifier = Modifier.fillMaxSize().padding(20.dp)) {
            if (facePhoto != null) {
                Image(
                    bitmap = facePhoto.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.size(147.dp)
                )
            }
            LottieAnimation(composition, FrontIdProgressFirst(progress), Modifier.size(77.dp))
            Spacer(Modifier.width(16.dp))
            // weight(1f) gives the text column all the row width left after the photo, the 77 dp
            // animation and the 16 dp gap.
            Column(modifier = Modifier.weight(1f)) {
                DefaultLabel("TAXPAYER IDENTIFICATION NUMBER", color = LabelColor, fontSize = 11.5.sp, fontWeight = FontWeight.Medium)
                DefaultLabel(digitalIdEntity.formatTinId, color = Color.Black, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(8.dp))
                DefaultLabel("LAST NAME:", color = LabelColor, fontSize = 9.sp, fontWeight = FontWeight.Medium)
                // Missing last or middle names show as empty lines, which keeps the label and
                // value rows in place.
                DefaultLabel(digitalIdEntity.lastName ?: "", color = Color.Black, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                DefaultLabel("GIVEN NAME:", color = LabelColor, fontSize = 9.sp, fontWeight = FontWeight.Medium)
                DefaultLabel(digitalIdEntity.nameWithSuffix, color = Color.Black, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                DefaultLabel("MIDDLE NAME:", color = LabelColor, fontSize = 9.sp, fontWeight = FontWeight.Medium)
                DefaultLabel(digitalIdEntity.middleName ?: "", color = Color.Black, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}

// Back of the card: the TIN, its control number and the QR code to validate them.
@Composable
fun BackIdContent(
    digitalIdEntity: DigitalIdEntity,
    modifier: Modifier = Modifier,
    onShowQr: (String?, Boolean) -> Unit
) {
    val context = LocalContext.current
    // The smaller screen side in pixels, for example 1080 on a 1080 by 2400 display, is the size
    // handed to generateQr. It stays the same whichever way the device is held.
    val size = context.resources.displayMetrics.let { minOf(it.widthPixels, it.heightPixels) }
    // Prefers birQrValue, then reference; with both null the value is empty.
    val qrCodeValue = digitalIdEntity.birQrValue ?: digitalIdEntity.reference ?: ""
    // toBitmap is tried on the value first. Only when it yields null is a QR code generated from
    // the same text at that size.
    val qrCodeBitmap = qrCodeValue.toBitmap() ?: qrCodeValue.generateQr(size)
    val content = BackIdContentLambda(digitalIdEntity, qrCodeBitmap, qrCodeValue)
    BoxWithConstraints(modifier = modifier.size(565.dp, 360.dp).clip(RoundedCornerShape(20.dp))) {
        // Runs the prepared content with this BoxWithConstraints scope as its receiver.
        content(this)
    }
}
