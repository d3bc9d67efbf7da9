/*
 * Renders an OWWA digital ID as a small landscape card. It shows a header with the ID's label and
 * a badge, a card that can turn about its vertical axis, and an "Enlarge QR" pill below. The
 * public composable picks the single OWWA entry from the UI state, animates the card's Y rotation
 * from the rotated flag, and picks front or back content by the current angle. The front content
 * looks up the same entry again, builds the QR bitmap, formats the dates and decodes the face and
 * signature images. It then lays the card out in a portrait-sized area and turns it a quarter turn
 * so it reads as landscape. The card and the pill both use owwaQrValue, falling back to reference,
 * as the QR value.
 */
package com.soldedor.egov.ui.digitalid.offline.components.owwaid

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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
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
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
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
import kotlin.math.min
import theme.FieldLabelColor
import theme.IdNumberColor
import theme.TitleColor

/**
 * Draws the header, the turnable card and the enlarge-QR pill from uiState; onShowQr receives the
 * QR value, which is null when there is no OWWA entry or it has neither owwaQrValue nor reference.
 */
@Composable
fun OwwaIdLandscapeSmallSizeContent(
    uiState: DigitalIdOfflineUiState,
    modifier: Modifier = Modifier,
    onShowQr: (String?) -> Unit
) {
    // The flip state lives only in this composition, so it resets to the front whenever this
    // composable leaves and re-enters composition.
    var rotated by remember { mutableStateOf(false) }
    // Animates between 0 and 180 degrees over one second, so for half of that time the angle is
    // below 90 and the front is drawn.
    val rotateCardY by animateFloatAsState(
        targetValue = if (rotated) 180f else 0f,
        animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing)
    )
    // singleOrNull returns null both when no entry matches and when two or more do, so duplicate
    // OWWA entries render the card as if there were none. The match is a case-insensitive
    // substring test on type, so any type containing "owwa" in any case qualifies.
    val owwaId = uiState.digitalIds.singleOrNull {
        it.type?.uppercase()?.contains("OWWA", ignoreCase = true) == true
    }

    Column(modifier = modifier) {
        Spacer(modifier = Modifier.height(11.dp))
        // Header
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Falls back to the fixed title when there is no matching entry or its label is null.
            DefaultLabel(
                text = owwaId?.label ?: "OWWA ID",
                color = TitleColor,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.width(8.dp))
            Image(
                painter = painterResource(R.drawable.digital_id_offline_badge),
                contentDescription = null
            )
        }

        Spacer(modifier = Modifier.height(15.dp))
        // The rotation is applied in the graphics layer, so the card keeps its layout size and
        // position while it turns, and nothing around it reflows during the animation.
        Card(
            modifier = Modifier
                .graphicsLayer {
                    rotationY = rotateCardY
                    // Scaling by density keeps the camera distance the same in dp on every screen,
                    // so the perspective during the turn looks alike across devices.
                    cameraDistance = 12f * density
                },
            shape = RoundedCornerShape(20.dp),
            elevation = 4.dp
        ) {
            // The front is shown until the card has turned past 90 degrees, then the mirrored back
            if (rotateCardY <= 90f) {
                FrontIdContent(
                    uiState = uiState,
                    onShowQr = onShowQr
                )
            } else {
                // The back is pre-rotated by 180 degrees so that, once the card has turned past
                // 90, the two rotations cancel and the back reads unmirrored.
                BackIdContent(
                    uiState = uiState,
                    modifier = Modifier
                        .graphicsLayer { rotationY = 180f },
                    onShowQr = onShowQr
                )
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Computes the same QR value as FrontIdContent, so the enlarged QR matches the one on
            // the card. The background comes before clickable and padding, so the whole padded
            // pill is both coloured and tappable.
            Row(
                modifier = Modifier
                    .background(colorResource(R.color.blue1), RoundedCornerShape(50))
                    .clickable { onShowQr(owwaId?.owwaQrValue ?: owwaId?.reference) }
                    .padding(horizontal = 12.dp, vertical = 9.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                DefaultLabel(
                    text = "Enlarge QR",
                    color = colorResource(R.color.blue2),
                    fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.width(4.dp))
                Image(
                    painter = painterResource(R.drawable.ic_show_qr),
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Takes the 180-degree Y flip through modifier from its caller.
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
 * Builds every derived value before layout, then draws the card face: a background logo and
 * tagline, plus a rotated landscape layer with the photo, signature, name fields, dates, QR and ID
 * number. The modifier parameter applies only to the outer bordered box.
 */
@Composable
private fun FrontIdContent(
    uiState: DigitalIdOfflineUiState,
    modifier: Modifier = Modifier,
    onShowQr: (String?) -> Unit
) {
    val context = LocalContext.current
    // Repeats the lookup in the parent, so the same singleOrNull rules apply; a duplicate or
    // missing entry leaves every field blank.
    val owwaId = uiState.digitalIds.singleOrNull {
        it.type?.uppercase()?.contains("OWWA", ignoreCase = true) == true
    }
    val displayMetrics = context.resources.displayMetrics
    // The QR is generated at the screen's shorter side in pixels; for example, 1080 × 2400 gives a
    // size of 1080.
    val qrSize = min(displayMetrics.widthPixels, displayMetrics.heightPixels)

    val qrValue = owwaId?.owwaQrValue ?: owwaId?.reference
    // The QR value is first passed through toBitmap as image data.
    val qrBase64Bitmap = qrValue?.let {
        it.toBitmap()
    }
    // A QR bitmap is generated from the text only when toBitmap gave null. When qrValue itself is
    // null, both are null and the painter further down gets a null model.
    val qrBitmap = qrBase64Bitmap ?: qrValue?.let {
        it.generateQr(qrSize)
    }

    // Parses "yyyy-MM-dd" and reformats it with the full month name in the device locale; for
    // example, "1990-03-05" becomes "March 05, 1990" in English. A string that does not parse
    // falls to Date(), so today's date is shown. A null birthDate gives an empty string.
    val birthDateFormat = owwaId?.birthDate?.let {
        val input = runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(it) }.getOrNull()
        SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(input ?: Date())
    } ?: ""

    // Same parse as the birth date, output as "MM/dd/yyyy"; for example, "2026-01-31" becomes
    // "01/31/2026". An unparseable value shows today's date, and a null one shows blank.
    val validUntil = owwaId?.expiryDate?.let {
        val input = runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(it) }.getOrNull()
        SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(input ?: Date())
    } ?: ""

    // Same conversion and fallbacks as validUntil, applied to registrationDate.
    val dateOfIssue = owwaId?.registrationDate?.let {
        val input = runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(it) }.getOrNull()
        SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(input ?: Date())
    } ?: ""

    // Tries to decode faceUrl directly. When that gives null, the photo Image below hands the raw
    // string to Coil instead.
    val faceBitmap = owwaId?.faceUrl?.let {
        it.toBitmap()
    }

    // The signature string is decoded first, then toSignatureBitmap converts the decoded bitmap.
    // When decoding gives null, both steps are skipped and Coil receives the raw string.
    val signatureBitmap = owwaId?.signature?.let {
        it.toBitmap()
    }?.toSignatureBitmap()

    // The width follows the parent, but the height is fixed at 620dp regardless of the parent's
    // constraints. The rotated layer inside uses these two measurements.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .requiredHeight(620.dp)
            .border(3.dp, Color.DarkGray, RoundedCornerShape(20.dp))
            .clip(RoundedCornerShape(20.dp))
    ) {
        // For example, on a 360dp-wide screen, boxWidth is 360dp and boxHeight is 620dp.
        val boxWidth = maxWidth
        val boxHeight = maxHeight
        // This background layer is not rotated, so the logo and tagline are placed in portrait
        // coordinates, unlike the card fields.
        Box(modifier = Modifier.fillMaxSize()) {
            Image(
                painter = painterResource(R.drawable.pag_asa_logo),
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize()
                    .clip(RoundedCornerShape(20.dp)),
                contentScale = ContentScale.Inside
            )
            // The tagline is fitted to the full height against the right edge, 18.72dp from the
            // border.
            Image(
                painter = painterResource(R.drawable.happy_tagline),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 18.72.dp)
                    .align(Alignment.CenterEnd),
                contentScale = ContentScale.FillHeight
            )
        }
        // The landscape card is laid out with swapped sides and turned a quarter turn
        Box(
            modifier = Modifier
                .requiredSize(width = boxHeight, height = boxWidth)
                .align(Alignment.Center)
                .graphicsLayer {
                    rotationZ = 90f
                }
        ) {
            // Inside the turned box, this column runs along the card's short side. The fixed
            // 93.6dp top spacer and the two equal weighted spacers centre the field row in the
            // space left below it.
            Column {
                Spacer(modifier = Modifier.height(93.6.dp))
                Spacer(modifier = Modifier.weight(1f))
                // Left to right, the row holds a fixed-width photo and signature column, a name
                // column that takes the remaining width, a column for dates, QR and ID number, and
                // a 45.14dp trailing margin.
                Row(modifier = Modifier.fillMaxWidth()) {
                    Spacer(modifier = Modifier.width(33.35.dp))
                    // Photo above signature; the column's width follows its widest child, the
                    // 156.02dp signature.
                    Column(modifier = Modifier.fillMaxHeight()) {
                        Box(
                            Modifier
                                .size(
                                    width = 152.65.dp,
                                    height = 173.76.dp
                                )
                        ) {
                            // Prefers the decoded bitmap. Otherwise it lets Coil load faceUrl as a
                            // model, so a URL string still shows a photo, and a null or unloadable
                            // one leaves the area empty.
                            Image(
                                painter = faceBitmap?.let {
                                    BitmapPainter(it.asImageBitmap())
                                } ?: rememberImagePainter(owwaId?.faceUrl),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .align(Alignment.CenterStart),
                                contentScale = ContentScale.Crop
                            )
                        }
                        Spacer(modifier = Modifier.height(11.45.dp))
                        // Uses the converted signature when decoding worked, otherwise Coil loads
                        // the raw signature string. The white background fills the full 156.02 ×
                        // 61.74dp area even when no image loads.
                        Image(
                            painter = signatureBitmap?.let {
                                BitmapPainter(it.asImageBitmap())
                            } ?: rememberImagePainter(owwaId?.signature),
                            contentDescription = null,
                            modifier = Modifier
                                .size(
                                    width = 156.02.dp,
                                    height = 61.74.dp
                                )
                                .background(Color.White)
                                .align(Alignment.CenterHorizontally),
                            contentScale = ContentScale.Inside
                        )
                    }
                    Spacer(modifier = Modifier.width(22.59.dp))
                    // weight(1f) makes this column take whatever width the fixed spacers and the
                    // side columns leave, so long names wrap or clip here rather than pushing the
                    // QR off the card.
                    Column(modifier = Modifier.weight(1f)) {
                        // Forcing alpha to 1 shows the label colour fully opaque whatever alpha
                        // FieldLabelColor is defined with.
                        DefaultLabel(
                            text = "PANGALAN/GIVEN NAMES",
                            modifier = Modifier.fillMaxWidth(),
                            color = FieldLabelColor.copy(alpha = 1f),
                            fontSize = 9.99.sp,
                            fontWeight = FontWeight.Normal
                        )
                        DefaultLabel(
                            text = owwaId?.nameWithSuffix ?: "",
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal
                        )
                        Spacer(modifier = Modifier.height(12.49.dp))
                        DefaultLabel(
                            text = "GITNANG APELYIDO/MIDDLE NAME",
                            modifier = Modifier.fillMaxWidth(),
                            color = FieldLabelColor.copy(alpha = 1f),
                            fontSize = 9.99.sp,
                            fontWeight = FontWeight.Normal
                        )
                        DefaultLabel(
                            text = owwaId?.middleName ?: "",
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal
                        )
                        Spacer(modifier = Modifier.height(12.49.dp))
                        DefaultLabel(
                            text = "APELYIDO/LAST NAME",
                            modifier = Modifier.fillMaxWidth(),
                            color = FieldLabelColor.copy(alpha = 1f),
                            fontSize = 9.99.sp,
                            fontWeight = FontWeight.Normal
                        )
                        DefaultLabel(
                            text = owwaId?.lastName ?: "",
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal
                        )
                        Spacer(modifier = Modifier.height(12.49.dp))
                        DefaultLabel(
                            text = "PETSA NG KAPANGANAKAN/DATE OF BIRTH",
                            modifier = Modifier.fillMaxWidth(),
                            color = FieldLabelColor.copy(alpha = 1f),
                            fontSize = 9.99.sp,
                            fontWeight = FontWeight.Normal
                        )
                        DefaultLabel(
                            text = birthDateFormat,
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal
                        )
                        Spacer(modifier = Modifier.height(12.49.dp))
                        DefaultLabel(
                            text = "KASARIAN/SEX",
                            modifier = Modifier.fillMaxWidth(),
                            color = FieldLabelColor.copy(alpha = 1f),
                            fontSize = 9.99.sp,
                            fontWeight = FontWeight.Normal
                        )
                        // The stored gender is uppercased for display; for example, "female"
                        // becomes "FEMALE".
                        DefaultLabel(
                            text = owwaId?.gender?.uppercase() ?: "",
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }
                    Spacer(modifier = Modifier.width(7.34.dp))
                    // fillMaxHeight without a weight lets this column take only the width of its
                    // widest child, the 128.93dp QR box.
                    Column(modifier = Modifier.fillMaxHeight()) {
                        DefaultLabel(
                            text = "VALID UNTIL",
                            color = FieldLabelColor.copy(alpha = 1f),
                            fontSize = 9.99.sp,
                            fontWeight = FontWeight.Normal
                        )
                        DefaultLabel(
                            text = validUntil,
                            color = Color.Black,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal
                        )
                        Spacer(modifier = Modifier.height(12.49.dp))
                        DefaultLabel(
                            text = "DATE OF ISSUE",
                            color = FieldLabelColor.copy(alpha = 1f),
                            fontSize = 9.99.sp,
                            fontWeight = FontWeight.Normal
                        )
                        DefaultLabel(
                            text = dateOfIssue,
                            color = Color.Black,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal
                        )
                        // The QR box has an 8.74dp white rounded background and the same inner
                        // padding, so the code sits on a white margin.
                        Spacer(modifier = Modifier.height(6.73.dp))
                        Box(
                            modifier = Modifier
                                .size(
                                    width = 128.93.dp,
                                    height = 131.38.dp
                                )
                                .background(Color.White, RoundedCornerShape(8.74.dp))
                                .padding(8.74.dp)
                        ) {
                            // Draws the decoded or generated QR bitmap when either exists.
                            // Otherwise Coil receives qrValue, which may be null.
                            Image(
                                painter = qrBitmap?.let {
                                    BitmapPainter(it.asImageBitmap())
                                } ?: rememberImagePainter(qrValue),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(1.46.dp),
                                contentScale = ContentScale.Inside
                            )
                            // The placeholder overlay depends only on whether toBitmap produced a
                            // bitmap. It therefore also appears over a QR generated from the text,
                            // and when qrValue is null.
                            if (qrBase64Bitmap == null) {
                                Image(
                                    painter = painterResource(R.drawable.empty_qr),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(31.dp)
                                        .align(Alignment.Center)
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(10.21.dp))
                        DefaultLabel(
                            text = "OWWA ID NO.",
                            color = FieldLabelColor.copy(alpha = 1f),
                            fontSize = 9.99.sp,
                            fontWeight = FontWeight.Normal
                        )
                        // Shows reference, which is also the QR fallback value, so when
                        // owwaQrValue is null the QR and the number shown here encode the same
                        // text.
                        DefaultLabel(
                            text = owwaId?.reference ?: "",
                            color = IdNumberColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }
                    // The right margin is wider than the 33.35dp left margin, so the field row
                    // sits off-centre across the card.
                    Spacer(modifier = Modifier.width(45.14.dp))
                }
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
