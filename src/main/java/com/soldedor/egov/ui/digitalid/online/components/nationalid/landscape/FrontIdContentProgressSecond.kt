/*
 * Returns the progress state's value as of each call, not as of construction.
 */
package com.soldedor.egov.ui.digitalid.online.components.nationalid.landscape

import androidx.compose.runtime.State

internal class FrontIdContentProgressSecond(
    private val progress: State<Float>
) : (() -> Float) {
    override fun invoke(): Float = progress.value
}
