package com.soldedor.egov.ui.services.galdatro.confirm

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable

/**
 * Adds no state or logic; every argument goes to GaldaTroServiceConfirmScreen.composeConfirmContent
 * (the retake photo as its secondary action), so parameter lists must stay matched.
 */
@Composable
fun ConfirmContentLambda(
    uiState: GaldaTroServiceConfirmUiState,
    scrollState: ScrollState,
    onTextChanged: (String, FieldType) -> Unit,
    onConfirmAndSave: () -> Unit,
    onRetakePhoto: () -> Unit,
    onNavigateBack: () -> Unit,
    onSelectCountry: () -> Unit
) {
    GaldaTroServiceConfirmScreen.composeConfirmContent(
        state = uiState,
        scrollState = scrollState,
        onFieldChange = { field, value -> onTextChanged(value, field) },
        onConfirmClick = onConfirmAndSave,
        onSecondaryClick = onRetakePhoto,
        onBackClick = onNavigateBack,
        onIssuingStateClick = onSelectCountry
    )
}
