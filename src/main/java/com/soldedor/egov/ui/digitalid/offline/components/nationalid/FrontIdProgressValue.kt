/*
 * Exposes a Lottie animation's current progress as a Float-returning function, read fresh on each
 * call.
 */
package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import com.airbnb.lottie.compose.LottieAnimationState

internal class FrontIdProgressValue(private val progress: LottieAnimationState) : () -> Float {
    override fun invoke(): Float = progress.value
}
