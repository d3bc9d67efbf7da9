/*
 * Each call of this no-argument function writes the negation of the held Boolean state back into
 * it.
 */
package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import androidx.compose.runtime.MutableState

private class FlipCardActionAlt(private val cardFlipped: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        cardFlipped.value = !cardFlipped.value
    }
}
