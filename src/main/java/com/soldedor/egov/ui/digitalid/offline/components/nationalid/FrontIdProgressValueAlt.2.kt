package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import c8.b_2

private class FrontIdProgressValueAlt(
    private val progressDelegate: b_2<Float>,
) : () -> Float {
    /**
     * Reads the delegate on every call, so callers always see the latest value, not a copy.
     */
    override fun invoke(): Float =
        progressDelegate.value
}
