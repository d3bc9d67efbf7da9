/*
 * Renders whichever composable lambda is currently held in a shared mutable state.
 */
package com.soldedor.egov.ui.digitalid.online.components.seniorcitizenid.landscape

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class SeniorCitizenIdCurrentContent(
    private val currentContent: MutableState<@Composable () -> Unit>
) {
    @Composable
    operator fun invoke() {
        // Reading value during composition subscribes to the state, so replacing the stored lambda
        // recomposes this call with the new content.
        currentContent.value()
    }
}
