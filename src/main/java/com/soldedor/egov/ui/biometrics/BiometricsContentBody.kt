/*
 * Draws the fingerprint opt-in screen as one vertically scrolling column holding a logo, an
 * illustration, a title, an explanation, an enable toggle and a Continue button. The class only
 * renders and holds no state of its own. The toggle shows uiState.isEnabledBiometrics and reports
 * each change through onSwitchChanged, so the caller must supply a new uiState for the switch to
 * move. Pressing Continue calls onContinue, and both callbacks are wrapped in small listener
 * objects that are remembered per callback.
 */
package com.soldedor.egov.ui.biometrics

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultButton
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.components.DefaultSwitch
import egov.app.R

/**
 * All inputs are private vals fixed at construction, so changing the scroll state, callbacks or UI
 * state means building a new instance and invoking it inside a composition.
 */
internal class BiometricsContentBody(private val scrollState: ScrollState,
                                     private val onContinue: () -> Unit,
                                     private val uiState: BiometricsUiState,
                                     private val onSwitchChanged: (Boolean) -> Unit) {
    @Composable
    operator fun invoke() {
        // The scroll position lives in the caller-owned scrollState, so it survives recomposition
        // for as long as the caller keeps passing the same object.
        val scrollModifier = Modifier.fillMaxSize().verticalScroll(scrollState)

        Column(
            modifier = scrollModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(51.dp))
            // End alignment follows layout direction, and the null description marks the logo as
            // decorative for accessibility services.
            Image(
                painterResource(id = R.drawable.logo),
                contentDescription = null,
                modifier = Modifier.align(Alignment.End),
            )
            Spacer(Modifier.height(105.dp))
            // The box is a fixed 175 dp tall with 20 dp side insets, and the illustration fills
            // it, so Image's default fit scaling keeps it inside that area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(175.dp)
                    .padding(horizontal = 20.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painterResource(id = R.drawable.ic_enable_biometrics),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                )
            }
            Spacer(Modifier.height(25.dp))
            DefaultLabel(
                text = "Fingerprint Authentication",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 64.dp),
                color = Color.Black,
                fontSize = 25.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.36.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(16.dp))
            DefaultLabel(
                text = "By enabling fingerprint authentication, our eGovPH app will securely access and utilize your saved fingerprint data to provide you with a hassle-free and secure experience.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 64.dp),
                color = Color(0xFF606774),
                letterSpacing = (-0.41).sp,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(45.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                DefaultLabel(
                    text = "Enable Fingerprint Login",
                    color = Color.Black,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = (-0.41).sp,
                )
                // The spacer takes the leftover row width, pushing the switch to the end edge.
                Spacer(Modifier.weight(1f))
                // remember keyed on onSwitchChanged keeps the same listener object across
                // recompositions and builds a new one only when a different callback is passed in.
                DefaultSwitch(
                    checked = uiState.isEnabledBiometrics,
                    onCheckedChange = remember(onSwitchChanged) { EnabledSwitchListener(onSwitchChanged) },
                )
            }
            Spacer(Modifier.weight(1f))
            // This fixed spacer keeps at least 24 dp between the toggle row and the button.
            Spacer(Modifier.height(24.dp))
            // This uses the same remember pattern as the switch, so the click listener is rebuilt
            // only when onContinue changes.
            DefaultButton(
                onClick = remember(onContinue) { ContinueClickListener(onContinue) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                text = "Continue"
            )
            Spacer(Modifier.height(24.dp))
        }
    }
}
