/*
 * Draws the front of a driver's license card in portrait layout as one composable. The card
 * artwork is stretched to fill the space, and a same-sized overlay places the content on it: a
 * photo and licensee signature on the left, labelled fields from the DigitalIdEntity on the right,
 * and an assistant secretary name and signature pinned to the bottom-end corner. Each image uses a
 * decoded Bitmap when one is present and otherwise loads the matching URL string through Coil,
 * except the assistant secretary signature, which falls back to a transparent painter. The
 * composable holds no state of its own. It reads the caller's MutableState and Lottie progress, so
 * changes to those values redraw the affected parts.
 */
package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.portrait

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import egov.app.R
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.data.model.digitalid.response.DlCode
import com.soldedor.egov.ui.components.DefaultLabel
import com.google.gson.reflect.TypeToken
import json.JsonHelper

/**
 * Renders the card at whatever size the caller gives it. Every offset and size inside is a fixed
 * dp or sp value, so only the weighted spacers and the details column adapt to that size.
 */
@Composable
fun DriversLicenseIdPortraitBoxContent(
    lottieProgressState: LottieAnimationState,
    faceUrlBitmap: Bitmap?,
    composition: LottieCompositionResult,
    faceUrlValue: String,
    signatureBitmap: MutableState<Bitmap?>,
    signatureValue: MutableState<String>,
    digitalIdEntity: DigitalIdEntity,
    aSecSignatureBitmap: MutableState<Bitmap?>
) = BoxWithConstraints {
    // maxHeight and maxWidth come from the incoming constraints of BoxWithConstraints. The overlay
    // Box below uses them so its content is positioned within exactly the same bounds as the
    // background artwork.
    val height = maxHeight
    val width = maxWidth
    // Card background
    Box(modifier = Modifier.fillMaxSize()) {
        // FillBounds stretches the artwork to the box's aspect ratio, so it distorts rather than
        // letterboxes. The clip rounds the corners at 8.21dp.
        Image(
            painter = painterResource(R.drawable.philid_frontside),
            contentDescription = null,
            modifier = Modifier
                .matchParentSize()
                .clip(RoundedCornerShape(8.21.dp)),
            contentScale = ContentScale.FillBounds
        )
    }
    // Drawn after the background Box, so everything in here paints on top of the card artwork.
    Box(modifier = Modifier.size(width, height)) {
        Column {
            // A fixed 60dp clears the top of the artwork. The weighted spacers here and after the
            // Row carry equal weight, so any height left after this offset and the Row is split
            // evenly above and below it.
            Spacer(modifier = Modifier.height(60.dp))
            Spacer(modifier = Modifier.weight(1f))
            Row {
                // 14dp left inset. Together with the 30dp gap and the 24.06dp right inset, it
                // makes up the fixed horizontal space in this Row.
                Spacer(modifier = Modifier.width(14.dp))
                // Photo and licensee signature
                Column(
                    modifier = Modifier
                        .width(103.15.dp)
                        .fillMaxWidth()
                ) {
                    // The three children draw in declaration order: an animation layer, the
                    // cropped photo over it, then a second copy of the same animation at half
                    // opacity over the photo. The first copy shows only where the photo leaves the
                    // box uncovered. One example is while the Coil painter has nothing to draw
                    // yet.
                    Box(modifier = Modifier.size(104.dp, 110.dp)) {
                        // Both animation copies share the same composition and progress source, so
                        // they always show the same frame. Reading lottieProgressState inside the
                        // lambda defers the read to the animation instead of this composable's
                        // body.
                        LottieAnimation(
                            composition = composition.value,
                            progress = { lottieProgressState.value },
                            modifier = Modifier
                                .size(54.dp, 56.dp)
                                .align(Alignment.BottomStart)
                                .scale(2f)
                                .padding(horizontal = 12.dp),
                            contentScale = ContentScale.FillBounds
                        )
                        // A non-null faceUrlBitmap wins. Only when it is null is the Coil painter
                        // created from faceUrlValue. Crop scales the image to cover the full
                        // 104x110dp area and trims whatever overflows.
                        Image(
                            painter = faceUrlBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                ?: rememberImagePainter(faceUrlValue),
                            contentDescription = null,
                            modifier = Modifier
                                .size(104.dp, 110.dp)
                                .align(Alignment.Center),
                            contentScale = ContentScale.Crop
                        )
                        // Modifier order matters here. scale(2f) comes after size, so it enlarges
                        // the drawing without changing the 54x56dp layout slot. The 12dp
                        // horizontal padding follows the scale, so the animation content is 30dp
                        // wide and shows about 60dp wide after doubling. The alpha sits before the
                        // padding and dims the whole layer.
                        LottieAnimation(
                            composition = composition.value,
                            progress = { lottieProgressState.value },
                            modifier = Modifier
                                .size(54.dp, 56.dp)
                                .align(Alignment.BottomStart)
                                .scale(2f)
                                .alpha(0.5f)
                                .padding(horizontal = 12.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    // An 8dp gap between the photo box and the signature box.
                    Spacer(modifier = Modifier.height(8.dp))
                    // This box is 103.15dp wide, the same as the column, so the signature and its
                    // caption line up under the photo.
                    Box(modifier = Modifier.size(103.15.dp, 41.dp)) {
                        // Works like the photo fallback, but reads signatureBitmap.value and
                        // signatureValue.value from MutableState. Assigning a bitmap later
                        // recomposes this Image and replaces the Coil load. FillBounds stretches
                        // any signature to exactly 103.15x41dp regardless of its own aspect ratio.
                        Image(
                            painter = signatureBitmap.value?.let { BitmapPainter(it.asImageBitmap()) }
                                ?: rememberImagePainter(signatureValue.value),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.Transparent),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    // Takes the column's full 103.15dp width with centered text, so the caption
                    // sits centered under the signature.
                    DefaultLabel(
                        text = "Signature of Licensee",
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.Black,
                        fontSize = 6.31.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                }
                // A 30dp gap separates the photo column from the details column.
                Spacer(modifier = Modifier.width(30.dp))
                // Licensee details
                Column(modifier = Modifier.weight(1f)) {
                    // Every field below repeats this pattern: a 7sp normal caption above a 9sp
                    // bold value, one line each and ellipsized. Only the address, DL codes and
                    // conditions values allow two lines.
                    DefaultLabel(
                        text = "Last Name, First Name, Middle Name",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        color = Color.Black,
                        fontSize = 7.sp,
                        fontWeight = FontWeight.Normal
                    )
                    // Every space becomes a comma followed by a space. A name stored as "A B C"
                    // shows as "A, B, C", and each space in a multi-word part is converted the
                    // same way.
                    DefaultLabel(
                        text = digitalIdEntity.absoluteFullName.replace(" ", ", "),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        color = Color.Black,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // This column has six weighted spacers: this one and the ones after the first
                    // field row, the address, the license row, the blood type row, and the DL
                    // codes row. They share any leftover height equally, so with 60dp spare each
                    // gap is 10dp. No weighted spacer comes before the name, so the name stays at
                    // the top of the column.
                    Spacer(modifier = Modifier.weight(1f))
                    // Five fields sit side by side with 12dp gaps. Their caption-value pairs are
                    // centered vertically against each other.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column {
                            DefaultLabel(
                                text = "Nationality",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 7.sp,
                                fontWeight = FontWeight.Normal
                            )
                            // A null field shows as empty text instead of the literal "null". The
                            // same elvis fallback is used for every optional value on the card.
                            DefaultLabel(
                                text = digitalIdEntity.nationality ?: "",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        Spacer(modifier = Modifier.width(12.dp))
                        Column {
                            DefaultLabel(
                                text = "Sex",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 7.sp,
                                fontWeight = FontWeight.Normal
                            )
                            DefaultLabel(
                                text = digitalIdEntity.gender ?: "",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        Spacer(modifier = Modifier.width(12.dp))
                        Column {
                            DefaultLabel(
                                text = "Date of Birth",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 7.sp,
                                fontWeight = FontWeight.Normal
                            )
                            // Only the separators change. "1990-01-31" becomes "1990/01/31", and
                            // the order of the parts stays as stored.
                            DefaultLabel(
                                text = digitalIdEntity.birthDate?.replace("-", "/") ?: "",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        Spacer(modifier = Modifier.width(12.dp))
                        // Horizontal centering puts the caption and value on one center line, so a
                        // short value sits under the middle of the wider caption.
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            DefaultLabel(
                                text = "Weight(kg)",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 7.sp,
                                fontWeight = FontWeight.Normal
                            )
                            DefaultLabel(
                                text = digitalIdEntity.weight ?: "",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        Spacer(modifier = Modifier.width(12.dp))
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            DefaultLabel(
                                text = "Height(m)",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 7.sp,
                                fontWeight = FontWeight.Normal
                            )
                            DefaultLabel(
                                text = digitalIdEntity.height ?: "",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    DefaultLabel(
                        text = "Address",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        color = Color.Black,
                        fontSize = 7.sp,
                        fontWeight = FontWeight.Normal
                    )
                    // The address gets up to two lines before the ellipsis. Every other field in
                    // this row group stays on one line.
                    DefaultLabel(
                        text = digitalIdEntity.fullAddress ?: "",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        color = Color.Black,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Column {
                            DefaultLabel(
                                text = "License No.",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 7.sp,
                                fontWeight = FontWeight.Normal
                            )
                            // The value under "License No." is read from the entity's reference
                            // field.
                            DefaultLabel(
                                text = digitalIdEntity.reference ?: "",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        Spacer(modifier = Modifier.width(12.dp))
                        Column {
                            DefaultLabel(
                                text = "Expiration Date",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 7.sp,
                                fontWeight = FontWeight.Normal
                            )
                            // Same separator replacement as the birth date. A null expiry date
                            // shows as empty text.
                            DefaultLabel(
                                text = digitalIdEntity.expiryDate?.replace("-", "/") ?: "",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        Spacer(modifier = Modifier.width(12.dp))
                        // Centered like the weight and height columns, so a short agency code sits
                        // under the middle of its caption.
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            DefaultLabel(
                                text = "Agency Code",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 7.sp,
                                fontWeight = FontWeight.Normal
                            )
                            DefaultLabel(
                                text = digitalIdEntity.agencyCode ?: "",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // IntrinsicSize.Max sizes this column to the wider of its two labels.
                        // fillMaxWidth then gives both labels that width, which lets the centered
                        // value sit under the middle of the caption. For example, "O+" centers
                        // under "Blood type".
                        Column(modifier = Modifier.width(IntrinsicSize.Max)) {
                            DefaultLabel(
                                text = "Blood type",
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 7.sp,
                                fontWeight = FontWeight.Normal
                            )
                            DefaultLabel(
                                text = digitalIdEntity.bloodType ?: "",
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        }
                        Spacer(modifier = Modifier.width(12.dp))
                        // Centered the same way, so the eye color value sits under the middle of
                        // the caption.
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            DefaultLabel(
                                text = "Eyes Color",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 7.sp,
                                fontWeight = FontWeight.Normal
                            )
                            DefaultLabel(
                                text = digitalIdEntity.eyesColor ?: "",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    Row {
                        // The fixed 47dp width limits how much of the joined code list fits.
                        // Longer lists wrap to a second line and then ellipsize.
                        Column(modifier = Modifier.width(47.dp)) {
                            DefaultLabel(
                                text = "DL Codes",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 7.sp,
                                fontWeight = FontWeight.Normal
                            )
                            // dlCodes is held as a JSON string, not a list.
                            val dlCodes = digitalIdEntity.dlCodes
                            // Stored as a JSON list of codes, shown comma-separated
                            val dlCodesText = JsonHelper.gson
                                .fromJson<List<DlCode>>(dlCodes, object : TypeToken<List<DlCode>>() {}.type)
                                .map { it.code }
                                .joinToString(", ")
                            // This value may wrap to two lines, since several codes rarely fit in
                            // 47dp.
                            DefaultLabel(
                                text = dlCodesText,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                color = Color.Black,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        Spacer(modifier = Modifier.width(12.dp))
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            DefaultLabel(
                                text = "Conditions",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = Color.Black,
                                fontSize = 7.sp,
                                fontWeight = FontWeight.Normal
                            )
                            // Conditions also allow two lines before the ellipsis.
                            DefaultLabel(
                                text = digitalIdEntity.conditions ?: "",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                color = Color.Black,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                    // The last weighted spacer leaves a bottom gap equal to the others, so the
                    // field groups spread evenly down the column.
                    Spacer(modifier = Modifier.weight(1f))
                }
                // A 24.06dp right inset keeps the details clear of the card's right edge.
                Spacer(modifier = Modifier.width(24.06.dp))
            }
            // Pairs with the weighted spacer above the Row so the leftover height is split evenly.
            Spacer(modifier = Modifier.weight(1f))
        }
        // Assistant secretary name and signature
        Box(
            modifier = Modifier
                .padding(end = 8.06.dp, bottom = 9.58.dp)
                .height(40.7.dp)
                .align(Alignment.BottomEnd)
        ) {
            // Placed by the outer Box's BottomEnd alignment, independent of the Column above. It
            // sits 8.06dp from the end and 9.58dp from the bottom, within a 40.7dp-tall area. The
            // name and title are bottom-centered, and the signature Image is declared after them,
            // so it draws over the text.
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null assistantSecretary shows as an empty line above the title.
                DefaultLabel(
                    text = digitalIdEntity.assistantSecretary ?: "",
                    color = Color.Black,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                DefaultLabel(
                    text = "Assistant Secretary",
                    color = Color.Black,
                    fontSize = 8.sp,
                    fontWeight = FontWeight.Normal
                )
            }
            // Without a bitmap the painter is transparent, so nothing shows and no URL is loaded.
            // The earlier width(103.51.dp) fixes the width, so fillMaxSize only fills the 40.7dp
            // height. FillBounds then stretches the signature to that rectangle, centered over the
            // name and title.
            Image(
                painter = aSecSignatureBitmap.value?.let { BitmapPainter(it.asImageBitmap()) }
                    ?: ColorPainter(Color.Transparent),
                contentDescription = null,
                modifier = Modifier
                    .width(103.51.dp)
                    .fillMaxSize()
                    .background(Color.Transparent)
                    .align(Alignment.Center),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
