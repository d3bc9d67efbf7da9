/*
 * Message item of the deactivate list: an 8 dp gap, a MessageContainer, then a right-aligned
 * character counter. MessageContainer gets the focus objects and onTextChanged. Its biometrics
 * request goes through DeactivateMessageItemFocusAction, which clears focus before calling
 * onShowBiometrics. The counter is read from uiState on every recomposition, so it follows the
 * text as onTextChanged updates the state.
 */
package com.soldedor.egov.ui.deactivate

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.deactivate.components.MessageContainer

internal class DeactivateMessageItem(
    private val uiState: DeactivateUiState,
    private val focusRequester: FocusRequester,
    private val focusManager: FocusManager,
    private val onTextChanged: (String, Field) -> Unit,
    private val onShowBiometrics: () -> Unit
) {

    @androidx.compose.runtime.Composable
    operator fun invoke(
        itemScope: LazyItemScope,
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        MessageContainer(
            uiState = uiState,
            focusRequester = focusRequester,
            focusManager = focusManager,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            onTextChanged = onTextChanged,
            onRequestBiometrics = DeactivateMessageItemFocusAction(
                focusManager = focusManager,
                onShowBiometrics = onShowBiometrics
            )
        )
        // An empty Spacer with only top padding ends up 4 dp tall, because the padding is its
        // whole size.
        Spacer(
            modifier = Modifier.padding(
                top = 4.dp
            )
        )
        // The counter is String.length, which counts UTF-16 units: 42 plain letters show "42/300",
        // while an emoji adds 2. The 300 is fixed text, and this label does not limit the input.
        DefaultLabel(
            label = "${uiState.message.length}/300",
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    end = 20.dp
                ),
            labelColor = Color(0xFF606774),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.End
        )
    }
}
