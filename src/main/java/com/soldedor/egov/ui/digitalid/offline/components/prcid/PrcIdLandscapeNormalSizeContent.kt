/*
 * Renders the offline PRC digital ID as a landscape card. PrcIdLandscapeNormalSizeContent picks
 * the PRC entry from uiState.digitalIds and shows its label and badge. It wraps the card in a
 * Y-axis flip, and the flip angle decides whether FrontIdContent or BackIdContent is drawn.
 * FrontIdContent looks up the same entry again, builds the QR and face images, formats both dates
 * with formatDate, and lays the fields out in a box turned 90 degrees. The Enlarge QR button
 * passes the QR string (prcQrValue, else reference) to the caller through onShowQr, and isPrc is
 * the shared test for which entry counts as the PRC one.
 */
package com.soldedor.egov.ui.digitalid.offline.components.prcid

import com.soldedor.egov.util.extension.toBitmap
import com.soldedor.egov.util.extension.generateQr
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.digitalid.offline.DigitalIdOfflineUiState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import theme.AppFontFamily
import theme.LabelColor
import theme.HexToColor

/**
 * Stacks the title row, the flippable card and the Enlarge QR button in a Column. The modifier
 * parameter applies only to that outer Column, not to the card.
 */
@Composable
fun PrcIdLandscapeNormalSizeContent(
    uiState: DigitalIdOfflineUiState,
    modifier: Modifier = Modifier,
    onShowQr: (String?) -> Unit
) {

    // Flip target: false keeps the card at 0 degrees and true turns it to 180. It is remembered so
    // the chosen side survives recomposition.
    var rotateState by remember { mutableStateOf(false) }

    // Animates toward the new target over 1000 ms whenever rotateState changes. Each frame
    // recomposes the Card with the new angle, and that angle also drives the front/back switch
    // below.
    val rotateCardY by animateFloatAsState(
        targetValue = if (rotateState) 180f else 0f,
        animationSpec = tween(durationMillis = 1000)
    )

    // singleOrNull returns null both when no entry passes isPrc and when more than one does. In
    // either case the label falls back to "PRC ID" and the QR button sends null.
    val idx = uiState.digitalIds.singleOrNull { isPrc(it) }

    Column(
        modifier = modifier
    ) {

        Spacer(modifier = Modifier.height(11.dp))

        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            DefaultLabel(
                text = idx?.label ?: "PRC ID",
                color = LabelColor,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.width(8.dp))

            Image(
                painter = painterResource(id = egov.app.R.drawable.digital_id_offline_badge),
                contentDescription = null
            )
        }

        Spacer(modifier = Modifier.height(15.dp))

        Card(
            modifier = Modifier
                .graphicsLayer {
                    // rotationY changes only how the card is drawn, not its layout, so the Card
                    // keeps its measured size while it turns.
                    rotationY = rotateCardY
                    // cameraDistance is in pixels. Scaling it by density keeps the perspective of
                    // the flip similar across screen densities, and a larger distance reduces how
                    // much the near edge stretches mid-turn.
                    cameraDistance = 12 * density
                },
            shape = RoundedCornerShape(20.dp),
            elevation = 4.dp
        ) {

            // At 90 degrees the card is edge-on, so swapping content there is not visible. For
            // example, halfway through a 0 to 180 flip, rotateCardY passes 90 and BackIdContent
            // replaces FrontIdContent.
            if (rotateCardY > 90f) {

                BackIdContent(
                    uiState = uiState,
                    modifier = Modifier.graphicsLayer {
                        // The Card is already turned by more than 90 degrees here, which would
                        // show the back side mirrored. This extra 180 degrees flips it back so it
                        // reads the right way.
                        rotationY = 180f
                    },
                    onShowQr = onShowQr
                )

            } else {

                // FrontIdContent does its own PRC lookup from uiState instead of receiving idx, so
                // both lookups must stay in step.
                FrontIdContent(
                    uiState = uiState,
                    onShowQr = onShowQr,
                )

            }

        }

        Spacer(modifier = Modifier.height(24.dp))

        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            //QR BUTTON
            Row(
                modifier = Modifier
                    .background(
                        color = colorResource(egov.app.R.color.blue1),
                        shape = RoundedCornerShape(50)
                    )
                    .clickable {
                        // Sends prcQrValue, falling back to reference. The callback receives null
                        // when idx is null or when both fields are null.
                        onShowQr.invoke(
                            idx?.prcQrValue ?: idx?.reference
                        )
                    }
                    .padding(horizontal = 12.dp, vertical = 9.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                DefaultLabel(
                    text = "Enlarge QR",
                    color = colorResource(egov.app.R.color.blue2),
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.width(4.dp))

                Image(
                    painter = painterResource(
                        egov.app.R.drawable.ic_show_qr
                    ),
                    contentDescription = null
                )
            }
        }

    }

}

