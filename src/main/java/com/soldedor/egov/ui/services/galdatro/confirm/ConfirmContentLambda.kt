package com.soldedor.egov.ui.services.galdatro.confirm

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable

/**
 * Adds no state or logic; every argument goes unchanged to GaldaTroServiceConfirmContent, so
 * parameter lists must stay matched.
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
    GaldaTroServiceConfirmContent(
        uiState = uiState,
        scrollState = scrollState,
        onTextChanged = onTextChanged,
        onConfirmAndSave = onConfirmAndSave,
        onRetakePhoto = onRetakePhoto,
        onNavigateBack = onNavigateBack,
        onSelectCountry = onSelectCountry
    )
}
