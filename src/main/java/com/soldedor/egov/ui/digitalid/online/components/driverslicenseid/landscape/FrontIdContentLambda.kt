/*
 * Draws the landscape front of a driver's license card in Compose from one DigitalIdEntity plus
 * image and animation state that is already loaded. The caller builds the class once with its
 * inputs, then calls it like a function inside a BoxWithConstraints, and the parent's maximum size
 * sets the size of the card overlay. A background drawable is drawn first. Over it sits a clipped
 * box with two columns: the left holds the face photo between two synced Lottie layers and the
 * licensee signature, and the right holds caption/value label pairs. A separate box pinned
 * bottom-end carries the assistant secretary block. Each image uses its Bitmap when one is present
 * and otherwise loads the matching URL string through Coil.
 */
package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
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
import java.lang.reflect.Type
import json.JsonHelper

/**
 * Holds everything the card needs and renders it through invoke. The MutableState fields are read
 * during composition, so setting a signature bitmap later recomposes the card and swaps that image
 * from its URL to the bitmap. faceUrlBitmap is a plain Bitmap?, so a face bitmap is only picked up
 * when a new instance is built. The Lottie state objects are shared by both animation layers.
 */
internal class FrontIdContentLambda(
    private val progressDelegate: LottieAnimationState,
    private val faceUrlBitmap: Bitmap?,
    private val compositionDelegate: LottieCompositionResult,
    private val faceUrlValue: String,
    private val signatureBitmapDelegate: MutableState<Bitmap?>,
    private val signatureValueDelegate: MutableState<String>,
    private val digitalIdEntity: DigitalIdEntity,
    private val aSecSignatureBitmapDelegate: MutableState<Bitmap?>,
) {
    /**
     * Must be called from a BoxWithConstraints content lambda, because the scope supplies the
     * constraints and the BoxScope receiver that align needs. It emits two sibling boxes into that
     * parent, and the second is drawn over the first.
     */
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Read once per composition, so the overlay below follows the parent's current bounds, for
        // example after rotation or resizing.
        val maxWidth: Dp = scope.maxWidth
        val maxHeight: Dp = scope.maxHeight
        // Card artwork fills the parent and uses Fit scaling, so the whole drawable stays visible.
        // The 20dp rounded clip only trims its corners.
        Box(modifier = Modifier.fillMaxSize()) {
            Image(
                painter = painterResource(R.drawable.htns_bg),
                contentDescription = null,
                modifier = Modifier.matchParentSize().clip(RoundedCornerShape(20.dp)),
                contentScale = ContentScale.Fit,
            )
        }

        // with(scope) puts BoxScope.align in reach for this Modifier chain. The graphicsLayer clip
        // stops the scaled Lottie layers and any overflowing text from drawing outside the card
        // bounds.
        Box(
            modifier = with(scope) {
                Modifier
                    .size(maxWidth, maxHeight)
                    .align(Alignment.Center)
                    .graphicsLayer { clip = true }
            }
        ) {
            // Vertical stack: a fixed 80dp top gap, the two-column row, then a 21.5dp gap. The
            // weighted spacers above and below the row share whatever height is left once the
            // fixed parts are measured.
            Column {
                Spacer(modifier = Modifier.height(80.dp))
                Spacer(modifier = Modifier.weight(1f))
                // Horizontal budget: 20dp margin, a 153.28dp left column, a 45dp gap, the weighted
                // right column and a 19.23dp trailing margin. The right column gets whatever width
                // remains after the fixed parts.
                Row {
                    Spacer(modifier = Modifier.width(20.dp))
                    // width fixes the column at 153.28dp first, so the later fillMaxWidth can only
                    // fill that same 153.28dp.
                    Column(modifier = Modifier.width(153.28.dp).fillMaxWidth()) {
                        // Children draw in order: an animation behind the photo, the photo, then a
                        // half-transparent copy of the animation over it. Both layers read the
                        // same composition and progress, so they stay in step frame for frame.
                        Box(modifier = Modifier.size(147.dp, 156.dp)) {
                            // The 18dp horizontal padding sits inside the scale, so the animation
                            // gets a 77 − 36 = 41dp by 79dp area. The 2x scale then draws it at
                            // about 82dp by 158dp around the 77x79 box's center, without changing
                            // layout. The progress lambda passes the animation state's progress in
                            // as a lambda rather than as a value.
                            LottieAnimation(
                                composition = compositionDelegate.value,
                                progress = { progressDelegate.progress },
                                modifier = Modifier
                                    .size(77.dp, 79.dp)
                                    .align(Alignment.CenterEnd)
                                    .scale(2f, 2f)
                                    .padding(horizontal = 18.dp),
                                contentScale = ContentScale.Fit,
                            )

                            // Face image
                            Image(
                                painter = faceUrlBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                    ?: rememberImagePainter(faceUrlValue),
                                contentDescription = null,
                                modifier = Modifier.size(147.dp).fillMaxSize().align(Alignment.CenterStart),
                                contentScale = ContentScale.Crop,
                            )

                            // Same geometry as the first layer, but drawn after the face at 0.5
                            // alpha, so the animation shows through on top of the photo as well as
                            // behind it.
                            LottieAnimation(
                                composition = compositionDelegate.value,
                                progress = { progressDelegate.progress },
                                modifier = Modifier
                                    .size(77.dp, 79.dp)
                                    .align(Alignment.CenterEnd)
                                    .scale(2f, 2f)
                                    .alpha(0.5f)
                                    .padding(horizontal = 18.dp),
                                contentScale = ContentScale.Fit,
                            )
                        }
                        // These two spacers add up to an 18dp gap between the photo box and the
                        // signature.
                        Spacer(modifier = Modifier.height(10.dp))
                        Spacer(modifier = Modifier.height(8.dp))
                        // Same 153.28dp width as the column, so the signature spans the full
                        // column width.
                        Box(modifier = Modifier.size(153.28.dp, 61.dp)) {
                            // A bitmap in signatureBitmapDelegate wins. Only while it is null does
                            // Coil load signatureValueDelegate's string as the image source.
                            val painterSignature = signatureBitmapDelegate.value?.let { BitmapPainter(it.asImageBitmap()) }
                                ?: rememberImagePainter(signatureValueDelegate.value)
                            // Fit keeps the whole signature visible, and the white background
                            // fills any letterbox space around it.
                            Image(
                                painter = painterSignature,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize().background(Color.White),
                                contentScale = ContentScale.Fit,
                            )
                        }
                        // fillMaxWidth plus centered text puts the caption under the middle of the
                        // 153.28dp signature box.
                        DefaultLabel(
                            text = "Signature of Licensee",
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black,
                            fontSize = 10.4.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center,
                        )
                    }
                    Spacer(modifier = Modifier.width(45.dp))
                    // Each field is a small caption label followed by a larger W600 value label. A
                    // null entity field becomes an empty string, so the caption keeps its place
                    // even with no value.
                    Column(modifier = Modifier.weight(1f)) {
                        DefaultLabel(text = "Last Name, First Name, Middle Name", color = Color.Black, fontSize = 10.4.sp, fontWeight = FontWeight.Normal)
                        // Every space becomes a comma and a space, so a name "A B C" shows as "A,
                        // B, C". A part that itself contains spaces is split the same way.
                        DefaultLabel(text = digitalIdEntity.absoluteFullName.replace(" ", ", "), color = Color.Black, fontSize = 13.37.sp, fontWeight = FontWeight.W600)
                        // Equal weighted spacers between field groups share the column's leftover
                        // height, which spreads the groups evenly down the card.
                        Spacer(modifier = Modifier.weight(1f))
                        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            Column {
                                DefaultLabel(text = "Nationality", color = Color.Black, fontSize = 10.4.sp, fontWeight = FontWeight.Normal)
                                DefaultLabel(text = digitalIdEntity.nationality ?: "", color = Color.Black, fontSize = 13.37.sp, fontWeight = FontWeight.W600)
                            }
                            Spacer(modifier = Modifier.width(12.dp))
                            Column {
                                DefaultLabel(text = "Sex", color = Color.Black, fontSize = 10.4.sp, fontWeight = FontWeight.Normal)
                                DefaultLabel(text = digitalIdEntity.gender ?: "", color = Color.Black, fontSize = 13.37.sp, fontWeight = FontWeight.W600)
                            }
                            Spacer(modifier = Modifier.width(12.dp))
                            Column {
                                DefaultLabel(text = "Date of Birth", color = Color.Black, fontSize = 10.4.sp, fontWeight = FontWeight.Normal)
                                // Only dashes are swapped, so a value shaped YYYY-MM-DD shows as
                                // YYYY/MM/DD. Any other format passes through unchanged apart from
                                // its dashes.
                                DefaultLabel(text = digitalIdEntity.birthDate?.replace("-", "/") ?: "", color = Color.Black, fontSize = 13.37.sp, fontWeight = FontWeight.W600)
                            }
                            Spacer(modifier = Modifier.width(12.dp))
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                DefaultLabel(text = "Weight(kg)", color = Color.Black, fontSize = 10.4.sp, fontWeight = FontWeight.Normal)
                                DefaultLabel(text = digitalIdEntity.weight ?: "", color = Color.Black, fontSize = 13.37.sp, fontWeight = FontWeight.W600)
                            }
                            Spacer(modifier = Modifier.width(12.dp))
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                DefaultLabel(text = "Height(m)", color = Color.Black, fontSize = 10.4.sp, fontWeight = FontWeight.Normal)
                                DefaultLabel(text = digitalIdEntity.height ?: "", color = Color.Black, fontSize = 13.37.sp, fontWeight = FontWeight.W600)
                            }
                        }
                        Spacer(modifier = Modifier.weight(1f))
                        DefaultLabel(text = "Address", color = Color.Black, fontSize = 10.4.sp, fontWeight = FontWeight.Normal)
                        // The address may wrap to a second line. Anything longer is cut off with
                        // an ellipsis.
                        DefaultLabel(
                            text = digitalIdEntity.fullAddress ?: "",
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            color = Color.Black,
                            fontSize = 13.37.sp,
                            fontWeight = FontWeight.W600,
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Column {
                                DefaultLabel(text = "License No.", color = Color.Black, fontSize = 10.4.sp, fontWeight = FontWeight.Normal)
                                DefaultLabel(text = digitalIdEntity.reference ?: "", color = Color.Black, fontSize = 13.37.sp, fontWeight = FontWeight.W600)
                            }
                            Spacer(modifier = Modifier.width(12.dp))
                            Column {
                                DefaultLabel(text = "Expiration Date", color = Color.Black, fontSize = 10.4.sp, fontWeight = FontWeight.Normal)
                                DefaultLabel(text = digitalIdEntity.expiryDate?.replace("-", "/") ?: "", color = Color.Black, fontSize = 13.37.sp, fontWeight = FontWeight.W600)
                            }
                            Spacer(modifier = Modifier.width(12.dp))
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                DefaultLabel(text = "Agency Code", color = Color.Black, fontSize = 10.4.sp, fontWeight = FontWeight.Normal)
                                DefaultLabel(text = digitalIdEntity.agencyCode ?: "", color = Color.Black, fontSize = 13.37.sp, fontWeight = FontWeight.W600)
                            }
                        }
                        Spacer(modifier = Modifier.weight(1f))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // IntrinsicSize.Max makes the column as wide as its widest label. The
                            // two fillMaxWidth labels then share that width, so the centered blood
                            // type value sits under the middle of its caption.
                            Column(modifier = Modifier.width(IntrinsicSize.Max)) {
                                DefaultLabel(text = "Blood type", modifier = Modifier.fillMaxWidth(), color = Color.Black, fontSize = 10.4.sp, fontWeight = FontWeight.Normal)
                                DefaultLabel(
                                    text = digitalIdEntity.bloodType ?: "",
                                    modifier = Modifier.fillMaxWidth(),
                                    color = Color.Black,
                                    fontSize = 13.37.sp,
                                    fontWeight = FontWeight.W600,
                                    textAlign = TextAlign.Center,
                                )
                            }
                            Spacer(modifier = Modifier.width(12.dp))
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                DefaultLabel(text = "Eye Color", color = Color.Black, fontSize = 10.4.sp, fontWeight = FontWeight.Normal)
                                DefaultLabel(text = digitalIdEntity.eyesColor ?: "", color = Color.Black, fontSize = 13.37.sp, fontWeight = FontWeight.W600)
                            }
                        }
                        Spacer(modifier = Modifier.weight(1f))
                        Row {
                            Column {
                                DefaultLabel(text = "DL Codes", color = Color.Black, fontSize = 10.4.sp, fontWeight = FontWeight.Normal)
                                // The TypeToken keeps the List<DlCode> element type that erasure
                                // would otherwise drop, so Gson builds DlCode objects rather than
                                // untyped maps. The JSON string is parsed again on every
                                // recomposition of this block.
                                val dlCodeListType: Type = object : TypeToken<List<DlCode>>() {}.type
                                val dlCodesFromJson: List<DlCode> = JsonHelper.gson.fromJson(digitalIdEntity.dlCodes, dlCodeListType)
                                // Each entry becomes its code string. Two entries with codes A and
                                // B give "A, B". A null code is printed as "null" by joinToString.
                                val dlCodeList: List<String?> = dlCodesFromJson.map { code -> code.code }
                                // The value is capped at 70dp wide, so a long code list wraps onto
                                // more lines instead of pushing Conditions sideways.
                                DefaultLabel(
                                    text = dlCodeList.joinToString(", "),
                                    modifier = Modifier.widthIn(0.dp, 70.dp),
                                    color = Color.Black,
                                    fontSize = 13.37.sp,
                                    fontWeight = FontWeight.W600,
                                )
                            }
                            Spacer(modifier = Modifier.width(12.dp))
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                DefaultLabel(text = "Conditions", color = Color.Black, fontSize = 10.4.sp, fontWeight = FontWeight.Normal)
                                DefaultLabel(text = digitalIdEntity.conditions ?: "", color = Color.Black, fontSize = 13.37.sp, fontWeight = FontWeight.W600)
                            }
                        }
                    }
                    // Trailing margin that keeps the right column off the card's right edge.
                    Spacer(modifier = Modifier.width(19.23.dp))
                }
                Spacer(modifier = Modifier.height(21.5.dp))
                Spacer(modifier = Modifier.weight(1f))
            }

            // Declared after the main column in the same overlay box, so it draws on top. The
            // padding insets it 11.97dp from the right and 20.06dp from the bottom, and the box is
            // 173.28dp by 60.48dp.
            Box(
                modifier = Modifier
                    .padding(end = 11.97.dp, bottom = 20.06.dp)
                    .size(width = 173.28.dp, height = 60.48.dp)
                    .align(Alignment.BottomEnd)
            ) {
                // Bottom-centered in the box, so the name sits directly above the Assistant
                // Secretary caption.
                Column(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    DefaultLabel(
                        text = digitalIdEntity.assistantSecretary ?: "",
                        color = Color.Black,
                        fontSize = 13.37.sp,
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center,
                    )
                    DefaultLabel(text = "Assistant Secretary", color = Color.Black, fontSize = 11.89.sp, fontWeight = FontWeight.Normal)
                }
                // Falls back to the licensee's signature URL when no assistant secretary signature bitmap is set
                val painterAssistantSignature = aSecSignatureBitmapDelegate.value?.let { BitmapPainter(it.asImageBitmap()) }
                    ?: rememberImagePainter(signatureValueDelegate.value)
                Image(
                    painter = painterAssistantSignature,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().background(Color.White),
                    contentScale = ContentScale.Fit,
                )
            }
        }
    }
}
