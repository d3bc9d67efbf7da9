/*
 * Renders a message field of at most 300 characters. Its text comes from uiState.message, and
 * edits go back through onTextChanged tagged Field.MESSAGE, so the caller owns the text. Focus is
 * tracked locally and, together with whether the message is blank, sets the label's colour and
 * size. Pressing Done first clears focus and then calls onRequestBiometrics. The passed-in
 * focusRequester lets the caller move focus into the field.
 */
package com.soldedor.egov.ui.deactivate.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.components.DefaultTextField
import com.soldedor.egov.ui.deactivate.DeactivateUiState
import com.soldedor.egov.ui.deactivate.Field

@Composable
fun MessageContainer(
    uiState: DeactivateUiState,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    modifier: Modifier = Modifier,
    onTextChanged: (String, Field) -> Unit,
    onRequestBiometrics: () -> Unit
) {
    // Held only in this composition, not in uiState. onFocusEvent updates it, including when Done
    // clears focus.
    var isFocused by remember { mutableStateOf(false) }
    Column(
        modifier = modifier
    ) {
        // Input beyond this many characters is ignored
        val maxLength = 300
        DefaultTextField(
            value = uiState.message,
            onValueChange = {
                if (it.length <= maxLength) {
                    // The field shows uiState.message, so a rejected edit leaves it unchanged.
                    // With 300 characters present, typing one more gives 301 and is dropped, and a
                    // paste that would exceed the limit is discarded whole rather than cut to 300.
                    onTextChanged(it, Field.MESSAGE)
                }
            },
            modifier = Modifier
                .focusRequester(focusRequester)
                .onFocusEvent { focusState ->
                    isFocused = focusState.isFocused
                },
            label = {
                DefaultLabel(
                    text = "Message",
                    color = if (!uiState.message.isNotBlank() && !isFocused) {
                        // Grey at 14sp applies only while the field is unfocused and
                        // uiState.message.isNotBlank() is false. In every other case the label uses the
                        // darker colour at 11sp.
                        Color(0xFFAFAFAF)
                    } else {
                        Color(0xFF2C2C2E)
                    },
                    fontSize = if (!uiState.message.isNotBlank() && !isFocused) {
                        // A whitespace-only message such as "   " counts as blank here, so it
                        // keeps the larger resting label.
                        14.sp
                    } else {
                        11.sp
                    }
                )
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    onRequestBiometrics()
                }
            ),
            maxLines = 10,
            isPassword = false
        )
    }
}
