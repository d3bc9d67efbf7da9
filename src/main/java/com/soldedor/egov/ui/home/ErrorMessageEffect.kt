/*
 * Suspend effect that shows a Material alert dialog with the state's error message and then calls
 * the model's onResetState.
 */
package com.soldedor.egov.ui.home

import androidx.compose.ui.platform.ComposeView
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import androidx.compose.runtime.State

/** Shows the error message dialog when errorMessage is set. */
internal suspend fun errorMessageEffect(
    uiState: State<HomeUiState>,
    view: ComposeView,
    model: HomeViewModel
) {
    // A null message returns early, so onResetState is not called.
    val errorMessage = uiState.value.errorMessage ?: return
    view.context.showMaterialAlertDialog(body = errorMessage)
    model.onResetState.invoke()
}
