package com.soldedor.egov.ui.kyc.id.passport.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultLabel
import egov.app.R
import state.PassportDetailsState

@Composable
internal fun PassportNumberLabel(uiState: PassportDetailsState) {
    val passportNumber = stringResource(R.string.e_travel_passport_number)

    // When the passport number is not blank, the label is dark at 11sp; otherwise,
    // including when the value is null, it is grey at 14sp.
    DefaultLabel(
        text = passportNumber,
        color = if (uiState.passportDetails.passportNumber?.let { it.isNotBlank() } == true) {
            Color(0xFF2C2C2E)
        } else {
            Color(0xFFAFAFAF)
        },
        fontSize = if (uiState.passportDetails.passportNumber?.let { it.isNotBlank() } == true) {
            11.sp
        } else {
            14.sp
        },
    )
}
