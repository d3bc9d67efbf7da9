/*
 * Renders the localized passport-number label, styled by whether passportDetails.passportNumber
 * holds text.
 */
package com.soldedor.egov.ui.services.galdatro.confirm

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import com.soldedor.egov.ui.components.DefaultLabel
import androidx.compose.ui.unit.sp
import egov.app.R
import androidx.compose.ui.res.stringResource

// The label turns darker and smaller once the field holds a value.
@Composable
fun PassportNumberLabel(uiState: GaldaTroServiceConfirmUiState) {
    // A null passportNumber behaves like a blank one: the safe call returns null, and null == true
    // is false, so " " or null keeps the 14.sp style.
    DefaultLabel(
        text = stringResource(R.string.e_travel_passport_number),
        color = if (uiState.passportDetails.passportNumber?.let { it.isNotBlank() } == true
        ) Color(4281084974) else Color(4289703855),
        fontSize = if (uiState.passportDetails.passportNumber?.let { it.isNotBlank() } == true
        ) 11.sp else 14.sp
    )
}
