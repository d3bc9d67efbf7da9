/*
 * Draws a senior citizen ID card in portrait layout as one clickable Compose Card, filled from a
 * DigitalIdEntity. The top of the function derives the display values: a QR bitmap, the formatted
 * birthdate and the photo bitmap are recomputed on every recomposition. The signature bitmap
 * instead lives in remembered state that a LaunchedEffect fills asynchronously. The card has two
 * stacked layers: a background image with a top logo, and over it a row holding a photo and
 * signature column, a column of bilingual labels with values, and a QR and ID-number column. Each
 * image slot uses a BitmapPainter when a bitmap exists and otherwise passes the raw string to
 * Coil's rememberImagePainter. Tapping the card calls onEnlargeId, and tapping the QR box calls
 * onShowQr.
 */
package com.soldedor.egov.ui.digitalid.online.components.seniorcitizenid.portrait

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import egov.app.R
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.util.extension.loadBitmap
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import theme.LabelColor
import theme.AppFontFamily

/**
 * The caller's modifier goes onto the Card, and a clickable is chained after it, so the caller
 * controls the card's size. onShowQr receives the same string used to build the QR image, not the
 * bitmap.
 */
@Composable
fun SeniorCitizenIdPortraitContent(
    digitalIdEntity: DigitalIdEntity,
    modifier: Modifier = Modifier,
    onEnlargeId: (DigitalIdEntity) -> Unit,
    onShowQr: (String) -> Unit
) {
    // The context is read here and also captured by the LaunchedEffect below, which passes it to
    // loadBitmap.
    val context = LocalContext.current
    val displayMetrics = context.resources.displayMetrics
    // The shorter screen side in raw pixels, not dp, is passed to generateQr as its size. For
    // example, a 1080 x 2340 display gives 1080 on either orientation.
    val QR_CODE_SIZE = displayMetrics.widthPixels.coerceAtMost(displayMetrics.heightPixels)

    // QR Code value
    val qrCodeValue = digitalIdEntity.seniorCitizenQrValue ?: digitalIdEntity.reference

    // Decode the QR code image, or generate one from the value
    val qrCodeBase64 = qrCodeValue?.let { it.toBitmap() }
    // generateQr runs only when toBitmap returned null for a non-null value. If qrCodeValue itself
    // is null, both values stay null and the painter below falls back to
    // rememberImagePainter(null). qrCodeBase64 is kept apart from qrCodeBitmap because the overlay
    // check further down depends on it alone.
    val qrCodeBitmap = qrCodeBase64 ?: qrCodeValue?.let { it.generateQr(QR_CODE_SIZE) }

    // Format birthdate
    val formatBirthdate = digitalIdEntity.birthDate?.let {
        // Input is expected as year-month-day. Output uses an abbreviated month in the default
        // locale, so "1950-03-07" becomes "07 Mar 1950" under an English locale.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        // DateFormat.parse(String) reads from the start of the text and ignores trailing
        // characters, so "1950-03-07T00:00" also parses. Text it cannot parse throws, and
        // runCatching turns that into null.
        val date = runCatching { inputFormat.parse(it) }.getOrNull()
        // When parsing fails, the current date is formatted instead. A null birthDate skips this
        // block entirely and yields an empty string.
        outputFormat.format(date ?: Date())
    } ?: ""

    // Photo
    val faceUrlValue = digitalIdEntity.faceUrl
    // The photo is decoded on every recomposition and is not remembered. A null result makes the
    // photo slot hand faceUrlValue to Coil instead.
    val faceUrlBitmap = faceUrlValue?.let { it.toBitmap() }

    // Signature
    var signatureValue by remember { mutableStateOf<String?>(null) }
    // The bitmap is set whenever any decode path succeeds. signatureValue is set only when every
    // path fails, so Coil gets the raw string as a last resort. Both start as null, so the first
    // frames render rememberImagePainter(null).
    var signatureBitmap by remember { mutableStateOf<Bitmap?>(null) }

    // This scope belongs to this composition, so work that loadBitmap starts in it is cancelled
    // when the card leaves the screen.
    val scope = rememberCoroutineScope()

    // If loading fails, fall back to the decoded signature, then to the raw value
    LaunchedEffect(digitalIdEntity.signature) {
        // Keyed on the signature string, this effect reruns only when that value changes. A null
        // signature is passed as an empty string. The third argument receives a loaded bitmap and
        // converts it with toSignatureBitmap, and the trailing lambda is the failure path.
        scope.loadBitmap(
            digitalIdEntity.signature ?: "",
            context,
            { bitmap -> signatureBitmap = bitmap.toSignatureBitmap() }
        ) {
            // The failure path first decodes the raw string itself and converts the result with
            // toSignatureBitmap.
            signatureBitmap = digitalIdEntity.signature?.let { it.toBitmap() }?.toSignatureBitmap()
            // This check reads the state just written, so the raw string is exposed only after
            // both decode attempts gave null.
            if (signatureBitmap == null) {
                signatureValue = digitalIdEntity.signature
            }
        }
    }

    // The Lottie composition is loaded by asset name and arrives asynchronously, so it can be null
    // on early frames.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("bagong_pilipinas_kinegram.json"))
    // iterations set to Int.MAX_VALUE keeps the animation looping. restartOnPlay = false keeps
    // progress from resetting if playing is toggled. This single progress value drives both
    // LottieAnimation calls, so the two copies stay in step.
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = true,
        restartOnPlay = false,
        iterations = Int.MAX_VALUE,
    )

    // The 8.21dp corner radius is repeated in the border, the clip and the background image clip,
    // so all edges line up.
    Card(
        modifier = modifier.clickable { onEnlargeId(digitalIdEntity) },
        shape = RoundedCornerShape(8.21.dp),
        elevation = 4.dp
    ) {
        // BoxWithConstraints exposes maxWidth and maxHeight, which the foreground layer below
        // uses. The border is applied before the clip in the modifier chain.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .border(
                    width = 2.05.dp,
                    color = Color.White,
                    shape = RoundedCornerShape(8.21.dp)
                )
                .clip(RoundedCornerShape(8.21.dp))
        ) {
            // This is the background layer, drawn first so that everything after it paints on top.
            Box(Modifier.fillMaxSize()) {
                // FillBounds stretches the image to the card's exact size, ignoring its aspect
                // ratio.
                Image(
                    painter = painterResource(R.drawable.ic_bagong_philippines_logo_transparent),
                    contentDescription = null,
                    modifier = Modifier
                        .matchParentSize()
                        .clip(RoundedCornerShape(8.21.dp)),
                    contentScale = ContentScale.FillBounds
                )
                // The logo is centred at the top. Its 11.23dp top padding plus its 46.17dp size
                // give the 57.4dp that the foreground layer reserves.
                Image(
                    painter = painterResource(R.drawable.ic_philhealth_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 11.23.dp)
                        .padding(horizontal = 19.81.dp)
                        .size(46.17.dp)
                        .align(Alignment.TopCenter),
                    contentScale = ContentScale.Fit
                )
            }

            // The foreground layer is sized to the exact constraints, so it overlays the
            // background box at the same size.
            Box(Modifier.size(maxWidth, maxHeight)) {
                Column {
                    // 11.23 + 46.17 = 57.4dp keeps the content row clear of the top logo.
                    Spacer(modifier = Modifier.height(57.4.dp))
                    // This weighted spacer and the one at the end of the column split any leftover
                    // height evenly, which centres the row vertically in the space below the logo.
                    Spacer(modifier = Modifier.weight(1f))
                    // Fixed widths in this row are 19.6 + 85.69 + 13.04 + 88.21 + 15.21 =
                    // 221.75dp, and the weighted text column takes the remainder. On a 320dp-wide
                    // card, for example, the text column gets 98.25dp.
                    Row {
                        Spacer(modifier = Modifier.width(19.6.dp))
                        // The explicit width fixes this column at 85.69dp, matching the photo box.
                        Column(
                            modifier = Modifier
                                .width(85.69.dp)
                                .fillMaxWidth()
                        ) {
                            // Children are drawn in order: a Lottie animation behind the photo,
                            // the photo, then a half-transparent copy of the animation over it.
                            Box(modifier = Modifier.size(85.69.dp, 110.53.dp)) {
                                // The 63.19 x 65.3dp animation is aligned to the right edge, drawn
                                // at twice its size and shifted right. Scale and offset change
                                // only drawing, not layout, so the enlarged animation can spill
                                // past the photo box.
                                LottieAnimation(
                                    composition,
                                    { progress },
                                    modifier = Modifier
                                        .size(63.19.dp, 65.3.dp)
                                        .align(Alignment.CenterEnd)
                                        .scale(2f, 2f)
                                        .offset(x = 16.105.dp),
                                    contentScale = ContentScale.FillBounds
                                )
                                // A decoded bitmap is used when present; otherwise Coil loads
                                // faceUrlValue. Both branches yield a Painter, so the Image call
                                // below stays the same.
                                val facePainter = faceUrlBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                    ?: rememberImagePainter(faceUrlValue)
                                // Crop fills the photo box while keeping the picture's aspect
                                // ratio, trimming whatever overflows.
                                Image(
                                    painter = facePainter,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .width(85.69.dp)
                                        .fillMaxSize()
                                        .align(Alignment.CenterStart),
                                    contentScale = ContentScale.Crop
                                )
                                // Same size, alignment, scale and offset as the lower copy, but at
                                // 0.5 alpha and drawn after the photo, so it shows partly over the
                                // portrait.
                                LottieAnimation(
                                    composition,
                                    { progress },
                                    modifier = Modifier
                                        .size(63.19.dp, 65.3.dp)
                                        .align(Alignment.CenterEnd)
                                        .scale(2f, 2f)
                                        .alpha(0.5f)
                                        .offset(x = 16.105.dp),
                                    contentScale = ContentScale.FillBounds
                                )
                            }
                            Spacer(modifier = Modifier.height(7.42.dp))
                            // Until the LaunchedEffect sets either state, both are null and Coil
                            // receives null. Writing either state triggers recomposition and swaps
                            // the painter.
                            val signaturePainter = signatureBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                ?: rememberImagePainter(signatureValue)
                            // FillBounds stretches the signature to exactly 84.95 x 33.7dp,
                            // whatever its proportions.
                            Image(
                                painter = signaturePainter,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(84.95.dp, 33.7.dp)
                                    .background(Color.Transparent)
                                    .align(Alignment.CenterHorizontally),
                                contentScale = ContentScale.FillBounds
                            )
                        }
                        Spacer(modifier = Modifier.width(13.04.dp))
                        // The weight makes this column take all width left over by the fixed
                        // columns and spacers.
                        Column(modifier = Modifier.weight(1f)) {
                            // Each caption pairs a Filipino term in normal weight with its English
                            // term in semibold italic, at 7sp on one line. The value below it is
                            // 9sp.
                            Text(
                                text = buildAnnotatedString {
                                    withStyle(SpanStyle(fontWeight = FontWeight.Normal, letterSpacing = 0.sp)) {
                                        append("Apelyido/")
                                    }
                                    withStyle(
                                        SpanStyle(
                                            fontWeight = FontWeight.SemiBold,
                                            fontStyle = FontStyle.Italic,
                                            letterSpacing = 0.sp
                                        )
                                    ) {
                                        append("Surname")
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 7.sp,
                                fontFamily = AppFontFamily,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            // A null last name shows as an empty string, which keeps the label's
                            // height in the layout.
                            DefaultLabel(
                                text = digitalIdEntity.lastName ?: "",
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 9.sp
                            )
                            // The weighted spacers between fields share the column's spare height
                            // evenly, so the fields spread out to match the photo column.
                            Spacer(modifier = Modifier.weight(1f))

                            Text(
                                text = buildAnnotatedString {
                                    withStyle(SpanStyle(fontWeight = FontWeight.Normal, letterSpacing = 0.sp)) {
                                        append("Pangalan/")
                                    }
                                    withStyle(
                                        SpanStyle(
                                            fontWeight = FontWeight.SemiBold,
                                            fontStyle = FontStyle.Italic,
                                            letterSpacing = 0.sp
                                        )
                                    ) {
                                        append("Given Name")
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 7.sp,
                                fontFamily = AppFontFamily,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            // nameWithSuffix is passed straight through with no null fallback,
                            // unlike the other name fields.
                            DefaultLabel(
                                text = digitalIdEntity.nameWithSuffix,
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 9.sp
                            )
                            Spacer(modifier = Modifier.weight(1f))

                            Text(
                                text = buildAnnotatedString {
                                    withStyle(SpanStyle(fontWeight = FontWeight.Normal, letterSpacing = 0.sp)) {
                                        append("Panggitnang Apelyido/")
                                    }
                                    withStyle(
                                        SpanStyle(
                                            fontWeight = FontWeight.SemiBold,
                                            fontStyle = FontStyle.Italic,
                                            letterSpacing = 0.sp
                                        )
                                    ) {
                                        append("Middle Name")
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 7.sp,
                                fontFamily = AppFontFamily,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            // A null middle name renders as an empty line.
                            DefaultLabel(
                                text = digitalIdEntity.middleName ?: "",
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 9.sp
                            )
                            Spacer(modifier = Modifier.weight(1f))

                            Text(
                                text = buildAnnotatedString {
                                    withStyle(SpanStyle(fontWeight = FontWeight.Normal, letterSpacing = 0.sp)) {
                                        append("Petsa ng kapanganakan/")
                                    }
                                    withStyle(
                                        SpanStyle(
                                            fontWeight = FontWeight.SemiBold,
                                            fontStyle = FontStyle.Italic,
                                            letterSpacing = 0.sp
                                        )
                                    ) {
                                        append("Date of Birth")
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 7.sp,
                                fontFamily = AppFontFamily,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            // This shows the value formatted at the top: empty for a null
                            // birthdate, and the current date when parsing failed.
                            DefaultLabel(
                                text = formatBirthdate,
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 9.sp
                            )
                            Spacer(modifier = Modifier.weight(1f))

                            // Sex and blood type sit side by side at their natural widths,
                            // separated by a 6dp gap.
                            Row {
                                Column {
                                    Text(
                                        text = buildAnnotatedString {
                                            withStyle(
                                                SpanStyle(fontWeight = FontWeight.Normal, letterSpacing = 0.sp)
                                            ) {
                                                append("Kasarian/")
                                            }
                                            withStyle(
                                                SpanStyle(
                                                    fontWeight = FontWeight.SemiBold,
                                                    fontStyle = FontStyle.Italic,
                                                    letterSpacing = 0.sp
                                                )
                                            ) {
                                                append("Sex")
                                            }
                                        },
                                        color = Color.Black,
                                        fontSize = 7.sp,
                                        fontFamily = AppFontFamily,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1
                                    )
                                    // Kotlin's uppercase() is locale-invariant, so the result does
                                    // not depend on the device language. A null gender shows as an
                                    // empty string.
                                    DefaultLabel(
                                        text = digitalIdEntity.gender?.uppercase() ?: "",
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        color = Color.Black,
                                        fontSize = 9.sp
                                    )
                                }
                                Spacer(modifier = Modifier.width(6.dp))
                                Column {
                                    // The blood type caption has a single English part, unlike the
                                    // bilingual captions.
                                    Text(
                                        text = buildAnnotatedString {
                                            withStyle(
                                                SpanStyle(fontWeight = FontWeight.Normal, letterSpacing = 0.sp)
                                            ) {
                                                append("Blood Type")
                                            }
                                        },
                                        color = Color.Black,
                                        fontSize = 7.sp,
                                        fontFamily = AppFontFamily,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1
                                    )
                                    // A missing blood type shows as "-" rather than blank.
                                    DefaultLabel(
                                        text = digitalIdEntity.bloodType?.uppercase() ?: "-",
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        color = Color.Black,
                                        fontSize = 9.sp
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.weight(1f))

                            Text(
                                text = buildAnnotatedString {
                                    withStyle(SpanStyle(fontWeight = FontWeight.Normal, letterSpacing = 0.sp)) {
                                        append("Nasyonalidad/")
                                    }
                                    withStyle(
                                        SpanStyle(
                                            fontWeight = FontWeight.SemiBold,
                                            fontStyle = FontStyle.Italic,
                                            letterSpacing = 0.sp
                                        )
                                    ) {
                                        append("Nationality")
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 7.sp,
                                fontFamily = AppFontFamily,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            // A null nationality defaults to the literal "FILIPINO".
                            DefaultLabel(
                                text = digitalIdEntity.nationality ?: "FILIPINO",
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 9.sp
                            )
                            Spacer(modifier = Modifier.weight(1f))

                            // The address caption is a plain DefaultLabel in LabelColor with alpha
                            // forced to 1. It is not built from an annotated string like the other
                            // captions.
                            DefaultLabel(
                                text = "Address",
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = LabelColor.copy(alpha = 1f),
                                fontSize = 7.sp,
                                fontWeight = FontWeight.Normal
                            )
                            // The address alone is allowed two lines before it is cut off with an
                            // ellipsis.
                            DefaultLabel(
                                text = digitalIdEntity.absoluteAddress,
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                color = Color.Black,
                                fontSize = 9.sp
                            )
                            Spacer(modifier = Modifier.weight(1f))
                        }

                        Column(
                            modifier = Modifier
                                .width(88.21.dp)
                                .fillMaxWidth()
                        ) {
                            // The QR tile is white with rounded corners. Its click handler
                            // forwards only a non-null qrCodeValue, so tapping does nothing when
                            // no value exists.
                            Box(
                                modifier = Modifier
                                    .size(87.16.dp, 87.29.dp)
                                    .background(Color.White, RoundedCornerShape(6.59.dp))
                                    .clip(RoundedCornerShape(6.59.dp))
                                    .clickable { qrCodeValue?.let { onShowQr(it) } }
                                    .align(Alignment.CenterHorizontally)
                            ) {
                                // The painter uses the decoded or generated bitmap when present.
                                // Otherwise Coil receives qrCodeValue, which is null whenever both
                                // bitmap paths yielded null.
                                val qrCodePainter = qrCodeBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                    ?: rememberImagePainter(qrCodeValue)
                                // The 1.1dp padding leaves a thin white margin inside the tile,
                                // and FillBounds stretches the code to the slightly non-square
                                // box.
                                Image(
                                    painter = qrCodePainter,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(1.1.dp),
                                    contentScale = ContentScale.FillBounds
                                )
                                // The check is on the decoded value only, so the centred 21dp
                                // overlay appears whenever toBitmap gave null. That covers both a
                                // generated QR and no QR at all.
                                if (qrCodeBase64 == null) {
                                    Image(
                                        painter = painterResource(2131231386),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(21.dp)
                                            .align(Alignment.Center)
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.height(5.6.dp))
                            // The caption is centred within the fixed 88.21dp column, to match the
                            // tile above it.
                            DefaultLabel(
                                text = "ID NUMBER",
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = LabelColor.copy(alpha = 1f),
                                fontSize = 7.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(2.27.dp))
                            // reference is shown here and also backs the QR value whenever
                            // seniorCitizenQrValue is null. A null reference shows as an empty
                            // string.
                            DefaultLabel(
                                text = digitalIdEntity.reference ?: "",
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        }
                        // A 15.21dp right margin closes the row, mirroring the 19.6dp margin on
                        // the left.
                        Spacer(modifier = Modifier.width(15.21.dp))
                    }
                    // This pairs with the weighted spacer after the top offset so leftover height
                    // is split equally above and below the row.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}
