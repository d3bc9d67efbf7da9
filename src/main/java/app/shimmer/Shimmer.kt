/*
 * A shimmer style whose alpha rises and falls over progress and whose brush sweeps outward as
 * progress grows.
 */
package app.shimmer

import a0.i_2
import ui.helpers.c_2
import q0.w_2
import x1.f_2
import y1.g0_2
import y1.n_2
import y1.s_2

data class Shimmer (
    val highlightColor :Long,
        override val animationSpec:w_2<Float>,
        val progressForMaxAlpha : Float
) :ShimmerStyle{


    /**
     * The fraction rises toward the peak, then falls after it. With progressForMaxAlpha 0.5,
     * progress 0.25 passes 0.5 between 0 and 1, and progress 0.75 passes 0.5 between 1 and 0.
     */
    override fun alphaForProgress(progress:Float): Float{
        return if(progress <= progressForMaxAlpha)
            c_2.j(
                0f,
                1f,
                progress/progressForMaxAlpha
            )
        else {
            c_2.j(
                1f,
                0f,
                (progress - progressForMaxAlpha) / (1f - progressForMaxAlpha)
            )
        }
    }


   override  fun createBrush(progress: Float, size: Long):n_2 {
        val startX = 0f
        val startY = 0f

        // With 200 as the larger dimension and progress 0.5, endX is 200. At progress 0 it is
        // floored to 0.01f below.
        val endX = Math.max(f_2.e(size), f_2.c(size)) * progress * 2

        return g0_2(
           listOf(
               s_2(s_2.b(highlightColor,0f)
                   ),
               s_2(highlightColor),
               s_2(s_2.b(highlightColor,0f))
           ),
            i_2.c(startX, startY),
            endX.coerceAtLeast(0.01f),
            0
        )
    }

    override fun toString(): String =
        "Shimmer(highlightColor=${s_2.i(highlightColor)}, animationSpec=$animationSpec, progressForMaxAlpha=$progressForMaxAlpha)"
}
