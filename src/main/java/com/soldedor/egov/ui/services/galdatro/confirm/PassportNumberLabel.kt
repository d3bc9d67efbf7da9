package com.soldedor.egov.ui.services.galdatro.confirm

import a1.p_2
import androidx.compose.runtime.Composable
import com.soldedor.egov.ui.components.DefaultLabel
import com.google.android.gms.internal.mlkit_vision_text_common.we
import e3.k_2
import egov.app.R
import io.d_2

// The label turns darker and smaller once the field holds a value.
@Composable
fun PassportNumberLabel(uiState: GaldaTroServiceConfirmUiState) {
    // Color and size repeat one condition; change both together. A null passportNumber takes the
    // else branches.
    DefaultLabel(
        text = d_2.r(R.string.e_travel_passport_number),
        color = if (uiState.passportDetails.passportNumber?.let { we.O(it) } == true
        ) p_2.c(4281084974) else p_2.c(4289703855),
        fontSize = if (uiState.passportDetails.passportNumber?.let { we.O(it) } == true
        ) k_2.c(11) else k_2.c(14)
    )
}
