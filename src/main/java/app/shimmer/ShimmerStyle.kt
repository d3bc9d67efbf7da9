/*
 * Contract for a shimmer: alpha per progress, a brush per size, and the animation spec.
 */
package app.shimmer

import q0.w_2
import y1.n_2

interface ShimmerStyle {

    fun alphaForProgress(progress: Float): Float

    fun createBrush(progress: Float, size: Long): n_2

    val animationSpec: w_2<Float>

    companion object
}
