/*
 * Flips the shared Boolean on each call; Compose readers of that state recompose.
 */
package com.soldedor.egov.ui.digitalid.offline

import androidx.compose.runtime.MutableState

private class ToggleIdClicked(
    private val isIdClicked: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isIdClicked.value = !isIdClicked.value
    }
}
