package com.soldedor.egov.ui.digitalid.offline

import androidx.compose.runtime.MutableState as g0_2

private class ToggleIdClicked(
    private val isIdClicked: g0_2<Boolean>,
) : () -> Unit {
    /**
     * Each call flips the flag, so two clicks restore the original value.
     */
    override fun invoke() {
        isIdClicked.value = !isIdClicked.value
    }
}
