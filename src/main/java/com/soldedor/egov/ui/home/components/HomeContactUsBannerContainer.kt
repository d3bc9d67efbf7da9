/*
 * A tappable rounded box with two labels that hands every tap to onContactUs.
 */
package com.soldedor.egov.ui.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.home.HomeUiState

// Shown to accounts whose verification is pending or was rejected: a way to reach support.
@Composable
fun HomeContactUsBannerContainer(uiState: HomeUiState, onContactUs: () -> Unit) {
    // The outer padding comes before background and clickable, so the 24 by 16 dp margin stays
    // uncoloured and does not respond to taps. The inner 16 dp padding comes after them, so the
    // whole coloured area, padding included, reacts to a tap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp)
            .background(Color(0xFFE3F2FD), RoundedCornerShape(12.dp))
            .clickable { onContactUs() }
            .padding(16.dp)
    ) {
        DefaultLabel(text = "Need help with your account?", fontWeight = FontWeight.Bold)
        DefaultLabel(text = "Contact us", color = Color(0xFF0D47A1))
    }
}
