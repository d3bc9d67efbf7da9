/*
 * Renders the deactivate form as one LazyColumn on a white background, scrolled through the
 * caller's LazyListState. DeactivateLazyListContent builds the list's items from the UI state and
 * the callbacks.
 */
package com.soldedor.egov.ui.deactivate

import com.soldedor.egov.ui.deactivate.pin.AccountType

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color

/**
 * The deactivate form: one lazy list whose items DeactivateLazyListContent lays out.
 */
@Composable
internal fun DeactivateContent(
    uiState: DeactivateUiState,
    lazyListState: LazyListState,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    onNavigateBack: () -> Unit,
    onNavigateHome: () -> Unit,
    onAccountTypeChanged: (AccountType) -> Unit,
    onTextChanged: (String, Field) -> Unit,
    onShowBiometrics: () -> Unit
) {
    // The caller owns lazyListState, focusRequester and focusManager, so scroll position and focus
    // can be driven from outside. The value DeactivateLazyListContent returns serves as the
    // LazyListScope content block.
    LazyColumn(
        modifier = Modifier.background(Color.White),
        state = lazyListState,
        content = DeactivateLazyListContent(
            onNavigateBack = onNavigateBack,
            onNavigateHome = onNavigateHome,
            uiState = uiState,
            onTextChanged = onTextChanged,
            focusRequester = focusRequester,
            focusManager = focusManager,
            onShowBiometrics = onShowBiometrics
        )
    )
}
