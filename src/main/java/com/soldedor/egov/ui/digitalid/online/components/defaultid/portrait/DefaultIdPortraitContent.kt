/*
 * Shows a default ID card that has failed to load: a fixed image fills a rounded, bordered frame,
 * and a white button-styled box centred on top shows the error text. Only errorDescription is read
 * from the MineriaIdError, and a null description falls back to "No connection". Children of the
 * BoxWithConstraints are drawn in declaration order, so the image layer comes first and the button
 * is drawn over it.
 */
package com.soldedor.egov.ui.digitalid.online.components.defaultid.portrait

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.data.model.MineriaIdError
import com.soldedor.egov.ui.components.DefaultButton
import com.soldedor.egov.ui.components.DefaultLabel
import androidx.compose.material.Surface
import theme.ColorPalette

@Composable
fun DefaultIdPortraitContent(
    modifier: Modifier = Modifier,
    mineriaIdError: MineriaIdError
) {
    // The 8.21.dp radius is repeated on the Surface, the border and both clips. All four must stay
    // equal, or the corners of the image, the outline and the surface will not line up.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.21.dp)
    ) {
        // The border is applied before the clip, so the outline itself is not clipped, while the
        // children drawn inside are cut to the rounded corners.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .border(
                    width = 2.05.dp,
                    color = ColorPalette.cardColor,
                    shape = RoundedCornerShape(8.21.dp)
                )
                .clip(RoundedCornerShape(8.21.dp))
        ) {
            // This Box fills the whole frame, so matchParentSize on the image takes the frame's
            // full size.
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // FillBounds stretches the image to the frame's exact size, so its proportions
                // change with the card's aspect ratio. The image's own clip keeps its corners
                // rounded.
                Image(
                    painter = painterResource(id = 2131230895),
                    contentDescription = null,
                    modifier = Modifier
                        .matchParentSize()
                        .clip(RoundedCornerShape(8.21.dp)),
                    contentScale = ContentScale.FillBounds
                )
            }
            // The button only shows the error text; clicking it does nothing.
            DefaultButton(
                modifier = Modifier
                    .align(Alignment.Center)
                    .wrapContentSize()
                    .padding(horizontal = 9.35.dp, vertical = 7.35.dp),
                height = 31.7.dp,
                shape = RoundedCornerShape(4.01.dp),
                border = BorderStroke(1.dp, ColorPalette.cardColor),
                backgroundColor = Color.White,
                contentColor = ColorPalette.labelColor,
                onClick = {  }
            ) {
                // fillMaxWidth with TextAlign.Center keeps the error text centred across the width
                // the button gives it.
                DefaultLabel(
                    text = mineriaIdError.errorDescription ?: "No connection",
                    color = ColorPalette.labelColor,
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 10.69.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
