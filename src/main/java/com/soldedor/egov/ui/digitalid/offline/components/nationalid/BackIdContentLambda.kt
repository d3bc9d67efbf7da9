/*
 * Draws the back of a national ID card inside a BoxWithConstraints. A background image fills the
 * box first. A content box with width and height swapped is then centered and turned 90 degrees by
 * BackIdContentRotation, so its row reads in landscape. That row holds a column of four captioned
 * fields from the entity and a white QR box, with fixed gaps at both ends. The class keeps only
 * its constructor values, and invoke must be called during composition with the enclosing scope,
 * whose max size drives every measure.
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
import androidx.compose.foundation.layout.fillMaxHeight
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
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.components.DefaultLabel
import theme.LabelColor
import java.util.Locale

/**
 * All values are nullable; a null entity leaves every field value blank rather than failing.
 */
internal class BackIdContentLambda(
    val digitalIdEntity: DigitalIdEntity?,
    val qrCodeBitmap: Bitmap?,
    val qrCodeBase64: Bitmap?,
    val qrCodeValue: String?,
) {
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        // Captured so requiredSize below can swap them; a 300 by 500 dp box gives a 500 by 300 dp
        // content box, which fills the same area once turned.
        val maxWidth = boxScope.maxWidth
        val maxHeight = boxScope.maxHeight
        val entity = digitalIdEntity
        // Drawn first, so everything after it sits on top; Fit keeps the image's aspect ratio and
        // may leave margins inside the rounded clip.
        Box(modifier = Modifier.fillMaxSize()) {
            Image(
                painter = painterResource(2131231451),
                contentDescription = null,
                modifier = Modifier.matchParentSize().clip(RoundedCornerShape(20.dp)),
                contentScale = ContentScale.Fit
            )
        }
        // graphicsLayer rotation does not change layout, so the box is measured at the swapped
        // size with requiredSize ignoring the parent's limits; centering makes the turn about the
        // middle land back on the parent's bounds.
        with(boxScope) {
            // The content is laid out in the box's size swapped and turned to landscape.
            Box(
                modifier = Modifier
                    .requiredSize(maxHeight, maxWidth)
                    .align(Alignment.Center)
                    .graphicsLayer(BackIdContentRotation)
            ) {
                Row(modifier = Modifier.fillMaxSize()) {
                    Spacer(Modifier.width(27.96.dp))
                    // Weight 1 gives this column all width left after the two fixed gaps and the
                    // QR column.
                    Column(modifier = Modifier.weight(1f).fillMaxHeight()) {
                        // The spacer weights 1, 1, 1, 1 and 2 split the spare height into six
                        // parts; 60 dp spare gives 10 dp per gap and 20 dp below the last field.
                        Spacer(Modifier.weight(1f))
                        Field("Kasarian/Sex", entity?.gender)
                        Spacer(Modifier.weight(1f))
                        Field("Uri ng Dugo/Blood Type", entity?.bloodType)
                        Spacer(Modifier.weight(1f))
                        Field("Kalagayang Sibil/Marital Status", entity?.maritalStatus)
                        Spacer(Modifier.weight(1f))
                        Field("Lugar ng Kapanganakan/Place of Birth", entity?.placeOfBirth)
                        Spacer(Modifier.weight(2f))
                    }
                    // Width comes from the QR box; the equal spacers above and below center it
                    // vertically.
                    Column(modifier = Modifier.fillMaxHeight()) {
                        Spacer(Modifier.weight(1f))
                        // Fixed size with a white fill, so the QR keeps a light background
                        // whatever the card image shows.
                        Box(modifier = Modifier.size(276.31.dp, 272.51.dp).background(Color.White)) {
                            // Without a generated bitmap, the QR value is loaded as an image.
                            Image(
                                painter = qrCodeBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                    ?: rememberImagePainter(qrCodeValue),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize().padding(1.74.dp),
                                contentScale = ContentScale.Fit
                            )
                            // The placeholder mark sits over a QR that was generated here rather
                            // than given as a picture.
                            if (qrCodeBase64 == null) {
                                // Centered at 31 dp over the QR.
                                Image(
                                    painter = painterResource(2131231374),
                                    contentDescription = null,
                                    modifier = Modifier.size(31.dp).align(Alignment.Center)
                                )
                            }
                        }
                        Spacer(Modifier.weight(1f))
                    }
                    Spacer(Modifier.width(21.16.dp))
                }
            }
        }
    }

    // A caption over its value, upper case; a missing value is left blank.
    @Composable
    private fun Field(caption: String, value: String?) {
        // Caption in LabelColor at 8 sp, then a 3.61 dp gap, then the value in black at 12 sp.
        DefaultLabel(caption, Modifier.fillMaxWidth(), color = LabelColor, fontSize = 8.sp, fontWeight = FontWeight.Medium)
        Spacer(Modifier.height(3.61.dp))
        // Locale.ROOT keeps upper-casing the same on every device, so rules such as the Turkish
        // dotted i do not apply.
        DefaultLabel(
            value?.uppercase(Locale.ROOT) ?: "", Modifier.fillMaxWidth(),
            color = Color.Black, fontSize = 12.sp, fontWeight = FontWeight.Medium
        )
    }
}
