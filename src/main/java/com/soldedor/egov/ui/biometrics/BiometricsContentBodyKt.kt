/*
 * Draws the biometrics settings screen as one vertically scrolling column: a top gap, an
 * illustration, a heading, an explanatory paragraph, and a row with a label and a switch. The
 * switch takes its checked state from uiState.isEnabledBiometrics and hands each toggle to
 * onCheckedChange, so the screen keeps no state of its own and the switch only moves once the
 * caller updates uiState.
 */
package com.soldedor.egov.ui.biometrics

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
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
import com.soldedor.egov.ui.components.DefaultSwitch

import egov.app.R

@Composable
internal fun BiometricsContentBody(
    scrollState: ScrollState,
    uiState: BiometricsUiState,
    onCheckedChange: (Boolean) -> Unit
) {
    // The scroll position lives in the ScrollState passed in by the caller, not in this function.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
    ) {
        Spacer(modifier = Modifier.height(169.dp))

        // This is a fixed 175 dp band, and its 20 dp side padding leaves the image the full width
        // minus 40 dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(175.dp)
                .padding(horizontal = 20.dp),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // The image fills the band, so the drawable is scaled to fit inside it, and a null
            // description makes accessibility services treat it as decorative.
            Image(
                painter = painterResource(id = R.drawable.ic_enable_biometrics),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
                )
        }
        Spacer(modifier = Modifier.height(25.dp))

        // The heading is centred, with 64 dp of padding on each side narrowing the text block.
        DefaultLabel(
            text = "Fingerprint Authentication",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 64.dp),
            color = Color.Black,
            fontSize = 25.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Grey body text, with its size and weight left to DefaultLabel's defaults because neither
        // is passed.
        DefaultLabel(
            text = "By enabling fingerprint authentication, our eGovPH app will securely access and utilize your saved fingerprint data to provide you with a hassle-free and secure experience.",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 64.dp),
            color = Color(0xFF606774),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(45.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            DefaultLabel(
                text = "Enable Fingerprint Login",
                color = Color.Black,
                fontWeight = FontWeight.Medium
            )

            // This weighted spacer takes all the width left after the label and switch, which
            // pushes the switch to the right edge.
            Spacer(modifier = Modifier.weight(1f))

            // The new checked value is forwarded unchanged, and what the switch shows always comes
            // from uiState.
            DefaultSwitch(
                checked = uiState.isEnabledBiometrics,
                onCheckedChange = { onCheckedChange(it) },
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        // This leaves a 24 dp gap below the switch row at the bottom of the scrolled content.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
