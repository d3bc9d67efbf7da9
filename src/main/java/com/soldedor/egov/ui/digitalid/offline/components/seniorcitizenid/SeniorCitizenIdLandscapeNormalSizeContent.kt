/*
 * Draws a senior citizen ID as a landscape card on a portrait screen, with an "Enlarge QR" pill
 * button below it. The main composable and FrontIdContent each pick the one digital ID whose type
 * contains SENIOR_CITIZEN from the shared DigitalIdOfflineUiState. The card is a Material Card
 * whose Y rotation is animated from the remembered rotateCard flag. While the angle is at or below
 * 90 degrees the front is drawn; past that the back is drawn. The front lays out its body with
 * swapped width and height, then turns it 90 degrees. The QR value shown on the card is the same
 * one the button hands to onShowQr.
 */
package com.soldedor.egov.ui.digitalid.offline.components.seniorcitizenid

import com.soldedor.egov.util.extension.toBitmap
import com.soldedor.egov.util.extension.generateQr
import com.soldedor.egov.util.extension.toSignatureBitmap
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
import androidx.compose.foundation.layout.requiredWidth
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
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.digitalid.offline.DigitalIdOfflineUiState
import egov.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.min
import theme.LabelColor
import theme.AppFontFamily
import theme.TitleColor

/**
 * Entry point for the landscape layout. It reads only uiState and hands QR requests upward through
 * onShowQr, so enlarging the QR is left to the caller. The column is built in this order: title
 * row, flippable card, then the enlarge button.
 */
