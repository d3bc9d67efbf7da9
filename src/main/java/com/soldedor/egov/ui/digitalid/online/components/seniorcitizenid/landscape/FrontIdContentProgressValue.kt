/*
 * Supplies the current value of a float progress state as a no-argument function.
 */
package com.soldedor.egov.ui.digitalid.online.components.seniorcitizenid.landscape

import androidx.compose.runtime.State

/**
 * Progress provider lambda used in FrontIdContent
 */
internal class FrontIdContentProgressValue(
    private val progress: State<Float>
) : Function0<Float> {
    /**
     * The state is read on each call, so every call returns the value current at that moment.
     */
    override fun invoke(): Float = progress.value
}
