/*
 * Renders a full-screen dialog body that shows an ID's QR code, or a blurred placeholder labelled
 * "Not Available" when there is no usable value. The image comes from one of three sources: the
 * result of toBitmap on the value, a QR generated from the value at screen size, or, if no bitmap
 * results, a Coil image painter that loads the value as data. Tapping anywhere on the screen calls
 * onClose. In landscape, the given logo is drawn over the middle of the code.
 */
package com.soldedor.egov.ui.digitalid.dialogs

import com.soldedor.egov.util.extension.generateQr
import com.soldedor.egov.util.extension.toBitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.soldedor.egov.ui.components.DefaultButton
import com.soldedor.egov.util.composable.appClickable



import coil.compose.rememberImagePainter

import theme.AccentColor

@Composable
fun DigitalIdQRDialogContent(
    qrValue: String,
    logoRes: Int,
    isPrecomputedBitmap: Boolean,
    onClose: () -> Unit,
    isLandscape: Boolean
) {
    val displayMetrics = LocalContext.current.resources.displayMetrics
    // The shorter screen side sets the generated QR's pixel size, so a 1080×2340 display gives
    // 1080 and the square fits in either orientation.
    val size = displayMetrics.widthPixels.coerceAtMost(displayMetrics.heightPixels)

    // Precomputed values and values containing "iV" keep this toBitmap result, and only other
    // values have it replaced below.
    var bitmapToShow = qrValue.toBitmap()
    if (!isPrecomputedBitmap) {
        val isWebLink = try {
            qrValue.contains("iV")
        } catch (_: Exception) {
            false
        }
        // Values that are not already an encoded image get a freshly generated QR bitmap
        if (!isWebLink) {
            bitmapToShow = qrValue.generateQr(size)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .appClickable(remember(onClose) { { onClose() } }),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The outer 20dp padding sits outside the white card, while the inner 20dp plus 8dp inset
        // the code, so the image starts 28dp inside the card's edge.
        Box(
            modifier = Modifier
                .padding(20.dp)
                .height(389.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(20.dp)
                .padding(8.dp)
        ) {
            // The literal "N/A" is treated the same as a true isNullOrEmpty result and gets the blurred
            // placeholder instead of a usable code.
            if (!qrValue.isNullOrEmpty() && qrValue != "N/A") {
                val bitmapPainter = bitmapToShow?.let { BitmapPainter(it.asImageBitmap()) }
                // When no bitmap is available, Coil loads qrValue itself as image data.
                val painter = bitmapPainter ?: rememberImagePainter(data = qrValue)
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )

                // The 95dp logo is centered on top of the code and covers its middle.
                if (isLandscape) {
                    Image(
                        painter = painterResource(id = logoRes),
                        contentDescription = null,
                        modifier = Modifier.size(95.dp).align(Alignment.Center)
                    )
                }
            } else {
                // The placeholder still draws the same image, but blurred by 25dp so that no
                // readable code is shown.
                Box(
                    modifier = Modifier.fillMaxSize().blur(25.dp)
                ) {
                    val bitmapPainter = bitmapToShow?.let { BitmapPainter(it.asImageBitmap()) }
                    val fallbackPainter = bitmapPainter ?: rememberImagePainter(data = qrValue)
                    Image(
                        painter = fallbackPainter,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit
                    )
                }
                // Because it is disabled and has an empty onClick, the button serves only as a
                // centered label over the blurred image.
                DefaultButton(
                    onClick = {},
                    modifier = Modifier.align(Alignment.Center),
                    height = 40.dp,
                    enabled = false,
                    shape = RoundedCornerShape(4.dp),
                    backgroundColor = Color.White,
                    contentColor = AccentColor,
                    text = "Not Available",
                    fontSize = 24.sp
                )
            }
        }
    }
}
