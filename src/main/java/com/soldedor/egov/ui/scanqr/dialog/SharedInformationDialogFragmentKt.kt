/*
 * Renders the shared-information card shown after a QR inquiry: a header graphic, a title, a
 * reminder card, a scrollable area with a circular face image and the shared fields, and a Close
 * button. SharedInformationContent splits the entries of inquireData.response into the "face_url"
 * entry, which becomes the image source, and every other entry, which becomes a label and value
 * row through CommonFieldContent. Each row's label is found by matching the entry key against
 * requestData.listings. The content keeps no state of its own beyond the scroll position.
 */
package com.soldedor.egov.ui.scanqr.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.soldedor.egov.data.model.scanqr.response.InquireResponse
import com.soldedor.egov.data.model.scanqr.response.RequestDataResponse
import com.soldedor.egov.ui.components.DefaultButton
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.components.DefaultReminderCard
import egov.app.R
import theme.ColorPalette

/**
 * Draws a small bold label above a bold value, then a fixed 17dp gap, so each row gets that
 * spacing before any divider the caller adds.
 */
@Composable
private fun CommonFieldContent(label: String, value: String) {
    Column(modifier = Modifier.fillMaxWidth()) {
        DefaultLabel(
            text = label,
            fontSize  = 12.sp,
            modifier = Modifier.fillMaxWidth(),
            color = ColorPalette.labelColor,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(5.dp))

        DefaultLabel(
            text = value,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(modifier = Modifier.height(17.dp))
    }
}

@Composable
fun SharedInformationContent(
    inquireData: InquireResponse.Data,
    requestData: RequestDataResponse.Data,
    onClose: () -> Unit
) {
    // singleOrNull gives null when no entry, or more than one entry, has the "face_url" key, and
    // also when response or entries is null. In each of those cases the selfie drawable is shown
    // instead.
    val faceImg = inquireData.response?.entries?.singleOrNull { it.key == "face_url" }?.value

    // This is null when response or entries is null, and then the row loop renders nothing. An
    // empty result also renders no rows.
    val fields = inquireData.response
        ?.entries?.filter { it.key != "face_url" }

    Column(
        modifier = Modifier
            .padding(horizontal = 32.dp, vertical = 64.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.information_blue_graphic),
            contentDescription = null
        )

        Spacer(modifier = Modifier.height(24.dp))

        DefaultLabel(
            text = "Shared Information",
            fontSize = 19.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(modifier = Modifier.height(24.dp))

        DefaultReminderCard(
            text = "This information is shared with permission.",
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            color =  ColorPalette.reminderColor,
            backgroundColor =  ColorPalette.reminderBackgroundColor
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Only the face image and the field rows scroll. The header, the reminder card and the
        // Close button stay in place.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // The box is a fixed 98dp square. fillMaxSize comes after size, so it fills only those
            // 98dp.
            Box(modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(98.dp)
                .fillMaxSize(),
                contentAlignment = Alignment.TopCenter
            ) {
                // Falls back to the selfie drawable when no face image was shared
                val faceUrl = faceImg ?: R.drawable.ic_selfie

                val context = LocalContext.current
                // The data can be the URL string or the drawable resource id. The selfie drawable
                // shows while the image loads and replaces it if the load fails.
                val request = ImageRequest.Builder(context)
                    .data(faceUrl)
                    .placeholder(R.drawable.ic_selfie)
                    .error(R.drawable.ic_selfie)
                    .build()

                val painter = rememberImagePainter(
                    request = request,
                    imageLoader = LocalImageLoader.current
                )

                // The image is clipped to a circle that fills the box. ContentScale.Fit keeps the
                // whole image visible, so a non-square picture can leave empty space inside the
                // circle.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .fillMaxSize()
                        .align(Alignment.CenterEnd),
                    contentScale = ContentScale.Fit
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // A field whose key has no listing, or matches more than one listing, gets an empty
            // label. Its value is still shown.
            fields?.forEachIndexed { index, field ->
                val label = requestData.listings?.singleOrNull { it.key == field.key }?.label ?: ""

                CommonFieldContent(label = label, value = field.value)
                // Dividers go only between rows. With 3 fields, indices 0 and 1 get a divider and
                // index 2 does not, since fields.size - 1 is 2.
                if (index < fields.size - 1) {
                    Divider(
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                // This gap follows every row, the last one included.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // The button only calls onClose. Hiding the dialog is up to the caller.
        DefaultButton(onClick = onClose,
            modifier = Modifier.fillMaxWidth(),
            contentColor = Color.White,
            backgroundColor = ColorPalette.buttonColor,
            text = "Close")
    }
}
