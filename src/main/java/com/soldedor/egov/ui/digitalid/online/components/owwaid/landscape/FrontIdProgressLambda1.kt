/*
 * Wraps a Lottie animation state as a function that returns its current progress each time it is
 * called.
 */
package com.soldedor.egov.ui.digitalid.online.components.owwaid.landscape

internal class FrontIdProgressLambda1(
    private val progress: com.airbnb.lottie.compose.LottieAnimationState
) : () -> Float {
    override fun invoke(): Float {
        return progress.value
    }
}
