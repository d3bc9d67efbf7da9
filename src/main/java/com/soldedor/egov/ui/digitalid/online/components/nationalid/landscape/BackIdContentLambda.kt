/*
 * Draws the back face of a national ID card inside a BoxWithConstraints, first as a stretched
 * background image and then as a content box. The content box is sized to the scope's maxWidth and
 * maxHeight and rotated 90 degrees about its centre. Inside it, a row puts a weighted column of
 * four caption and value pairs from the DigitalIdEntity next to a fixed-width white panel that
 * holds the QR image. The QR image comes from qrCodeBitmap when it is non-null, otherwise from
 * qrCodeValue through Coil. The class is itself the composable lambda, so it reads no state beyond
 * its three constructor values.
 */
package com.soldedor.egov.ui.digitalid.online.components.nationalid.landscape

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
import theme.LabelColor
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.components.DefaultLabel

/**
 * Content of the back side of the landscape national ID, drawn inside a `BoxWithConstraints`.
 */
internal class BackIdContentLambda(
    val digitalIdEntity: DigitalIdEntity,
    val qrCodeBitmap: Bitmap?,
    val qrCodeValue: String
) : @Composable (BoxWithConstraintsScope) -> Unit {

    /**
     * Called with the BoxWithConstraints scope, whose measured bounds drive both the background
     * and the rotated content size.
     */
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        // Brings maxWidth, maxHeight and the BoxScope align modifier into reach; the rotated box
        // below needs all three.
        with(scope) {
            // Card background
            Box(modifier = Modifier.fillMaxSize()) {
                // matchParentSize sizes the image to the surrounding Box without affecting that
                // Box's own measurement. RoundedCornerShape(20) rounds the corners by 20 percent
                // of the shorter side. FillBounds stretches the drawable to the area regardless of
                // its aspect ratio.
                Image(
                    painter = painterResource(id = 2131231451),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize().clip(RoundedCornerShape(20)),
                    contentScale = ContentScale.FillBounds
                )
            }

            // --- Back ID Content ---
            // Laid out in landscape and rotated onto the card
            Box(
                modifier = Modifier
                    .size(maxWidth, maxHeight)
                    .align(Alignment.Center)
                    .graphicsLayer { rotationZ = 90f }
            ) {
                // Short local alias; every field read below is nullable and falls back to an empty
                // string.
                val content = digitalIdEntity

                // The weighted info column gets whatever width the fixed pieces leave. For
                // example, with a 400dp box it gets 400 - 27.96 - 276.31 - 21.16 = 74.57dp, and
                // this width is measured before the 90-degree rotation.
                Row {
                    // Leading gap before the info column.
                    Spacer(modifier = Modifier.width(27.96.dp))

                    // --- Personal Information Section ---
                    Column(modifier = Modifier.weight(1f)) {
                        // Gender Section
                        Spacer(modifier = Modifier.height(35.69.dp))
                        // Captions use LabelColor forced to full opacity at 10.04sp, while the
                        // values below use black at 15.52sp. That contrast is the only visual
                        // split between the two kinds of line.
                        DefaultLabel(
                            text = "Kasarian/Sex",
                            modifier = Modifier.fillMaxWidth(),
                            color = LabelColor.copy(alpha = 1f),
                            fontSize = 10.04.sp,
                            fontWeight = FontWeight.Medium
                        )
                        // Each caption sits 3.65dp above its value, and consecutive pairs are
                        // separated by 14.6dp.
                        Spacer(modifier = Modifier.height(3.65.dp))
                        // uppercase() is locale-independent in Kotlin, so the gender shows the
                        // same on every device locale; a null gender becomes an empty string.
                        DefaultLabel(
                            text = content.gender?.uppercase() ?: "",
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black,
                            fontSize = 15.52.sp,
                            fontWeight = FontWeight.Medium
                        )

                        // Blood Type Section
                        Spacer(modifier = Modifier.height(14.6.dp))
                        DefaultLabel(
                            text = "Uri ng Dugo/Blood Type",
                            modifier = Modifier.fillMaxWidth(),
                            color = LabelColor.copy(alpha = 1f),
                            fontSize = 10.04.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Spacer(modifier = Modifier.height(3.65.dp))
                        // Same rule as the gender: uppercased, or empty when the entity has no
                        // blood type.
                        DefaultLabel(
                            text = content.bloodType?.uppercase() ?: "",
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black,
                            fontSize = 15.52.sp,
                            fontWeight = FontWeight.Medium
                        )

                        // Marital Status Section
                        Spacer(modifier = Modifier.height(14.6.dp))
                        DefaultLabel(
                            text = "Kalagayang Sibil/Marital Status",
                            modifier = Modifier.fillMaxWidth(),
                            color = LabelColor.copy(alpha = 1f),
                            fontSize = 10.04.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Spacer(modifier = Modifier.height(3.65.dp))
                        // A null marital status is shown as empty text rather than skipped, so the
                        // caption above it still appears.
                        DefaultLabel(
                            text = content.maritalStatus?.uppercase() ?: "",
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black,
                            fontSize = 15.52.sp,
                            fontWeight = FontWeight.Medium
                        )

                        // Place of Birth Section
                        Spacer(modifier = Modifier.height(14.6.dp))
                        DefaultLabel(
                            text = "Lugar ng Kapanganakan/Place of Birth",
                            modifier = Modifier.fillMaxWidth(),
                            color = LabelColor.copy(alpha = 1f),
                            fontSize = 10.04.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Spacer(modifier = Modifier.height(3.65.dp))
                        // A long place of birth must fit the narrow weighted column computed for
                        // this row.
                        DefaultLabel(
                            text = content.placeOfBirth?.uppercase() ?: "",
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black,
                            fontSize = 15.52.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }

                    // --- QR Code Section ---
                    Column(modifier = Modifier.width(276.31.dp).fillMaxWidth()) {
                        // The QR panel starts 39.67dp from the top, slightly lower than the
                        // 35.69dp offset of the info column.
                        Spacer(modifier = Modifier.height(39.67.dp))
                        // White rounded panel of 276.31 by 272.51dp. The 1.74dp image padding
                        // leaves a 272.83 by 269.03dp drawing area, and FillBounds stretches the
                        // QR into that slightly non-square area.
                        Box(
                            modifier = Modifier
                                .size(276.31.dp, 272.51.dp)
                                .background(Color.White, RoundedCornerShape(10.46.dp))
                        ) {
                            // Determine the source of the image: `qrCodeBitmap` or `qrCodeValue`
                            val painter = qrCodeBitmap?.let {
                                // Use the bitmap if it's available
                                BitmapPainter(it.asImageBitmap())
                            } ?: rememberImagePainter(qrCodeValue) // Otherwise, load the value through Coil

                            // Display the resolved image
                            Image(
                                painter = painter,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize().padding(1.74.dp),
                                contentScale = ContentScale.FillBounds
                            )
                        }
                    }

                    // Trailing gap on the right edge, counted in the fixed width the weighted
                    // column cannot use.
                    Spacer(modifier = Modifier.width(21.16.dp))
                }
            }
        }
    }
}
