package com.soldedor.egov.ui.kyc.id.passport.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultLabel
import com.google.android.gms.internal.mlkit_vision_text_common.we
import egov.app.R
import state.PassportDetailsState

@Composable
internal fun PassportNumberLabel(uiState: PassportDetailsState) {
    val passportNumber = stringResource(R.string.e_travel_passport_number)

    // When `we.O` returns true for the passport number, the label is dark at 11sp; otherwise,
    // including when the value is null, it is grey at 14sp.
    DefaultLabel(
        text = passportNumber,
        color = if (uiState.details.passportNumber?.let { we.O(it) } == true) {
            Color(0xFF2C2C2E)
        } else {
            Color(0xFFAFAFAF)
        },
        fontSize = if (uiState.details.passportNumber?.let { we.O(it) } == true) {
            11.sp
        } else {
            14.sp
        },
    )
}