/**
 * Takes the same parameters as FrontIdContent, so the flip above can pass either one the same
 * arguments.
 */
@Composable
fun BackIdContent(
    uiState: DigitalIdOfflineUiState,
    modifier: Modifier = Modifier,
    onShowQr: (String?) -> Unit
) {
    // The back side of the card has no content.
}

/**
 * Draws the card face in two layers. First the background and flag fill the card; then a content
 * box, its width and height swapped and rotated 90 degrees, holds the photo, six labelled fields,
 * the QR code and the profession band. Every value comes from the single PRC entry, so without one
 * the text fields and dates are empty.
 */
@Composable
fun FrontIdContent(
    uiState: DigitalIdOfflineUiState,
    modifier: Modifier = Modifier,
    onShowQr: (String?) -> Unit
) {

    // The context is used only to read display metrics for qrSize.
    val context = LocalContext.current

    // Same rule as the lookup in PrcIdLandscapeNormalSizeContent: zero matches or several matches
    // both give null.
    val prcIdCard = uiState.digitalIds.filter { isPrc(it) }.singleOrNull()

    // The shorter screen side in pixels, handed to generateQr as the size. For example, a 1080 x
    // 2340 display gives 1080.
    val qrSize =
        context.resources.displayMetrics.let { minOf(it.widthPixels, it.heightPixels) }

    // Uses the same fallback order as the Enlarge QR button, so the card and the enlarged view
    // start from the same string.
    val qrValue = prcIdCard?.prcQrValue ?: prcIdCard?.reference
    // A non-null result from toBitmap is drawn as-is. Whether it is null also decides, further
    // down, if the placeholder icon is overlaid.
    val qrCodeBase64 = qrValue?.toBitmap()
    // Only runs generateQr when qrValue is non-null. With no PRC entry, qrCode stays null.
    val qrCode = qrCodeBase64 ?: qrValue?.let {
        it.generateQr(qrSize)
    }

    // formatDate turns a null date into an empty string, so missing dates show blank.
    val regDate = formatDate(prcIdCard?.registrationDate)
    val validUntil = formatDate(prcIdCard?.expiryDate)

    val faceUrl = prcIdCard?.faceUrl
    // Follows the same pattern as the QR: a bitmap from toBitmap is drawn directly, otherwise the
    // raw faceUrl is handed to Coil.
    val faceUrlBitmap = faceUrl?.toBitmap()

    // heightIn caps maxHeight at 620 dp, and that value becomes the width of the rotated content
    // box below. The white border and the clip use the same 20 dp corner radius as the Card.
    BoxWithConstraints(
        modifier = modifier.fillMaxWidth()
            .heightIn(max = 620.dp)
            .border(
                width = 3.dp,
                color = Color.White,
                shape = RoundedCornerShape(20.dp),
            )
            .clip(RoundedCornerShape(20.dp)),
    ) {

        //CARD BACKGROUND AND FLAG
        Box(
            modifier = Modifier.fillMaxSize()
        ) {

            // Fills the whole card with matchParentSize and scales with Fit, so the image keeps
            // its aspect ratio and may leave margins.
            Image(
                painter = painterResource(
                    egov.app.R.drawable.front_logo
                ),
                contentDescription = null,
                modifier = Modifier.matchParentSize()
                    .clip(RoundedCornerShape(20.dp)),
                contentScale = ContentScale.Fit
            )

            // Pinned to the end edge, vertically centred, 18.72 dp in from that edge, and scaled
            // to the height of the box.
            Image(
                painter = painterResource(
                    egov.app.R.drawable.front_flag
                ),
                contentDescription = null,
                modifier = Modifier.padding(end = 18.72.dp)
                    .align(Alignment.CenterEnd),
                contentScale = ContentScale.FillHeight
            )

        }

        // Laid out with swapped dimensions and turned a quarter so the content reads in landscape
        Box(
            modifier = Modifier.size(width = maxHeight, height = maxWidth)
                .align(Alignment.Center)
                .graphicsLayer {
                    // rotationZ turns the layer around its centre. After the turn, the swapped
                    // width and height of the box line up with the card's own width and height.
                    rotationZ = 90f
                }
        ) {
            Column {

                // A fixed top gap that comes before the flexible spacing.
                Spacer(modifier = Modifier.height(93.6.dp))

                // This spacer and the two other weight(1f) spacers in this Column split the
                // leftover height equally. They sit above the details row, between it and the QR
                // row, and below the QR row.
                Spacer(modifier = Modifier.weight(1f))

                Row {

                    Spacer(modifier = Modifier.width(50.3.dp))

                    //PROFILE PIC
                    Box(
                        modifier = Modifier.size(
                            width = 134.13.dp,
                            height = 149.29.dp
                        ),
                    ) {

                        // rememberImagePainter is reached only when toBitmap returned null. Crop
                        // then fills the 134.13 x 149.29 dp frame, cutting off whatever does not
                        // fit its aspect ratio.
                        val painter = faceUrlBitmap?.let { BitmapPainter(it.asImageBitmap()) } ?: rememberImagePainter(
                            data = faceUrl
                        )

                        Image(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize()
                                .align(Alignment.CenterStart),
                            contentScale = ContentScale.Crop
                        )

                    }

                    Spacer(modifier = Modifier.width(7.4.dp))

                    //CARD CONTENT HERE
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {

                        //SURNAME
                        Row(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // In each field row, the label and the value both get weight(1f), so
                            // each takes half the column width whatever the text length. The label
                            // is bold Filipino text followed by italic English.
                            Text(
                                text = buildAnnotatedString {
                                    withStyle(SpanStyle(fontWeight = FontWeight.Bold, letterSpacing = 0.sp)) {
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
                                modifier = Modifier.weight(1f).fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 10.51.sp,
                                fontFamily = AppFontFamily
                            )
                            // A null field shows as an empty string instead of failing.
                            DefaultLabel(
                                text = prcIdCard?.lastName ?: "",
                                modifier = Modifier.weight(1f).fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 14.01.sp
                            )
                        }

                        Spacer(modifier = Modifier.height(9.05.dp))

                        //GIVEN NAME
                        Row(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text(
                                text = buildAnnotatedString {
                                    withStyle(SpanStyle(fontWeight = FontWeight.Bold, letterSpacing = 0.sp)) {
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
                                modifier = Modifier.weight(1f).fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 10.51.sp,
                                fontFamily = AppFontFamily
                            )
                            DefaultLabel(
                                text = prcIdCard?.nameWithSuffix ?: "",
                                modifier = Modifier.weight(1f).fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 14.01.sp
                            )
                        }

                        Spacer(modifier = Modifier.height(9.05.dp))

                        //MIDDLE NAME
                        Row(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text(
                                text = buildAnnotatedString {
                                    withStyle(SpanStyle(fontWeight = FontWeight.Bold, letterSpacing = 0.sp)) {
                                        append("Panggitnang Apelyido/")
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
                                modifier = Modifier.weight(1f).fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 10.51.sp,
                                fontFamily = AppFontFamily
                            )
                            DefaultLabel(
                                text = prcIdCard?.middleName ?: "",
                                modifier = Modifier.weight(1f).fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 14.01.sp
                            )
                        }

                        Spacer(modifier = Modifier.height(9.05.dp))

                        //REG NO
                        Row(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            DefaultLabel(
                                text = "Registration No.",
                                modifier = Modifier.weight(1f).fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 10.51.sp,
                                fontWeight = FontWeight.Bold
                            )
                            // Shows reference, the same value the QR falls back to when prcQrValue
                            // is null.
                            DefaultLabel(
                                text = prcIdCard?.reference ?: "",
                                modifier = Modifier.weight(1f).fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 14.01.sp
                            )
                        }

                        Spacer(modifier = Modifier.height(9.05.dp))

                        //REG DATE
                        Row(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            DefaultLabel(
                                text = "Registration date",
                                modifier = Modifier.weight(1f).fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 10.51.sp,
                                fontWeight = FontWeight.Bold
                            )
                            DefaultLabel(
                                text = regDate,
                                modifier = Modifier.weight(1f).fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 14.01.sp
                            )
                        }

                        Spacer(modifier = Modifier.height(9.05.dp))

                        //VALID UNTIL
                        Row(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            DefaultLabel(
                                text = "Valid Until",
                                modifier = Modifier.weight(1f).fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 10.51.sp,
                                fontWeight = FontWeight.Bold
                            )
                            DefaultLabel(
                                text = validUntil,
                                modifier = Modifier.weight(1f).fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 14.01.sp
                            )
                        }

                    }

                }

                Spacer(modifier = Modifier.weight(1f))

                Row {

                    Spacer(modifier = Modifier.width(50.92.dp))

                    //QR CODE
                    Box(
                        modifier = Modifier.size(74.68.dp)
                            .background(Color.White, RoundedCornerShape(4.02.dp))
                            .padding(4.02.dp)
                    ) {

                        // Draws the QR bitmap when one exists. Otherwise qrValue, which may be
                        // null, is handed to Coil as image data.
                        val qrPainter = qrCode?.let { BitmapPainter(it.asImageBitmap()) } ?: rememberImagePainter(
                            data = qrValue
                        )

                        Image(
                            painter = qrPainter,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize()
                                .padding(0.67.dp),
                            contentScale = ContentScale.Fit
                        )

                        // The placeholder icon is overlaid whenever toBitmap gave null, including
                        // when generateQr produced the code drawn underneath. It is drawn after
                        // the QR image, so it sits on top, centred at 31 dp.
                        if (qrCodeBase64 == null) {
                            Image(
                                painter = painterResource(
                                    egov.app.R.drawable.qr_placeholder
                                ),
                                contentDescription = null,
                                modifier = Modifier.size(31.dp)
                                    .align(Alignment.Center)
                            )
                        }

                    }

                    Spacer(modifier = Modifier.width(13.58.dp))

                    //PROFESSION
                    DefaultLabel(
                        text = prcIdCard?.profession ?: "",
                        modifier = Modifier.weight(1f).fillMaxWidth()
                            .height(30.55.dp)
                            .background(HexToColor(prcIdCard?.professionColor ?: "#063F07"))
                            .padding(top = 4.53.dp, bottom = 3.03.dp),
                        color = Color.White,
                        fontSize = 18.07.sp,
                        textAlign = TextAlign.Center
                    )

                    // Right margin in the rotated frame, which keeps the profession band away from
                    // the card edge.
                    Spacer(modifier = Modifier.width(65.48.dp))

                }

                Spacer(modifier = Modifier.weight(1f))

            }
        }

    }

}

/**
 * Matches any entry whose type contains PRC in any letter case, for example "prc" or "PRC_ID". A
 * null entry or a null type gives false.
 */
private fun isPrc(idx: DigitalIdEntity?): Boolean{
    return idx?.type?.uppercase()?.contains("PRC", ignoreCase = true) == true
}

private fun formatDate(instant: String?): String {
    // Null input returns an empty string before any parsing happens.
    if (instant == null) return ""
    // Both formatters are created on each call and use the device locale. SimpleDateFormat is
    // lenient by default, so an out-of-range month or day rolls over into the next field instead
    // of failing.
    val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    // Parsing reads only from the start of the string, so trailing text after the date is ignored.
    // Input that does not begin with yyyy-MM-dd gives no date.
    val date = runCatching { inputFormat.parse(instant) }.getOrNull()

    // Reorders the parsed fields to month/day/year. If parsing failed, date is null and the
    // current date is formatted instead, so bad input shows today's date rather than a blank.
    val outputFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
    return outputFormat.format(date ?: Date())
}
