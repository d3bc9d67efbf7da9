/*
 * Supplies the current value of a float progress state as a no-argument function.
 */
package com.soldedor.egov.ui.digitalid.online.components.seniorcitizenid.landscape

import androidx.compose.runtime.State

/**
 * Progress provider lambda used in FrontIdContent
 */
internal class FrontIdContentProgressValueSecond(
    private val progress: State<Float>
) : Function0<Float> {
    /**
     * The value is read at call time, not when the object is built, so later state changes show
     * through.
     */
    override fun invoke(): Float = progress.value
}