@Composable
fun SeniorCitizenIdLandscapeNormalSizeContent(
    uiState: DigitalIdOfflineUiState,
    modifier: Modifier = Modifier,
    onShowQr: (String?) -> Unit
) {
    // Remembered so the flip side survives recomposition. Setting it to true animates the angle
    // toward 180, and setting it to false animates it back to 0.
    var rotateCard by remember {
        mutableStateOf(false)
    }

    // Each recomposition during the one second tween yields an intermediate angle. The card and
    // the front/back switch both read that value, so the face swaps exactly as the animation
    // passes 90.
    val rotateCardY by animateFloatAsState(
        targetValue = if (rotateCard) 180f else 0f,
        animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing) // Animation duration
    )

    // singleOrNull yields null when no ID matches and also when two or more match, so every field
    // below falls back to its default in both cases. For example, a type of "senior_citizen_id"
    // matches after uppercasing.
    val digitalId = uiState.digitalIds.singleOrNull {
        it.type?.uppercase()?.contains("SENIOR_CITIZEN", true) == true
    }

    Column(
        modifier = modifier
    ) {
        Spacer(modifier = Modifier.height(11.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp,
                    end = 24.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // When no single matching ID exists, or its label is null, the fixed title is shown
            // instead.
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

        // The rotation sits on the Card's graphics layer, so the rounded shape and its elevation
        // turn together with the content.
        Card(
            modifier = Modifier
                .graphicsLayer {
                    rotationY = rotateCardY // Flips the card around the Y axis
                    cameraDistance =
                        12f * density // Improves 3D depth effect
                },
            shape = RoundedCornerShape(20.dp),
            elevation = 4.dp
        ) {

            /**
             * The front is shown until the card is turned halfway; past that the back
             * is drawn rotated by 180 degrees so its content is not mirrored
             */
            if (rotateCardY <= 90f) {
                FrontIdContent(uiState = uiState, onShowQr = onShowQr)

            } else {
                BackIdContent(
                    uiState = uiState,
                    modifier = Modifier.graphicsLayer { rotationY = 180f },
                    onShowQr = onShowQr
                )
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The background is drawn before clickable, and clickable before padding. So the whole
            // pill, padding included, is tappable, and the shape is 50 percent rounded, i.e. fully
            // rounded ends.
            Row(
                modifier = Modifier
                    .background(colorResource(id = R.color.blue1), RoundedCornerShape(50))
                    .clickable {
                        // Uses the same fallback order as the QR on the card front: the senior
                        // citizen QR value first, then the reference. The value is null when
                        // neither exists or no ID was found.
                        onShowQr(digitalId?.seniorCitizenQrValue ?: digitalId?.reference)
                    }
                    .padding(horizontal = 12.dp, vertical = 9.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {

                // The label and icon sit inside the clickable Row, so tapping either one triggers
                // onShowQr.
                DefaultLabel(
                    text = "Enlarge QR",
                    color = colorResource(id = R.color.blue2),
                    fontWeight = FontWeight.Bold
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

// The back of the card has no content
@Composable
private fun BackIdContent(uiState: DigitalIdOfflineUiState, modifier: Modifier = Modifier, onShowQr: (String?) -> Unit) {
}

/**
 * Builds the front face of the card. Every bitmap and string is derived once per recomposition at
 * the top, then placed into the layout: background and flag, then the rotated body with photo,
 * signature, personal fields, QR and ID number.
 */
@Composable
private fun FrontIdContent(uiState: DigitalIdOfflineUiState, modifier: Modifier = Modifier, onShowQr: (String?) -> Unit) {
    // The context is needed only for the screen's pixel dimensions, which size a generated QR
    // bitmap.
    val context = LocalContext.current
    // Repeats the caller's lookup rule so the front always describes the same ID the enlarge
    // button refers to. If the two conditions diverged, the card and the enlarged QR could
    // disagree.
    val digitalId = uiState.digitalIds.singleOrNull {
        it.type?.uppercase()?.contains("SENIOR_CITIZEN", true) == true
    }
    // QR size from the smaller screen dimension
    val displayMetrics = context.resources.displayMetrics
    // Uses the smaller side so the generated QR fits either orientation. On a 1080 by 2400 pixel
    // screen this gives 1080.
    val qrImageSize = min(displayMetrics.widthPixels, displayMetrics.heightPixels)
    // The reference serves as the QR value when no dedicated senior citizen QR value is present.
    // It is also printed below as the ID number.
    val qrCodeValue = digitalId?.seniorCitizenQrValue ?: digitalId?.reference
    // This first attempt is kept separately because the no-QR icon further down tests this result,
    // not the final bitmap.
    val qrCodeImage = qrCodeValue?.toBitmap()
    // A QR bitmap is generated from the same text only when toBitmap returned null. qrCodeBitmap
    // is null only when the value itself is null or generateQr also yields nothing.
    val qrCodeBitmap = qrCodeImage ?: qrCodeValue?.generateQr(qrImageSize)

    // A null birth date gives an empty string, so the date line stays blank rather than showing a
    // placeholder.
    val formattedBirthDate = digitalId?.birthDate?.let { birthDate ->
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()) // e.g., 28 Dec 2024
        // If parsing fails, the current date is shown instead of the raw text. For example,
        // "1950-03-07" becomes "07 Mar 1950" under an English default locale, while "03/07/1950"
        // turns into today's date. Month names follow the default locale.
        val date = runCatching { inputFormat.parse(birthDate) }.getOrNull() ?: Date()
        outputFormat.format(date) // Return the formatted date
    } ?: ""

    // Despite its name, this holds the face image reference. It is used both for the bitmap
    // attempt and for the Coil fallback painter.
    val qrCodeUrl = digitalId?.faceUrl
    val faceUrlBitmap = qrCodeUrl?.toBitmap()
    val signatureBase64 = digitalId?.signature
    // The decoded image passes through toSignatureBitmap before display. If either step yields
    // null, the raw string goes to Coil instead.
    val signatureBitmap = signatureBase64?.toBitmap()?.toSignatureBitmap()

    // The height is fixed at 620dp. This makes maxHeight 620dp inside the scope, which the rotated
    // body below uses as its width. The border is drawn before clip so its outline follows the
    // same 20dp rounded shape.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .requiredHeight(620.dp)
            .border(3.dp, Color.DarkGray, shape = RoundedCornerShape(20.dp))
            .clip(RoundedCornerShape(20.dp))
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // ContentScale.None draws the background at its own size, centred, with anything
            // outside the card cut off by the clip. It is not stretched to the card.
            Image(
                painter = painterResource(R.drawable.front),
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize()
                    .clip(RoundedCornerShape(20.dp)),
                contentScale = ContentScale.None
            )

            // Anchored to the bottom-left of the unrotated card. It is scaled to fill the width
            // left after the 18.72dp end padding.
            Image(
                painter = painterResource(R.drawable.flag),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = (18.72f).dp)
                    .align(Alignment.BottomStart),
                contentScale = ContentScale.FillWidth
            )
        }

        // Landscape card body, laid out with swapped dimensions and turned by 90 degrees
        Box(
            modifier = Modifier
                .requiredSize(width = maxHeight, height = maxWidth)
                .align(Alignment.CenterEnd)
                .graphicsLayer { rotationZ = 90f },
            contentAlignment = Alignment.TopCenter
        ) {
            // The 93.6dp top spacer is fixed. The two equal weighted spacers split the remaining
            // height, so the row below sits centred in what is left.
            Column {
                Spacer(Modifier.height(93.6f.dp))
                Spacer(Modifier.weight(1f))

                // Across the row, horizontally: a 63.89dp margin, the photo and signature column,
                // a 27.44dp gap, a flexible text column that takes the leftover width, the QR
                // column, and a 48.94dp margin.
                Row {
                    Spacer(Modifier.width(63.89f.dp))

                    // region Images and Signature
                    Column(modifier = Modifier.fillMaxHeight()) {
                        // The photo box has a fixed 137.92 by 178.49dp size. ContentScale.Fit
                        // inside it keeps the photo's aspect ratio without cropping.
                        Box(
                            modifier = Modifier.size(
                                width = 137.92f.dp,
                                height = 178.49f.dp
                            ),
                            contentAlignment = Alignment.TopCenter
                        ) {
                            // A decoded bitmap is wrapped directly. Otherwise Coil is asked to
                            // load faceUrl, which covers a URL that toBitmap could not turn into
                            // an image.
                            val facePainter = faceUrlBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                ?: rememberImagePainter(qrCodeUrl)
                            Image(
                                painter = facePainter,
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .align(Alignment.Center),
                                contentScale = ContentScale.Fit
                            )
                        }

                        Spacer(Modifier.height(11.45f.dp))

                        // This follows the same pattern as the face: a processed bitmap is
                        // preferred, and Coil handles the raw signature string otherwise.
                        val signaturePainter = signatureBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                            ?: rememberImagePainter(signatureBase64)
                        // ContentScale.None shows the signature at its pixel size, centred in the
                        // 136.8 by 54.27dp slot. A larger bitmap is cropped to the slot rather
                        // than shrunk.
                        Image(
                            painter = signaturePainter,
                            contentDescription = null,
                            modifier = Modifier
                                .size(
                                    width = 136.8f.dp,
                                    height = 54.27f.dp
                                )
                                .background(Color.Transparent)
                                .align(Alignment.CenterHorizontally),
                            contentScale = ContentScale.None
                        )
                    }
                    // endregion

                    Spacer(Modifier.width(27.44f.dp))

                    // region Senior Citizen Information
                    Column(modifier = Modifier.weight(1f)) {
                        // Each field heading pairs a bold label with an italic English name, both
                        // at 10.5sp. It is followed by the value and a 6.5dp gap; the same pattern
                        // repeats for every field below.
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
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black,
                            fontSize = (10.5f).sp,
                            fontFamily = AppFontFamily
                        )
                        // Null values become empty strings, so each row keeps its place in the
                        // column even when data is missing.
                        DefaultLabel(
                            text = digitalId?.lastName.orEmpty(),
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black
                        )
                        Spacer(Modifier.height(6.5f.dp))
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
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black,
                            fontSize = (10.5f).sp,
                            fontFamily = AppFontFamily
                        )
                        // The given-name row shows nameWithSuffix, not a plain first name.
                        DefaultLabel(
                            text = digitalId?.nameWithSuffix.orEmpty(),
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black
                        )
                        Spacer(Modifier.height(6.5f.dp))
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
                                    append("Middle Name")
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black,
                            fontSize = (10.5f).sp,
                            fontFamily = AppFontFamily
                        )
                        DefaultLabel(
                            text = digitalId?.middleName.orEmpty(),
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black
                        )
                        Spacer(Modifier.height(6.5f.dp))
                        Text(
                            text = buildAnnotatedString {
                                withStyle(SpanStyle(fontWeight = FontWeight.Bold, letterSpacing = 0.sp)) {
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
                            fontSize = (10.5f).sp,
                            fontFamily = AppFontFamily
                        )
                        // Shows the text prepared at the top of the function, which is already
                        // blank, formatted, or today's date on parse failure.
                        DefaultLabel(
                            text = formattedBirthDate,
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black
                        )
                        Spacer(Modifier.height(6.5f.dp))
                        Text(
                            text = buildAnnotatedString {
                                withStyle(SpanStyle(fontWeight = FontWeight.Bold, letterSpacing = 0.sp)) {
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
                            fontSize = (10.5f).sp,
                            fontFamily = AppFontFamily
                        )
                        // The gender is uppercased for display, and a null gender leaves the line
                        // empty.
                        DefaultLabel(
                            text = digitalId?.gender?.uppercase().orEmpty(),
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black
                        )
                        Spacer(Modifier.height(6.5f.dp))
                        Text(
                            text = buildAnnotatedString {
                                withStyle(SpanStyle(fontWeight = FontWeight.Bold, letterSpacing = 0.sp)) {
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
                            fontSize = (10.5f).sp,
                            fontFamily = AppFontFamily
                        )
                        // The fixed nationality applies only when the field is null. An empty
                        // string is shown as blank.
                        DefaultLabel(
                            text = digitalId?.nationality ?: "FILIPINO",
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black
                        )
                        Spacer(Modifier.height(6.5f.dp))
                        // Unlike the other headings, this is a single plain label in LabelColor,
                        // with alpha forced to fully opaque.
                        DefaultLabel(
                            text = "Address",
                            modifier = Modifier.fillMaxWidth(),
                            color = LabelColor.copy(alpha = 1f),
                            fontSize = (10.5f).sp,
                            fontWeight = FontWeight.Bold
                        )
                        // requiredWidth forces the address to 286.04dp regardless of the weighted
                        // column's width. Adding 42.44dp padding on each side makes the element
                        // 370.92dp wide in total.
                        DefaultLabel(
                            text = digitalId?.absoluteAddress.orEmpty(),
                            modifier = Modifier
                                .padding(horizontal = 42.44f.dp)
                                .requiredWidth(286.04f.dp)
                                .fillMaxWidth(),
                            color = Color.Black
                        )
                    }
                    // endregion

                    // region QR Code
                    Column(modifier = Modifier.fillMaxHeight()) {
                        // The QR sits on a white rounded square of 140.24dp. The padding is
                        // applied after the background, so the white also shows around the QR.
                        Box(
                            modifier = Modifier
                                .size(140.24f.dp)
                                .background(Color.White, RoundedCornerShape(10.6f.dp))
                                .padding(10.6f.dp),
                            contentAlignment = Alignment.TopCenter
                        ) {
                            // The generated or decoded bitmap is used when present. Otherwise Coil
                            // is given the QR value string.
                            val qrPainter = qrCodeBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                ?: rememberImagePainter(qrCodeValue)
                            // ContentScale.Fit scales the bitmap to fit, centred in the box. The
                            // box is 140.24dp less 10.6dp padding
                            // per side, so 119.04dp. The 1.77dp inner padding then leaves 115.5dp
                            // for the image.
                            Image(
                                painter = qrPainter,
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(1.77f.dp),
                                contentScale = ContentScale.Fit
                            )

                            // The overlay depends only on whether toBitmap decoded the value. It
                            // therefore still shows when a QR was generated from the text instead,
                            // and it is aligned to the right edge of the box.
                            if (qrCodeImage == null) {
                                Image(
                                    painter = painterResource(R.drawable.ic_no_qr),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(31.dp)
                                        .align(Alignment.CenterEnd)
                                )
                            }
                        }

                        // The ID label and number are centred under the QR box within the column.
                        Spacer(modifier = Modifier.height(9.01f.dp))
                        DefaultLabel(
                            text = "ID NUMBER",
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            color = LabelColor.copy(alpha = 1f),
                            fontSize = (10.5f).sp,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(3.66f.dp))
                        // The number shown is the reference, the same value used for the QR when
                        // no senior citizen QR value exists. A null reference leaves it blank.
                        DefaultLabel(
                            text = digitalId?.reference.orEmpty(),
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            color = Color.Black,
                            fontSize = (15.55f).sp,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center
                        )
                    }
                    // endregion

                    Spacer(modifier = Modifier.width(48.94f.dp))
                }

                // This is the second half of the vertical centring pair. Without it, the row would
                // sink to the bottom of the body.
                Spacer(Modifier.weight(1f))
            }
        }
    }
}
