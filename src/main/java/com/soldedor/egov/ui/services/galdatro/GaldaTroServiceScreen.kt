/*
 * Lays out the eTravel start screen as a top bar titled with serviceType above a scrolling column.
 * Every row shares the same 20 dp side padding. The passportNo flag picks one of two branches:
 * either a scan hint with an info toggle, an optional tooltip and a scan button, or a registered
 * notice with Continue. The screen keeps no state of its own. The tooltip's visibility comes from
 * uiState and changes only through onShowToolTip, and the caller owns scrollState.
 */
package com.soldedor.egov.ui.services.galdatro

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultButton
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.components.DefaultTopBar
import egov.app.R
import theme.PrimaryColor

/**
 * The eTravel start screen. passportNo is the addPassport argument: true asks for a passport scan
 * (the info icon toggles how to scan it), false means one is on file and Continue goes on to the
 * service.
 */
@Composable
fun GaldaTroServiceScreen(
    uiState: GaldaTroServiceUiState,
    scrollState: ScrollState,
    onShowToolTip: (Boolean) -> Unit,
    onScanPassport: () -> Unit,
    onSuccessClick: () -> Unit,
    onBackClick: () -> Unit,
    passportNo: Boolean,
    serviceType: String
) {
    // Shared by every row, so the title, hints and buttons line up on the same horizontal inset.
    val rowModifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)
    Column(modifier = Modifier.fillMaxSize()) {
        DefaultTopBar(title = serviceType, onNavigateBack = onBackClick)
        // Only this inner column scrolls; the top bar stays fixed above it.
        Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
            Spacer(modifier = Modifier.height(24.dp))
            DefaultLabel(
                text = stringResource(R.string.e_travel_title),
                modifier = rowModifier,
                color = PrimaryColor,
                fontSize = 25.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(modifier = Modifier.height(8.dp))
            if (passportNo) {
                Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the hint the width left over after the icon button, so long
                    // text wraps instead of pushing the icon off the screen.
                    DefaultLabel(
                        text = stringResource(R.string.e_travel_scan_passport_hint),
                        modifier = Modifier.weight(1f),
                        color = PrimaryColor,
                    )
                    // Asks for the opposite of the current value. Nothing changes on screen until
                    // the caller passes back a uiState with the new flag.
                    IconButton(onClick = { onShowToolTip(!uiState.isShowToolTip) }) {
                        Icon(imageVector = Icons.Default.Info, contentDescription = stringResource(R.string.e_travel_tooltip_description))
                    }
                }
                // While shown, the tooltip sits between the hint row and the scan button and
                // pushes the button down.
                if (uiState.isShowToolTip) {
                    DefaultLabel(text = stringResource(R.string.e_travel_tooltip), modifier = rowModifier)
                }
                Spacer(modifier = Modifier.height(24.dp))
                DefaultButton(
                    onClick = onScanPassport,
                    modifier = rowModifier,
                    text = stringResource(R.string.e_travel_scan_passport),
                )
            } else {
                // In this branch there is no tooltip and no scan; Continue calls onSuccessClick.
                DefaultLabel(
                    text = stringResource(R.string.e_travel_passport_registered),
                    modifier = rowModifier,
                    color = PrimaryColor,
                )
                Spacer(modifier = Modifier.height(24.dp))
                DefaultButton(
                    onClick = onSuccessClick,
                    modifier = rowModifier,
                    text = stringResource(R.string.btn_continue),
                )
            }
        }
    }
}
