/*
 * Each call inverts the shared flip flag, so two calls return the card to its starting side.
 */
package com.soldedor.egov.ui.digitalid.online.components.nationalid.landscape

import androidx.compose.runtime.MutableState

internal class CardFlipToggle(
    private val isCardFlipped: MutableState<Boolean>
) : (() -> Unit) {
    override fun invoke() {
        isCardFlipped.value = !isCardFlipped.value
    }
}
