/*
 * Draws whatever composable the shared state currently holds.
 */
package com.soldedor.egov.ui.digitalid.online.components.prcid.landscape

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Renders whichever card side is currently selected.
private class PrcIdContentSlot(
    private val currentContent: MutableState<@Composable (() -> Unit)>,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // Reading the state here ties recomposition to it, so assigning a new lambda swaps the
        // side that is drawn.
        currentContent.value.invoke()
    }
}
