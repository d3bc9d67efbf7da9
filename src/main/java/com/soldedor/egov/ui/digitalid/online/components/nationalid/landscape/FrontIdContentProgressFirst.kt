/*
 * Reads the progress state at call time, so each call sees the current value.
 */
package com.soldedor.egov.ui.digitalid.online.components.nationalid.landscape

import androidx.compose.runtime.State

internal class FrontIdContentProgressFirst(
    private val progress: State<Float>
) : (() -> Float) {
    override fun invoke(): Float = progress.value
}
