/*
 * Returns the current Lottie progress on each call, reading the state at call time rather than
 * when the object is built.
 */
package com.soldedor.egov.ui.digitalid.online.components.prcid.landscape

import com.airbnb.lottie.compose.LottieAnimationState

private class FrontIdProgressFirst(
    private val progress: LottieAnimationState,
) : () -> Float {
    override fun invoke(): Float {
        return progress.value
    }
}
