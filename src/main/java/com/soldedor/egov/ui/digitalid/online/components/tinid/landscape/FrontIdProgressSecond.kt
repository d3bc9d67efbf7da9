/*
 * Exposes the Lottie state's progress through a function, so the value is read when called rather
 * than captured once.
 */
package com.soldedor.egov.ui.digitalid.online.components.tinid.landscape

import com.airbnb.lottie.compose.LottieAnimationState
import kotlin.jvm.internal.Lambda

internal class FrontIdProgressSecond(val progress: LottieAnimationState) : Lambda<Float>(0), () -> Float {
    override fun invoke(): Float {
        return progress.value
    }
}
