/*
 * A stateless header: every value arrives as a parameter and every tap goes out through a
 * callback, so navigation and dialogs are handled by the caller. The photo, the card number and
 * the two action labels are the only tappable parts; name, email and phone are plain text.
 */
package com.soldedor.egov.ui.digitalid.online.components.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.soldedor.egov.ui.components.DefaultLabel
import egov.app.R
import theme.ColorPalette

// The holder above the IDs: photo, name, email, number and card number, with the ways to change
// the photo, the address and the digital signature.
@Composable
fun DigitalIdHeaderContent(
    imageUri: String,
    fullName: String,
    email: String,
    phoneNumber: String,
    pcnNumber: String,
    onShowDialog: () -> Unit,
    onNavigateToEditPhoto: () -> Unit,
    onNavigateToEditAddress: () -> Unit,
    onNavigateToDigitalSignature: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // An empty imageUri shows the built-in face placeholder, and any other value is handed
            // to Coil's image painter to load. Clipping before clickable keeps the tap ripple
            // inside the 64 dp circle.
            Image(
                painter = if (imageUri.isNotEmpty()) rememberImagePainter(imageUri) else painterResource(R.drawable.ic_facephoto),
                contentDescription = null,
                modifier = Modifier.size(64.dp).clip(CircleShape).clickable { onNavigateToEditPhoto() },
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(12.dp))
            Column {
                DefaultLabel(text = fullName, color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                DefaultLabel(text = email, color = ColorPalette.labelColor, fontSize = 12.sp)
                DefaultLabel(text = phoneNumber, color = ColorPalette.labelColor, fontSize = 12.sp)
                // An empty card number hides the line, and with it the only way to open the dialog
                // from this header.
                if (pcnNumber.isNotEmpty()) {
                    DefaultLabel(
                        text = pcnNumber,
                        modifier = Modifier.clickable { onShowDialog() },
                        color = ColorPalette.idNumberColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
        // The two actions keep a fixed 16 dp gap and stay left-aligned instead of spreading across
        // the width.
        Row(modifier = Modifier.padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            DefaultLabel(
                text = "Update Address",
                modifier = Modifier.clickable { onNavigateToEditAddress() },
                color = colorResource(R.color.blue2),
                fontWeight = FontWeight.Medium
            )
            DefaultLabel(
                text = "Digital Signature",
                modifier = Modifier.clickable { onNavigateToDigitalSignature() },
                color = colorResource(R.color.blue2),
                fontWeight = FontWeight.Medium
            )
        }
    }
}
