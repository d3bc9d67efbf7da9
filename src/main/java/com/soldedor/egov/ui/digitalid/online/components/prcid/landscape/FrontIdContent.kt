/*
 * Draws the front face of a PRC digital ID card from one DigitalIdEntity, layering a rounded
 * background with a seal under a rotated content block. The two dates are reformatted once per raw
 * value, and one looping Lottie composition is shared by the two flower layers around the photo.
 * The photo and the QR code each come from a Bitmap when one is passed; otherwise they are loaded
 * from their string source through Coil. Inside the content block, a photo and six label/value
 * rows sit above a QR code and a profession badge, and weighted spacers spread out the leftover
 * height.
 */
package com.soldedor.egov.ui.digitalid.online.components.prcid.landscape

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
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
import coil.request.ImageRequest
import com.soldedor.egov.util.AppConstants
import com.soldedor.egov.util.extension.reformatDate
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import egov.app.R
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.components.DefaultLabel
import theme.AppFontFamily
import theme.HexToColor

/**
 * Front side of the PRC digital ID card in landscape layout.
 *
 * @param digitalIdEntity The digital ID entity from the database containing all ID information
 * @param faceUrlValue Source of the person's photo, loaded when [faceUrlBitmap] is null
 * @param faceUrlBitmap Optional bitmap for the person's photo
 * @param modifier Modifier for the card container
 * @param qrCodeValue Source of the QR code image, loaded when [qrCodeBitmap] is null
 * @param qrCodeBitmap Optional pre-generated QR code bitmap
 */
