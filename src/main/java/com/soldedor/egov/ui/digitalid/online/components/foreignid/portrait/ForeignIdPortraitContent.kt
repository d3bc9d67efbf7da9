/*
 * Renders a foreigner's digital ID card in Jetpack Compose from the profile in a
 * DigitalIdOnlineUiState. The card has a header, a portrait framed by two looping Lottie layers,
 * the name and address, a tappable QR code with the nationality, and rows for birthdate, mobile,
 * gender, passport and signature. One remembered mask flag decides whether birthdate, mobile and
 * passport are shown partly hidden. The Show/Hide label and the eye icon both flip that flag. The
 * signature is loaded asynchronously in a LaunchedEffect into remembered state, and the card shows
 * either that image or a button that calls onNavigateToDigitalSignature, while a tap on the QR
 * calls onShowQr with the encoded value.
 */
package com.soldedor.egov.ui.digitalid.online.components.foreignid.portrait

import com.soldedor.egov.util.extension.toSignatureBitmap
import com.soldedor.egov.util.extension.generateQr
import com.soldedor.egov.util.extension.toBitmap
import com.soldedor.egov.util.extension.toMaskedMobileNumber
import android.graphics.Bitmap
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
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.soldedor.egov.ui.components.DefaultButton
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.digitalid.online.DigitalIdOnlineUiState
import com.soldedor.egov.util.extension.loadBitmap
import com.soldedor.egov.util.extension.toZeroPrefixed
import com.soldedor.egov.util.extension.toDisplayDate
import dimens.bottomSpacerHeight
import egov.app.R
import java.util.Locale
import theme.AccentColor
import theme.ButtonLabelColor
import theme.FieldLabelColor

/**
 * Everything shown is derived from uiState on each recomposition. Only the mask flag and the two
 * signature values survive recompositions, through remember. With a null profile the card still
 * renders: texts are empty, the passport and birthdate show "*****" and "****" while masked, the
 * QR panel is grey, and the Create Signature button appears.
 */
