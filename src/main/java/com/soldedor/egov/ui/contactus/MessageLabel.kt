/*
 * Draws the message field's label and chooses its style from the current text and focus state. It
 * uses the larger 14sp style and the first color only when the message is blank and the field is
 * unfocused.
 */
package com.soldedor.egov.ui.contactus

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import com.soldedor.egov.ui.components.DefaultLabel
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.MutableState

class MessageLabel(private val inputtedMessage: MutableState<String>, private val isFocusedMessage: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        DefaultLabel(
            text = "Message",
            color = if (!(readStringStateCopy(inputtedMessage).isNotBlank()) && !isFocusedMessage.value) {
                Color(4289703855L)
            } else Color(4281084974L),
            fontSize = if (!(readStringStateCopy(inputtedMessage).isNotBlank()) && !isFocusedMessage.value) {
                14.sp
            } else 11.sp
        )
    }
}
