/*
 * Draws a senior citizen ID card for small screens as a Compose layout that can flip around its
 * vertical axis. The top-level composable finds the one digital ID whose type contains
 * SENIOR_CITIZEN and shows its label above a Card. The Card's Y rotation animates between 0 and
 * 180 degrees: FrontIdContent is shown up to 90 degrees and BackIdContent past that point.
 * FrontIdContent repeats the same ID lookup and prepares the QR, photo and signature bitmaps and
 * the birth date text. It then lays out the face turned a quarter turn. Below the card, an Enlarge
 * QR link passes the caller the same value the front QR is built from.
 */
package com.soldedor.egov.ui.digitalid.offline.components.seniorcitizenid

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
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.digitalid.offline.DigitalIdOfflineUiState
import com.soldedor.egov.util.extension.toSignatureBitmap
import egov.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import theme.Fonts
import theme.LabelColor
import theme.TitleColor

/**
 * Takes the UI state, a modifier for the outer column and onShowQr. onShowQr receives the QR
 * value, or null when no single matching ID exists or the ID has neither a QR value nor a
 * reference.
 */
@Composable
fun SeniorCitizenIdLandscapeSmallSizeContent(
    uiState: DigitalIdOfflineUiState,
    modifier: Modifier = Modifier,
    onShowQr: (String?) -> Unit
) {
    // Holds which face is the target. remember keeps the value across recompositions, and the
    // value picks the animation target below.
    val isShowFront = remember { mutableStateOf(false) }
    // Animates toward 180 when isShowFront is true and toward 0 otherwise, over 1000 ms with
    // FastOutSlowInEasing. A new target starts from whatever angle the card is at.
    val rotateCardY by animateFloatAsState(
        targetValue = if (isShowFront.value) 180f else 0f,
        animationSpec = tween(
            durationMillis = 1000,
            easing = FastOutSlowInEasing
        )
    )
    // singleOrNull gives null when no ID matches and also when more than one does. In either case
    // the defaults and empty values below are shown. The type is uppercased and also compared
    // ignoring case, so "senior_citizen_2" matches. A null type becomes empty and never matches.
    val digitalId = uiState.digitalIds.singleOrNull {
        it.type.orEmpty().uppercase().contains("SENIOR_CITIZEN", true)
    }
    Column(
        modifier = modifier
    ) {
        Spacer(modifier = Modifier.height(11.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Uses a fixed heading when no single senior citizen ID is found or when its label is
            // null.
            DefaultLabel(
                text = digitalId?.label ?: "SENIOR CITIZEN ID",
                color = TitleColor,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.width(8.dp))
            Image(
                painter = painterResource(id = R.drawable.digital_id_offline_badge),
                contentDescription = null
            )
        }
        Spacer(modifier = Modifier.height(15.dp))
        Card(
            modifier = Modifier.graphicsLayer {
                rotationY = rotateCardY
                // cameraDistance is measured in pixels, so scaling it by the layer's density keeps
                // the same perspective depth on every screen density. A smaller distance makes the
                // card look more distorted while it turns.
                cameraDistance = 12f * density
            },
            shape = RoundedCornerShape(20.dp),
            elevation = 4.dp
        ) {
            // At exactly 90 degrees the card is edge-on, so the faces swap while neither can be
            // seen. Example: in a 0 to 180 flip, the angle passes 90 halfway through, and from
            // then on BackIdContent is drawn.
            if (rotateCardY <= 90f) {
                FrontIdContent(
                    uiState = uiState,
                    onShowQr = onShowQr
                )
            } else {
                // The card's rotation and this layer's own 180-degree turn add up to 360 at the
                // end of a flip.
                BackIdContent(
                    uiState = uiState, modifier = Modifier.graphicsLayer {
                        // Fix text mirror when flipped
                        rotationY = 180f
                    },
                    onShowQr = onShowQr
                )
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Centers the link row beneath the card. Only the inner Row is clickable, so taps beside
        // the text and icon do nothing.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier
                    .clickable {
                        // Sends the same value FrontIdContent encodes in its QR: the dedicated QR
                        // value first, then the reference.
                        onShowQr(
                            digitalId?.seniorCitizenQrValue ?: digitalId?.reference
                        )
                    },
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
    }
}

/**
 * Takes the same parameters as FrontIdContent so the Card can switch between the two faces.
 */
@Composable
private fun BackIdContent(
    uiState: DigitalIdOfflineUiState,
    modifier: Modifier = Modifier,
    onShowQr: (String?) -> Unit
) {
    // The back of the card has no content.
}

/**
 * Lays out the front face in a box fixed at 620 dp tall. The modifier passed in comes before the
 * size, border and clip in the chain.
 */
@Composable
private fun FrontIdContent(
    uiState: DigitalIdOfflineUiState,
    modifier: Modifier = Modifier,
    onShowQr: (String?) -> Unit
) {
    val context = LocalContext.current
    // Repeats the outer lookup, because only uiState reaches this function.
    val digitalId = uiState.digitalIds.singleOrNull {
        it.type.orEmpty().uppercase().contains("SENIOR_CITIZEN", true)
    }
    val metrics = context.resources.displayMetrics
    // Takes the shorter display side in physical pixels, for example 1080 on a 1080 × 2400 screen
    // in either orientation.
    val minScreenDimension = metrics.widthPixels.coerceAtMost(metrics.heightPixels)
    val qrValue = digitalId?.seniorCitizenQrValue ?: digitalId?.reference
    // A null qrValue skips both the toBitmap and generateQr attempts and leaves qrBitmap null.
    val qrBase64Bitmap = qrValue?.let { it.toBitmap() }
    // generateQr is tried only when toBitmap gives null for the same value. Its second argument is the
    // shorter screen side from above.
    val qrBitmap = qrBase64Bitmap ?: qrValue?.let { it.generateQr(minScreenDimension) }
    // Reads birthDate as yyyy-MM-dd and writes it as dd MMM yyyy. For example, 1952-03-07 becomes
    // 07 Mar 1952 in an English locale, because the month abbreviation follows the device locale.
    // A null birthDate gives an empty string.
    val formattedBirthDate = digitalId?.birthDate?.let { birthDateString ->
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // runCatching turns the ParseException that SimpleDateFormat throws for a malformed string
        // into null, so composition does not crash.
        val date = runCatching { sdf.parse(birthDateString) }.getOrNull()
        val formatter = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        formatter.format(date ?: Date())
    }.orEmpty()
    val faceUrl = digitalId?.faceUrl
    // Uses the same conversion as the QR. Whether the result is null decides below whether the
    // photo comes from this bitmap or from Coil.
    val profileBitmap = faceUrl?.let { it.toBitmap() }
    val signature = digitalId?.signature
    // toSignatureBitmap runs only on a non-null result from toBitmap. Otherwise Coil is handed the raw
    // signature string.
    val signatureBitmap = signature?.let { it.toBitmap() }?.toSignatureBitmap()
    // requiredHeight fixes the face at 620 dp whatever height the parent allows. The border is
    // drawn before the clip, so the clip applies only to the content inside. Both use the Card's
    // 20 dp corners.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .requiredHeight(620.dp)
            .border(
                3.dp,
                color = Color.White,
                shape = RoundedCornerShape(20.dp)
            )
            .clip(RoundedCornerShape(20.dp))
    ) {
        // Here maxHeight is the fixed 620 dp, and maxWidth is whatever width the parent gives.
        val width = maxWidth
        val height = maxHeight
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The front frame fills the face. Inside keeps its aspect ratio and scales it down
            // only when it is larger than the box, never up.
            Image(
                painter = painterResource(id = R.drawable.offline_id_front_frame),
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize()
                    .clip(RoundedCornerShape(20.dp)),
                contentScale = ContentScale.Inside
            )
            // The second frame is pinned to the end edge, 18.72 dp in, and scaled to the full box
            // height.
            Image(
                painter = painterResource(id = R.drawable.offline_id_back_frame),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 18.72.dp)
                    .align(Alignment.CenterEnd),
                contentScale = ContentScale.FillHeight
            )
        }
        // Landscape layout turned a quarter turn to fit the available area
        Box(
            modifier = Modifier
                .requiredSize(height, width)
                .align(Alignment.Center)
                .graphicsLayer {
                    // requiredSize(height, width) lays out the inner box with its sides swapped
                    // and centers it. This rotation then turns it 90 degrees clockwise about its
                    // center. Example: a 360 × 620 dp face gives a 620 × 360 dp box, which after
                    // turning covers the same 360 × 620 area, so its rows run along the card's
                    // long side.
                    rotationZ = 90f
                }
        ) {
            Column(
                modifier = Modifier
            ) {
                Spacer(modifier = Modifier.height(93.6.dp))
                // This weight equals the one at the bottom of the column, so the Row is centered
                // vertically in the space left after the 93.6 dp top gap.
                Spacer(modifier = Modifier.weight(1f))
                Row(
                    modifier = Modifier
                ) {
                    // From start to end, the Row holds a 63.89 dp margin, then the photo and
                    // signature column, then a 27.44 dp gap. Next comes the text column, which
                    // takes all leftover width through weight 1f, then the QR column and a 48.94
                    // dp end margin.
                    Spacer(modifier = Modifier.width(63.89.dp))
                    Column(
                        modifier = Modifier.wrapContentWidth()
                    ) {
                        // The photo slot is fixed at 137.92 × 178.49 dp. Crop fills it completely
                        // and trims whichever side overflows.
                        Box(
                            modifier = Modifier.requiredSize(137.92.dp, 178.49.dp)
                        ) {
                            // When toBitmap yields no bitmap, Coil loads faceUrl as given. A null
                            // faceUrl leaves the photo area empty.
                            val profilePainter = profileBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                ?: rememberImagePainter(faceUrl)
                            Image(
                                painter = profilePainter,
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .align(Alignment.CenterStart),
                                contentScale = ContentScale.Crop
                            )
                        }
                        // Leaves a small gap between the photo and the signature below it.
                        Spacer(modifier = Modifier.height(11.45.dp))
                        val signaturePainter = signatureBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                            ?: rememberImagePainter(signature)
                        // The signature area is 136.8 × 54.27 dp, close to the photo's width, and
                        // centered under it. Inside keeps the whole image visible without
                        // enlarging it.
                        Image(
                            painter = signaturePainter,
                            contentDescription = null,
                            modifier = Modifier
                                .requiredSize(136.8.dp, 54.27.dp)
                                .background(Color.Transparent)
                                .align(Alignment.CenterHorizontally),
                            contentScale = ContentScale.Inside
                        )
                    }
                    // Separates the photo column from the text fields.
                    Spacer(modifier = Modifier.width(27.44.dp))
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        // Each field header has a semibold first part and an italic English part.
                        // Both are 10.5 sp with letter spacing set to zero. The value follows in a
                        // DefaultLabel.
                        Text(
                            text = buildAnnotatedString {
                                withStyle(SpanStyle(fontWeight = FontWeight.SemiBold, letterSpacing = 0.sp)) {
                                    append("Apelyido/")
                                }
                                withStyle(
                                    SpanStyle(
                                        fontWeight = FontWeight.Normal,
                                        fontStyle = FontStyle.Italic,
                                        letterSpacing = 0.sp
                                    )
                                ) {
                                    append("Surname")
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black,
                            fontSize = 10.5.sp,
                            fontFamily = Fonts.Poppins
                        )
                        // A null field shows as empty text, so the headers keep their positions
                        // and spacing.
                        DefaultLabel(
                            text = digitalId?.lastName.orEmpty(),
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black
                        )
                        Spacer(modifier = Modifier.height(6.5.dp))
                        Text(
                            text = buildAnnotatedString {
                                withStyle(SpanStyle(fontWeight = FontWeight.SemiBold, letterSpacing = 0.sp)) {
                                    append("Pangalan/")
                                }
                                withStyle(
                                    SpanStyle(
                                        fontWeight = FontWeight.Normal,
                                        fontStyle = FontStyle.Italic,
                                        letterSpacing = 0.sp
                                    )
                                ) {
                                    append("Given Name")
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black,
                            fontSize = 10.5.sp,
                            fontFamily = Fonts.Poppins
                        )
                        // Fills the given-name row from nameWithSuffix, so any suffix is shown on
                        // this line.
                        DefaultLabel(
                            text = digitalId?.nameWithSuffix.orEmpty(),
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black
                        )
                        Spacer(modifier = Modifier.height(6.5.dp))
                        Text(
                            text = buildAnnotatedString {
                                withStyle(SpanStyle(fontWeight = FontWeight.SemiBold, letterSpacing = 0.sp)) {
                                    append("Panggitnang Apelyido/")
                                }
                                withStyle(
                                    SpanStyle(
                                        fontWeight = FontWeight.Normal,
                                        fontStyle = FontStyle.Italic,
                                        letterSpacing = 0.sp
                                    )
                                ) {
                                    append("Middle Name")
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black,
                            fontSize = 10.5.sp,
                            fontFamily = Fonts.Poppins
                        )
                        DefaultLabel(
                            text = digitalId?.middleName.orEmpty(),
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black
                        )
                        Spacer(modifier = Modifier.height(6.5.dp))
                        Text(
                            text = buildAnnotatedString {
                                withStyle(SpanStyle(fontWeight = FontWeight.SemiBold, letterSpacing = 0.sp)) {
                                    append("Petsa ng kapanganakan/")
                                }
                                withStyle(
                                    SpanStyle(
                                        fontWeight = FontWeight.Normal,
                                        fontStyle = FontStyle.Italic,
                                        letterSpacing = 0.sp
                                    )
                                ) {
                                    append("Date of Birth")
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black,
                            fontSize = 10.5.sp,
                            fontFamily = Fonts.Poppins
                        )
                        // Shows the text prepared at the top of the function, which is empty when
                        // there is no birth date.
                        DefaultLabel(
                            text = formattedBirthDate,
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black
                        )
                        Spacer(modifier = Modifier.height(6.5.dp))
                        Text(
                            text = buildAnnotatedString {
                                withStyle(SpanStyle(fontWeight = FontWeight.SemiBold, letterSpacing = 0.sp)) {
                                    append("Kasarian/")
                                }
                                withStyle(
                                    SpanStyle(
                                        fontWeight = FontWeight.Normal,
                                        fontStyle = FontStyle.Italic,
                                        letterSpacing = 0.sp
                                    )
                                ) {
                                    append("Sex")
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black,
                            fontSize = 10.5.sp,
                            fontFamily = Fonts.Poppins
                        )
                        // Uppercases the gender for display. A null gender becomes empty.
                        DefaultLabel(
                            text = digitalId?.gender?.uppercase().orEmpty(),
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black
                        )
                        Spacer(modifier = Modifier.height(6.5.dp))
                        Text(
                            text = buildAnnotatedString {
                                withStyle(SpanStyle(fontWeight = FontWeight.SemiBold, letterSpacing = 0.sp)) {
                                    append("Nasyonalidad/")
                                }
                                withStyle(
                                    SpanStyle(
                                        fontWeight = FontWeight.Normal,
                                        fontStyle = FontStyle.Italic,
                                        letterSpacing = 0.sp
                                    )
                                ) {
                                    append("Nationality")
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black,
                            fontSize = 10.5.sp,
                            fontFamily = Fonts.Poppins
                        )
                        // Unlike the other fields, a null nationality shows a fixed default
                        // instead of empty text.
                        DefaultLabel(
                            text = digitalId?.nationality ?: "FILIPINO",
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black
                        )
                        Spacer(modifier = Modifier.height(6.5.dp))
                        // Copying LabelColor with alpha 1 draws the header fully opaque, whatever
                        // alpha LabelColor itself carries.
                        DefaultLabel(
                            text = "Address",
                            modifier = Modifier.fillMaxWidth(),
                            color = LabelColor.copy(alpha = 1f),
                            fontSize = 10.5.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        // requiredWidth makes the address exactly 286.04 dp wide, whatever width
                        // the text column has. offset moves it 42.44 dp to the right when drawn,
                        // without changing where the column places anything else.
                        DefaultLabel(
                            text = digitalId?.absoluteAddress.orEmpty(),
                            modifier = Modifier
                                .offset(x = 42.44.dp)
                                .requiredWidth(286.04.dp)
                                .fillMaxWidth(),
                            color = Color.Black
                        )
                    }
                    // Wraps to its content, so the 140.24 dp QR square sets this column's width.
                    Column(
                        modifier = Modifier.wrapContentWidth()
                    ) {
                        // A white rounded square of 140.24 dp with 10.6 dp inner padding. With the
                        // image's own 1.77 dp padding, the QR draws in 140.24 − 2 × 10.6 − 2 ×
                        // 1.77 = 115.5 dp.
                        Box(
                            modifier = Modifier
                                .size(140.24.dp)
                                .background(Color.White, RoundedCornerShape(10.6.dp))
                                .padding(10.6.dp)
                        ) {
                            // When neither toBitmap nor generateQr produced a bitmap, Coil is given qrValue
                            // itself.
                            val qrPainter = qrBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                ?: rememberImagePainter(qrValue)
                            // Inside scales a bitmap larger than 115.5 dp down to fit, such as one
                            // built from the screen-pixel size, and never enlarges a smaller one.
                            Image(
                                painter = qrPainter,
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(1.77.dp),
                                contentScale = ContentScale.Inside
                            )
                            // The overlay is drawn only when toBitmap returned null for the QR value,
                            // that is, when the image came from generateQr, from Coil, or from nothing
                            // at all. The resource is referenced by its raw integer id.
                            if (qrBase64Bitmap == null) {
                                // Draws the overlay as a 31 dp image centered on top of the QR.
                                Image(
                                    painter = painterResource(id = 2131231386),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(31.dp)
                                        .align(Alignment.Center)
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(9.01.dp))
                        // Labels the ID number block that sits centered under the QR.
                        DefaultLabel(
                            text = "ID NUMBER",
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            color = LabelColor.copy(alpha = 1f),
                            fontSize = 10.5.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(3.66.dp))
                        // Always shows reference, even when the QR encodes seniorCitizenQrValue. A
                        // null reference leaves the line blank.
                        DefaultLabel(
                            text = digitalId?.reference.orEmpty(),
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            color = Color.Black,
                            fontSize = 15.55.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    }
                    // Keeps the QR column away from the end edge of the rotated face.
                    Spacer(modifier = Modifier.width(48.94.dp))
                }
                // Matches the weight above the Row, which keeps the Row vertically centered.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