@Composable
fun ForeignIdPortraitContent(
    uiState: DigitalIdOnlineUiState,
    onNavigateToDigitalSignature: () -> Unit,
    onShowQr: (String) -> Unit
) {
    BoxWithConstraints {
        val context = LocalContext.current
        // The composition is loaded from the named asset and is null until loading finishes. The
        // same composition feeds both LottieAnimation calls in the portrait area.
        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("mineria_kinegram_40_percent.json"))
        val profile = uiState.profile
        // Progress loops forever once the composition is available. Both animations read this
        // single progress value, so the two layers always play in step.
        val progress by animateLottieCompositionAsState(
            composition,
            isPlaying = true,
            iterations = LottieConstants.IterateForever
        )
        val displayMetrics = context.resources.displayMetrics
        // The shorter screen side in pixels is passed to generateQr, so the value is the same in
        // portrait and landscape. For example, a 1080 x 2400 display gives 1080.
        val qrSize = displayMetrics.widthPixels.coerceAtMost(displayMetrics.heightPixels)
        // The QR bitmap is computed afresh on every recomposition, including each mask toggle, and
        // is held in a plain local rather than in state. It stays null when the profile has no
        // qrValue or when generateQr returns null, and that null decides both the panel colour and
        // whether the tappable QR box is drawn.
        val qrCodeValue = profile?.qrValue
        var qrCodeBitmap: ImageBitmap? = null
        if (qrCodeValue != null) {
            qrCodeBitmap = qrCodeValue.generateQr(qrSize)?.asImageBitmap()
        }

        // Starts as true, so the card always opens with the sensitive fields masked. The clickable
        // label and icon in the passport column both flip this value, and the change recomposes
        // all three masked fields at once.
        var isShowMask by remember { mutableStateOf(true) }
        // While masked, the eye_on icon is paired with the "Show" label. Once unmasked, the
        // eye_off icon is paired with "Hide".
        val eyeIcon = if (isShowMask) R.drawable.ic_mineria_eye_on else R.drawable.ic_mineria_eye_off

        // Falls back to an empty string when there is no session manager or no country detail. The
        // result is passed to both mobile number formatters below.
        val countryCode = uiState.sessionManager?.getCountryDetail()?.selectedCountryCodeWithPlus ?: ""
        // Masked and unmasked numbers come from toMaskedMobileNumber and toZeroPrefixed respectively. A null result from
        // either, or a missing mobile number, shows as an empty string.
        val formatMobileNumber = if (isShowMask) {
            profile?.mobileNumber?.let { it.toMaskedMobileNumber(countryCode) ?: "" } ?: ""
        } else {
            profile?.mobileNumber?.let { it.toZeroPrefixed(countryCode) ?: "" } ?: ""
        }
        // Masked values hide the trailing characters
        val formatPassportNumber = if (isShowMask) {
            (profile?.passportNumber ?: "").dropLast(5) + "*****"
        } else {
            // Unmasked shows the number exactly as stored. For comparison, the masked branch turns
            // "AB1234567" into "AB12*****". Any number of five characters or fewer, and a missing
            // one, becomes just "*****".
            profile?.passportNumber ?: ""
        }
        // When masked, the last four characters of toDisplayDate's result become "****", so a ten-character
        // result keeps its first six. A missing birthdate or a null result shows as "****" when
        // masked and as empty when unmasked.
        val formatBirthdate = if (isShowMask) {
            (profile?.birthDate?.let { it.toDisplayDate() } ?: "").dropLast(4) + "****"
        } else {
            profile?.birthDate?.let { it.toDisplayDate() ?: "" } ?: ""
        }
        // The elvis chain only checks for null. A non-null foreignAddress wins even when it is an
        // empty string; address is used only when foreignAddress is null.
        val formatAddress = profile?.foreignAddress ?: profile?.address ?: ""

        // Holds the raw signature string as a last-resort image source for Coil. It is set only
        // when both bitmap paths in the effect below produce nothing.
        var signatureValue by remember { mutableStateOf<String?>(null) }
        // Preferred signature image. When non-null, the painter at the signature field draws it
        // directly instead of asking Coil to load signatureValue.
        var signatureBitmap by remember { mutableStateOf<Bitmap?>(null) }
        // The scope is tied to this composable's place in the composition. loadBitmap is invoked
        // on it from inside the effect.
        val scope = rememberCoroutineScope()

        // A null signature is passed as an empty string. On success the bitmap goes through
        // toSignatureBitmap. On failure the fallback below runs instead.
        LaunchedEffect(profile?.signature) {
            // The effect is keyed on the signature string, so a profile update with a different
            // signature starts a new load. Results are written into the remembered state above,
            // which triggers a recomposition that picks the new painter.
            scope.loadBitmap(profile?.signature ?: "",
                context,
                { bitmap -> signatureBitmap = bitmap.toSignatureBitmap() },
                {
                    // Fall back to decoding the signature value, then to loading it as an image source
                    signatureBitmap = profile?.signature?.let { it.toBitmap() }?.let { it.toSignatureBitmap() }
                    // Reached only when neither the loader nor the direct decode produced a
                    // bitmap. Setting signatureValue then hands the raw string to
                    // rememberImagePainter in the signature field.
                    if (signatureBitmap == null) {
                        signatureValue = profile?.signature
                    }
                }
            )
        }

        // Padding is applied before fillMaxWidth, so the card is inset by 16dp on each side of the
        // parent width.
        Card(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(20.dp)
        ) {
            // Uses the same 20dp corner radius as the Card shape, so the 3dp white border and the
            // clip follow the card outline. Children drawn later cannot spill past the rounded
            // corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .border(3.dp, Color.White, RoundedCornerShape(20.dp))
                    .clip(RoundedCornerShape(20.dp))
            ) {
                // matchParentSize sizes the background to the Box, whose size comes from the
                // Column below, so the image never changes the card height. Crop fills the whole
                // area at the cost of trimming edges.
                Image(
                    painter = painterResource(R.drawable.ic_mineria_background),
                    contentDescription = null,
                    modifier = Modifier
                        .matchParentSize()
                        .clip(RoundedCornerShape(20.dp)),
                    contentScale = ContentScale.Crop
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // Fixed 90dp header band, inset 31.81dp on both sides. The header image and
                    // the pill label are stacked inside it.
                    Box(
                        modifier = Modifier
                            .height(90.dp)
                            .fillMaxWidth()
                            .padding(horizontal = 31.81.dp)
                    ) {
                        // FillBounds stretches the drawable to exactly fill the inset band,
                        // ignoring its own aspect ratio.
                        Image(
                            painter = painterResource(2131231160),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds
                        )
                        // The modifier order matters here. The outer padding leaves a 9dp gap
                        // below the pill, the background paints the rounded pill, and the inner
                        // padding spaces the text inside it.
                        DefaultLabel(
                            text = "Foreigner QR ID",
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(bottom = 9.dp)
                                .background(Color(0xFFFCA5A5), RoundedCornerShape(24.dp))
                                .padding(horizontal = 16.dp, vertical = 3.dp),
                            color = Color(0xFF7F1D1D),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    Spacer(Modifier.height(12.dp))
                    // Fixed 170.3 x 137dp stage, centred horizontally. The portrait and both
                    // animation layers are laid out inside it.
                    Box(
                        modifier = Modifier
                            .size(170.3.dp, 137.dp)
                            .align(Alignment.CenterHorizontally)
                    ) {
                        // The 34.17dp horizontal padding on each side is taken from the 95.47dp
                        // box. The animation area therefore ends up about 27.13dp wide and 95.47dp
                        // tall, pinned to the stage's right edge.
                        Box(
                            modifier = Modifier
                                .size(95.47.dp)
                                .align(Alignment.CenterEnd)
                                .padding(horizontal = 34.17.dp)
                        ) {
                            // Box draws its children in order, so this first animation sits behind
                            // the portrait photo.
                            LottieAnimation(
                                composition = composition,
                                progress = { progress },
                                modifier = Modifier.fillMaxSize(),
                                outlineMasksAndMattes = true,
                                applyOpacityToLayers = true,
                                enableMergePaths = true,
                                maintainOriginalImageBounds = true,
                                contentScale = ContentScale.Fit,
                                clipToCompositionBounds = true
                            )
                        }
                        // Coil loads the photo from photoUrl. requiredSize forces a 109dp square
                        // even inside the 137dp-tall stage, and the following fillMaxSize only
                        // fills that 109dp square. Crop keeps the photo's aspect ratio and trims
                        // the overflow.
                        Image(
                            painter = rememberImagePainter(profile?.photoUrl),
                            contentDescription = null,
                            modifier = Modifier
                                .requiredSize(109.dp)
                                .fillMaxSize()
                                .align(Alignment.Center),
                            contentScale = ContentScale.Crop
                        )
                        // Same size and position as the first animation layer, but drawn after the
                        // photo. It therefore overlays the portrait instead of sitting behind it.
                        Box(
                            modifier = Modifier
                                .size(95.47.dp)
                                .align(Alignment.CenterEnd)
                                .padding(horizontal = 34.17.dp)
                        ) {
                            LottieAnimation(
                                composition = composition,
                                progress = { progress },
                                modifier = Modifier.fillMaxSize(),
                                outlineMasksAndMattes = true,
                                applyOpacityToLayers = true,
                                enableMergePaths = true,
                                maintainOriginalImageBounds = true,
                                contentScale = ContentScale.Fit,
                                clipToCompositionBounds = true
                            )
                        }
                    }
                    Spacer(Modifier.height(8.5.dp))
                    // Shows the full name, or an empty label when the profile or name is missing.
                    DefaultLabel(
                        text = profile?.fullName ?: "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(8.dp))
                    // Locale.ROOT keeps the uppercasing independent of the device language, so
                    // letters such as "i" do not change form on some locales.
                    DefaultLabel(
                        text = formatAddress.uppercase(Locale.ROOT),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 56.dp),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(11.dp))
                    // The QR panel is a fixed 163 x 189.12dp card. It is white when a QR bitmap
                    // exists and light grey when there is none.
                    Column(
                        modifier = Modifier
                            .height(189.12.dp)
                            .width(163.dp)
                            .background(
                                if (qrCodeBitmap != null) Color.White else Color.LightGray,
                                RoundedCornerShape(9.05.dp)
                            )
                            .clip(RoundedCornerShape(9.05.dp))
                            .align(Alignment.CenterHorizontally),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The 163dp square fills the panel width and leaves 189.12 - 163 = 26.12dp
                        // of height for the nationality row. A bitmap only exists when qrCodeValue
                        // is non-null, so orEmpty never actually yields an empty value inside this
                        // branch.
                        qrCodeBitmap?.let { bitmap ->
                            Box(
                                modifier = Modifier
                                    .size(163.dp)
                                    .padding(1.36.dp)
                                    .clickable { onShowQr(qrCodeValue.orEmpty()) }
                            ) {
                                // The QR image is inset by 1.36dp and then by a further 4dp from
                                // the box edge. Fit keeps it square without cropping.
                                Image(
                                    painter = BitmapPainter(bitmap),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(4.dp),
                                    contentScale = ContentScale.Fit
                                )
                                // A 45dp image is drawn centred over the QR code. Because it comes
                                // later in the Box, it sits on top of the code.
                                Image(
                                    painter = painterResource(2131231374),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(45.dp)
                                        .align(Alignment.Center)
                                )
                            }
                        }
                        // weight(1f) gives the row whatever panel height is left: 26.12dp under a
                        // QR code, or the full 189.12dp when there is none. The nationality label
                        // is centred in that space either way.
                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxSize(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            DefaultLabel(
                                text = profile?.nationality?.uppercase(Locale.ROOT) ?: "",
                                color = AccentColor,
                                fontSize = 10.81.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                    Spacer(Modifier.height(12.dp))
                    // The three columns split the padded width in the ratio 1 : 1.5 : 1. For
                    // example, 300dp of content width gives about 85.7dp, 128.6dp and 85.7dp, with
                    // the widest column reserved for the mobile number.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp)
                    ) {
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                        ) {
                            DefaultLabel(
                                text = "BIRTHDATE",
                                modifier = Modifier.fillMaxWidth(),
                                color = FieldLabelColor,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                            Spacer(Modifier.height(4.dp))
                            // Shows either the masked or the plain birthdate, chosen earlier from
                            // isShowMask.
                            DefaultLabel(
                                text = formatBirthdate,
                                modifier = Modifier.fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        }
                        Column(
                            modifier = Modifier
                                .weight(1.5f)
                                .fillMaxWidth()
                        ) {
                            DefaultLabel(
                                text = "MOBILE NUMBER",
                                modifier = Modifier.fillMaxWidth(),
                                color = FieldLabelColor,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                            Spacer(Modifier.height(4.dp))
                            // Shows the masked or zero-prefixed mobile number, both built with the
                            // session's country code.
                            DefaultLabel(
                                text = formatMobileNumber,
                                modifier = Modifier.fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        }
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                        ) {
                            DefaultLabel(
                                text = "GENDER",
                                modifier = Modifier.fillMaxWidth(),
                                color = FieldLabelColor,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                            Spacer(Modifier.height(4.dp))
                            // Shows the gender uppercased with Locale.ROOT, or an empty label when
                            // it is missing.
                            DefaultLabel(
                                text = profile?.gender?.uppercase(Locale.ROOT) ?: "",
                                modifier = Modifier.fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                    Spacer(Modifier.height(18.dp))
                    // The second row holds two equal-weight columns, passport and signature, with
                    // a 16dp gap between them.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp)
                    ) {
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                        ) {
                            DefaultLabel(
                                text = "PASSPORT NUMBER",
                                modifier = Modifier.fillMaxWidth(),
                                color = FieldLabelColor,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                            Spacer(Modifier.height(4.dp))
                            // The passport number is set at 24sp, much larger than the other 11sp
                            // values. The masked form appends five asterisks.
                            DefaultLabel(
                                text = formatPassportNumber,
                                modifier = Modifier.fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 24.sp,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center
                            )
                            Spacer(Modifier.height(4.dp))
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The label and the icon next to it both flip isShowMask. The new
                                // value recomposes the card, which reformats the birthdate, mobile
                                // and passport fields and swaps the label text and icon.
                                DefaultLabel(
                                    text = if (isShowMask) "Show" else "Hide",
                                    modifier = Modifier.clickable { isShowMask = !isShowMask },
                                    color = AccentColor,
                                    fontSize = 13.51.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                                Spacer(Modifier.width(4.dp))
                                Image(
                                    painter = painterResource(eyeIcon),
                                    contentDescription = null,
                                    modifier = Modifier.clickable { isShowMask = !isShowMask },
                                    colorFilter = ColorFilter.tint(AccentColor)
                                )
                            }
                        }
                        Spacer(Modifier.width(16.dp))
                        // The light grey column holds either the loaded signature or the Create
                        // Signature button, depending on the check below.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .background(Color.LightGray)
                        ) {
                            // `== true` treats a null signature, or a null from isNotBlank, as false. In
                            // that case the Create Signature button is shown instead of the
                            // signature image.
                            if (profile?.signature?.let { it.isNotBlank() } == true) {
                                DefaultLabel(
                                    text = "SIGNATURE",
                                    modifier = Modifier.fillMaxWidth(),
                                    color = FieldLabelColor,
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center
                                )
                                Spacer(Modifier.height(4.dp))
                                // A ready bitmap is drawn directly. Otherwise Coil is asked to
                                // load signatureValue, which is still null until the effect's
                                // fallback path sets it.
                                val signaturePainter: Painter = signatureBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                    ?: rememberImagePainter(signatureValue)
                                Image(
                                    painter = signaturePainter,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .height(67.dp)
                                        .fillMaxWidth()
                                        .background(Color.LightGray)
                                        .align(Alignment.CenterHorizontally),
                                    contentScale = ContentScale.Fit
                                )
                            } else {
                                Spacer(Modifier.height(18.dp))
                                // A 999dp corner radius gives fully rounded ends on the 26dp-high
                                // button. The inner Row also has its own clickable that calls the
                                // same onNavigateToDigitalSignature callback.
                                DefaultButton(
                                    onClick = onNavigateToDigitalSignature,
                                    modifier = Modifier.align(Alignment.Start),
                                    height = 26.dp,
                                    shape = RoundedCornerShape(999.dp),
                                    containerColor = Color(0xFFBFDBFE),
                                    contentColor = AccentColor
                                ) {
                                    Row(
                                        modifier = Modifier.clickable { onNavigateToDigitalSignature() },
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        DefaultLabel(
                                            text = "Create Signature",
                                            color = ButtonLabelColor,
                                            fontSize = 15.sp,
                                            fontWeight = FontWeight.SemiBold,
                                            textAlign = TextAlign.Center
                                        )
                                        Spacer(Modifier.width(8.dp))
                                        Image(
                                            painter = painterResource(R.drawable.ic_back_right),
                                            contentDescription = null,
                                            modifier = Modifier.size(14.dp)
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // The closing gap's height comes from bottomSpacerHeight, which is given the
                    // current context.
                    Spacer(Modifier.height(bottomSpacerHeight(context)))
                }
            }
        }
    }
}
