/*
 * Shows the currently chosen local government unit in a bordered card, with a pill-shaped button
 * that hands selection off to the caller. It only reads the passed uiState and keeps no state of
 * its own. A click just invokes onSelectLGU, so the caller must update uiState before a new name
 * can appear.
 */
package com.soldedor.egov.ui.services.lgu.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.services.lgu.LGUServiceUiState

@Composable
fun SelectLGUContainer(uiState: LGUServiceUiState,onSelectLGU: () -> Unit) {
    val borderColor = Color(0xFFE4E4E4)
    // Padding before the border insets the card 20dp from the screen edges, and padding after it
    // keeps the content 16dp inside the border.
    Row (
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 20.dp)
            .border(1.dp, borderColor, RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ){
        Column {
            DefaultLabel(
                text = "LGU",
                fontSize = 11.sp,
                color = Color(0xFF2C2C2E)
            )
            // The name falls back in this order: the chosen municipality, then the profile's
            // myLGUName, then lguEntity's name, and an empty string when all three are null. For
            // example, with no municipality but a profile name set, the profile name shows even if
            // lguEntity is present.
            DefaultLabel(
                text = uiState.municipality?.name ?:
                uiState.profile?.myLGUName?:
                uiState.lguEntity?.name ?: "",
                color = Color(0xFF2C2C2E),
                fontWeight = FontWeight.SemiBold
            )
        }

        // This weighted spacer takes all the free width, which pushes the button and the map icon
        // to the right edge.
        Spacer(modifier = Modifier.weight(1f))

        DefaultLabel(
            text = "Select LGU",
            modifier = Modifier
                .background(Color(0xFFF7F7F7), RoundedCornerShape(20.dp))
                .padding(horizontal = 12.dp, vertical = 4.dp)
                .clickable{
                    onSelectLGU()
                },
            color = Color.Black,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.width(8.dp))

        Image(
            painter = painterResource(egov.app.R.drawable.ic_lgu_service_map),
            contentDescription = null
        )
    }
}
