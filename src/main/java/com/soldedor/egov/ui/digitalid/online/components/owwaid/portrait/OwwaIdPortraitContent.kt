/*
 * Renders one portrait OWWA digital ID card from a DigitalIdEntity. Plain fields become one-line
 * labels, and three dates are reformatted from yyyy-MM-dd. The photo, signature and QR code each
 * try a decoded bitmap first and otherwise give the raw string to an image painter. The signature
 * is the only asynchronous piece: a LaunchedEffect fills two remembered state holders, and the
 * signature Image reads them on recomposition. The layout stacks a guilloche background and a
 * marker under a grid of fixed-width columns, with a looping Lottie hologram drawn behind the
 * photo and half over it; tapping the card passes the entity to onEnlargeId.
 */
package com.soldedor.egov.ui.digitalid.online.components.owwaid.portrait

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
import androidx.compose.material.Surface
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
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.util.extension.loadBitmap
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import theme.ColorPalette

/**
 * OWWA digital ID card in portrait layout.
 */
@Composable
fun OwwaIdPortraitContent(
    digitalIdEntity: DigitalIdEntity,
    modifier: Modifier = Modifier,
    onEnlargeId: (DigitalIdEntity) -> Unit,
    onShowQr: (String) -> Unit,
) {
    // The context is used both for the screen metrics and as an argument to the signature loader
    // in the effect below.
    val context = LocalContext.current

    val displayMetrics = context.resources.displayMetrics
    // The QR side length in pixels is the shorter screen edge, so it does not change with
    // orientation: a 1080 by 2400 pixel screen gives 1080 either way.
    val targetSize = displayMetrics.widthPixels.coerceAtMost(displayMetrics.heightPixels)

    // QR bitmap
    val qrCodeValue = digitalIdEntity.owwaQrValue ?: digitalIdEntity.reference
    // qrCodeBase64 is non-null only when toBitmap yields a bitmap from the value. It also decides
    // later whether the logo overlay is drawn.
    val qrCodeBase64 = qrCodeValue?.let { it.toBitmap() }
    // A QR is generated only when decoding gave nothing. A null qrCodeValue leaves both bitmaps
    // null, and the QR Image then falls back to an image painter with null data.
    val qrCodeBitmap = qrCodeBase64 ?: qrCodeValue?.let { it.generateQr(targetSize) }

    // Date formatting
    val formatBirthdate = digitalIdEntity.birthDate?.let {
        // The formatters are built inside the let block, so each recomposition creates fresh
        // instances and none is shared beyond this lambda.
        val inputMonthDay = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // MMMM prints the full month name in the device's default locale, so the birth date text
        // follows the device language.
        val outputMonthDay = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())

        // parse reads only the leading yyyy-MM-dd part, so trailing text such as a time is
        // ignored. Text that doesn't start with a date gives the current date. A null birthDate
        // leaves the label empty.
        val date = runCatching { inputMonthDay.parse(it) }.getOrNull()
        outputMonthDay.format(date ?: Date())
    } ?: ""

    // Expiry and registration dates follow the same parse rules as the birth date. They print as
    // two-digit month, two-digit day, then four-digit year, separated by slashes.
    val formatValidUntil = digitalIdEntity.expiryDate?.let {
        val inputMonthDay = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputMonthDay = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())

        val date = runCatching { inputMonthDay.parse(it) }.getOrNull()
        outputMonthDay.format(date ?: Date())
    } ?: ""

    // A null registrationDate leaves the DATE OF ISSUE value blank rather than showing a fallback
    // date.
    val formatDateOfIssue = digitalIdEntity.registrationDate?.let {
        val inputMonthDay = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputMonthDay = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())

        val date = runCatching { inputMonthDay.parse(it) }.getOrNull()
        outputMonthDay.format(date ?: Date())
    } ?: ""

    // Face photo
    val faceUrlBitmap = digitalIdEntity.faceUrl?.let { it.toBitmap() }

    // signatureValue is set only when no bitmap could be produced. The signature Image can then
    // give the raw string to an image painter instead.
    var signatureValue by remember { mutableStateOf<String?>(null) }
    // Both state holders start null. Until a callback fills one of them, the first frames draw the
    // signature through a painter with null data.
    var signatureBitmap by remember { mutableStateOf<Bitmap?>(null) }

    // This scope is tied to the composition and serves as the receiver of loadBitmap inside the
    // effect.
    val scope = rememberCoroutineScope()

    // Signature: loaded bitmap, else the decoded value, else the raw value as image data
    LaunchedEffect(digitalIdEntity.signature) {
        // The effect is keyed on the signature, so it runs again when the signature changes. A
        // null signature is passed as an empty string. The first callback converts whatever
        // loadBitmap delivers with toSignatureBitmap.
        scope.loadBitmap(digitalIdEntity.signature ?: "", context, {
            // Assigning this state triggers recomposition, and the signature Image switches to
            // this bitmap.
            signatureBitmap = it.toSignatureBitmap()
        }, {
            // The second callback tries to decode the signature string itself. A null signature
            // yields a null bitmap here.
            signatureBitmap = digitalIdEntity.signature?.let {
                it.toBitmap()?.let { it.toSignatureBitmap() }
            }

            // The raw string is kept only when decoding also failed, so a non-null signatureBitmap
            // is what the painter choice below uses first.
            if (signatureBitmap == null)
                signatureValue = digitalIdEntity.signature
        })
    }

    // Lottie hologram composition and animation
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("bagong_pilipinas_kinegram.json"))
    // Setting iterations to Int.MAX_VALUE keeps the hologram looping while the card is shown. Both
    // hologram layers read this single progress value, so they stay in step.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = Int.MAX_VALUE,
        isPlaying = true,
    )

    // Dimensions
    val width8_21dp = 8.21f.dp
    val width2_05dp = 2.05f.dp
    // Tapping anywhere on the card passes the whole entity to onEnlargeId. The 4 dp elevation
    // casts a shadow around the rounded shape.
    Surface(
        shape = RoundedCornerShape(width8_21dp),
        modifier = modifier.clickable { onEnlargeId(digitalIdEntity) },
        elevation = 4.dp,
    ) {
        // BoxWithConstraints exposes the incoming size, so the content Box can be given exactly
        // that width and height. The clip after the border keeps the children within the same
        // rounded corners as the Surface.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .border(
                    width = width2_05dp,
                    color = Color.White,
                    shape = RoundedCornerShape(width8_21dp),
                )
                .clip(RoundedCornerShape(width8_21dp)),
        ) {
            // maxWidth and maxHeight are the largest size the parent allows, not the measured size
            // of any child.
            val contentWidth = maxWidth
            val contentHeight = maxHeight

            // This line declares the same 8.21 dp radius again, shadowing the outer value within
            // this scope.
            val width8_21dp = 8.21f.dp

            // This Box holds only decoration. It is declared first, so the content Box declared
            // after it paints on top.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopCenter,
            ) {
                // Guilloche background — fills entire card
                Image(
                    painter = painterResource(R.drawable.bg_digitalid_owwa_guilloche),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier
                        .matchParentSize()
                        .clip(RoundedCornerShape(width8_21dp)),
                )

                // Marker
                Image(
                    painter = painterResource(R.drawable.ic_digitalid_owwa_marker),
                    contentDescription = null,
                    contentScale = ContentScale.Inside,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .padding(horizontal = 19.81f.dp)
                        .size(44.dp)
                        .align(Alignment.TopEnd),
                )
            }

            // The Box is sized to the full constraints, so the weighted spacers in the Column have
            // a bounded height to divide.
            Box(
                modifier = Modifier.size(width = contentWidth, height = contentHeight),
                contentAlignment = Alignment.TopCenter,
            ) {
                // Main content column
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                ) {
                    // The 56 dp band reserves the top strip where the marker sits: 12 dp of top
                    // padding plus a 44 dp icon comes to 56 dp.
                    Spacer(
                        modifier = Modifier.height(56.dp),
                    )
                    // This spacer and the matching one after the Row split the leftover height
                    // equally, which centers the Row vertically below the 56 dp band.
                    Spacer(
                        modifier = Modifier.weight(1f),
                    )

                    // Photo and signature, personal details, validity and QR code
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // The fixed widths across the Row are 22.68, 96.77, 14.4, 85.43 and 20.98
                        // dp, 240.26 dp in total. The weighted name column takes what is left, so
                        // a 320 dp wide card leaves it 79.74 dp.
                        Spacer(modifier = Modifier.width(22.68f.dp))

                        // width comes before fillMaxWidth, so this column stays exactly 96.77 dp
                        // wide.
                        Column(modifier = Modifier.width(96.77f.dp).fillMaxWidth()) {
                            // The box is 12.52 dp taller than the square photo. Centering leaves
                            // 6.26 dp above and below the photo, and both hologram layers anchor
                            // to the box's bottom-left corner.
                            Box(
                                modifier = Modifier.size(
                                    width = 94.2f.dp,
                                    height = 106.72f.dp,
                                ),
                                contentAlignment = Alignment.TopCenter,
                            ) {
                                // Hologram
                                LottieAnimation(
                                    modifier = Modifier
                                        .size(
                                            width = 63.19f.dp,
                                            height = 65.3f.dp,
                                        )
                                        .align(Alignment.BottomStart)
                                        .scale(2f, 2f)
                                        .offset(
                                            x = 15.81f.dp,
                                        ),
                                    composition = composition,
                                    progress = { progress },
                                    contentScale = ContentScale.FillBounds,
                                )
                                // Draw order places the photo between the two hologram layers: a
                                // full-opacity layer behind it and a half-opacity layer over it.
                                // If toBitmap gave no bitmap, faceUrl is passed to an image
                                // painter as its data.
                                Image(
                                    painter = if (faceUrlBitmap != null) {
                                        BitmapPainter(faceUrlBitmap.asImageBitmap())
                                    } else {
                                        rememberImagePainter(data = digitalIdEntity.faceUrl)
                                    },
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(
                                            width = 94.2f.dp,
                                            height = 94.2f.dp,
                                        )
                                        .fillMaxSize()
                                        .align(Alignment.Center),
                                    contentScale = ContentScale.Fit,
                                )

                                // Hologram overlay at half opacity
                                LottieAnimation(
                                    modifier = Modifier
                                        .size(
                                            width = 63.19f.dp,
                                            height = 65.3f.dp,
                                        )
                                        .align(Alignment.BottomStart)
                                        .scale(2f, 2f)
                                        .alpha(0.5f)
                                        .offset(
                                            x = 15.81f.dp,
                                        ),
                                    composition = composition,
                                    progress = { progress },
                                    contentScale = ContentScale.FillBounds,
                                )
                            }

                            Spacer(modifier = Modifier.height(7.2f.dp))

                            // Signature
                            Image(
                                painter = signatureBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                    ?: rememberImagePainter(data = signatureValue),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(
                                        width = 96.77f.dp,
                                        height = 38.01f.dp,
                                    )
                                    .background(Color.Transparent)
                                    .align(Alignment.CenterHorizontally),
                                contentScale = ContentScale.FillBounds,
                            )
                        }

                        Spacer(modifier = Modifier.width(14.4f.dp))

                        // weight(1f) lets this column take all the width the fixed parts leave, so
                        // long names are the first values shortened by the ellipsis.
                        Column(
                            modifier = Modifier.weight(1f),
                        ) {
                            // Captions use labelColor with alpha forced to 1, which drops any
                            // transparency in the palette color. Captions are 7 sp and values 9
                            // sp, each held to one ellipsized line.
                            DefaultLabel(
                                text = "PANGALAN/GIVEN NAMES",
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = ColorPalette.labelColor.copy(alpha = 1f),
                                fontSize = 7.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            // nameWithSuffix is shown as given, with no null fallback, unlike the
                            // other name fields.
                            DefaultLabel(
                                text = digitalIdEntity.nameWithSuffix,
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            // Each caption and value pair is separated by 7.75 dp, and five pairs
                            // are stacked in this column.
                            Spacer(modifier = Modifier.height(7.75f.dp))
                            // GITNANG APELYIDO
                            DefaultLabel(
                                text = "GITNANG APELYIDO/MIDDLE NAME",
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = ColorPalette.labelColor.copy(alpha = 1f),
                                fontSize = 7.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            // A null middle name leaves the value line blank but keeps the caption
                            // and spacing, so the rows below do not move up.
                            DefaultLabel(
                                text = digitalIdEntity.middleName ?: "",
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold,
                            )

                            Spacer(modifier = Modifier.height(7.75f.dp))
                            // APELYIDO
                            DefaultLabel(
                                text = "APELYIDO/LAST NAME",
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = ColorPalette.labelColor.copy(alpha = 1f),
                                fontSize = 7.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            // As with the middle name, a null last name prints an empty line under
                            // its caption.
                            DefaultLabel(
                                text = digitalIdEntity.lastName ?: "",
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold,
                            )

                            Spacer(modifier = Modifier.height(7.75f.dp))
                            // PETSA NG KAPANGANAKAN
                            DefaultLabel(
                                text = "PETSA NG KAPANGANAKAN/DATE OF BIRTH",
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = ColorPalette.labelColor.copy(alpha = 1f),
                                fontSize = 7.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            // This value is empty when birthDate is null and uses the full month
                            // name otherwise.
                            DefaultLabel(
                                text = formatBirthdate,
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            Spacer(modifier = Modifier.height(7.75f.dp))
                            // KASARIAN
                            DefaultLabel(
                                text = "KASARIAN/SEX",
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = ColorPalette.labelColor.copy(alpha = 1f),
                                fontSize = 7.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            // Kotlin's uppercase() uses the root locale, so the value prints in
                            // capitals whatever case it was stored in.
                            DefaultLabel(
                                text = digitalIdEntity.gender?.uppercase() ?: "",
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        }

                        // Validity, QR code and ID number
                        Column(modifier = Modifier.width(85.43f.dp).fillMaxWidth()) {
                            // VALID UNTIL
                            DefaultLabel(
                                text = "VALID UNTIL",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = ColorPalette.labelColor.copy(alpha = 1f),
                                fontSize = 7.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            // This shows the numeric MM/dd/yyyy text from formatValidUntil, or an
                            // empty line when expiryDate is null.
                            DefaultLabel(
                                text = formatValidUntil,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            // The right column uses 4.18 dp gaps, tighter than the 7.75 dp gaps
                            // between the name fields.
                            Spacer(modifier = Modifier.height(4.18f.dp))
                            // DATE OF ISSUE
                            DefaultLabel(
                                text = "DATE OF ISSUE",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = ColorPalette.labelColor.copy(alpha = 1f),
                                fontSize = 7.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            DefaultLabel(
                                text = formatDateOfIssue,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold,
                            )

                            Spacer(modifier = Modifier.height(4.18f.dp))

                            // QR code
                            Box(
                                modifier = Modifier
                                    .size(width = 80.dp, height = 81.51f.dp)
                                    .background(Color.White, RoundedCornerShape(5.42f.dp))
                                    .clip(RoundedCornerShape(5.42f.dp)),
                                contentAlignment = Alignment.TopCenter,
                            ) {
                                // FillBounds stretches the QR to the box minus 0.9 dp of padding
                                // on each side, 78.2 by 79.71 dp, without keeping its aspect
                                // ratio. When there is no bitmap at all, qrCodeValue itself goes
                                // to an image painter.
                                Image(
                                    painter = qrCodeBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                        ?: rememberImagePainter(data = qrCodeValue),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(0.9f.dp),
                                    contentScale = ContentScale.FillBounds,
                                )
                                // Logo overlay for QR codes generated on the device
                                if (qrCodeBase64 == null) {
                                    // The 21 dp logo sits at the vertical middle of the right
                                    // edge, over the QR image because it is declared after it. It
                                    // is also drawn when qrCodeValue is null, since qrCodeBase64
                                    // is then null too.
                                    Image(
                                        painter = painterResource(R.drawable.ic_digitalid_owwa_qr_logo),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(21.dp)
                                            .align(Alignment.CenterEnd),
                                    )
                                }
                            }

                            Spacer(modifier = Modifier.height(6.33f.dp))

                            // OWWA ID number
                            DefaultLabel(
                                text = "OWWA ID NO.",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = ColorPalette.labelColor.copy(alpha = 1f),
                                fontSize = 7.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            // The ID number always shows reference, even when the QR encodes
                            // owwaQrValue instead. It is the only value drawn at 10 sp in
                            // idNumberColor.
                            DefaultLabel(
                                text = digitalIdEntity.reference
                                    ?: "",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = ColorPalette.idNumberColor,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        }

                        Spacer(modifier = Modifier.width(20.98f.dp))
                    }

                    Spacer(
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
    }
}
