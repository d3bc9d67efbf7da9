package app.style

import androidx.compose.ui.graphics.Color

object ColorAlpha {
    /** The colour with its alpha multiplied by [alpha]; NaN or 1 and above leave it as it is. */
    @JvmStatic
    fun applyAlpha(color: Color, alpha: Float): Color =
        if (alpha.isNaN() || alpha >= 1f) color else color.copy(alpha = color.alpha * alpha)
}
