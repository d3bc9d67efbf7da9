/*
 * Renders a digital national ID as a portrait Compose card from one DigitalIdEntity, first
 * formatting its fields and then laying them over a drawn card background. When mineriaIdError has
 * a non-blank title, the card shows only a no-connection background, a red border and an indicator
 * button. Otherwise it shows the PCN, a face photo wrapped in a looping Lottie animation, name and
 * birthdate labels, a QR image, the digital ID number, the address and the signature. The face, QR
 * and signature each use a Bitmap from an extension function when one is produced, and otherwise
 * pass the raw string to Coil's image painter. The signature is resolved in a coroutine and kept
 * in remembered state, so it appears on a later recomposition. Tapping anywhere on the card hands
 * the entity to onEnlargeId.
 */
package com.soldedor.egov.ui.digitalid.online.components.nationalid.portrait

import com.soldedor.egov.util.extension.loadBitmap
import com.soldedor.egov.util.extension.toSignatureBitmap
import com.soldedor.egov.util.extension.generateQr
import com.soldedor.egov.util.extension.toPcnFormat
import com.soldedor.egov.util.extension.toBitmap
import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import egov.app.R
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.data.model.MineriaIdError
import com.soldedor.egov.ui.components.DefaultButton
import com.soldedor.egov.ui.components.DefaultLabel
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import theme.ButtonBorderColor
import theme.ButtonContentColor
import theme.CaptionTextColor
import theme.ErrorBorderColor
import theme.ErrorTextColor
import theme.PcnTextColor

/**
 * The caller's modifier is applied to the Card with the click handler appended after it.
 * mineriaIdError alone chooses between the error layout and the full ID layout. Everything shown
 * is derived from digitalIdEntity on each recomposition, except the signature, which lives in
 * remembered state.
 */
