package com.soldedor.egov.ui.contactus

import a1.ColorFactory
import androidx.compose.runtime.Composable
import com.soldedor.egov.ui.components.DefaultLabel
import com.google.android.gms.internal.mlkit_vision_text_common.we
import e3.DensityUnits
import i1.MutableState

class SubjectLabel(private val inputtedSubject: MutableState<String>, private val isFocusedSubject: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        DefaultLabel(
            text = "Subject",
            color = if (!we.O(readStringState(inputtedSubject)) && !isFocusedSubject.value) {
                ColorFactory.color(4289703855L)
            } else ColorFactory.color(4281084974L),
            fontSize = if (!we.O(readStringState(inputtedSubject)) && !isFocusedSubject.value) {
                DensityUnits.dp(14)
            } else DensityUnits.dp(11)
        )
    }
}
