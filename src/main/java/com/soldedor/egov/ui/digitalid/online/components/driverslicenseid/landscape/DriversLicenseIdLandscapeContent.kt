/*
 * Shows a driver's license ID as a card that flips around its vertical axis. One face has the
 * photo and a generated barcode; the other has the photo, two signatures loaded in the background
 * and a looping holographic Lottie overlay. A boolean toggle drives an animated rotation, and a
 * flag derived from that rotation passing 90° chooses which face composable is drawn, so the faces
 * swap halfway through the turn. Pill buttons under the card flip it or hand the barcode string to
 * onShowBarcode, and a close icon calls onClose.
 */
package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import com.soldedor.egov.util.extension.loadBitmap
import com.soldedor.egov.util.extension.toBitmap
import android.graphics.Bitmap
import androidx.compose.animation.core.LinearEasing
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.util.extension.generateBarcode
import egov.app.R
import dimension.DimensionUtils.dpToPx

/**
 * The host supplies onShowBarcode, which receives the raw barcode string, and onClose, which is
 * called when the close icon is tapped.
 */
@Composable
fun DriversLicenseIdLandscapeContent(digitalIdEntity : DigitalIdEntity,
                       onShowBarcode:(String) -> Unit,
                       onClose: () -> Unit
) {

    BoxWithConstraints {

        // Starts false, so the first frame shows BackIdContent with the button reading "Show Front
        // ID".
        var showFront by remember { mutableStateOf(false) }

        // Moves between 0 and 180 degrees at a constant speed over 1000 ms. If the toggle is
        // tapped mid-flip, the animation retargets from the current angle, so the card turns back
        // from wherever it is.
        val rotation by animateFloatAsState(
            targetValue = if (showFront) 180f else 0f,
            animationSpec = tween(durationMillis = 1000, easing = LinearEasing)
        )

        // Determine which side should display based on rotation
        val showFrontCard by remember(rotation) { derivedStateOf { rotation > 90f } }


        // Keyed on showFrontCard, so the face lambda is rebuilt only when the rotation crosses
        // 90°. With linear easing this happens 500 ms into a flip (0→180 over 1000 ms reaches 90
        // at the midpoint), when the card is edge-on and the swap is not visible.
        val contentToShow by remember(showFrontCard) {
            mutableStateOf<@Composable () -> Unit>(
                if (showFrontCard) {
                    {
                        FrontIdContent(
                            entity = digitalIdEntity,
                            onShowBarcode = onShowBarcode)
                    }
                } else {
                    {
                        BackIdContent(
                            entity = digitalIdEntity,
                            onShowBarcode = onShowBarcode)
                    }
                }
            )
        }

        // The whole layout scrolls vertically, so the fixed-width card and the buttons stay
        // reachable on short landscape screens.
        Column(
            modifier = Modifier
                .padding(8.dp)
                .background(Color.White, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {

            Spacer(modifier = Modifier.height(24.dp))

            // card that flips around its vertical axis
            Card(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .graphicsLayer {
                        // The angle is applied in degrees around the Y axis; at 180 the card is
                        // seen from behind, which is why the mirroring below is needed.
                        rotationY = rotation
                        // Past 90° the card shows its other face, so mirror it back to read normally.
                        scaleX = if (rotation > 90f) -1f else 1f
                    },
                shape = RoundedCornerShape(20.dp),
                elevation = 4.dp
            ) {

                contentToShow()
            }

            Spacer(Modifier.height(33.02.dp))

            // Holds the two action pills side by side, centred horizontally.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The flip pill's label names the face the next tap will reveal, not the face
                // currently shown.
                Row(
                    modifier = Modifier
                        .background(colorResource(R.color.blue1), RoundedCornerShape(50.dp))
                        .clickable {
                            // Only the target changes here; the animation and face swap follow
                            // from rotation.
                            showFront = !showFront
                        }
                        .padding(horizontal = 12.dp, vertical = 9.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    DefaultLabel(
                        text = if(showFront) "Show Back ID" else "Show Front ID",
                        color = colorResource(R.color.blue2),
                        fontWeight = FontWeight.Medium)

                    Spacer(Modifier.width(4.dp))

                    Image(
                        painter = painterResource(R.drawable.ic_show_back),
                        contentDescription = null)
                }

                Spacer(Modifier.width(24.76.dp))

                // The barcode pill does not flip the card; it only reports the barcode to the
                // host.
                Row(
                    modifier = Modifier
                        .background(colorResource(R.color.blue1), RoundedCornerShape(50.dp))
                        .clickable {
                            // A null barcode is passed on as an empty string, while BackIdContent
                            // encodes the text "No Value" in that case.
                            onShowBarcode(digitalIdEntity.barcode ?: "")
                        }
                        .padding(horizontal = 12.dp, vertical = 9.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    DefaultLabel(
                        text = "Enlarge Barcode",
                        color = colorResource(R.color.blue2),
                        fontWeight = FontWeight.Medium)

                    Spacer(Modifier.width(4.dp))

                    Image(
                        painter = painterResource(R.drawable.ic_show_qr),
                        contentDescription = null)
                }
            }

            Spacer(Modifier.height(33.02.dp))

            // The close icon is centred in the column and only forwards the tap to onClose.
            Image(
                painter = painterResource(R.drawable.ic_mineria_close),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable {
                        onClose()
                    }
            )

            Spacer(Modifier.height(24.dp))
        }
    }


}


/**
 * Renders the barcode face. The onShowBarcode parameter is accepted, but the barcode image here
 * has no click handler.
 */
@Composable
fun BackIdContent(entity: DigitalIdEntity,
                  modifier: Modifier = Modifier,
                  onShowBarcode:(String) -> Unit
) {

    val faceUrl = entity.faceUrl
    // The face bitmap is decoded again on every recomposition, because it is not remembered; a
    // null faceUrl gives a null photo.
    val facePhoto = faceUrl?.let {  it.toBitmap() }

    val ctx = LocalContext.current

    // The barcode is sized from the screen width in dp minus 40, converted to pixels. For example,
    // a 400 dp wide screen gives 360 dp, which dpToPx turns into pixels for the current density;
    // the height is a fixed 100 dp converted the same way.
    val width = (ctx.resources.configuration.screenWidthDp - 40).toFloat()
    val w = dpToPx(width, ctx.resources)
    val h = dpToPx(100f, ctx.resources)
    // A missing barcode still produces an image, encoding the literal text "No Value".
    val barcode = entity.barcode ?: "No Value"
    // Draws a black-on-white barcode bitmap using colours from resources, then wraps it for
    // Compose. Like the photo, it is regenerated on every recomposition.
    val showBarcode = generateBarcode(
        barcode,
        ContextCompat.getColor(ctx, R.color.black),
        ContextCompat.getColor(ctx, R.color.white),
        w,
        h
    ).asImageBitmap()

    // Uses a fixed 565 dp width and a 3 dp white border clipped to the same 20 dp corners as the
    // card, so the face fills the rounded card outline.
    BoxWithConstraints(modifier = modifier
        .fillMaxHeight()
        .width(565.dp)
        .border(
            width = 3.dp,
            color = Color.White,
            shape = RoundedCornerShape(20.dp)
        )
        .clip(RoundedCornerShape(20.dp))) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The photo is omitted when the URL is absent or decoding returns null; the barcode is
            // always drawn.
            if (faceUrl != null && facePhoto != null) {
                Image(bitmap = facePhoto.asImageBitmap(), contentDescription = null)
            }

            Image(bitmap = showBarcode, contentDescription = null)
        }
    }
}

/**
 * Renders the signature face. The onShowBarcode parameter is accepted, but nothing in this face
 * uses it.
 */
@Composable
fun FrontIdContent(entity: DigitalIdEntity,
                   modifier: Modifier = Modifier,
                   onShowBarcode:(String) -> Unit
) {

    val ctx = LocalContext.current

    val faceUrl = entity.faceUrl
    val facePhoto = faceUrl?.let {  it.toBitmap() }

    // signature is loaded in the background; its raw value is kept when loading fails
    var signatureText by remember { mutableStateOf<String?>(null) }
    // Stays null until loadBitmap delivers a decoded signature; setting it triggers a
    // recomposition that replaces the text fallback.
    var signatureBitmap by remember { mutableStateOf<Bitmap?>(null) }
    val signatureScope = rememberCoroutineScope()

    // A null signature becomes an empty string, which also serves as the key for the effect below.
    val sig = entity.signature ?: ""

    // Reruns only when the signature value changes. The first callback stores the bitmap; the
    // second callback copies the raw entity value into signatureText only if no bitmap has arrived
    // yet, so a late fallback never hides a loaded image.
    LaunchedEffect(sig) {
        signatureScope.loadBitmap(sig,
            ctx,
            { signatureBitmap = it },
            {
                if (signatureBitmap == null) {
                    signatureText = entity.signature
                }
            }
        )
    }

    // Mirrors the signature loading above for the assistant secretary signature, using its own
    // state and scope.
    var assistantSecretarySignatureText by remember { mutableStateOf<String?>(null) }
    var assistantSecretarySignatureBitmap by remember { mutableStateOf<Bitmap?>(null) }
    val assistantSecretaryScope = rememberCoroutineScope()

    // A null value becomes an empty string, which is also the effect key for this load.
    val sec1 = entity.assistantSecretarySignature ?: ""

    LaunchedEffect(sec1) {
        assistantSecretaryScope.loadBitmap(sec1,
            ctx,
            { assistantSecretarySignatureBitmap = it },
            {
                // The same guard applies: the raw value is kept only when no bitmap has been
                // stored.
                if (assistantSecretarySignatureBitmap == null) {
                    assistantSecretarySignatureText = entity.assistantSecretarySignature
                }
            }
        )
    }

    // Loads the overlay from a bundled asset and plays it endlessly; while the composition is
    // still null, the animation simply draws nothing.
    val lottie by rememberLottieComposition(spec = LottieCompositionSpec.Asset("bagong_pilipinas_kinegram.json"))
    val lottieProgress = animateLottieCompositionAsState(
        composition = lottie,
        isPlaying = true,
        iterations = LottieConstants.IterateForever
    )

    BoxWithConstraints(modifier = modifier
        .fillMaxHeight()
        .width(565.dp)
        .border(
            width = 3.dp,
            color = Color.White,
            shape = RoundedCornerShape(20.dp)
        )
        .clip(RoundedCornerShape(20.dp))) {

        // The Box stacks the content column and the Lottie overlay, and the overlay, declared
        // second, is drawn on top across the full face.
        Box(modifier = Modifier.fillMaxSize()) {

            Column(modifier = Modifier.padding(20.dp)) {

                if (faceUrl != null && facePhoto != null) {
                    Image(bitmap = facePhoto.asImageBitmap(), contentDescription = null)
                }

                // Copying the delegated state into a local val allows the smart cast to non-null
                // below.
                val signature = signatureBitmap
                if (signature != null) {
                    Image(bitmap = signature.asImageBitmap(), contentDescription = null)
                } else {
                    // The text fallback appears only while there is no signature bitmap, and
                    // nothing is shown if both are null.
                    signatureText?.let { Text(text = it) }
                }

                // The assistant secretary signature appears only as an image; its text fallback is
                // stored but not rendered here.
                assistantSecretarySignatureBitmap?.let {
                    Image(bitmap = it.asImageBitmap(), contentDescription = null)
                }
            }

            // holographic overlay
            LottieAnimation(
                composition = lottie,
                progress = { lottieProgress.progress },
                modifier = Modifier.matchParentSize()
            )
        }
    }
}
