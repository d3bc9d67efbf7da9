/*
 * Renders an OWWA digital ID card for the offline digital ID screen, taking the entry from the UI
 * state's list of IDs by its type. The public composable draws a title row, then a card that
 * rotates about its vertical axis and swaps between front and back faces at the halfway point,
 * then a pill that passes the QR value to the caller through onShowQr. The front face first works
 * out display strings and bitmaps from the selected entity. It then lays the card out sideways by
 * measuring a layer with swapped dimensions and rotating it 90 degrees. Both composables find the
 * entity on their own, using the same match rule.
 */
package com.soldedor.egov.ui.digitalid.offline.components.owwaid

import com.soldedor.egov.util.extension.generateQr
import com.soldedor.egov.util.extension.toBitmap
import android.graphics.Bitmap
import android.util.DisplayMetrics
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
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
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.digitalid.offline.DigitalIdOfflineUiState
import com.soldedor.egov.util.extension.toSignatureBitmap
import egov.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import theme.CaptionTextColor
import theme.IdNumberColor
import theme.TitleColor

/**
 * Takes the whole offline UI state rather than a single entity. When the Enlarge QR pill is
 * tapped, the caller receives the QR value, or null, and decides how to show it.
 */
@Composable
fun OwwaIdLandscapeNormalSizeContent(
    uiState: DigitalIdOfflineUiState,
    modifier: Modifier = Modifier,
    onShowQr: (String?) -> Unit
) {
    // Holds which face is targeted. remember keeps it across recompositions, and rotateY animates
    // toward 0 or 180 degrees over 1000 ms whenever it changes.
    var flipped by remember { mutableStateOf(false) }
    val rotateY by animateFloatAsState(
        targetValue = if (flipped) 180f else 0f,
        animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing)
    )
    // singleOrNull returns null when no entry matches and also when two or more match, so a state
    // with two OWWA-typed entries shows the fallback title and no data. The match ignores case, so
    // types such as "owwa" or "Owwa ID" match. A null type becomes empty and never matches.
    val owwaId: DigitalIdEntity? = uiState.digitalIds.singleOrNull { it.type.orEmpty().uppercase().contains("OWWA", true) }
    Column(modifier = modifier) {
        Spacer(modifier = Modifier.height(11.dp))
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows the entity's label when present and the fixed title otherwise.
            DefaultLabel(text = owwaId?.label ?: "OWWA ID", color = TitleColor, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Spacer(modifier = Modifier.width(8.dp))
            Image(painter = painterResource(R.drawable.digital_id_offline_badge), contentDescription = null)
        }
        Spacer(modifier = Modifier.height(15.dp))
        Card(
            modifier = Modifier
                .graphicsLayer {
                    this.rotationY = rotateY
                    // Scaling by density keeps the perspective distance consistent across screen
                    // densities. A larger camera distance limits how far the card seems to stretch
                    // toward the viewer while it rotates on Y.
                    this.cameraDistance = density * 12f
                },
            shape = RoundedCornerShape(20.dp),
            elevation = 4.dp
        ) {
            // At 90 degrees the card is edge-on, so swapping faces there hides the switch. For
            // example, the front shows at 45 degrees and the back at 135.
            if (rotateY <= 90f) {
                FrontIdContent(uiState = uiState, onShowQr = onShowQr)
            } else {
                // Mirror the back side so it reads correctly once the card has flipped
                BackIdContent(uiState = uiState, modifier = Modifier.graphicsLayer {
                    this.rotationY = 180f
                }, onShowQr = onShowQr)
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            Row(
                modifier = Modifier
                    .background(colorResource(R.color.blue1), RoundedCornerShape(50))
                    .clickable { onShowQr(owwaId?.owwaQrValue ?: owwaId?.reference) }
                    .padding(horizontal = 12.dp, vertical = 9.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                DefaultLabel(text = "Enlarge QR", color = colorResource(R.color.blue2), fontWeight = FontWeight.Normal)
                Spacer(modifier = Modifier.width(4.dp))
                Image(painter = painterResource(R.drawable.ic_show_qr), contentDescription = null)
            }
        }
    }
}

@Composable
private fun BackIdContent(uiState: DigitalIdOfflineUiState, modifier: Modifier = Modifier, onShowQr: (String?) -> Unit) {}

/**
 * Works out every displayed value first. It then builds a fixed-height frame whose background
 * images fill its real bounds, with the text, photo, signature and QR drawn on a sideways layer on
 * top.
 */
@Composable
private fun FrontIdContent(uiState: DigitalIdOfflineUiState, modifier: Modifier = Modifier, onShowQr: (String?) -> Unit) {
    val context = LocalContext.current
    // Same lookup as in the caller. The two must stay in step, or the card and the enlarged QR
    // could show different entries.
    val owwaId: DigitalIdEntity? = uiState.digitalIds.singleOrNull { it.type.orEmpty().uppercase().contains("OWWA", true) }
    val displayMetrics: DisplayMetrics = context.resources.displayMetrics
    // The smaller screen side in pixels sets the size of the generated QR, so a 1080 by 2400
    // display gives 1080.
    val minQrSize = minOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
    // owwaQrValue wins, and reference is used only when owwaQrValue is null.
    val qrCodeValue: String? = owwaId?.owwaQrValue ?: owwaId?.reference
    // qrCodeBase64 is kept apart from qrBitmap because the badge decision below depends on whether
    // this conversion alone produced a bitmap.
    val qrCodeBase64: Bitmap? = qrCodeValue?.let { it.toBitmap() }
    // Fall back to generating the QR code when the value is not an encoded image
    val qrBitmap: Bitmap? = qrCodeBase64 ?: qrCodeValue?.let { it.generateQr(minQrSize) }
    // Input dates are read as yyyy-MM-dd in Locale.US. The birth date is written with the full
    // month name in the device locale, so "1990-03-05" becomes "March 05, 1990" on an English
    // device. A null birthDate gives an empty string.
    val birthdateStr = owwaId?.birthDate?.let {
        val date = runCatching { java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it) }.getOrNull()
        java.text.SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(date ?: Date())
    } ?: ""
    // Expiry and registration dates are written as numbers with the month first, so "2026-01-31"
    // becomes "01/31/2026". A null field gives an empty string.
    val validUntilStr = owwaId?.expiryDate?.let {
        val date = runCatching { java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it) }.getOrNull()
        java.text.SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(date ?: Date())
    } ?: ""
    val dateOfIssueStr = owwaId?.registrationDate?.let {
        val date = runCatching { java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it) }.getOrNull()
        java.text.SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(date ?: Date())
    } ?: ""
    val faceUrlValue: String? = owwaId?.faceUrl
    val faceBitmap: Bitmap? = faceUrlValue?.let { it.toBitmap() }
    val signatureValue: String? = owwaId?.signature
    // The signature goes through toSignatureBitmap only when toBitmap returns a bitmap. Otherwise
    // signatureBitmap stays null and Coil draws the raw value later.
    val signatureBitmap: Bitmap? = signatureValue?.let {
        it.toBitmap()?.let { bmp -> bmp.toSignatureBitmap() }
    }

    // The height is fixed at 620dp while the width comes from the parent. The border and clip use
    // the same 20dp radius as the Card so the corners line up.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .requiredHeight(620.dp)
            .border(3.dp, Color.DarkGray, RoundedCornerShape(20.dp))
            .clip(RoundedCornerShape(20.dp)),
    ) {
        // These values are captured here for the sideways layer below, which needs the frame's
        // real width and height to size itself.
        val boxWidth = maxWidth
        val boxHeight = maxHeight
        Box(modifier = Modifier.fillMaxSize()) {
            // FillBounds stretches this image to the frame whatever its aspect ratio.
            Image(
                painter = painterResource(2131231471),
                contentDescription = null,
                modifier = Modifier.matchParentSize().clip(RoundedCornerShape(20.dp)),
                contentScale = ContentScale.FillBounds
            )
            // Fit keeps this image's aspect ratio. It sits against the right edge, inset by
            // 18.72dp.
            Image(
                painter = painterResource(2131231472),
                contentDescription = null,
                modifier = Modifier.padding(end = 18.72.dp).align(Alignment.CenterEnd),
                contentScale = ContentScale.Fit
            )
        }
        // The card face is laid out with swapped dimensions and turned sideways
        Box(
            modifier = Modifier
                .requiredSize(width = boxHeight, height = boxWidth)
                .align(Alignment.Center)
                .graphicsLayer { rotationZ = 90f }
        ) {
            // On a 360dp-wide frame the layer is 620dp wide and 360dp tall before rotation. This
            // column is therefore 360dp tall, and the row below runs along the frame's 620dp
            // length once turned.
            Column(modifier = Modifier) {
                // The fixed 93.6dp top offset comes first. The two weighted spacers, here and at
                // the end, then share the remaining height equally, which centres the row in what
                // is left.
                Spacer(modifier = Modifier.height(93.6.dp))
                Spacer(modifier = Modifier.weight(1f))
                Row(modifier = Modifier.fillMaxWidth()) {
                    // Leading margin. The row then holds a photo and signature column, a name
                    // column that takes all leftover width through weight, a column sized to its
                    // content for dates, QR and number, and a 45.14dp trailing margin.
                    Spacer(modifier = Modifier.width(33.35.dp))
                    Column(modifier = Modifier.wrapContentWidth()) {
                        Box(modifier = Modifier.size(152.65.dp, 173.76.dp)) {
                            // When toBitmap yields a bitmap it is drawn as is. Otherwise the raw
                            // faceUrl is handed to Coil as an image source.
                            val facePainter: Painter = faceBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                ?: rememberImagePainter(faceUrlValue)
                            Image(
                                painter = facePainter,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize().align(Alignment.CenterStart),
                                contentScale = ContentScale.Crop
                            )
                        }
                        Spacer(modifier = Modifier.height(11.45.dp))
                        // toSignatureBitmap applies only to a bitmap from toBitmap. A value handed to
                        // Coil is drawn unchanged on the white backing.
                        val signaturePainter: Painter = signatureBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                            ?: rememberImagePainter(signatureValue)
                        // FillBounds stretches the signature to exactly 156.02 by 61.74dp, so its
                        // aspect ratio is not kept.
                        Image(
                            painter = signaturePainter,
                            contentDescription = null,
                            modifier = Modifier
                                .size(156.02.dp, 61.74.dp)
                                .background(Color.White)
                                .align(Alignment.CenterHorizontally),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    Spacer(modifier = Modifier.width(22.59.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        // Captions force alpha to 1, overriding any transparency in
                        // CaptionTextColor. Each caption is followed by its value in black at
                        // 13sp.
                        DefaultLabel(text = "PANGALAN/GIVEN NAMES", modifier = Modifier.fillMaxWidth(), color = CaptionTextColor.copy(alpha = 1f), fontSize = 9.99.sp, fontWeight = FontWeight.Bold)
                        DefaultLabel(text = owwaId?.nameWithSuffix ?: "", modifier = Modifier.fillMaxWidth(), color = Color.Black, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                        Spacer(modifier = Modifier.height(12.49.dp))
                        DefaultLabel(text = "GITNANG APELYIDO/MIDDLE NAME", modifier = Modifier.fillMaxWidth(), color = CaptionTextColor.copy(alpha = 1f), fontSize = 9.99.sp, fontWeight = FontWeight.Bold)
                        DefaultLabel(text = owwaId?.middleName ?: "", modifier = Modifier.fillMaxWidth(), color = Color.Black, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                        Spacer(modifier = Modifier.height(12.49.dp))
                        DefaultLabel(text = "APELYIDO/LAST NAME", modifier = Modifier.fillMaxWidth(), color = CaptionTextColor.copy(alpha = 1f), fontSize = 9.99.sp, fontWeight = FontWeight.Bold)
                        DefaultLabel(text = owwaId?.lastName ?: "", modifier = Modifier.fillMaxWidth(), color = Color.Black, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                        Spacer(modifier = Modifier.height(12.49.dp))
                        DefaultLabel(text = "PETSA NG KAPANGANAKAN/DATE OF BIRTH", modifier = Modifier.fillMaxWidth(), color = CaptionTextColor.copy(alpha = 1f), fontSize = 9.99.sp, fontWeight = FontWeight.Bold)
                        DefaultLabel(text = birthdateStr, modifier = Modifier.fillMaxWidth(), color = Color.Black, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                        Spacer(modifier = Modifier.height(12.49.dp))
                        DefaultLabel(text = "KASARIAN/SEX", modifier = Modifier.fillMaxWidth(), color = CaptionTextColor.copy(alpha = 1f), fontSize = 9.99.sp, fontWeight = FontWeight.Bold)
                        // Gender is uppercased for display, and a null gender shows an empty line.
                        DefaultLabel(text = owwaId?.gender?.uppercase() ?: "", modifier = Modifier.fillMaxWidth(), color = Color.Black, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                    }
                    Spacer(modifier = Modifier.width(7.34.dp))
                    Column(modifier = Modifier.wrapContentWidth()) {
                        // These labels have no fillMaxWidth, so this column takes the width of its
                        // widest child. That is the 128.93dp QR box unless a date string is wider.
                        DefaultLabel(text = "VALID UNTIL", color = CaptionTextColor.copy(alpha = 1f), fontSize = 9.99.sp, fontWeight = FontWeight.Bold)
                        DefaultLabel(text = validUntilStr, color = Color.Black, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                        Spacer(modifier = Modifier.height(12.49.dp))
                        DefaultLabel(text = "DATE OF ISSUE", color = CaptionTextColor.copy(alpha = 1f), fontSize = 9.99.sp, fontWeight = FontWeight.Bold)
                        DefaultLabel(text = dateOfIssueStr, color = Color.Black, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                        Spacer(modifier = Modifier.height(6.73.dp))
                        // White rounded backing with 8.74dp inner padding. The image adds another
                        // 1.46dp, so the QR itself is drawn inside about 108.5 by 111dp.
                        Box(
                            modifier = Modifier
                                .size(128.93.dp, 131.38.dp)
                                .background(Color.White, RoundedCornerShape(8.74.dp))
                                .padding(8.74.dp)
                        ) {
                            // qrBitmap is null only if qrCodeValue is null or neither conversion
                            // produced a bitmap. In that case Coil is given the raw value, which
                            // is null when there is none.
                            val qrPainter: Painter = qrBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                ?: rememberImagePainter(qrCodeValue)
                            Image(
                                painter = qrPainter,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize().padding(1.46.dp),
                                contentScale = ContentScale.FillBounds
                            )
                            // Generated QR codes get a badge in the middle
                            if (qrCodeBase64 == null) {
                                Image(
                                    painter = painterResource(2131231367),
                                    contentDescription = null,
                                    modifier = Modifier.size(31.dp).align(Alignment.Center)
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(10.21.dp))
                        DefaultLabel(text = "OWWA ID NO.", color = CaptionTextColor.copy(alpha = 1f), fontSize = 9.99.sp, fontWeight = FontWeight.Bold)
                        // The reference printed here is the same value the QR falls back to when
                        // owwaQrValue is null. It uses IdNumberColor at 16sp, larger than the
                        // other values.
                        DefaultLabel(text = owwaId?.reference ?: "", color = IdNumberColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    }
                    Spacer(modifier = Modifier.width(45.14.dp))
                }
                // The second weighted spacer, matching the one near the top of this column.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
