/*
 * Exposes a Lottie animation state's progress as a function, read again on every call rather than
 * captured once.
 */
package com.soldedor.egov.ui.digitalid.online.components.owwaid.landscape

internal class FrontIdProgressLambda2(
    private val progress: com.airbnb.lottie.compose.LottieAnimationState
) : () -> Float {
    override fun invoke(): Float {
        return progress.value
    }
}
