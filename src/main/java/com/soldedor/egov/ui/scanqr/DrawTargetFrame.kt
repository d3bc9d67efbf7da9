/*
 * Dims the whole draw area with 80% black, leaving a rounded hole over targetRect for the scan
 * target. The rect is read from shared state on every draw, so a layout update shows on the next
 * frame; while it is still Rect.Zero the hole has no area and everything is dimmed.
 */
package com.soldedor.egov.ui.scanqr

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal class DrawTargetFrame(
    private val targetRect: MutableState<Rect>
) : (@JvmSuppressWildcards DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val path = Path()
        // 12 dp converted with the draw scope's density, used for both corner axes.
        val cornerRadius = with(drawScope) { 12.dp.toPx() }
        path.addRoundRect(
            RoundRect(
                targetRect.value,
                CornerRadius(cornerRadius, cornerRadius),
            )
        )
        with(drawScope.drawContext) {
            // size is read before the clip and set back at the end.
            val size = size
            // The save and its matching restore keep the difference clip from outlasting this
            // draw.
            canvas.save()
            // Clip the rounded target frame out of the overlay
            transform.clipPath(path, ClipOp.Difference)
            drawScope.drawRect(Color.Black.copy(alpha = 0.8f))
            canvas.restore()
            this.size = size
        }
    }
}
