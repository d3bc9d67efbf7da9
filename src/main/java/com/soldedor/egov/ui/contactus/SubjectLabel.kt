/*
 * Draws the subject field's label with the same rule as the message label. It is 14sp in the first
 * color only while the subject is blank and unfocused.
 */
package com.soldedor.egov.ui.contactus

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import com.soldedor.egov.ui.components.DefaultLabel
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.MutableState

class SubjectLabel(private val inputtedSubject: MutableState<String>, private val isFocusedSubject: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        DefaultLabel(
            text = "Subject",
            color = if (!(readStringState(inputtedSubject).isNotBlank()) && !isFocusedSubject.value) {
                Color(4289703855L)
            } else Color(4281084974L),
            fontSize = if (!(readStringState(inputtedSubject).isNotBlank()) && !isFocusedSubject.value) {
                14.sp
            } else 11.sp
        )
    }
}
