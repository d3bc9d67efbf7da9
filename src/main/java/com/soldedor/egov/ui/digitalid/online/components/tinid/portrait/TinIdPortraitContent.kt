/*
 * Renders a portrait TIN ID card for one DigitalIdEntity as a Compose Card. The card has a
 * background and header artwork layer, then a row with the photo and TIN on the left, labelled
 * personal details in the middle, and the QR code with its control number on the right. Before
 * layout, the function body derives the QR bitmap, two display dates and the face bitmap from the
 * entity. It also starts one endlessly looping Lottie animation, which is drawn twice over the
 * photo area. A tap on the card passes the whole entity to onEnlargeId, and a tap on the QR box
 * passes the QR value to onShowQr.
 */
package com.soldedor.egov.ui.digitalid.online.components.tinid.portrait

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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
 * modifier goes on the outer Card ahead of its clickable, so the caller decides the card's size;
 * everything inside fills that size through BoxWithConstraints and fillMaxSize.
 */
@Composable
internal fun TinIdPortraitContent(
    digitalIdEntity: DigitalIdEntity,
    modifier: Modifier = Modifier,
    onEnlargeId: (DigitalIdEntity) -> Unit,
    onShowQr: (String) -> Unit
) {

    val context = LocalContext.current
    // displayMetrics reports pixels, not dp, so qrCodeSize is in pixels. On a 1080 by 2400 screen
    // it is 1080, and it stays 1080 after rotation because minOf always picks the shorter side.
    val displayMetrics = context.resources.displayMetrics
    val screenWidth = displayMetrics.widthPixels
    val screenHeight = displayMetrics.heightPixels
    val qrCodeSize = minOf(screenWidth, screenHeight)
    // birQrValue wins, and reference is used only when birQrValue is null. When both are null,
    // qrValue is null, no bitmap is built, and a click on the QR box does nothing.
    val qrValue = digitalIdEntity.birQrValue ?: digitalIdEntity.reference
    // Use the stored QR image if it decodes, otherwise generate one from the value
    var qrCodeBitmap: Bitmap? = qrValue?.let { it.toBitmap() }
    // generateQr is tried only after toBitmap returned null, and its result can still be null,
    // which leaves the painter fallback further down.
    if (qrCodeBitmap == null) {
        qrCodeBitmap =  qrValue?.let { it.generateQr(qrCodeSize) }
    }

    // Parses "yyyy-MM-dd" and reprints it as uppercase "dd-MMM-yyyy" in the device locale, e.g.
    // "1990-03-07" becomes "07-MAR-1990" under an English locale. SimpleDateFormat is lenient by
    // default, so "1990-13-01" rolls over to "01-JAN-1991". Text that does not start with a
    // parsable date gives the current date. A null birthDate shows as an empty label.
    val formatBirthdate = digitalIdEntity.birthDate?.let {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
        val parsedDate = runCatching { inputFormat.parse(it) }.getOrNull()
        SimpleDateFormat("dd-MMM-yyyy", java.util.Locale.getDefault()).format(parsedDate ?: Date()).uppercase()
    } ?: ""

    // Same conversion as formatBirthdate: a null registrationDate gives an empty label, and text
    // that does not parse gives the current date.
    val formatRegistrationDate = digitalIdEntity.registrationDate?.let {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
        val parsedDate = runCatching { inputFormat.parse(it) }.getOrNull()
        SimpleDateFormat("dd-MMM-yyyy", java.util.Locale.getDefault()).format(parsedDate ?: Date()).uppercase()
    } ?: ""
    val faceUrlValue = digitalIdEntity.faceUrl
    // A null faceUrl gives a null bitmap, so the Coil painter below is then asked to load a null
    // model.
    val faceUrlBitmap = faceUrlValue?.let { it.toBitmap() }
    // The composition loads asynchronously and is null at first, so both animations draw nothing
    // until the asset is ready.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("bagong_pilipinas_kinegram.json"))
    // One progress state drives both overlays, so they stay in step. IterateForever loops the
    // animation endlessly, and ignoreSystemAnimatorScale keeps it at normal speed even when the
    // system animator duration scale is changed or turned off.
    val lottieProgress by animateLottieCompositionAsState(
        composition,
        isPlaying = true,
        iterations = LottieConstants.IterateForever,
        ignoreSystemAnimatorScale = true
    )

    // The card-wide clickable sends the whole entity to onEnlargeId. The QR box has its own
    // clickable, and taps inside that box go to the inner handler instead of this one.
    Card(
        modifier = modifier
            .clickable { onEnlargeId(digitalIdEntity) },
        shape = RoundedCornerShape(8.21.dp),
        elevation = 4.dp
    ) {
        // The border is drawn before the clip and uses the same 8.21 dp radius as the Card's
        // shape, so the 2.05 dp outline follows the rounded edge. maxWidth and maxHeight below
        // come from the size the caller's modifier gives the card.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .border(2.05.dp, Color.DarkGray, RoundedCornerShape(8.21.dp))
                .clip(RoundedCornerShape(8.21.dp))
        ) {
            val cardWidth = maxWidth
            val cardHeight = maxHeight

            // Card background and header artwork
            Box(modifier = Modifier.fillMaxSize()) {
                // Fit keeps the background artwork's aspect ratio inside the card. If the card's
                // proportions differ from the artwork's, the artwork leaves empty bands instead of
                // stretching.
                Image(
                    painter = painterResource(2131231517),
                    contentDescription = null,
                    modifier = Modifier
                        .matchParentSize()
                        .clip(RoundedCornerShape(8.21.dp)),
                    contentScale = ContentScale.Fit
                )
                // FillHeight scales this artwork to the 30 dp height and lets its width follow the
                // aspect ratio. It is centred horizontally, 21 dp below the top edge.
                Image(
                    painter = painterResource(2131231518),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 21.dp)
                        .height(30.dp)
                        .align(Alignment.TopCenter),
                    contentScale = ContentScale.FillHeight
                )
                // This one has no align, so it sits at the Box's default top-start corner, offset
                // 34 dp in and 9 dp down, at 55 dp high.
                Image(
                    painter = painterResource(2131231519),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 34.dp, top = 9.dp)
                        .height(55.dp),
                    contentScale = ContentScale.FillHeight
                )
            }

            // The content layer is sized to the constraints read above, so it covers exactly the
            // same area as the artwork layer underneath it.
            Box(modifier = Modifier.size(cardWidth, cardHeight)) {
                Column {
                    // The 56 dp spacer keeps the row clear of the header artwork. The two
                    // weight(1f) spacers split the remaining height equally, so the row is centred
                    // vertically in the space below the header.
                    Spacer(modifier = Modifier.height(56.dp))
                    Spacer(modifier = Modifier.weight(1f))
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // Across the row, the width splits into a 16 dp margin, the 110.63 dp
                        // photo column, an 8.38 dp gap, the weighted details column taking all
                        // leftover width, the 110.63 dp QR column and a closing 16 dp margin.
                        Spacer(modifier = Modifier.width(16.dp))

                        // Photo with kinegram overlay and TIN
                        Column(
                            modifier = Modifier
                                .width(110.63.dp)
                                .fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Later children in a Box draw over earlier ones, so the first
                            // animation lies beneath the photo and the second lies on top of it.
                            // The 110.63 dp square photo is centred vertically in the 118 dp
                            // height.
                            Box(modifier = Modifier.size(110.63.dp, 118.dp)) {
                                // scale(2f) doubles the drawn size around the centre without
                                // changing the 63.19 by 65.3 dp layout slot, so the drawing spills
                                // past that slot. The alpha of 0.5 draws it half transparent, and
                                // the padding after these steps narrows the area the animation is
                                // fitted into.
                                LottieAnimation(
                                    composition = composition,
                                    progress = { lottieProgress },
                                    modifier = Modifier
                                        .size(63.19.dp, 65.3.dp)
                                        .align(Alignment.CenterEnd)
                                        .scale(2f, 2f)
                                        .alpha(0.5f)
                                        .padding(horizontal = 15.51.dp),
                                    contentScale = ContentScale.Fit
                                )
                                // Fall back to loading the photo from its URL when it can't be decoded
                                val facePainter = faceUrlBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                    ?: rememberImagePainter(faceUrlValue)
                                // Crop fills the 110.63 dp square while keeping the photo's aspect
                                // ratio, and it trims whichever dimension overflows.
                                Image(
                                    painter = facePainter,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(110.63.dp)
                                        .fillMaxSize()
                                        .align(Alignment.CenterStart),
                                    contentScale = ContentScale.Crop
                                )
                                // This copy uses the same settings and progress as the first
                                // animation, but it is drawn after the photo, so it is the one
                                // seen over the picture.
                                LottieAnimation(
                                    composition = composition,
                                    progress = { lottieProgress },
                                    modifier = Modifier
                                        .size(63.19.dp, 65.3.dp)
                                        .align(Alignment.CenterEnd)
                                        .scale(2f, 2f)
                                        .alpha(0.5f)
                                        .padding(horizontal = 15.51.dp),
                                    contentScale = ContentScale.Fit
                                )
                            }
                            Spacer(modifier = Modifier.height(8.dp))
                            // The arguments ask for a single line with an ellipsis, so a caption
                            // wider than the 110.63 dp column is cut off rather than wrapped.
                            DefaultLabel(
                                "TAXPAYER IDENTIFICATION NUMBER",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 6.sp,
                                fontWeight = FontWeight.Medium
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            // formatTinId is passed straight through, with no empty-string
                            // fallback like the nullable fields further down.
                            DefaultLabel(
                                digitalIdEntity.formatTinId,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }

                        Spacer(modifier = Modifier.width(8.38.dp))

                        // Personal details
                        Column(modifier = Modifier.weight(1f)) {
                            // Each detail is a small caption followed by a larger bold value.
                            // LabelColor.copy(alpha = 1f) draws the captions fully opaque whatever
                            // alpha LabelColor carries. Missing values become empty strings, so
                            // each caption keeps its place and the column's spacing stays fixed.
                            DefaultLabel(
                                "LAST NAME:",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = LabelColor.copy(alpha = 1f),
                                fontSize = 6.18.sp,
                                fontWeight = FontWeight.Medium
                            )
                            DefaultLabel(
                                digitalIdEntity.lastName ?: "",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 8.5.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(modifier = Modifier.height(6.4.dp))
                            DefaultLabel(
                                "GIVEN NAME:",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = LabelColor.copy(alpha = 1f),
                                fontSize = 6.18.sp,
                                fontWeight = FontWeight.Medium
                            )
                            // The given-name slot shows nameWithSuffix, with no null fallback
                            // here.
                            DefaultLabel(
                                digitalIdEntity.nameWithSuffix,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 8.5.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(modifier = Modifier.height(6.4.dp))
                            DefaultLabel(
                                "MIDDLE NAME:",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = LabelColor.copy(alpha = 1f),
                                fontSize = 6.18.sp,
                                fontWeight = FontWeight.Medium
                            )
                            DefaultLabel(
                                digitalIdEntity.middleName ?: "",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 8.5.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(modifier = Modifier.height(6.4.dp))
                            DefaultLabel(
                                "DATE OF BIRTH:",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = LabelColor.copy(alpha = 1f),
                                fontSize = 6.18.sp,
                                fontWeight = FontWeight.Medium
                            )
                            // This shows the string built at the top of the function, which is
                            // empty when birthDate is null.
                            DefaultLabel(
                                formatBirthdate,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 8.5.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(modifier = Modifier.height(6.4.dp))
                            DefaultLabel(
                                "RDO:",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = LabelColor.copy(alpha = 1f),
                                fontSize = 6.18.sp,
                                fontWeight = FontWeight.Medium
                            )
                            // The RDO slot shows the description text and not a code field; a null
                            // description leaves the value line empty.
                            DefaultLabel(
                                digitalIdEntity.rdoCodeDescription ?: "",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 8.5.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(modifier = Modifier.height(6.4.dp))
                            DefaultLabel(
                                "TIN ID ISSUE DATE:",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = LabelColor.copy(alpha = 1f),
                                fontSize = 6.18.sp,
                                fontWeight = FontWeight.Medium
                            )
                            // The registration date is shown under the issue-date caption, using
                            // the same empty or current-date rules as the birth date.
                            DefaultLabel(
                                formatRegistrationDate,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 8.5.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }

                        // QR code and control number
                        Column(
                            modifier = Modifier
                                .width(110.63.dp)
                                .fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // background comes before padding, so the dark gray fills the whole
                            // box and the QR image sits 2 dp inside it. The image's own 1.08 dp
                            // padding adds to that, leaving a dark frame about 3 dp wide. The
                            // click hands qrValue to onShowQr only when qrValue is not null.
                            Box(
                                modifier = Modifier
                                    .size(118.dp, 118.dp)
                                    .clickable { qrValue?.let { onShowQr(it) } }
                                    .background(Color.DarkGray, RoundedCornerShape(2.dp))
                                    .padding(2.dp)
                            ) {
                                // Fall back to loading the QR value as image data when no bitmap is available
                                val qrPainter = qrCodeBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                    ?: rememberImagePainter(qrValue)
                                // Fit scales the QR image to fit the box without distorting it, so
                                // a square code stays square even if the box is not square.
                                Image(
                                    painter = qrPainter,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(1.08.dp),
                                    contentScale = ContentScale.Fit
                                )
                            }
                            Spacer(modifier = Modifier.height(10.dp))
                            DefaultLabel(
                                "DIGITAL TIN ID CONTROL NUMBER",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 6.sp,
                                fontWeight = FontWeight.Medium
                            )
                            Spacer(modifier = Modifier.height(1.26.dp))
                            // A null tinControlNumber leaves the value line empty under its
                            // caption.
                            DefaultLabel(
                                digitalIdEntity.tinControlNumber ?: "",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 8.5.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }

                        // This right margin matches the 16 dp spacer at the row's start.
                        Spacer(modifier = Modifier.width(16.dp))
                    }
                    // This spacer pairs with the weighted spacer above the row and takes the same
                    // share of the leftover height.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}
