/*
 * Passes the passport details state, the scroll state and every screen callback unchanged to
 * PassportDetailsContent, with no layout or logic of its own.
 */
package com.soldedor.egov.ui.kyc.id.passport.details

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import state.PassportDetailsState

@Composable
internal fun PassportDetailsContentBlock(
    uiState: PassportDetailsState,
    scrollState: ScrollState,
    onTextChanged: (String, FieldType) -> Unit,
    onConfirmAndSave: () -> Unit,
    onRetakePhoto: () -> Unit,
    onNavigateBack: () -> Unit,
    onSelectCountry: () -> Unit,
) {
    // Each argument maps one to one, so a new screen callback has to be threaded through here too.
    PassportDetailsContent(
        uiState = uiState,
        scrollState = scrollState,
        onTextChanged = onTextChanged,
        onConfirmAndSave = onConfirmAndSave,
        onRetakePhoto = onRetakePhoto,
        onNavigateBack = onNavigateBack,
        onSelectCountry = onSelectCountry,
    )
}
