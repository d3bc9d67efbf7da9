package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import c8.b_2

private class FrontIdProgressValue(
    private val progressDelegate: b_2<Float>,
) : () -> Float {
    /**
     * Reads the delegate on every call, so callers get the current value, never a snapshot.
     */
    override fun invoke(): Float =
        progressDelegate.value
}
