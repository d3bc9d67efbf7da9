/*
 * Fills a LazyListScope with the deactivate screen as seven items in a fixed order: top bar,
 * header, intro, subject, message, description and buttons. Each item builds its item class from
 * the state and callbacks held here and invokes it with its own LazyItemScope. Several callbacks
 * are shared: onNavigateBack reaches the top bar and the buttons, and onShowBiometrics reaches the
 * message and the buttons.
 */
package com.soldedor.egov.ui.deactivate

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

internal class DeactivateLazyListContent(
    private val onNavigateBack: () -> Unit,
    private val onNavigateHome: () -> Unit,
    private val uiState: DeactivateUiState,
    private val onTextChanged: (String, Field) -> Unit,
    private val focusRequester: FocusRequester,
    private val focusManager: FocusManager,
    private val onShowBiometrics: () -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(
        lazyListScope: LazyListScope,
    ) {
        // Inside item { }, this is the LazyItemScope, which is passed on to each item class's
        // invoke.
        lazyListScope.item {
            DeactivateTopBarItem(
                onNavigateBack = onNavigateBack,
                onNavigateHome = onNavigateHome
            ).invoke(this)
        }
        // No item has a key, so LazyColumn tracks items by position; inserting or reordering
        // entries shifts which saved item state lines up with which item.
        lazyListScope.item { DeactivateHeaderItem() }
        lazyListScope.item { DeactivateIntroItem() }
        lazyListScope.item {
            DeactivateSubjectItem(
                uiState = uiState,
                onTextChanged = onTextChanged
            ).invoke(this)
        }
        // Only the message item gets focusRequester, so that is the only item here that can have
        // focus requested for it.
        lazyListScope.item {
            DeactivateMessageItem(
                uiState = uiState,
                focusRequester = focusRequester,
                focusManager = focusManager,
                onTextChanged = onTextChanged,
                onShowBiometrics = onShowBiometrics
            ).invoke(this)
        }
        lazyListScope.item {
            DeactivateDescriptionItem(
                uiState = uiState
            ).invoke(this)
        }
        // The buttons item reuses onNavigateBack, so its navigate button and the top bar's back
        // arrow lead to the same place.
        lazyListScope.item {
            DeactivateButtonsItem(
                uiState = uiState,
                onNavigateBack = onNavigateBack,
                focusManager = focusManager,
                onShowBiometrics = onShowBiometrics
            ).invoke(this)
        }
    }
}
