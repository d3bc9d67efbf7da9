/*
 * Draws a portrait identity card as a clickable Compose Card, with every value taken from one
 * DigitalIdEntity. Before layout it works out a QR bitmap from prcQrValue or reference, turns the
 * registration and expiry strings from yyyy-MM-dd into MM/dd/yyyy, and decodes the face image. The
 * card has two layers: two drawable images stretched underneath, and on top a column with a photo
 * framed by two looping Lottie layers, six label and value rows, and a bottom strip with the QR
 * image and a coloured profession band. When the face or QR bitmap decodes to null, that image is
 * loaded with a Coil painter instead.
 */
package com.soldedor.egov.ui.digitalid.online.components.prcid.portrait

import com.soldedor.egov.util.extension.generateQr
import com.soldedor.egov.util.extension.toBitmap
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Arrangement
import coil.compose.rememberImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.components.DefaultLabel
import theme.AppFontFamily
import theme.HexToColor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The modifier goes only on the outer Card. onEnlargeId gets back the same entity the card was
 * built from.
 */
@Composable
fun PrcIdPortraitContent(
    digitalIdEntity: DigitalIdEntity,
    modifier: Modifier = Modifier,
    onEnlargeId: (DigitalIdEntity) -> Unit,
    onShowQr: (String) -> Unit,
) {
    // The context is read only for the display metrics on the next line.
    val context = LocalContext.current
    val metrics = context.resources.displayMetrics
    // This is the smaller screen side in pixels. For example, 1080 x 2340 gives 1080. Only the
    // generateQr fallback uses it.
    val minDimension = Math.min(metrics.widthPixels, metrics.heightPixels)
    // prcQrValue wins whenever it is non-null, even if it is blank. The reference is used only
    // when prcQrValue is null, so the registration number row and the QR can then come from the
    // same string.
    val qrCodeValue = digitalIdEntity.prcQrValue ?: digitalIdEntity.reference
    // The toBitmap result is used when it is non-null. Only then is generateQr tried with the screen size.
    // Neither call runs when qrCodeValue is null.
    val qrCodeBitmap = qrCodeValue?.let { data -> data.toBitmap() }
        ?: qrCodeValue?.let { data -> data.generateQr(minDimension) }

    // A null registrationDate gives an empty string, not a placeholder, so the matching value cell
    // simply shows nothing.
    val rawDateString = digitalIdEntity.registrationDate
    // The two SimpleDateFormat objects are made fresh on each pass and are never shared, because
    // SimpleDateFormat instances are not thread-safe.
    val formatRegistrationDate = rawDateString?.let {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        // A string that cannot be parsed at all shows today's date rather than an empty cell.
        // DateFormat.parse(String) reads only as much of the string as it needs, so trailing text
        // after the date is ignored. The default lenient mode also rolls out-of-range fields
        // forward, so a month value of 13 moves into the next year.
        val date = runCatching { inputFormat.parse(it) }.getOrNull() ?: Date()
        // The output keeps two-digit month and day, so a yyyy-MM-dd input is only reordered into
        // month/day/year with slashes.
        outputFormat.format(date)
    } ?: ""

    // Expiry is handled exactly like the registration date: null gives an empty string, and a
    // parse failure gives today's date.
    val expiryRawDateString = digitalIdEntity.expiryDate
    val formatValidUntil = expiryRawDateString?.let {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        val date = runCatching { inputFormat.parse(it) }.getOrNull() ?: Date()
        outputFormat.format(date)
    } ?: ""

    // The same faceUrl string is both decoded here and used as Coil's data when decoding fails, so
    // it has to work as either encoded image content or a loadable location.
    val faceUrlValue = digitalIdEntity.faceUrl
    // This is decoded eagerly with toBitmap. When it yields null, the photo falls back to loading
    // faceUrl through Coil further down.
    val faceUrlBitmap = faceUrlValue?.let { position -> position.toBitmap() }

    // The composition comes from a JSON file in the app's assets and is null until loading
    // finishes. While it is null, both LottieAnimation layers draw nothing and only the photo
    // shows.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.Asset(
            "bagong_pilipinas_kinegram.json"
        )
    )

    // One progress value loops forever and feeds both Lottie layers, so the layer under the photo
    // and the one over it always show the same frame.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever
    )

    // The Card's corner radius is repeated in the inner border and clips below, so the border and
    // the clipped content line up with the Card's rounded outline.
    Card(
        modifier = modifier
            .clickable {
                // The whole card surface is the tap target, since clickable is on the outer
                // modifier.
                onEnlargeId(digitalIdEntity)
            },
        shape = RoundedCornerShape(8.21.dp),
        elevation = 4.dp
    ) {
        // BoxWithConstraints is used so the foreground Box further down can read maxWidth and
        // maxHeight and match the card's size exactly.
        BoxWithConstraints(
            Modifier
                .fillMaxSize()
                .border(2.05.dp, Color.LightGray, RoundedCornerShape(8.21.dp))
                .clip(RoundedCornerShape(8.21.dp))
        ) {
            // This Box is the bottom layer. The foreground Box that follows is a later child, so
            // it is drawn on top.
            Box(
                Modifier
                    .fillMaxSize()
            ) {
                // FillBounds stretches this drawable to the whole card and ignores its aspect
                // ratio, so the card's own shape sets the picture's proportions.
                Image(
                    painter = painterResource(id = 2131231483),
                    contentDescription = null,
                    modifier = Modifier
                        .matchParentSize()
                        .clip(RoundedCornerShape(8.21.dp)),
                    contentScale = ContentScale.FillBounds
                )

                // The header image has a fixed height and is pinned to the top centre. FillHeight
                // scales its width from that height, and the horizontal padding keeps it away from
                // the side borders.
                Image(
                    painter = painterResource(id = 2131231484),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 11.27.dp)
                        .padding(horizontal = 19.72.dp)
                        .requiredHeight(48.45.dp)
                        .align(Alignment.TopCenter),
                    contentScale = ContentScale.FillHeight
                )
            }

            // The foreground layer takes the exact constraint size, so the weighted spacers in the
            // column below have a fixed height to share out.
            Box(Modifier.size(maxWidth, maxHeight)) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // This fixed gap clears the header image: 11.27dp of top padding plus 48.45dp
                    // of height gives 59.72dp.
                    Spacer(modifier = Modifier.height(59.72.dp))
                    // This is one of three spacers with weight 1f, and they split any leftover
                    // height equally. For example, 90dp left over gives 30dp above the details
                    // row, 30dp between it and the bottom strip, and 30dp below the strip.
                    Spacer(modifier = Modifier.weight(1f))
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The left margin of the details row. The right margin is the 25.3dp
                        // spacer at the end of the row.
                        Spacer(modifier = Modifier.width(26.27.dp))
                        // widthIn caps the column at the photo box width, and fillMaxWidth then
                        // takes as much of that cap as the row allows.
                        Column(
                            modifier = Modifier
                                .widthIn(max = 83.21.dp)
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Three layers are stacked in this fixed box, in drawing order: a
                            // Lottie layer, the photo, then a half-transparent Lottie layer on
                            // top.
                            Box(
                                modifier = Modifier.size(
                                    width = 83.21.dp,
                                    height = 93.15.dp
                                )
                            ) {
                                // scale is applied after size, so the layout slot stays 63.19 by
                                // 65.3dp. Only the drawn animation is doubled around its centre,
                                // which lets it spread past the photo edges.
                                LottieAnimation(
                                    composition = composition,
                                    progress = { progress },
                                    modifier = Modifier
                                        .size(63.19.dp, 65.3.dp)
                                        .align(Alignment.BottomStart)
                                        .scale(2f, 2f)
                                        .offset(x = 15.51.dp),
                                    contentScale = ContentScale.FillBounds
                                )

                                // A decoded bitmap is wrapped directly. Coil is asked to load
                                // faceUrlValue only when decoding gave null, and that includes the
                                // case where faceUrlValue itself is null.
                                val painter = faceUrlBitmap?.let {
                                    BitmapPainter(faceUrlBitmap.asImageBitmap())
                                } ?: rememberImagePainter(
                                    data = faceUrlValue,
                                )

                                // The photo is an 83.21dp square centred in a box 93.15dp tall,
                                // which leaves 4.97dp above and below. Crop fills the square
                                // without distortion by cutting off the overflow.
                                Image(
                                    painter = painter,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(83.21.dp)
                                        .fillMaxSize()
                                        .align(Alignment.Center),
                                    contentScale = ContentScale.Crop
                                )

                                // This layer is the same as the one under the photo except for
                                // alpha 0.5, so the photo stays visible through the animation
                                // drawn over it.
                                LottieAnimation(
                                    composition = composition,
                                    progress = { progress },
                                    modifier = Modifier
                                        .size(63.19.dp, 65.3.dp)
                                        .align(Alignment.BottomStart)
                                        .scale(2f, 2f)
                                        .alpha(0.5f)
                                        .offset(x = 15.51.dp),
                                    contentScale = ContentScale.FillBounds
                                )
                            }
                        }
                        // The gap between the photo column and the details column.
                        Spacer(modifier = Modifier.width(9.76.dp))
                        // weight(1f) gives the details column all the row width left after the
                        // photo column and the fixed spacers.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // In every row the label and the value each get weight 1f, so they
                            // split the row width in half. Long text is cut to one line with an
                            // ellipsis instead of wrapping.
                            Row(modifier = Modifier.fillMaxWidth()) {
                                Text(
                                    text = buildAnnotatedString {
                                        // Each two-language label is one annotated string: the
                                        // first part is bold and the second part is normal-weight
                                        // italic.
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
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxWidth(),
                                    color = Color.Black,
                                    fontSize = 7.sp,
                                    fontFamily = AppFontFamily,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                                // A null last name shows as an empty cell.
                                DefaultLabel(
                                    text = digitalIdEntity.lastName ?: "",
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxWidth(),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    color = Color.Black,
                                    fontSize = 9.sp
                                )
                            }
                            Spacer(modifier = Modifier.height(5.64.dp))
                            Row(modifier = Modifier.fillMaxWidth()) {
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
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxWidth(),
                                    color = Color.Black,
                                    fontSize = 7.sp,
                                    fontFamily = AppFontFamily,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                                // nameWithSuffix is passed as it is, with no null fallback, unlike
                                // the other name fields.
                                DefaultLabel(
                                    text = digitalIdEntity.nameWithSuffix,
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxWidth(),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    color = Color.Black,
                                    fontSize = 9.sp
                                )
                            }
                            Spacer(modifier = Modifier.height(5.64.dp))
                            Row(modifier = Modifier.fillMaxWidth()) {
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
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxWidth(),
                                    color = Color.Black,
                                    fontSize = 7.sp,
                                    fontFamily = AppFontFamily,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                                // A null middle name shows as an empty cell.
                                DefaultLabel(
                                    text = digitalIdEntity.middleName ?: "",
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxWidth(),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    color = Color.Black,
                                    fontSize = 9.sp
                                )
                            }
                            Spacer(modifier = Modifier.height(5.64.dp))
                            Row(modifier = Modifier.fillMaxWidth()) {
                                DefaultLabel(
                                    text = "Registration No.",
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxWidth(),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    color = Color.Black,
                                    fontSize = 7.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                // This is the raw reference. When prcQrValue is null, the QR at
                                // the bottom is built from this same string.
                                DefaultLabel(
                                    text = digitalIdEntity.reference ?: "",
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxWidth(),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    color = Color.Black,
                                    fontSize = 9.sp
                                )
                            }
                            Spacer(modifier = Modifier.height(5.64.dp))
                            Row(modifier = Modifier.fillMaxWidth()) {
                                DefaultLabel(
                                    text = "Registration date",
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxWidth(),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    color = Color.Black,
                                    fontSize = 7.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                // This shows the reformatted registration date, or an empty string
                                // when the entity had none.
                                DefaultLabel(
                                    text = formatRegistrationDate,
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxWidth(),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    color = Color.Black,
                                    fontSize = 9.sp
                                )
                            }
                            Spacer(modifier = Modifier.height(5.64.dp))
                            Row(modifier = Modifier.fillMaxWidth()) {
                                DefaultLabel(
                                    text = "Valid Until",
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxWidth(),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    color = Color.Black,
                                    fontSize = 7.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                // This shows the reformatted expiry date. It falls back the same
                                // way as the registration date.
                                DefaultLabel(
                                    text = formatValidUntil,
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxWidth(),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    color = Color.Black,
                                    fontSize = 9.sp
                                )
                            }
                        }
                        // The right margin of the details row. It matches the right margin of the
                        // bottom strip.
                        Spacer(modifier = Modifier.width(25.3.dp))
                    }
                    // The middle weighted spacer, between the details row and the bottom strip.
                    Spacer(modifier = Modifier.weight(1f))
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The bottom strip has its own left margin, wider than the 26.27dp used
                        // for the details row.
                        Spacer(modifier = Modifier.width(31.7.dp))
                        // After the 2.5dp padding on each side and the image's 0.42dp padding, the
                        // QR itself is 40.53 by 40.61dp inside a 46.37 by 46.45dp white tile.
                        Box(
                            modifier = Modifier
                                .size(46.37.dp, 46.45.dp)
                                .background(Color.White, RoundedCornerShape(2.5.dp))
                                .padding(2.5.dp)
                        ) {
                            // The QR painter follows the same rule as the photo. A decoded bitmap
                            // is used when one exists; otherwise Coil gets qrCodeValue, which may
                            // be null when both prcQrValue and reference are null.
                            val qrPainter = qrCodeBitmap?.let {
                                BitmapPainter(qrCodeBitmap.asImageBitmap())
                            } ?: rememberImagePainter(
                                data = qrCodeValue,
                            )

                            // FillBounds stretches the QR image to the nearly square inner area,
                            // so a slightly non-square source is distorted a little rather than
                            // letterboxed.
                            Image(
                                painter = qrPainter,
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(0.42.dp),
                                contentScale = ContentScale.FillBounds
                            )
                        }
                        Spacer(modifier = Modifier.width(8.43.dp))
                        // The profession band fills the rest of the strip width at a fixed 18.97dp
                        // height, with white centred text. Its background is drawn after height is
                        // set, so it covers exactly the band.
                        DefaultLabel(
                            text = digitalIdEntity.profession ?: "",
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .height(18.97.dp)
                                .background(HexToColor(digitalIdEntity.professionColor ?: "#063F07")),
                            color = Color.White,
                            fontSize = 11.22.sp,
                            textAlign = TextAlign.Center
                        )
                        // The right margin of the bottom strip.
                        Spacer(modifier = Modifier.width(25.3.dp))
                    }
                    // The last weighted spacer gives the bottom strip the same share of leftover
                    // height below it as above it.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}
