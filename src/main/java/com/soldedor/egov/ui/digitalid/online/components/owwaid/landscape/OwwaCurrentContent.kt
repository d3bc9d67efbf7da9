/*
 * Calls whichever composable the state holds, so replacing the state's value changes what is shown
 * on the next recomposition.
 */
package com.soldedor.egov.ui.digitalid.online.components.owwaid.landscape

import androidx.compose.runtime.Composable

@Composable
internal fun OwwaCurrentContent(
    currentContent: androidx.compose.runtime.MutableState<@Composable () -> Unit>
) {
    currentContent.value()
}
