/*
 * Shows the sub-service search box, which takes its text from the shared UI state and passes every
 * edit back through the one callback. The field never keeps its own text, so what it shows changes
 * only when the caller updates keyword in the state. The caller owns the focus requester and focus
 * manager, which lets the screen focus the field or close the keyboard from outside.
 */
package com.soldedor.egov.ui.services.subservice.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.components.DefaultTextField
import com.soldedor.egov.ui.services.subservice.SubServiceUiState

@Composable
fun SearchContainer(
    uiState: SubServiceUiState,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    onSearchChanged: (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Pressing Done clears focus and then sends the current keyword through onSearchChanged
        // again, so the caller can treat it as a search run even when the text has not changed.
        // While uiState.isLoading is true the field is disabled, so no edits or Done actions reach
        // the callback during a load.
        DefaultTextField(
            value = uiState.keyword,
            onValueChange = onSearchChanged,
            modifier = Modifier
                .focusRequester(focusRequester)
                .padding(horizontal = 20.dp),
            placeholder = "Search",
            trailingIcon = {
                Icon(imageVector = Icons.Default.Search, contentDescription = null)
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    onSearchChanged(uiState.keyword)
                }
            ),
            singleLine = true,
            enabled = !uiState.isLoading
        )
    }
}
