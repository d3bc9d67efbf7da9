/*
 * Two stateless building blocks for the OWWA landscape card: a caption over its value, and a
 * rounded photo slot that chooses among three sources.
 */
package com.soldedor.egov.ui.digitalid.online.components.owwaid.landscape

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.components.DefaultLabel
import egov.app.R
import theme.CardCaptionColor

// One caption over its value on the OWWA card; a missing value shows as "-".
@Composable
internal fun AttributeLabel(
    label: String,
    value: String?,
    fontWeight: FontWeight = FontWeight.SemiBold,
    fontSize: TextUnit = 12.sp
) {
    Column {
        DefaultLabel(text = label, color = CardCaptionColor, fontSize = 8.sp)
        // Only null becomes a dash; an empty string renders as an empty line. The size and weight
        // parameters style the value only, while the caption stays at 8 sp.
        DefaultLabel(text = value ?: "-", color = Color.Black, fontSize = fontSize, fontWeight = fontWeight)
    }
}

// The holder's photo: the decoded picture when there is one, else the photo's URL, else the face
// placeholder.
@Composable
internal fun PhotoImageBitmap(digitalIdEntity: DigitalIdEntity, bitmap: Bitmap?, imageSize: Dp) {
    // The Int overload rounds the corners by 8 percent of the size, so a 100 dp photo gets 8 dp
    // corners.
    val modifier = Modifier.size(imageSize).clip(RoundedCornerShape(8))
    // A decoded picture is used first, even when a face URL also exists.
    if (bitmap != null) {
        Image(bitmap = bitmap.asImageBitmap(), contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop)
    } else {
        // With no picture, a face URL is loaded through Coil; a null URL shows the placeholder.
        Image(
            painter = digitalIdEntity.faceUrl?.let { rememberImagePainter(it) } ?: painterResource(R.drawable.ic_facephoto),
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
    }
}
