/*
 * invoke runs whichever composable the MutableState holds at call time, so replacing the state's
 * value swaps the rendered content.
 */
package com.soldedor.egov.ui.digitalid.online.components.philhealthid.landscape

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class CurrentContentLambda(
    private val currentContent: MutableState<@Composable () -> Unit>
) {
    @Composable
    operator fun invoke() {
        currentContent.value()
    }
}
