/*
 * Draws whichever composable the shared state currently holds, so assigning a new lambda swaps the
 * shown content.
 */
package com.soldedor.egov.ui.digitalid.online.components.tinid.landscape

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ContentSlot(
    private val currentContentState: MutableState<@Composable () -> Unit>
) {
    @Composable
    operator fun invoke() {
        currentContentState.value.invoke()
    }
}
