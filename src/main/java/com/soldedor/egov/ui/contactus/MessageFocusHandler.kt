/*
 * Copies the message field's focus state into shared state, which MessageLabel reads to pick its
 * style.
 */
package com.soldedor.egov.ui.contactus

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class MessageFocusHandler(private val isFocusedMessage: MutableState<Boolean>) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        isFocusedMessage.value = focusState.isFocused
    }
}
