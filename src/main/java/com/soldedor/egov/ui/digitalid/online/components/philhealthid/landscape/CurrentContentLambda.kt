package com.soldedor.egov.ui.digitalid.online.components.philhealthid.landscape

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

private class CurrentContentLambda(
    private val currentContent: MutableState<(Composer, Int) -> Unit>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Always passes 0 as the changed flags, whatever value was received.
        currentContent.value(composer, 0)
    }
}
