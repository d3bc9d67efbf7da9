/*
 * Renders one PhilHealth ID record as a tappable portrait card in Compose. Each composition first
 * derives display values from the DigitalIdEntity: a QR bitmap, a formatted birth date, and photo
 * and signature images. It then stacks a background and header image under a layout with labelled
 * text fields on the left and the photo, animation and QR code on the right. The signature is the
 * only value resolved through callbacks into remembered state, so it can appear on a later
 * recomposition. Tapping anywhere on the card passes the same entity to onEnlargeId.
 */
package com.soldedor.egov.ui.digitalid.online.components.philhealthid.portrait

import com.soldedor.egov.util.extension.loadBitmap
import com.soldedor.egov.util.extension.toSignatureBitmap
import com.soldedor.egov.util.extension.generateQr
import com.soldedor.egov.util.extension.toBitmap
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.components.DefaultLabel
import theme.LabelColor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The caller's modifier is applied to the Card before the click handler, so the caller's size and
 * placement also set the clickable area. onEnlargeId receives the exact entity that was rendered.
 */
@Composable
fun PhilHealthIdPortraitContent(
    digitalIdEntity: DigitalIdEntity,
    modifier: Modifier = Modifier,
    onEnlargeId: (DigitalIdEntity) -> Unit,
    onShowQr: (String) -> Unit
) {
    val context = LocalContext.current
    // displayMetrics reports the physical screen in pixels, not dp, so qrSize below is a pixel
    // count for the generated bitmap.
    val displayMetrics = context.resources.displayMetrics
    // The shorter screen side is used so a square QR fits either orientation. For example, a
    // 1080×2400 screen gives 1080 and is generated at 1080 pixels, then scaled down to fit the
    // small box it is drawn in.
    val qrSize =
        displayMetrics.widthPixels.coerceAtMost(displayMetrics.heightPixels)

    // owwaQrValue takes priority. reference is used only when owwaQrValue is null, and a null
    // result leaves no QR value at all.
    val qrCodeValue: String? = digitalIdEntity.owwaQrValue ?: digitalIdEntity.reference

    // The value may already be an encoded image; otherwise a QR code is generated from it
    val qrCodeBase64 = qrCodeValue?.let { it.toBitmap() }

    // The QR bitmap comes from generateQr only when toBitmap returned null. If qrCodeValue is
    // itself null, both are null and the QR Image falls through to the Coil painter with a null
    // value.
    val qrCodeBitmap = qrCodeBase64 ?: qrCodeValue?.let { it.generateQr(qrSize) }

    // A null birthDate yields an empty label. Otherwise "yyyy-MM-dd" input is re-emitted as the
    // full month name, zero-padded day and year. For example, "1990-03-05" becomes "March 05,
    // 1990" under an English default locale. Month names follow Locale.getDefault().
    val formatBirthdate = digitalIdEntity.birthDate?.let { dateStr ->
        val dateObject = runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateStr) }.getOrNull()
        val formatter = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
        formatter.format(dateObject ?: Date())
    } ?: ""

    val faceUrlValue = digitalIdEntity.faceUrl
    // When toBitmap yields a bitmap, the photo is drawn from it directly. Otherwise the raw
    // faceUrl string is handed to Coil at the photo Image below.
    val faceUrlBitmap = faceUrlValue?.let { it.toBitmap() }

    // Both signature values are remembered Compose state, so writing them from the loadBitmap
    // callbacks triggers a recomposition that redraws the signature. Until a callback writes one
    // of them, both stay null and the signature Image gets a Coil painter with no data.
    var signatureValue by remember { mutableStateOf<String?>(null) }
    var signatureBitmap by remember { mutableStateOf<Bitmap?>(null) }
    // Coroutines launched in this scope are cancelled when the composable leaves the composition.
    val scope = rememberCoroutineScope()

    // The first callback receives the loaded Bitmap and stores its toSignatureBitmap conversion,
    // which the signature Image prefers over everything else.
    scope.loadBitmap(digitalIdEntity.signature ?: "",
        context,
        { bitmap: Bitmap ->
            signatureBitmap = bitmap.toSignatureBitmap()
        },
        {
            // on failure, try the signature as an encoded image, else keep it as a value to load
            signatureBitmap = digitalIdEntity.signature
                ?.let { it.toBitmap() }
                ?.let { it.toSignatureBitmap() }
            // signatureValue is set only when the signature string can be neither decoded by
            // toBitmap nor converted by toSignatureBitmap. In that case the raw string is left for
            // Coil to load at the signature Image.
            if (signatureBitmap == null) {
                signatureValue = digitalIdEntity.signature
            }
        }
    )
    // The composition is null until the asset has loaded. The same composition and progress drive
    // both kinegram layers, so the two stay frame-aligned.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.Asset("bagong_pilipinas_kinegram.json")
    )

    // The animation loops forever. ignoreSystemAnimatorScale makes it keep playing at normal speed
    // even when the device's animator duration scale is changed or set to zero.
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = true,
        iterations = LottieConstants.IterateForever,
        ignoreSystemAnimatorScale = true
    )

    // The corner radius of 8.21 dp is repeated on the inner border and clip so the border line,
    // the clipped content and the Card outline share one curve.
    Card(
        modifier = modifier.clickable(onClick = { onEnlargeId(digitalIdEntity) }),
        shape = RoundedCornerShape(8.21.dp),
        elevation = 4.dp
    ) {
        // BoxWithConstraints exposes maxWidth and maxHeight, which the content Box below uses to
        // take exactly the card's incoming size.
        BoxWithConstraints(
            Modifier
                .fillMaxSize()
                .border(2.05.dp, Color.LightGray, RoundedCornerShape(8.21.dp))
                .clip(RoundedCornerShape(8.21.dp))
        ) {
            // Background and header
            Box(Modifier.fillMaxSize()) {
                // ContentScale.Inside only scales the background down, never up, keeping its
                // aspect ratio. A card larger than the drawable leaves it centred at its own size.
                Image(
                    painter = painterResource(2131231479),
                    contentDescription = null,
                    modifier = Modifier
                        .matchParentSize()
                        .clip(RoundedCornerShape(8.21.dp)),
                    contentScale = ContentScale.Inside
                )
                // The header is pinned at 44 dp tall with FillHeight, so its width follows its
                // aspect ratio. The 19.81 dp side padding keeps it off the card edges.
                Image(
                    painter = painterResource(2131231480),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .padding(horizontal = 19.81.dp)
                        .requiredHeight(44.dp)
                        .align(Alignment.TopCenter),
                    contentScale = ContentScale.FillHeight
                )
            }

            // The content Box overlays the background Box rather than following it, because both
            // are children of the same BoxWithConstraints.
            Box(Modifier.size(maxWidth, maxHeight)) {
                Column {
                    // 56 dp equals the header's 12 dp top padding plus its 44 dp height, so the
                    // title and fields always start below the header image.
                    Spacer(Modifier.height(56.dp))
                    // This weighted spacer, the one after the title and the one at the bottom of
                    // the column each take an equal third of the leftover height. For example, 60
                    // dp to spare gives 20 dp to each.
                    Spacer(Modifier.weight(1f))
                    DefaultLabel(
                        text = "ePhilHealth ID",
                        modifier = Modifier.fillMaxWidth(),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.weight(1f))
                    // Horizontally, the row holds a 22.01 dp left margin, the weighted details
                    // column, a 4.62 dp gap, the photo and QR column, and a 23.7 dp right margin.
                    // The details column therefore absorbs any change in card width.
                    Row {
                        Spacer(Modifier.width(22.01.dp))
                        Column(Modifier.weight(1f)) {
                            Spacer(Modifier.height(1.27.dp))
                            // Each field row splits the details column into two equal halves
                            // through weight(1f) on both columns.
                            Row(Modifier.fillMaxWidth()) {
                                Column(Modifier.weight(1f)) {
                                    // Every field uses the same pair: a 6 sp normal-weight caption
                                    // in LabelColor forced to full opacity, above a 9 sp bold
                                    // black value. Both are cut to one line with an ellipsis, so
                                    // long names are truncated rather than pushing the layout.
                                    DefaultLabel(
                                        text = "PANGALAN/GIVEN NAMES",
                                        modifier = Modifier.fillMaxWidth(),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        color = LabelColor.copy(alpha = 1f),
                                        fontSize = 6.sp,
                                        fontWeight = FontWeight.Normal
                                    )
                                    Spacer(Modifier.height(2.01.dp))
                                    DefaultLabel(
                                        text = digitalIdEntity.nameWithSuffix,
                                        modifier = Modifier.fillMaxWidth(),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        color = Color.Black,
                                        fontSize = 9.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                                Column(Modifier.weight(1f)) {
                                    DefaultLabel(
                                        text = "GITNANG APELYIDO/MIDDLE NAME",
                                        modifier = Modifier.fillMaxWidth(),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        color = LabelColor.copy(alpha = 1f),
                                        fontSize = 6.sp,
                                        fontWeight = FontWeight.Normal
                                    )
                                    Spacer(Modifier.height(2.01.dp))
                                    DefaultLabel(
                                        text = digitalIdEntity.middleName ?: "",
                                        modifier = Modifier.fillMaxWidth(),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        color = Color.Black,
                                        fontSize = 9.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }
                            // 9.49 dp separates each pair of field rows. Only the address block
                            // follows a row with no spacer in between.
                            Spacer(Modifier.height(9.49.dp))
                            Row(Modifier.fillMaxWidth()) {
                                Column(Modifier.weight(1f)) {
                                    DefaultLabel(
                                        text = "APELYIDO/LAST NAME",
                                        modifier = Modifier.fillMaxWidth(),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        color = LabelColor.copy(alpha = 1f),
                                        fontSize = 6.sp,
                                        fontWeight = FontWeight.Normal
                                    )
                                    Spacer(Modifier.height(2.01.dp))
                                    DefaultLabel(
                                        text = digitalIdEntity.lastName ?: "",
                                        modifier = Modifier.fillMaxWidth(),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        color = Color.Black,
                                        fontSize = 9.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                                Column(Modifier.weight(1f)) {
                                    DefaultLabel(
                                        text = "DATE OF BIRTH",
                                        modifier = Modifier.fillMaxWidth(),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        color = LabelColor.copy(alpha = 1f),
                                        fontSize = 6.sp,
                                        fontWeight = FontWeight.Normal
                                    )
                                    Spacer(Modifier.height(2.01.dp))
                                    // The value may be an empty string when birthDate is null,
                                    // which still reserves the line's height.
                                    DefaultLabel(
                                        text = formatBirthdate,
                                        modifier = Modifier.fillMaxWidth(),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        color = Color.Black,
                                        fontSize = 9.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }
                            Spacer(Modifier.height(9.49.dp))
                            Row(Modifier.fillMaxWidth()) {
                                Column(Modifier.weight(1f)) {
                                    DefaultLabel(
                                        text = "PHILHEALTH ID NUMBER",
                                        modifier = Modifier.fillMaxWidth(),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        color = LabelColor.copy(alpha = 1f),
                                        fontSize = 6.sp,
                                        fontWeight = FontWeight.Normal
                                    )
                                    Spacer(Modifier.height(2.01.dp))
                                    DefaultLabel(
                                        text = digitalIdEntity.formatEHealthId,
                                        modifier = Modifier.fillMaxWidth(),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        color = Color.Black,
                                        fontSize = 9.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                                Column(Modifier.weight(1f)) {
                                    DefaultLabel(
                                        text = "SIGNATURE",
                                        modifier = Modifier.fillMaxWidth(),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        color = LabelColor.copy(alpha = 1f),
                                        fontSize = 6.sp,
                                        fontWeight = FontWeight.Normal
                                    )
                                    Spacer(Modifier.height(2.01.dp))
                                    // A decoded signature bitmap is drawn directly. Only when it
                                    // is null does Coil try signatureValue. The fixed 68.03×28.59
                                    // dp size means the row height does not depend on whether any
                                    // signature was loaded.
                                    Image(
                                        painter = signatureBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                            ?: rememberImagePainter(signatureValue),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(68.03.dp, 28.59.dp)
                                            .background(Color.Transparent),
                                        contentScale = ContentScale.Inside
                                    )
                                }
                            }
                            // The address sits outside the two-column rows, so it spans the whole
                            // width of the details column.
                            DefaultLabel(
                                text = "TIRAHAN/ADDRESS",
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = LabelColor.copy(alpha = 1f),
                                fontSize = 6.sp,
                                fontWeight = FontWeight.Normal
                            )
                            Spacer(Modifier.height(2.01.dp))
                            // The address is the only value allowed two lines before the ellipsis,
                            // and it is upper-cased to match the captions.
                            DefaultLabel(
                                text = digitalIdEntity.fullAddress?.uppercase() ?: "",
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                color = Color.Black,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        Spacer(Modifier.width(4.62.dp))
                        // This column takes the width of its widest child, the 73.75 dp photo box.
                        // The narrower QR box is centred within it.
                        Column {
                            // Profile photo between two kinegram animations
                            Box(Modifier.size(73.75.dp, 83.95.dp)) {
                                // The animation is scaled 2× about its centre. The offset sits
                                // inside that scale, so its leftward shift is scaled along with
                                // the drawing, pushing the animation toward the card's left edge.
                                LottieAnimation(
                                    composition = composition,
                                    progress = { progress },
                                    modifier = Modifier
                                        .size(63.19.dp, 65.3.dp)
                                        .align(Alignment.CenterStart)
                                        .scale(2f, 2f)
                                        .offset(x = (-19.62).dp),
                                    contentScale = ContentScale.Inside
                                )
                                // requiredWidth keeps the photo at 73.75 dp even if the parent is
                                // narrower. fillMaxSize then takes the box's 83.95 dp height, and
                                // Crop fills that frame, trimming whatever overflows the photo's
                                // aspect ratio.
                                Image(
                                    painter = faceUrlBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                        ?: rememberImagePainter(faceUrlValue),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .requiredWidth(73.75.dp)
                                        .fillMaxSize()
                                        .align(Alignment.CenterEnd),
                                    contentScale = ContentScale.Crop
                                )
                                // This is the same layer as the first kinegram with alpha 0.5
                                // applied, drawn after the photo so the photo shows through it.
                                LottieAnimation(
                                    composition = composition,
                                    progress = { progress },
                                    modifier = Modifier
                                        .size(63.19.dp, 65.3.dp)
                                        .align(Alignment.CenterStart)
                                        .scale(2f, 2f)
                                        .alpha(0.5f)
                                        .offset(x = (-19.62).dp),
                                    contentScale = ContentScale.Inside
                                )
                            }
                            Spacer(Modifier.height(14.08.dp))
                            // QR Code
                            Box(
                                Modifier
                                    .size(46.52.dp, 47.28.dp)
                                    .background(Color.White, RoundedCornerShape(3.81.dp))
                                    .clip(RoundedCornerShape(3.81.dp))
                                    .align(Alignment.CenterHorizontally)
                            ) {
                                // A bitmap from toBitmap or generateQr is drawn directly. The 0.64
                                // dp padding keeps the QR clear of the white rounded background's
                                // edge.
                                Image(
                                    painter = qrCodeBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                        ?: rememberImagePainter(qrCodeValue),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(0.64.dp),
                                    contentScale = ContentScale.Inside
                                )
                                // Shown only on QR codes generated from the value
                                if (qrCodeBase64 == null) {
                                    // The centre badge depends only on qrCodeBase64 being null. It
                                    // therefore also appears when no QR value exists at all, not
                                    // just when the code was generated from the value.
                                    Image(
                                        painter = painterResource(2131231371),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(11.63.dp)
                                            .align(Alignment.Center)
                                    )
                                }
                            }
                            Spacer(Modifier.height(19.72.dp))
                        }
                        // The right margin is slightly wider than the 22.01 dp left margin, so the
                        // two sides are not symmetric.
                        Spacer(Modifier.width(23.7.dp))
                    }
                    // This third weighted spacer balances the top two, keeping the title and
                    // fields vertically placed in proportion to the card's height.
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}
