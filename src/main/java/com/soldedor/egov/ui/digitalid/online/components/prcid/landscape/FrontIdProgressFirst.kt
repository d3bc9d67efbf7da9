package com.soldedor.egov.ui.digitalid.online.components.prcid.landscape

import com.airbnb.lottie.compose.LottieAnimationState as AnimationProgressState

private class FrontIdProgressFirst(
    private val progress: AnimationProgressState,
) : () -> Float {
    /**
     * Reads the state at call time, so each call returns the latest progress.
     */
    override fun invoke(): Float {
        return progress.value
    }
}
