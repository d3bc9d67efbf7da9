/*
 * Toggles the shared flip flag on each call, so false becomes true and true becomes false.
 */
package com.soldedor.egov.ui.digitalid.online.components.tinid.landscape

import androidx.compose.runtime.MutableState

internal class FlipCardAction(
    private val isCardFlipped: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        isCardFlipped.value = !isCardFlipped.value
    }
}
