/*
 * Works like FrontIdContentProgressLambda: each call returns the State's value at that moment, not
 * a copy captured earlier.
 */
package com.soldedor.egov.ui.digitalid.online.components.philhealthid.landscape

import androidx.compose.runtime.State

private class FrontIdContentSecondProgressLambda(
    private val progress: State<Float>
) : () -> Float {
    override fun invoke(): Float {
        return progress.value
    }
}
