/*
 * Click callback that negates the held flipped state, so two calls restore the original value.
 */
package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import androidx.compose.runtime.MutableState

private class NationalIdFlipToggle(
    private val isCardFlipped: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isCardFlipped.value = isCardFlipped.value.not()
    }
}
