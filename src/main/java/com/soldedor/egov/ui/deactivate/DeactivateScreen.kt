/*
 * Holds all of the deactivate screen's state and callbacks, and when invoked as a composable it
 * hands every one of them, unchanged, to DeactivateContent. The account type callback takes an
 * AccountType from the pin package and is simply passed through here. No logic or state lives in
 * this class; it only gathers the inputs in one place.
 */
package com.soldedor.egov.ui.deactivate

import com.soldedor.egov.ui.deactivate.pin.AccountType

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

internal class DeactivateScreen(
    private val uiState: DeactivateUiState,
    private val lazyListState: LazyListState,
    private val focusRequester: FocusRequester,
    private val focusManager: FocusManager,
    private val onNavigateBack: () -> Unit,
    private val onNavigateHome: () -> Unit,
    private val onAccountTypeChanged: (AccountType) -> Unit,
    private val onTextChanged: (String, Field) -> Unit,
    private val onShowBiometrics: () -> Unit
) {

    /**
     * Every input is a constructor val, so an updated uiState reaches the screen only through a
     * new DeactivateScreen instance that is then invoked.
     */
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        DeactivateContent(
            uiState = uiState,
            lazyListState = lazyListState,
            focusRequester = focusRequester,
            focusManager = focusManager,
            onNavigateBack = onNavigateBack,
            onNavigateHome = onNavigateHome,
            onAccountTypeChanged = onAccountTypeChanged,
            onTextChanged = onTextChanged,
            onShowBiometrics = onShowBiometrics
        )
    }
}
