/*
 * Draws the button row of the deactivate list, with a 32 dp gap above and below it. The row passes
 * ButtonsContainer three click handlers built from the constructor's callbacks. The cancel and
 * confirm handlers are built from focusManager and onShowBiometrics, and the navigate handler from
 * onNavigateBack.
 */
package com.soldedor.egov.ui.deactivate

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.deactivate.components.ButtonsContainer

internal class DeactivateButtonsItem(
    private val uiState: DeactivateUiState,
    private val onNavigateBack: () -> Unit,
    private val focusManager: FocusManager,
    private val onShowBiometrics: () -> Unit
) {

    @androidx.compose.runtime.Composable
    operator fun invoke(
        itemScope: LazyItemScope,
    ) {
        Spacer(modifier = Modifier.height(32.dp))
        // The cancel and confirm handlers are built anew on every recomposition, so
        // ButtonsContainer receives new lambda instances each time.
        ButtonsContainer(
            uiState = uiState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            onCancelAction = DeactivateButtonsItemFocusAction(
                focusManager = focusManager,
                onShowBiometrics = onShowBiometrics
            ),
            onConfirmAction = DeactivateButtonsItemConfirmAction(
                focusManager = focusManager,
                onShowBiometrics = onShowBiometrics
            ),
            onNavigateAction = remember(
                key1 = onNavigateBack
            ) {
                DeactivateButtonsItemNavigateAction(
                    onNavigateBack = onNavigateBack
                )
            }
        )
        Spacer(modifier = Modifier.height(32.dp))
    }
}
