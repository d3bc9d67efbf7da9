/*
 * Draws the centred account-deleted screen: a graphic, a bold heading, a grey subtitle and, well
 * below them, the timer text read from state.timer, which the view model sets through
 * onTimerChanged. Every size, colour and string is fixed here, so the timer is the only part that
 * changes with state.
 */
package com.soldedor.egov.ui.deactivate.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultLabel
import egov.app.R

@Composable
fun DeleteAccountSuccessContent(state: DeactivateSuccessUiState) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The Column fills the screen with Arrangement.Center, so the image, labels and spacers
        // are centred vertically as one block and the spacer heights set only the gaps between
        // them.
        Column(
            Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.account_deleted_graphic),
                contentDescription = null
            )

            Spacer(Modifier.height(33.dp))

            DefaultLabel(
                text = "Account deleted.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 108.dp),
                color = Color(0xFF1B1B1B),
                fontSize = 25.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(8.dp))

            DefaultLabel(
                text = "You have successfully deleted your account.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 72.dp),
                color = Color(0xFF606774),
                textAlign = TextAlign.Center
            )

            // This large gap sets the timer well apart from the messages, at the bottom of the
            // centred block.
            Spacer(Modifier.height(138.dp))

            DefaultLabel(
                text = state.timer,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = Color(0xFFAFAFAF),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }
}
