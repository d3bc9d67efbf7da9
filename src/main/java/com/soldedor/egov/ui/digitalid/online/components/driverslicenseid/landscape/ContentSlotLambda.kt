package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Content block that renders whichever card side is currently selected.
internal class ContentSlotLambda(
    private val currentContent: MutableState<@Composable () -> Unit>
) {
    @Composable
    operator fun invoke() {
        currentContent.value()
    }
}