@Composable
internal fun FrontIdContent(
    digitalIdEntity: DigitalIdEntity,
    faceUrlValue: String?,
    faceUrlBitmap: Bitmap?,
    modifier: Modifier,
    qrCodeValue: String,
    qrCodeBitmap: Bitmap?,
) {
    // Keyed on the raw value, so the date is only re-parsed when registrationDate changes and not on
    // every recomposition. The output pattern gives a three-letter month, a two-digit day and a
    // four-digit year.
    val formatRegistrationDate =
        remember(digitalIdEntity.registrationDate) {
            // A null registrationDate skips reformatting and yields an empty string, so the value
            // cell shows blank text.
            digitalIdEntity.registrationDate?.reformatDate(AppConstants.Formats.DATE_FORMAT_INPUT, "MMM dd, yyyy") ?: ""
        }
    // Same caching rule as the registration date, keyed on expiryDate.
    val formatValidUntil =
        remember(digitalIdEntity.expiryDate) {
            // A null expiryDate likewise becomes an empty string for the Valid Until row.
            digitalIdEntity.expiryDate?.reformatDate(AppConstants.Formats.DATE_FORMAT_INPUT, "MMM dd, yyyy") ?: ""
        }
    // The composition is loaded from the raw resource and stays null until it is parsed, so the
    // two flower layers have nothing to play until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.flower))
    // Progress loops from 0 to 1 without end. It is read only inside the `{ progress }` lambdas
    // passed to LottieAnimation, so frame updates reach the animation without recomposing this
    // whole card.
    val progress by animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)
    // Everything below is measured against the incoming constraints. The background Box is
    // declared first and draws underneath, and the rotated content Box draws on top of it.
    BoxWithConstraints(modifier = modifier) {
        // The maximums are copied out here so the content Box below can be given exactly the
        // card's bounds from inside the nested Box scope.
        val maxWidth = this.maxWidth
        val maxHeight = this.maxHeight
        // Card background and seal
        Box(modifier = Modifier.fillMaxSize()) {
            // The Int form of RoundedCornerShape is a percentage of the shorter side, so a card
            // 200dp tall gets corners with a 40dp radius. FillBounds stretches the drawable to the
            // card without keeping its aspect ratio.
            Image(
                painter = painterResource(R.drawable.loading),
                contentDescription = null,
                modifier =
                    Modifier
                        .matchParentSize()
                        .clip(RoundedCornerShape(20)),
                contentScale = ContentScale.FillBounds,
            )
            // Government Seal positioned at the end
            Image(
                painter = painterResource(R.drawable.seal2),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(end = 15.65.dp)
                        .align(Alignment.CenterEnd),
                contentScale = ContentScale.Fit,
            )
        }
        // Card content
        Box(
            Modifier
                .size(maxWidth, maxHeight)
                .align(Alignment.Center)
                .graphicsLayer { rotationZ = 90f },
        ) {
            // The graphicsLayer rotation above acts only at draw time. This Column is still
            // measured and laid out in the unrotated maxWidth × maxHeight box, and is then drawn
            // turned 90 degrees about that box's centre.
            Column {
                // This fixed top gap is taken first. The three weight(1f) spacers below then share
                // the remaining height equally, so 90dp of leftover space gives each of them 30dp.
                Spacer(modifier = Modifier.height(78.26.dp))
                Spacer(modifier = Modifier.weight(1.0f))
                // The photo column and the label column share this row. The label column takes
                // whatever width is left after the fixed spacers and the 120.04dp photo column.
                Row {
                    // The fixed width comes before fillMaxWidth, so fillMaxWidth can fill only
                    // those 120.04dp.
                    Spacer(modifier = Modifier.width(37.9.dp))
                    // Photo with Lottie animations around it
                    Column(
                        modifier =
                            Modifier
                                .width(120.04.dp)
                                .fillMaxWidth(),
                    ) {
                        // Children of this Box draw in declaration order: a full flower layer
                        // behind the photo, the photo itself, and then a half-transparent copy of
                        // the same flower in front of it. Both layers read the same progress, so
                        // they stay in step.
                        Box(modifier = Modifier.size(120.04.dp, 134.37.dp)) {
                            // scale(2f) enlarges the 88.58 × 91.53dp animation only when drawn,
                            // about its centre, to roughly 177 × 183dp without changing layout.
                            // Because offset comes after scale, it sits inside the scaled layer,
                            // so its 21.765dp shift shows up as about 43.5dp on screen.
                            LottieAnimation(
                                composition = composition,
                                progress = { progress },
                                modifier =
                                    Modifier
                                        .size(88.58.dp, 91.53.dp)
                                        .align(Alignment.CenterEnd)
                                        .scale(2f, 2f)
                                        .offset(x = 21.765.dp),
                                contentScale = ContentScale.FillBounds,
                            )
                            // The bitmap is used when present, otherwise the image is loaded
                            val painter: Painter =
                                faceUrlBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                    ?: rememberImagePainter(
                                        ImageRequest
                                            .Builder(LocalContext.current)
                                            .data(faceUrlValue)
                                            .build(),
                                    )
                            // The 120.04dp square is aligned CenterStart inside the 134.37dp-tall
                            // box, which leaves 7.165dp above and below it. Crop fills the square
                            // and trims whatever overflows, and fillMaxSize cannot grow it past
                            // the fixed size set before it.
                            Image(
                                painter = painter,
                                contentDescription = null,
                                modifier =
                                    Modifier
                                        .size(120.04.dp)
                                        .fillMaxSize()
                                        .align(Alignment.CenterStart),
                                contentScale = ContentScale.Crop,
                            )
                            // This layer has the same size, alignment, scale and offset as the
                            // first one, so the two flowers overlap exactly. The 0.5 alpha lets
                            // the photo show through this front copy.
                            LottieAnimation(
                                composition = composition,
                                progress = { progress },
                                modifier =
                                    Modifier
                                        .size(88.58.dp, 91.53.dp)
                                        .align(Alignment.CenterEnd)
                                        .scale(2f, 2f)
                                        .alpha(0.5f)
                                        .offset(x = 21.765.dp),
                                contentScale = ContentScale.FillBounds,
                            )
                        }
                    }
                    // This gap separates the photo column from the label column.
                    Spacer(modifier = Modifier.width(14.07.dp))
                    // IDENTIFICATION Labels Column
                    Column(modifier = Modifier.weight(1.0f)) {
                        // Apelyido/Surname
                        Row(modifier = Modifier.fillMaxWidth()) {
                            // The first span keeps normal weight and the second is bold italic.
                            // Neither span sets a size, so the 10.01sp fontSize on the Text
                            // applies to the whole string.
                            val surnameAnnotatedText =
                                buildAnnotatedString {
                                    withStyle(
                                        style =
                                            SpanStyle(
                                                fontWeight = FontWeight.Normal,
                                                letterSpacing = 0.sp,
                                            ),
                                    ) {
                                        append("Apelyido/")
                                    }
                                    withStyle(
                                        style =
                                            SpanStyle(
                                                fontWeight = FontWeight.Bold,
                                                fontStyle = FontStyle.Italic,
                                                letterSpacing = 0.sp,
                                            ),
                                    ) {
                                        append("Surname")
                                    }
                                }
                            // The caption and the value both use weight(1f), so they split the row
                            // evenly; a 200dp row gives each of them 100dp.
                            Text(
                                text = surnameAnnotatedText,
                                modifier = Modifier.weight(1.0f).fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 10.01.sp,
                                fontFamily = AppFontFamily,
                            )
                            // Values are drawn at 12.98sp against 10.01sp captions. A null
                            // lastName is passed on as empty text.
                            DefaultLabel(
                                text = digitalIdEntity.lastName ?: "",
                                modifier = Modifier.weight(1.0f).fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 12.98.sp,
                            )
                        }
                        // Each of the five 9.05dp spacers in this column sits between two of the
                        // six label/value rows.
                        Spacer(modifier = Modifier.height(9.05.dp))
                        // Pangalan/Given Name
                        Row(modifier = Modifier.fillMaxWidth()) {
                            // This caption follows the same two-span style as the surname caption.
                            val givenNameAnnotatedText =
                                buildAnnotatedString {
                                    withStyle(
                                        style =
                                            SpanStyle(
                                                fontWeight = FontWeight.Normal,
                                                letterSpacing = 0.sp,
                                            ),
                                    ) {
                                        append("Pangalan/")
                                    }
                                    withStyle(
                                        style =
                                            SpanStyle(
                                                fontWeight = FontWeight.Bold,
                                                fontStyle = FontStyle.Italic,
                                                letterSpacing = 0.sp,
                                            ),
                                    ) {
                                        append("Given Name")
                                    }
                                }
                            Text(
                                text = givenNameAnnotatedText,
                                modifier = Modifier.weight(1.0f).fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 10.01.sp,
                                fontFamily = AppFontFamily,
                            )
                            // nameWithSuffix is passed as it is, without the `?: ""` fallback that
                            // the neighbouring fields use.
                            DefaultLabel(
                                text = digitalIdEntity.nameWithSuffix,
                                modifier = Modifier.weight(1.0f).fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 12.98.sp,
                            )
                        }
                        Spacer(modifier = Modifier.height(9.05.dp))
                        // Panggitnang Apelyido/Surname
                        Row(modifier = Modifier.fillMaxWidth()) {
                            // This is the same two-span caption again, with a longer first part.
                            val middleSurnameAnnotatedText =
                                buildAnnotatedString {
                                    withStyle(
                                        style =
                                            SpanStyle(
                                                fontWeight = FontWeight.Normal,
                                                letterSpacing = 0.sp,
                                            ),
                                    ) {
                                        append("Panggitnang Apelyido/")
                                    }
                                    withStyle(
                                        style =
                                            SpanStyle(
                                                fontWeight = FontWeight.Bold,
                                                fontStyle = FontStyle.Italic,
                                                letterSpacing = 0.sp,
                                            ),
                                    ) {
                                        append("Surname")
                                    }
                                }
                            Text(
                                text = middleSurnameAnnotatedText,
                                modifier = Modifier.weight(1.0f).fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 10.01.sp,
                                fontFamily = AppFontFamily,
                            )
                            // A null middleName shows as empty text.
                            DefaultLabel(
                                text = digitalIdEntity.middleName ?: "",
                                modifier = Modifier.weight(1.0f).fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 12.98.sp,
                            )
                        }
                        Spacer(modifier = Modifier.height(9.05.dp))
                        // Registration No.
                        Row(modifier = Modifier.fillMaxWidth()) {
                            // Captions from this row onward are single-language plain text, so
                            // DefaultLabel with normal weight replaces the annotated Text.
                            DefaultLabel(
                                text = "Registration No.",
                                modifier = Modifier.weight(1.0f).fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 10.01.sp,
                                fontWeight = FontWeight.Normal,
                            )
                            // The reference field fills this cell, and a null value becomes empty
                            // text.
                            DefaultLabel(
                                text = digitalIdEntity.reference ?: "",
                                modifier = Modifier.weight(1.0f).fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 12.98.sp,
                            )
                        }
                        Spacer(modifier = Modifier.height(9.05.dp))
                        // Registration date
                        Row(modifier = Modifier.fillMaxWidth()) {
                            DefaultLabel(
                                text = "Registration date",
                                modifier = Modifier.weight(1.0f).fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 10.01.sp,
                                fontWeight = FontWeight.Normal,
                            )
                            // This is the cached string from the top of the function, and it is
                            // blank when registrationDate is null.
                            DefaultLabel(
                                text = formatRegistrationDate,
                                modifier = Modifier.weight(1.0f).fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 12.98.sp,
                            )
                        }
                        Spacer(modifier = Modifier.height(9.05.dp))
                        // Valid Until
                        Row(modifier = Modifier.fillMaxWidth()) {
                            DefaultLabel(
                                text = "Valid Until",
                                modifier = Modifier.weight(1.0f).fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 10.01.sp,
                                fontWeight = FontWeight.Normal,
                            )
                            // This uses the cached expiry string, which is blank when expiryDate
                            // is null.
                            DefaultLabel(
                                text = formatValidUntil,
                                modifier = Modifier.weight(1.0f).fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 12.98.sp,
                            )
                        }
                        Spacer(modifier = Modifier.width(36.5.dp))
                    }
                }
                // This is the second of the three equal weighted spacers, between the upper row
                // and the QR row.
                Spacer(modifier = Modifier.weight(1.0f))
                // Reading from the start, this row holds a 38.45dp gap, the QR box, a 12.16dp gap,
                // the badge and a closing 36.5dp gap.
                Row {
                    // These fixed spacers and the QR box use 38.45 + 66.9 + 12.16 + 36.5 =
                    // 154.01dp, and the weighted badge gets the rest. In a 400dp row the badge is
                    // 245.99dp wide.
                    Spacer(modifier = Modifier.width(38.45.dp))
                    // QR Code
                    Box(
                        modifier =
                            Modifier
                                .size(66.9.dp, 67.01.dp)
                                .background(
                                    color = Color.White,
                                    shape = RoundedCornerShape(3.6.dp),
                                ).padding(3.6.dp),
                    ) {
                        // The white background is drawn before the 3.6dp padding, so it covers the
                        // whole 66.9 × 67.01dp box. After the outer 3.6dp and inner 0.6dp padding
                        // on each side, the QR image gets 58.5 × 58.61dp, and FillBounds stretches
                        // it to fit. As with the photo, a non-null qrCodeBitmap is used directly
                        // and qrCodeValue is loaded only otherwise.
                        Image(
                            painter =
                                qrCodeBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                    ?: rememberImagePainter(
                                        ImageRequest
                                            .Builder(LocalContext.current)
                                            .data(qrCodeValue)
                                            .build(),
                                    ),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize().padding(0.6.dp),
                            contentScale = ContentScale.FillBounds,
                        )
                    }
                    // In the badge below, the background follows the fixed 27.37dp height, so the
                    // colour covers the full badge. The padding after it leaves 27.37 − 4.05 −
                    // 2.31 = 21.01dp for the centred white 16.19sp text. When professionColor is
                    // null, the fixed hex string is used as the colour instead.
                    Spacer(modifier = Modifier.width(12.16.dp))
                    // Profession Badge
                    DefaultLabel(
                        text = digitalIdEntity.profession ?: "",
                        modifier =
                            Modifier
                                .weight(1.0f)
                                .fillMaxWidth()
                                .height(27.37.dp)
                                .background(
                                    color = HexToColor(digitalIdEntity.professionColor ?: "#063F07"),
                                ).padding(top = 4.05.dp, bottom = 2.31.dp),
                        color = Color.White,
                        fontSize = 16.19.sp,
                        textAlign = TextAlign.Center,
                    )
                    // This closing gap has the same 36.5dp as the fixed-width spacer at the end of
                    // the label column above.
                    Spacer(modifier = Modifier.width(36.5.dp))
                }
                // This is the last of the three equal weighted spacers, so leftover height is
                // split evenly above, between and below the two rows.
                Spacer(modifier = Modifier.weight(1.0f))
            }
        }
    }
}
