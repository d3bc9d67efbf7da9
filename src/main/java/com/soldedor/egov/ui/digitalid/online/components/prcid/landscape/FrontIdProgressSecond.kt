/*
 * Gives Lottie progress as a () -> Float. The state is read only when called, so each call sees
 * the current value.
 */
package com.soldedor.egov.ui.digitalid.online.components.prcid.landscape

import com.airbnb.lottie.compose.LottieAnimationState

private class FrontIdProgressSecond(
    private val progress: LottieAnimationState,
) : () -> Float {
    override fun invoke(): Float {
        return progress.value
    }
}
