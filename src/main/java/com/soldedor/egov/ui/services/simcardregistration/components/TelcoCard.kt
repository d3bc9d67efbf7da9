/*
 * Draws one telco as a rounded, tappable card: the logo on the left, with the bold name and the
 * secondary description stacked to its right.
 */
package com.soldedor.egov.ui.services.simcardregistration.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.soldedor.egov.data.model.Telco
import com.soldedor.egov.ui.components.DefaultLabel
import theme.ColorPalette

// One telco: its logo, name and description; tapping picks it.
@Composable
fun TelcoCard(telco: Telco, onSelectTelco: (Telco) -> Unit) {
    // The outer 20dp padding sits outside the background, so the card is inset from the screen
    // edges. clickable follows the background, so taps register only on the card, and the 16dp
    // inner padding is inside the tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .background(ColorPalette.CardBackground, RoundedCornerShape(12.dp))
            .clickable { onSelectTelco(telco) }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Coil loads telco.logo. No placeholder or error image is set, so the 40dp box can be
        // blank.
        Image(painter = rememberImagePainter(telco.logo), contentDescription = null, modifier = Modifier.size(40.dp))
        Spacer(modifier = Modifier.width(12.dp))
        Column {
            // A null name or description is drawn as empty text, so both labels always take their
            // place in the column.
            DefaultLabel(text = telco.name ?: "", fontWeight = FontWeight.Bold)
            DefaultLabel(text = telco.description ?: "", color = ColorPalette.SecondaryText)
        }
    }
}
