/*
 * Draws the back of the ID card in landscape inside a BoxWithConstraints scope. It first draws a
 * background card image, then a box laid out with width and height swapped and rotated a quarter
 * turn so that it covers the same area. Inside that box, a row splits the width between a left
 * column of TIN and control-number labels and a right column holding the QR image and its caption.
 * The entity supplies the label texts.
 */
package com.soldedor.egov.ui.digitalid.online.components.tinid.landscape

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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.components.DefaultLabel
import theme.LabelColor

/**
 * Body of the back side of the landscape card, run with a box scope.
 * The QR bitmap may be null, and qrCodeValue is then used to load the QR image.
 */
internal class BackIdContentLambda(
    val digitalIdEntity: DigitalIdEntity,
    val qrCodeBitmap: Bitmap?,
    val qrCodeValue: String,
) {
    /**
     * Must be called during composition with the BoxWithConstraints scope, because only that scope
     * gives the maxWidth and maxHeight used to size the rotated box.
     */
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        // Constraint maxima of the enclosing box, read once here and passed swapped to
        // requiredSize below.
        val maxWidth = boxScope.maxWidth
        val maxHeight = boxScope.maxHeight
        val entity = digitalIdEntity
        // Emitted first, so it draws beneath the rotated content box. It is not rotated, so the
        // card image fits the unrotated bounds.
        Box(modifier = Modifier.fillMaxSize()) {
            // Background card image, clipped to rounded corners
            Image(
                painter = painterResource(2131231514),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center).clip(RoundedCornerShape(20.dp)),
                contentScale = ContentScale.Fit
            )
        }
        // Content box swapped to the constraints and rotated for landscape
        with(boxScope) {
            // The width takes maxHeight and the height takes maxWidth, and requiredSize ignores
            // the incoming constraints. Centered and turned 90 degrees about its center, the box
            // then covers the parent exactly. For a 360 by 640 parent, it is laid out 640 wide and
            // 360 tall and appears as 360 by 640. The with(boxScope) block is what makes align
            // available here.
            Box(
                modifier = Modifier
                    .requiredSize(maxHeight, maxWidth)
                    .align(Alignment.Center)
                    .graphicsLayer(BackIdContentGraphicsLayer)
            ) {
                // The row holds the two info columns side by side. Its leading and trailing
                // spacers use different widths, 23.01 and 34.51.
                Row {
                    // The row has no fillMaxWidth, but its two weighted columns take all the width
                    // left after both spacers. In a 640-wide box, 640 minus 57.52 leaves 582.48,
                    // so each column gets 291.24.
                    Spacer(Modifier.width(23.01.dp))
                    // Left column: TIN and control number
                    Column(modifier = Modifier.weight(1f)) {
                        // The 86.27 top padding sets how far the first caption sits below the
                        // rotated box's top edge.
                        DefaultLabel(
                            "TAXPAYER IDENTIFICATION NUMBER", Modifier.padding(top = 86.27.dp).fillMaxWidth(),
                            color = LabelColor, fontSize = 11.5.sp, fontWeight = FontWeight.Medium
                        )
                        // The same gap separates each caption from its value and is used again
                        // before the control number.
                        val smallGap = 5.75.dp
                        Spacer(Modifier.height(smallGap))
                        DefaultLabel(
                            entity.formatTinId, Modifier.fillMaxWidth(),
                            color = Color.Black, fontSize = 20.13.sp, fontWeight = FontWeight.Bold
                        )
                        // Used as top padding on the next caption, separating the TIN pair from
                        // the control-number pair.
                        val mediumGap = 11.5.dp
                        DefaultLabel(
                            "DIGITAL TIN ID CONTROL NUMBER", Modifier.padding(top = mediumGap).fillMaxWidth(),
                            color = LabelColor, fontSize = 11.5.sp, fontWeight = FontWeight.Medium
                        )
                        Spacer(Modifier.height(smallGap))
                        // A null control number falls back to an empty string, so DefaultLabel
                        // always gets non-null text.
                        DefaultLabel(
                            entity.tinControlNumber ?: "", Modifier.fillMaxWidth(),
                            color = Color.Black, fontSize = 20.13.sp, fontWeight = FontWeight.Bold
                        )
                    }
                    // Right column: QR code and caption
                    Column(modifier = Modifier.weight(1f)) {
                        // The QR block's top offset is set on its own, apart from the left
                        // column's 86.27 padding, so the tops of the two columns do not line up.
                        Spacer(Modifier.height(37.38.dp))
                        // The QR box is square, 247.31 on both sides, so the QR image keeps its
                        // aspect.
                        Box(
                            modifier = Modifier
                                .size(247.31.dp)
                                .background(Color.White, RoundedCornerShape(10.46.dp))
                        ) {
                            // Without a generated bitmap, the QR value is loaded as an image request
                            Image(
                                painter = qrCodeBitmap?.let { BitmapPainter(it.asImageBitmap()) }
                                    ?: rememberImagePainter(qrCodeValue),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize().padding(1.74.dp),
                                contentScale = ContentScale.Fit
                            )
                        }
                        Spacer(Modifier.height(11.5.dp))
                        // Centered under the QR box because the label fills the column width.
                        DefaultLabel(
                            "SCAN TO VALIDATE INFORMATION", Modifier.fillMaxWidth(),
                            color = Color.Black, fontSize = 11.5.sp, fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(Modifier.width(34.51.dp))
                }
            }
        }
    }
}
