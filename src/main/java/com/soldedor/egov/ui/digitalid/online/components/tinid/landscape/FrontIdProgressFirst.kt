/*
 * Wraps a Lottie animation state as a no-argument function that returns its current progress value
 * on each call.
 */
package com.soldedor.egov.ui.digitalid.online.components.tinid.landscape

import com.airbnb.lottie.compose.LottieAnimationState
import kotlin.jvm.internal.Lambda

internal class FrontIdProgressFirst(val progress: LottieAnimationState) : Lambda<Float>(0), () -> Float {
    override fun invoke(): Float {
        return progress.value

    }
}
