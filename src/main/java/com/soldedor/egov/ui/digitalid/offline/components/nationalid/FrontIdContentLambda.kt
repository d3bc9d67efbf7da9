/*
 * Renders an ID card face in Jetpack Compose from a nullable record, three images that each come
 * as a Bitmap or a string, and Lottie composition and progress state, all fixed at construction.
 * The class holds no mutable state of its own. invoke reads the caller's constraints and lays a
 * full-size backdrop. It then builds a second box, with width and height swapped and transformed
 * through graphicsLayer, and places every field inside it. The private Field helper gives the name
 * column its repeated caption, value and gap pattern. A null record leaves every text blank, while
 * captions, images and animations still draw.
 */
package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.util.extension.toPcnFormat
import theme.LabelColor
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult

/**
 * Draws the front of the national ID in the landscape layout. Background and overlay images come
 * first. A column follows with a top row and a bottom row. The top row holds the reference, the
 * photo with two animations, the name and birth-date fields, and the QR code with the digital ID
 * number. The bottom row holds the address and the signature. Each image prefers its Bitmap and
 * otherwise loads the matching string value.
 */
internal class FrontIdContentLambda(
    private val digitalIdEntity: DigitalIdEntity?,
    private val progressDelegate: LottieAnimationState,
    private val faceBitmap: Bitmap?,
    private val compositionDelegate: LottieCompositionResult,
    private val faceUrlValue: String,
    private val formatBirthdate: String,
    private val qrCodeBitmap: Bitmap?,
    private val qrCodeBase64: Bitmap?,
    private val qrCodeValue: String,
    private val signatureBitmap: Bitmap?,
    private val signatureValue: String
) {
    /**
     * Because this is an operator invoke, an instance is called like a function with the scope,
     * e.g. content(this) inside a BoxWithConstraints, so it can stand where a content lambda is
     * expected.
     */
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        // The bounds are read once here and used only in the swapped size further down.
        val maxWidth = boxScope.maxWidth
        val maxHeight = boxScope.maxHeight
        // This box and the one below are siblings, so the card content composed later draws on top
        // of both backdrop images.
        Box(modifier = Modifier.fillMaxSize()) {
            // matchParentSize takes the box's size without affecting it. Fit keeps the image's
            // aspect ratio inside that area, and the clip rounds the corners by 20dp.
            Image(
                painter = painterResource(2131231452),
                contentDescription = null,
                modifier = Modifier.matchParentSize().clip(RoundedCornerShape(20.dp)),
                contentScale = ContentScale.Fit
            )
            // FillHeight scales the image to the box's height while keeping its ratio. It sits at
            // the top-right corner, 15.65dp in from the end edge.
            Image(
                painter = painterResource(2131231453),
                contentDescription = null,
                modifier = Modifier.padding(end = 15.65.dp).align(Alignment.TopEnd),
                contentScale = ContentScale.FillHeight
            )
        }
        // with gives access to align from the box scope, which a plain Modifier chain lacks here.
        with(boxScope) {
            // requiredSize takes width then height, so for bounds of 600 by 380dp this box is
            // 380dp wide and 600dp tall. requiredSize lets it overflow those bounds, and it is
            // centred before the layer transform applies.
            Box(
                modifier = Modifier
                    .requiredSize(maxHeight, maxWidth)
                    .align(Alignment.Center)
                    .graphicsLayer(FrontIdRotate90)
            ) {
                // Continuing that example, 600 − 78.26 leaves 521.74dp, which the two rows of
                // weight 1 split into 260.87dp each.
                Column {
                    Spacer(Modifier.height(78.26.dp))
                    Row(modifier = Modifier.weight(1f)) {
                        Spacer(Modifier.width(16.67.dp))
                        Column {
                            // The reference is shown in blocks of four; a missing one shows blank.
                            DefaultLabel(
                                digitalIdEntity?.reference?.toPcnFormat() ?: "",
                                color = Color.Black, fontSize = 15.64.sp, fontWeight = FontWeight.Bold
                            )
                            Spacer(Modifier.height(4.24.dp))
                            Box(modifier = Modifier.size(164.19.dp, 128.71.dp)) {
                                // One animation lies beneath the face and one above it, both on
                                // the same progress.
                                LottieAnimation(
                                    compositionDelegate.value, FrontIdProgressValue(progressDelegate),
                                    Modifier.size(86.55.dp).align(Alignment.TopEnd)
                                )
                                // The face starts 17.07dp in and is 113.08dp wide, so it covers
                                // 17.07 to 130.15dp across. Each 86.55dp animation at the top end
                                // starts at 164.19 − 86.55 = 77.64dp, so they overlap by about
                                // 52.5dp.
                                Image(
                                    painter = faceBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                        ?: rememberImagePainter(faceUrlValue),
                                    contentDescription = null,
                                    modifier = Modifier.padding(start = 17.07.dp).size(113.08.dp).align(Alignment.CenterStart),
                                    contentScale = ContentScale.Crop
                                )
                                LottieAnimation(
                                    compositionDelegate.value, FrontIdProgressValueAlt(progressDelegate),
                                    Modifier.size(86.55.dp).align(Alignment.TopEnd)
                                )
                            }
                        }
                        Spacer(Modifier.width(7.4.dp))
                        // Row measures the fixed-width children first and gives this column
                        // whatever width remains.
                        Column(modifier = Modifier.weight(1f)) {
                            // Each null field becomes an empty string, so the caption still shows
                            // above a blank value.
                            Field("APELYIDO/LAST NAME", digitalIdEntity?.lastName ?: "")
                            Field("MGA PANGALAN/GIVEN NAMES", digitalIdEntity?.nameWithSuffix ?: "")
                            Field("GITNANG APELYIDO/MIDDLE NAME", digitalIdEntity?.middleName ?: "")
                            Field("PETSA NG KAPANGANAKAN/DATE OF BIRTH", formatBirthdate)
                        }
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            // background comes before padding, so the white rounded fill covers
                            // the whole 118.1 by 117.85dp. The QR then gets 118.1 − 2 × (10.46 +
                            // 1.74) = 93.7dp by 117.85 − 24.4 = 93.45dp.
                            Box(
                                modifier = Modifier
                                    .size(118.1.dp, 117.85.dp)
                                    .background(Color.White, RoundedCornerShape(10.46.dp))
                                    .padding(10.46.dp)
                            ) {
                                Image(
                                    painter = qrCodeBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                        ?: rememberImagePainter(qrCodeValue),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize().padding(1.74.dp),
                                    contentScale = ContentScale.Fit
                                )
                                // The mark sits over a QR that was generated here rather than
                                // given as a picture.
                                if (qrCodeBase64 == null) {
                                    // Declared after the QR image in the same box, the 31dp mark
                                    // is drawn over its centre.
                                    Image(
                                        painter = painterResource(2131231374),
                                        contentDescription = null,
                                        modifier = Modifier.size(31.dp).align(Alignment.Center)
                                    )
                                }
                            }
                            Spacer(Modifier.height(9.43.dp))
                            DefaultLabel("DIGITAL ID NUMBER", color = LabelColor, fontSize = 8.sp, fontWeight = FontWeight.Medium)
                            Spacer(Modifier.height(3.61.dp))
                            DefaultLabel(digitalIdEntity?.code ?: "", color = Color.Black, fontSize = 12.sp, fontWeight = FontWeight.Medium)
                        }
                        // The same edge spacing ends both rows.
                        Spacer(Modifier.width(33.34.dp))
                    }
                    // The bottom row opens with 34.72dp instead of the top row's 16.67dp, so the
                    // address starts further in than the reference.
                    Row(modifier = Modifier.weight(1f)) {
                        Spacer(Modifier.width(34.72.dp))
                        Column(modifier = Modifier.weight(1f)) {
                            DefaultLabel("TIRAHAN/ADDRESS", color = LabelColor, fontSize = 8.sp, fontWeight = FontWeight.Medium)
                            // fillMaxWidth gives the address the column's full width rather than
                            // the width of its text.
                            DefaultLabel(digitalIdEntity?.fullAddress ?: "", Modifier.fillMaxWidth(), color = Color.Black, fontSize = 12.sp, fontWeight = FontWeight.Medium)
                        }
                        Spacer(Modifier.width(13.34.dp))
                        // Row children align to the top by default. This align puts the signature
                        // on the row's bottom edge while the address stays at the top.
                        Image(
                            painter = signatureBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                ?: rememberImagePainter(signatureValue),
                            contentDescription = null,
                            modifier = Modifier.size(140.87.dp, 55.49.dp).align(Alignment.Bottom),
                            contentScale = ContentScale.Fit
                        )
                        Spacer(Modifier.width(33.34.dp))
                    }
                }
            }
        }
    }

    // A caption over its value, followed by the gap to the next field.
    @Composable
    private fun Field(caption: String, value: String) {
        // Field has no layout of its own, so these labels and spacers go straight into the
        // caller's Column and stack there.
        DefaultLabel(caption, color = LabelColor, fontSize = 8.sp, fontWeight = FontWeight.Medium)
        Spacer(Modifier.height(3.61.dp))
        DefaultLabel(value, color = Color.Black, fontSize = 12.sp, fontWeight = FontWeight.Medium)
        // The gap follows the last field too, leaving 14.44dp below the birth date. Each field
        // spends 3.61 + 14.44 = 18.05dp on spacing besides its two labels.
        Spacer(Modifier.height(14.44.dp))
    }
}
