/*
 * Shows an ID card in a landscape panel, with an "Enlarge QR" pill and a close icon below it.
 * OwwaIdLandscapeContent keeps a flip flag and animates a Y-axis rotation from it. The angle
 * decides whether FrontIdContent or BackIdContent is drawn inside the rotating Card.
 * FrontIdContent reads the DigitalIdEntity, reformats its dates and converts its face photo and QR
 * value to bitmaps. It also loads the signature through a callback and lays out a header, a photo
 * with name fields, and a bottom row of attributes. The QR value passed to onShowQr and the one
 * used for the card's QR bitmap use the same owwaQrValue-then-reference fallback.
 */
package com.soldedor.egov.ui.digitalid.online.components.owwaid.landscape

import com.soldedor.egov.util.extension.loadBitmap
import com.soldedor.egov.util.extension.generateQr
import com.soldedor.egov.util.extension.toBitmap
import android.graphics.Bitmap
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.components.DefaultLabel
import egov.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun OwwaIdLandscapeContent(
    digitalIdEntity: DigitalIdEntity,
    onShowQr: (String?) -> Unit,
    onClose: () -> Unit,
) {
    BoxWithConstraints {
        // The flag starts false, so the card first shows at 0 degrees. When it is true, rotation
        // eases to 180 over 1000 ms with FastOutSlowInEasing, which does not overshoot, so the
        // angle stays within 0..180.
        var isFlipped by remember { mutableStateOf(false) }
        val rotation by animateFloatAsState(
            targetValue = if (isFlipped) 180f else 0f,
            animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing)
        )
        // An angle counts as front when its remainder mod 360 lies in 0..90 or 270..360. For
        // example, 45 and 90 are front, while 120 and 180 are back. A negative angle gives a
        // negative remainder and falls into neither range, so it counts as back.
        fun isFront(currentRotation: Float): Boolean =
            currentRotation % 360 in 270f..360f || currentRotation % 360 in 0f..90f

        val isFrontVisible by remember(rotation) { derivedStateOf { isFront(rotation) } }
        // The composable lambda is rebuilt only when isFrontVisible changes, not on every
        // animation frame. The face therefore swaps once, as the card passes 90 degrees and stands
        // edge-on.
        val displayContent by remember(isFrontVisible) {
            mutableStateOf<@Composable () -> Unit>(
                if (isFrontVisible) {
                    @Composable {
                        FrontIdContent(digitalIdEntity, modifier = Modifier.padding(24.dp), onShowQr)
                    }
                } else {
                    @Composable {
                        BackIdContent(digitalIdEntity, modifier = Modifier.padding(24.dp), onShowQr)
                    }
                }
            )
        }

        // Background is drawn before clipping, and both use the same 16dp corners. verticalScroll
        // lets the panel scroll when a landscape screen is too short for the card plus the
        // controls.
        Column(
            modifier = Modifier
                .padding(8.dp)
                .background(Color.White, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .wrapContentSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            // The card turns around its vertical axis with the animated rotation
            Card(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .graphicsLayer { rotationY = rotation },
                shape = RoundedCornerShape(20.dp),
                elevation = 4.dp
            ) {
                displayContent()
            }

            Spacer(modifier = Modifier.height(33.02.dp))

            // The outer full-width row only centres the clickable pill. The pill wraps its
            // content, so the tap target is just the blue capsule.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier
                        .background(colorResource(R.color.blue1), RoundedCornerShape(50))
                        .clickable {
                            // The same fallback as the QR on the card: owwaQrValue, else
                            // reference. If both are null, onShowQr receives null, which its
                            // String? parameter allows.
                            onShowQr(digitalIdEntity.owwaQrValue ?: digitalIdEntity.reference)
                        }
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

            Spacer(modifier = Modifier.height(33.02.dp))

            // The close icon is centred on its own and calls onClose on tap. It has no content
            // description.
            Image(
                painter = painterResource(R.drawable.ic_mineria_close),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable { onClose() }
            )

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

@Composable
fun BackIdContent(
    digitalIdEntity: DigitalIdEntity,
    modifier: Modifier = Modifier,
    onShowQr: (String?) -> Unit,
) {
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FrontIdContent(
    digitalIdEntity: DigitalIdEntity,
    modifier: Modifier = Modifier,
    onShowQr: (String?) -> Unit,
) {
    val context = LocalContext.current
    val displayMetrics = context.resources.displayMetrics
    val screenWidth = displayMetrics.widthPixels
    val screenHeight = displayMetrics.heightPixels
    // The QR size is the smaller physical screen dimension in pixels, taken from display metrics
    // rather than layout constraints. On a 2400x1080 screen, for example, it is 1080.
    val qrSize = screenWidth.coerceAtMost(screenHeight)

    // Each date is expected as yyyy-MM-dd and is re-printed in the default locale. In an English
    // locale, "1990-03-05" becomes "March 05, 1990". If the text does not parse, runCatching
    // yields null and the current date is formatted instead. A null field gives "".
    val birthDate = digitalIdEntity.birthDate?.let {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = runCatching { inputFormat.parse(it) }.getOrNull()
        val outputFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
        outputFormat.format(date ?: Date())
    } ?: ""

    // Same parse-and-format steps as birthDate, but printed as MM/dd/yyyy. For example,
    // "2027-11-30" becomes "11/30/2027".
    val expMM = digitalIdEntity.expiryDate?.let {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = runCatching { inputFormat.parse(it) }.getOrNull()
        val outputFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        outputFormat.format(date ?: Date())
    } ?: ""

    val dateIssued = digitalIdEntity.registrationDate?.let {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = runCatching { inputFormat.parse(it) }.getOrNull()
        val outputFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        outputFormat.format(date ?: Date())
    } ?: ""

    // The face photo string is converted with toBitmap on each recomposition. A null faceUrl
    // yields a null bitmap, which is passed on to PhotoImageBitmap as is.
    val facePhotoBitmap = digitalIdEntity.faceUrl?.let { it.toBitmap() }
    // Both signature values are held in remembered state so they survive recomposition. They are
    // filled in later by the loadBitmap callbacks below.
    var signatureBitmap by remember { mutableStateOf<Bitmap?>(null) }
    var signatureDataUrl by remember { mutableStateOf<String?>(null) }
    val coroutineScope = rememberCoroutineScope()

    coroutineScope.loadBitmap(digitalIdEntity.signature ?: "",
        context,
        { signatureBitmap = it },
        { signatureBitmap = (signatureDataUrl ?: digitalIdEntity.signature)?.let { it.toBitmap() } }
    )

    // The animation is read from an app asset and loops forever. ignoreSystemAnimatorScale keeps
    // it playing even when the device's animator duration scale is turned down or off.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("bagong_pilipinas_kinegram.json"))
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = true,
        iterations = LottieConstants.IterateForever,
        ignoreSystemAnimatorScale = true
    )

    // This uses the same owwaQrValue-then-reference fallback as the Enlarge QR button, so both
    // refer to the same value.
    val qrValue = digitalIdEntity.owwaQrValue ?: digitalIdEntity.reference
    val qrBitmap = qrValue?.let { it.toBitmap() }
    // generateQr is only used when toBitmap gives null for a non-null qrValue. It receives qrSize in pixels.
    val bitmap = qrBitmap ?: qrValue?.let { it.generateQr(qrSize) }

    // The card face has a fixed width of 565dp. A 3dp white border is drawn and clipped to 20dp
    // corners, matching the Card shape that wraps it.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxHeight()
            .width(565.dp)
            .border(3.dp, Color.White, RoundedCornerShape(20.dp))
            .clip(RoundedCornerShape(20.dp))
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp, vertical = 20.dp)
        ) {
            // The header block and the animation are pushed to opposite ends. If the width cannot
            // hold both plus the 24dp spacer, FlowRow wraps the animation onto a second line, 8dp
            // below.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(
                    modifier = Modifier.wrapContentWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Color.Unspecified leaves the drawable's own colours untouched instead of
                    // tinting it.
                    Icon(
                        modifier = Modifier.size(42.dp),
                        painter = painterResource(R.drawable.coat_of_arms),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                    Column(
                        verticalArrangement = Arrangement.spacedBy(0.dp)
                    ) {
                        // The dark-theme flag is read once and drives the text and icon colour of
                        // every header element below: white in dark theme, black otherwise.
                        val isDark = isSystemInDarkTheme()
                        // The line's height is fixed at 11dp. An unbounded wrapContentHeight
                        // anchored at the bottom lets the glyphs overflow upward, so the small
                        // caption sits tight against the title below it.
                        Text(
                            modifier = Modifier
                                .height(11.dp)
                                .wrapContentHeight(
                                    Alignment.Bottom,
                                    unbounded = true
                                ),
                            text = "REPUBLIKA NG PILIPINAS",
                            style = TextStyle(
                                fontSize = 8.sp, color = if (isDark) Color.White else Color.Black
                            )
                        )
                        // An unbounded wrap with vertical centring lets the 14sp bold title take
                        // its natural height without being clipped by the parent.
                        Text(
                            modifier = Modifier.wrapContentHeight(
                                Alignment.CenterVertically,
                                unbounded = true
                            ),
                            text = "Philippine Identification Card",
                            style = TextStyle(
                                fontSize = 14.sp,
                                color = if (isDark) Color.White else Color.Black,
                                fontWeight = FontWeight.Bold
                            )
                        )
                        Spacer(modifier = Modifier.size(2.dp))
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_called),
                                contentDescription = null,
                                tint = if (isDark) Color.White else Color.Black
                            )
                            Text(
                                text = "Demo", style = TextStyle(
                                    fontSize = 7.sp,
                                    color = if (isDark) Color.White else Color.Black
                                )
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.width(24.dp))
                LottieAnimation(
                    composition = composition,
                    progress = { progress },
                    modifier = Modifier.size(42.dp)
                )
            }

            Spacer(modifier = Modifier.size(9.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The photo slot is 75dp and receives the possibly null face bitmap together with
                // the whole entity.
                PhotoImageBitmap(
                    digitalIdEntity = digitalIdEntity,
                    bitmap = facePhotoBitmap,
                    imageSize = 75.dp
                )
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // First and last names are passed as they are. A null middle name is shown as
                    // "-", and the birth date as the formatted string, which may be "".
                    AttributeLabel(label = "Given Name", value = digitalIdEntity.firstName)
                    AttributeLabel(label = "Surname", value = digitalIdEntity.lastName)
                    AttributeLabel(label = "Middle Name", value = digitalIdEntity.middleName ?: "-")
                    AttributeLabel(label = "Birth Date", value = birthDate)
                }
            }

            // The weighted spacer takes whatever height is left when the Column is bounded,
            // pushing the lower attribute block to the bottom of the card.
            Spacer(modifier = Modifier.weight(1f))

            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                // The lower attributes are composed when the height is unbounded or the available
                // width is at least the available height. Otherwise this box stays empty.
                val isBoxFormat = !constraints.hasBoundedHeight || maxWidth >= maxHeight
                // For example, a 525dp by 120dp slot gives true and the row is drawn, while a
                // 300dp by 400dp slot gives false and the box stays empty.
                if (isBoxFormat) {
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(
                            space = 16.dp,
                            alignment = Alignment.Start
                        ),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        AttributeLabel(
                            label = "Expiry Date",
                            value = expMM,
                            fontWeight = FontWeight.Bold,
                            fontSize = 10.sp
                        )
                        AttributeLabel(
                            label = "Member Type",
                            value = digitalIdEntity.classification ?: "-",
                            fontWeight = FontWeight.Bold,
                            fontSize = 10.sp
                        )
                        AttributeLabel(
                            label = "Place Of Birth",
                            value = digitalIdEntity.placeOfBirth ?: "-",
                            fontWeight = FontWeight.Bold,
                            fontSize = 10.sp
                        )
                        AttributeLabel(
                            label = "Date of Issue",
                            value = dateIssued,
                            fontWeight = FontWeight.Bold,
                            fontSize = 10.sp
                        )
                    }
                }
            }
        }
    }
}