@Composable
fun NationalIdPortraitContent(
    digitalIdEntity: DigitalIdEntity,
    modifier: Modifier = Modifier,
    mineriaIdError: MineriaIdError,
    onEnlargeId: (DigitalIdEntity) -> Unit,
    onShowQr: ((String) -> Unit)?
) {

    // Supplies the display metrics for the QR size and the Context that loadBitmap needs for the
    // signature.
    val context = LocalContext.current

    // The composition loads asynchronously from the app's assets by file name and is null until
    // ready. Both LottieAnimation calls below draw nothing until it has loaded.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.Asset("bagong_pilipinas_kinegram.json")
    )

    // With iterations at Int.MAX_VALUE the animation effectively loops forever. It plays only when
    // reference is non-null and non-blank, so a missing reference leaves it frozen. restartOnPlay
    // sends it back to the start whenever playing resumes. ignoreSystemAnimatorScale keeps it
    // running even when the device's animator duration scale is changed or set to zero.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = Int.MAX_VALUE,
        isPlaying = digitalIdEntity.reference?.let { it.isNotBlank() } ?: false,
        speed = 1f,
        restartOnPlay = true,
        ignoreSystemAnimatorScale = true
    )

    // Smaller of the screen's width and height
    val displayMetrics = context.resources.displayMetrics
    // For example, 1080×2400 in portrait and 2400×1080 in landscape both give 1080, so the value
    // passed to generateQr does not change when the device rotates.
    val screenWidth = minOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
    val qrCodeValue = digitalIdEntity.reference
    // This is kept apart from qrCodeBitmap because the centre-icon check further down needs to
    // know whether toBitmap itself succeeded.
    val qrCodeBase64 = qrCodeValue?.let { it.toBitmap() }
    // The toBitmap result wins, then the generateQr result; if both are null, the Image below loads
    // qrCodeValue through the image painter instead.
    val qrCodeBitmap = qrCodeBase64
        ?: qrCodeValue?.let { it.generateQr(screenWidth) }

    // The same reference that feeds the QR is shown as the PCN text; a null reference shows an
    // empty label.
    val formatPcn =
        digitalIdEntity.reference?.let { it.toPcnFormat() } ?: ""
    val formatDigitalIdNumber = digitalIdEntity.code.orEmpty()
    // Reads the ISO-style server date and rewrites it with a full month name in the device locale,
    // e.g. "1990-03-05" becomes "March 05, 1990" in an English locale. Parsing with a
    // ParsePosition returns null on bad input instead of throwing. A null birthDate yields an
    // empty string.
    val formatBirthdate =
        digitalIdEntity.birthDate?.let { birthdateServer ->
        val parsedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(birthdateServer, ParsePosition(0))
        SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(parsedDate ?: Date())
    }.orEmpty()

    val formatAddress = digitalIdEntity.fullAddress.orEmpty()
    val faceUrlValue = digitalIdEntity.faceUrl
    // The face photo is not tried through loadBitmap. It uses either this synchronous conversion
    // or Coil with the raw faceUrl.
    val faceUrlBitmap = faceUrlValue?.let { it.toBitmap() }

    // Both values start null on first composition and are written only from the loadBitmap
    // callbacks. Because they are remembered, they survive recomposition.
    var signatureValue by remember { mutableStateOf<String?>(null) }
    var signatureBitmap by remember { mutableStateOf<Bitmap?>(null) }
    // This scope belongs to this composition and is cancelled when the card leaves the screen,
    // which also stops any signature load still running.
    val coroutineScope = rememberCoroutineScope()

    // Signature: decoded bitmap when possible, otherwise loaded from its raw value
    val raw = digitalIdEntity.signature.orEmpty()

    // The callbacks write Compose state, so the signature image recomposes when a result arrives;
    // until then both values are null. signatureValue is set only when the base64 path and the
    // toBitmap fallback both yield no bitmap, and the raw signature string then goes to the image
    // loader.
    LaunchedEffect(raw) {
        // LaunchedEffect is keyed on raw, so this runs once per distinct signature string.
        // onResult converts the loaded bitmap with toSignatureBitmap before storing it, so the
        // image below always shows the converted form.
        coroutineScope.loadBitmap(
            raw,
            context,
            onResult = { bitmap -> signatureBitmap = bitmap.toSignatureBitmap() },
            onError = {
                val fallback = digitalIdEntity.signature?.let { it.toBitmap() }
                signatureBitmap = fallback?.toSignatureBitmap()
                if (signatureBitmap == null) signatureValue = digitalIdEntity.signature
            }
        )
    }

    // The whole card is clickable in both layouts, including the error layout.
    Card(
        modifier = modifier.clickable { onEnlargeId(digitalIdEntity) },
        shape = RoundedCornerShape(8.21.dp),
        elevation = 4.dp
    ) {

        // The border and clip use the same 8.21dp radius as the Card shape so the border follows
        // the card's rounded corners. If one radius is changed without the others, the corners
        // will no longer line up. The border turns red under exactly the same title check as the
        // branch below, so the two conditions have to stay in step.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .border(
                    width = 2.05.dp,
                    color = if (mineriaIdError.title?.let { it.isNotBlank() } == true
                    ) ErrorBorderColor else Color.White,
                    shape = RoundedCornerShape(8.21.dp)
                )
                .clip(RoundedCornerShape(8.21.dp))
        ) {

            // The constraint bounds are captured here so the inner info Box can be given exactly
            // the card's size.
            val boxWidth = maxWidth
            val boxHeight = maxHeight

            // A title that is null or blank makes this false, and the normal ID layout is shown
            // instead.
            if (mineriaIdError.title?.let { it.isNotBlank() } == true
            ) {

                Box(
                    Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {

                    // ContentScale.Inside only scales the drawable down to fit and never enlarges
                    // it.
                    Image(
                        painterResource(R.drawable.full_front_no_connection),
                        null,
                        Modifier
                            .matchParentSize()
                            .clip(RoundedCornerShape(8.21.dp)),
                        contentScale = ContentScale.Inside
                    )

                }

                // Connection indicator
                DefaultButton(
                    onClick = {},
                    modifier = Modifier
                        .align(Alignment.Center)
                        .wrapContentSize()
                        .padding(
                            horizontal = 9.35.dp,
                            vertical = 7.35.dp
                        ),
                    height = 31.7.dp,
                    shape = RoundedCornerShape(4.01.dp),
                    border = BorderStroke(1.dp, ButtonBorderColor),
                    backgroundColor = Color.White,
                    contentColor = ButtonContentColor
                ) {
                    // This falls back to the fixed "No connection" text when the error carries no
                    // description. The surrounding button's onClick is empty, so it works only as
                    // an indicator.
                    DefaultLabel(
                        mineriaIdError.errorDescription ?: "No connection",
                        modifier = Modifier.wrapContentWidth(),
                        fontSize = 10.69.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = ErrorTextColor,
                        textAlign = TextAlign.Center
                    )
                }

            } else {

                Box(
                    Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {

                    // This is the background for the normal layout, scaled down only, the same way
                    // as the error background.
                    Image(
                        painterResource(R.drawable.full_front_connection),
                        null,
                        Modifier
                            .matchParentSize()
                            .clip(RoundedCornerShape(8.21.dp)),
                        contentScale = ContentScale.Inside
                    )

                    // The drawable sits 11.41dp from the top and is 45.66dp tall, so it ends
                    // 57.07dp down; the fixed spacer below matches this.
                    Image(
                        painterResource(R.drawable.ic_facephoto),
                        null,
                        Modifier
                            .padding(top = 11.41.dp)
                            .padding(horizontal = 35.27.dp)
                            .size(45.66.dp)
                            .align(Alignment.TopCenter),
                        contentScale = ContentScale.FillHeight
                    )

                    // The Box takes the card's full constraint size, so the weighted spacers in
                    // the Column have a bounded height to share.
                    Box(Modifier.size(boxWidth, boxHeight)) {

                        // Children stack top to bottom: a fixed spacer, then three weighted
                        // spacers placed before the info row, between the two rows and after the
                        // signature row.
                        Column(verticalArrangement = Arrangement.Top) {

                            // 11.41 + 45.66 = 57.07dp, so the content starts just below the top
                            // drawable.
                            Spacer(modifier = Modifier.height(57.07.dp))

                            // This is the first of three weight(1f) spacers, which split the
                            // height left after the fixed children equally among themselves.
                            Spacer(modifier = Modifier.weight(1f))

                            // From left to right the row holds a 10.38dp margin, a 132.18dp
                            // PCN/photo column, a 4.6dp gap, a weighted name column, an 88.2dp QR
                            // column and a 10.38dp margin.
                            Row(horizontalArrangement = Arrangement.Start) {

                                // This is the left margin, and it matches the right margin at the
                                // end of the row.
                                Spacer(modifier = Modifier.width(10.38.dp))

                                // PCN and face photo
                                Column(
                                    modifier = Modifier
                                        .width(132.18.dp)
                                        .fillMaxWidth()
                                ) {

                                    // The PCN is one line and is ellipsized if it is longer than
                                    // the 132.18dp column.
                                    DefaultLabel(
                                        formatPcn,
                                        fontSize = 11.41.sp,
                                        fontWeight = FontWeight.Normal,
                                        color = PcnTextColor,
                                        overflow = TextOverflow.Ellipsis,
                                        numOfLines = 1,
                                    )


                                    // This gap separates the PCN text from the photo block.
                                    Spacer(modifier = Modifier.height(6.55.dp))

                                    // 12.45dp start padding plus the 119.73dp width adds up to
                                    // exactly the 132.18dp column width.
                                    Box(
                                        Modifier
                                            .padding(start = 12.45.dp)
                                            .size(119.73.dp, 93.86.dp)
                                    ) {

                                        // Children of this Box are drawn in order, so this
                                        // full-opacity copy sits behind the face photo. scale
                                        // doubles only what is drawn to about 126dp; the layout
                                        // size stays 63.12dp, so nearby content is not pushed
                                        // aside.
                                        LottieAnimation(
                                            composition,
                                            { progress },
                                            Modifier
                                                .size(63.12.dp)
                                                .align(Alignment.CenterEnd)
                                                .scale(2f, 2f),
                                            contentScale = ContentScale.Inside
                                        )

                                        // The width is fixed at 82.46dp and fillMaxSize fills the
                                        // remaining height of the 93.86dp box. Crop fills that
                                        // area and trims any overflow.
                                        Image(
                                            faceUrlBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                                ?: rememberImagePainter(faceUrlValue),
                                            null,
                                            Modifier
                                                .width(82.46.dp)
                                                .fillMaxSize()
                                                .align(Alignment.CenterStart),
                                            contentScale = ContentScale.Crop
                                        )

                                        // This second copy shares the same composition and
                                        // progress, so it moves in sync with the first. It is
                                        // drawn after the photo at half opacity, which lays the
                                        // animation over the face while the back copy stays fully
                                        // visible beside it.
                                        LottieAnimation(
                                            composition,
                                            { progress },
                                            Modifier
                                                .size(63.12.dp)
                                                .align(Alignment.CenterEnd)
                                                .scale(2f, 2f)
                                                .alpha(0.5f),
                                            contentScale = ContentScale.Inside
                                        )
                                    }
                                }

                                // This gap separates the photo column from the name column.
                                Spacer(modifier = Modifier.width(4.6.dp))

                                // The weight gives this column whatever width the fixed items
                                // leave. For a 360dp card: 360 − 2×10.38 − 132.18 − 4.6 − 88.2 =
                                // 114.26dp.
                                Column(modifier = Modifier.weight(1f)) {

                                    // Each field is a 6.18sp caption followed by a 9.55sp value.
                                    // Both are single lines that are ellipsized, so long names are
                                    // cut short instead of pushing the rows below down.
                                    DefaultLabel(
                                        "APELYIDO/LAST NAME",
                                        fontSize = 6.18.sp,
                                        fontWeight = FontWeight.Bold,
                                        color = CaptionTextColor.copy(alpha = 1f),
                                        overflow = TextOverflow.Ellipsis,
                                        numOfLines = 1,
                                    )

                                    // 2.25dp separates each caption from its value, and 4.49dp
                                    // separates one field from the next.
                                    Spacer(modifier = Modifier.height(2.25.dp))

                                    DefaultLabel(
                                        digitalIdEntity.lastName ?: "",
                                        fontSize = 9.55.sp,
                                        fontWeight = FontWeight.Bold,
                                        color = Color.Black,
                                        overflow = TextOverflow.Ellipsis,
                                        numOfLines = 1,
                                    )

                                    Spacer(modifier = Modifier.height(4.49.dp))

                                    DefaultLabel(
                                        "MGA PANGALAN/GIVEN NAMES",
                                        fontSize = 6.18.sp,
                                        fontWeight = FontWeight.Bold,
                                        color = CaptionTextColor.copy(alpha = 1f),
                                        overflow = TextOverflow.Ellipsis,
                                        numOfLines = 1,
                                    )

                                    Spacer(modifier = Modifier.height(2.25.dp))

                                    // nameWithSuffix is shown as given and is not formatted here,
                                    // unlike the birthdate.
                                    DefaultLabel(
                                        digitalIdEntity.nameWithSuffix,
                                        fontSize = 9.55.sp,
                                        fontWeight = FontWeight.Bold,
                                        color = Color.Black,
                                        overflow = TextOverflow.Ellipsis,
                                        numOfLines = 1,
                                    )

                                    Spacer(modifier = Modifier.height(4.49.dp))

                                    DefaultLabel(
                                        "GITNANG APELYIDO/MIDDLE NAME",
                                        fontSize = 6.18.sp,
                                        fontWeight = FontWeight.Bold,
                                        color = CaptionTextColor.copy(alpha = 1f),
                                        overflow = TextOverflow.Ellipsis,
                                        numOfLines = 1,
                                    )

                                    Spacer(modifier = Modifier.height(2.25.dp))

                                    DefaultLabel(
                                        digitalIdEntity.middleName ?: "",
                                        fontSize = 9.55.sp,
                                        fontWeight = FontWeight.Bold,
                                        color = Color.Black,
                                        overflow = TextOverflow.Ellipsis,
                                        numOfLines = 1,
                                    )

                                    Spacer(modifier = Modifier.height(4.49.dp))

                                    DefaultLabel(
                                        "PETSA NG KAPANGANAKAN/DATE OF BIRTH",
                                        fontSize = 6.18.sp,
                                        fontWeight = FontWeight.Bold,
                                        color = CaptionTextColor.copy(alpha = 1f),
                                        overflow = TextOverflow.Ellipsis,
                                        numOfLines = 1,
                                    )

                                    Spacer(modifier = Modifier.height(2.25.dp))

                                    // This shows the string built above, which is empty when
                                    // birthDate is null.
                                    DefaultLabel(
                                        formatBirthdate,
                                        fontSize = 9.55.sp,
                                        fontWeight = FontWeight.Bold,
                                        color = Color.Black,
                                        overflow = TextOverflow.Ellipsis,
                                        numOfLines = 1,
                                    )
                                }

                                // QR code and digital ID
                                Column(
                                    modifier = Modifier
                                        .width(88.2.dp)
                                        .fillMaxWidth()
                                ) {

                                    // The white rounded background with 6.51dp padding frames the
                                    // QR, and the inner image adds another 1.09dp of padding.
                                    Box(
                                        Modifier
                                            .size(86.12.dp, 85.94.dp)
                                            .background(Color.White, RoundedCornerShape(6.51.dp))
                                            .padding(6.51.dp)
                                    ) {

                                        // The order of choice is the toBitmap result, then the
                                        // generateQr result, then Coil loading qrCodeValue. Inside
                                        // scales a large generated bitmap down to fit the box.
                                        Image(
                                            qrCodeBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                                ?: rememberImagePainter(qrCodeValue),
                                            null,
                                            Modifier
                                                .fillMaxSize()
                                                .padding(1.09.dp),
                                            contentScale = ContentScale.Inside
                                        )

                                        // This keys off qrCodeBase64, not qrCodeBitmap, so the
                                        // centre icon is also drawn over a bitmap that came from
                                        // generateQr.
                                        if (qrCodeBase64 == null) {
                                            // Drawn after the QR image, so it sits on top, centred
                                            // at 21dp.
                                            Image(
                                                painterResource(2131231374),
                                                null,
                                                Modifier
                                                    .size(21.dp)
                                                    .align(Alignment.Center)
                                            )
                                        }
                                    }

                                    Spacer(modifier = Modifier.height(9.43.dp))

                                    // Both the caption and the number are centred within the
                                    // 88.2dp column.
                                    DefaultLabel(
                                        "DIGITAL ID NUMBER",
                                        modifier = Modifier.align(Alignment.CenterHorizontally),
                                        fontSize = 6.18.sp,
                                        fontWeight = FontWeight.Bold,
                                        color = CaptionTextColor.copy(alpha = 1f),
                                        overflow = TextOverflow.Ellipsis,
                                        numOfLines = 1,
                                    )

                                    Spacer(modifier = Modifier.height(2.25.dp))

                                    // An entity with a null code shows an empty label here.
                                    DefaultLabel(
                                        formatDigitalIdNumber,
                                        modifier = Modifier.align(Alignment.CenterHorizontally),
                                        fontSize = 9.55.sp,
                                        fontWeight = FontWeight.Bold,
                                        color = Color.Black,
                                        overflow = TextOverflow.Ellipsis,
                                        numOfLines = 1,
                                    )
                                }

                                // This is the right margin, and it mirrors the left one.
                                Spacer(modifier = Modifier.width(10.38.dp))

                            }

                            // This second weighted spacer keeps equal space above and below the
                            // info row.
                            Spacer(modifier = Modifier.weight(1f))

                            // Address and signature
                            Row(horizontalArrangement = Arrangement.Start) {

                                Spacer(modifier = Modifier.width(10.38.dp))

                                // The address takes the width left beside the signature. For a
                                // 360dp card: 360 − 2×10.38 − 8.3 − 102.73 = 228.21dp.
                                Column(modifier = Modifier.weight(1f)) {

                                    DefaultLabel(
                                        "TIRAHAN/ADDRESS",
                                        modifier = Modifier,
                                        fontSize = 6.18.sp,
                                        fontWeight = FontWeight.Bold,
                                        color = CaptionTextColor.copy(alpha = 1f),
                                        overflow = TextOverflow.Ellipsis,
                                        numOfLines = 1,
                                    )

                                    // Unlike the other values, the address may wrap to two lines
                                    // before it is ellipsized.
                                    DefaultLabel(
                                        formatAddress,
                                        modifier = Modifier.fillMaxWidth(),
                                        fontSize = 9.55.sp,
                                        fontWeight = FontWeight.Bold,
                                        color = Color.Black,
                                        overflow = TextOverflow.Ellipsis,
                                        numOfLines = 2,
                                    )
                                }

                                // This gap separates the address from the signature box.
                                Spacer(modifier = Modifier.width(8.3.dp))

                                // This shows null signature state until the LaunchedEffect
                                // callbacks fill it in. The light grey background shows through
                                // transparent areas of the signature and fills the box while it is
                                // empty.
                                Image(
                                    signatureBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                        ?: rememberImagePainter(signatureValue),
                                    null,
                                    Modifier
                                        .size(102.73.dp, 40.47.dp)
                                        .background(Color.LightGray)
                                        .align(Alignment.CenterVertically),
                                    contentScale = ContentScale.Inside
                                )

                                // This right margin matches the info row above.
                                Spacer(modifier = Modifier.width(10.38.dp))
                            }

                            // This third weighted spacer takes the same share of the leftover
                            // height as the other two, below the signature row.
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }


            }
        }

    }

}
