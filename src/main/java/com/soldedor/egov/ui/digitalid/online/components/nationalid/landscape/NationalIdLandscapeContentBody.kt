/*
 * Draws whichever content lambda the shared state holds, so replacing the state's value swaps the
 * side shown.
 */
package com.soldedor.egov.ui.digitalid.online.components.nationalid.landscape

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class NationalIdLandscapeContentBody(
    private val currentContent: MutableState<@Composable () -> Unit>
) {
    @Composable
    operator fun invoke() {
        currentContent.value.invoke()
    }
}
