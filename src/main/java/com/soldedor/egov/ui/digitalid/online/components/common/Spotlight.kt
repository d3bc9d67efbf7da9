/*
 * Dims the whole screen except a cut-out over targetRect, draws a "Don't show this hint again"
 * checkbox row centred under that cut-out, and routes taps on the overlay. The tap handler and the
 * draw block each rebuild the same checkbox geometry from targetRect, the canvas width and the
 * text's font metrics, so the hit areas match the drawn pixels only while both calculations agree.
 * The remembered isChecked state is flipped by taps and read when drawing. A tap on the box or its
 * label toggles it, a tap inside the target calls onTargetClicked, and any other tap calls
 * onDismiss.
 */
package com.soldedor.egov.ui.digitalid.online.components.common

import android.graphics.Paint
import android.graphics.Path
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat

/**
 * targetRect must be in the same coordinates as the full-size Canvas, because the cut-out, the
 * checkbox row and the tap tests all use it directly; shape picks a plain or rounded cut-out.
 */
@Composable
fun Spotlight(
    targetRect: Rect,
    showSpotlight: Boolean,
    onTargetClicked: () -> Unit,
    onTargetChecked: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    shape: SpotlightShape = SpotlightShape.RectShape,
) {
    // Rect.Zero is treated as "no target measured yet", so nothing is composed at all, not even
    // the dim layer, and taps reach whatever is underneath.
    if (targetRect == Rect.Zero) return

    // Turning showSpotlight off fades the overlay out over 1000 ms instead of removing it at once.
    AnimatedVisibility(
        visible = showSpotlight,
        exit = fadeOut(tween(1000))
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The state lives inside the animated content, so it starts unchecked each time the
            // content enters composition; the caller only learns the value through
            // onTargetChecked.
            var isChecked by remember { mutableStateOf(false) }
            val context = LocalContext.current
            // The typeface is set on both paints, and the label's measured width depends on it,
            // which feeds the centring and hit-test maths.
            val gilroyMedium = ResourcesCompat.getFont(context, egov.app.R.font.gilroy_medium)
            Canvas(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(targetRect) {
                        detectTapGestures { offset ->
                            val checkboxClickableSize = 18.dp.toPx()
                            val textTopSpace = 20.dp.toPx()

                            // The label's line box starts 20 dp below the target's bottom edge.
                            val checkboxTextStart = targetRect.bottom + textTopSpace
                            val paint = Paint()
                            paint.textSize = 16.sp.toPx()
                            paint.typeface = gilroyMedium
                            // Font ascent is negative, so descent minus ascent is the line height;
                            // the result is both the bottom of the line box and the baseline used
                            // by drawText. For example, with the row starting at 1060 px and a 56
                            // px line height, it ends at 1116.
                            val checkboxTextEnd = checkboxTextStart + paint.fontMetrics.descent - paint.fontMetrics.ascent
                            val checkboxText = "Don't show this hint again"
                            val checkboxTextWidth = paint.measureText(checkboxText)
                            val checkboxSpace = 12.dp.toPx()
                            // This is the canvas width left over after box, gap and label; halving
                            // it centres the row. With width 1080, box 54, gap 36 and text 600,
                            // the leftover is 390 and the box starts at x = 195.
                            val checkboxTextAlignment = size.width - (checkboxClickableSize + checkboxSpace + checkboxTextWidth)
                            val checkboxTextHorizontalStart = checkboxTextAlignment / 2f
                            // Centres the box on the middle of the line box: with the numbers
                            // above, 1116 - 28 - 27 = 1061, so the box spans 1061 to 1115.
                            val checkboxVerticalStart = checkboxTextEnd - (paint.fontMetrics.descent - paint.fontMetrics.ascent) / 2f - checkboxClickableSize / 2f
                            val checkboxVerticalEnd = checkboxVerticalStart + checkboxClickableSize

                            // This is the right edge of the box; the label begins checkboxSpace
                            // after it.
                            val checkboxTextHorizontalEnd = checkboxTextHorizontalStart + checkboxClickableSize
                            // The label's hit band runs from the top of the line box down to the
                            // baseline, so descenders fall outside it.
                            val checkboxTextVerticalStart = checkboxTextEnd - (paint.fontMetrics.descent - paint.fontMetrics.ascent)
                            val checkboxTextVerticalEnd = checkboxTextEnd

                            // Every hit range includes its start edge and excludes its end edge.
                            val isCheckboxClicked = offset.x >= checkboxTextHorizontalStart && offset.x < checkboxTextHorizontalEnd &&
                                    offset.y >= checkboxVerticalStart && offset.y < checkboxVerticalEnd

                            val isCheckboxTextClicked = offset.x >= checkboxTextHorizontalEnd + checkboxSpace && offset.x < checkboxTextHorizontalEnd + checkboxSpace + checkboxTextWidth &&
                                    offset.y >= checkboxTextVerticalStart && offset.y < checkboxTextVerticalEnd

                            // The checkbox test runs before the target test, so if the row
                            // overlapped the target, a tap there would toggle rather than click.
                            // The new value is reported after flipping.
                            if (isCheckboxClicked || isCheckboxTextClicked) {
                                isChecked = !isChecked
                                onTargetChecked(isChecked)
                            } else {
                                // Rect.contains includes the left and top edges but not the right
                                // and bottom, matching the checkbox tests.
                                if (targetRect.contains(offset)) {
                                    onTargetClicked.invoke()
                                } else {
                                    onDismiss.invoke()
                                }
                            }
                        }
                    }
            ) {
                // This is the Compose Path, named in full because android.graphics.Path is
                // imported for the tick mark.
                val path = androidx.compose.ui.graphics.Path()
                when (shape) {
                    is SpotlightShape.RoundedRectShape -> {
                        path.addRoundRect(
                            RoundRect(
                                left = targetRect.left,
                                top = targetRect.top,
                                right = targetRect.right,
                                bottom = targetRect.bottom,
                                radiusX = shape.radius.toPx(),
                                radiusY = shape.radius.toPx()
                            )
                        )
                    }

                    is SpotlightShape.RectShape -> {
                        path.addRect(
                            Rect(
                                left = targetRect.left,
                                top = targetRect.top,
                                right = targetRect.right,
                                bottom = targetRect.bottom
                            )
                        )
                    }
                }
                // Difference clipping paints 80% black everywhere except inside the path, leaving
                // the target undimmed.
                clipPath(path, clipOp = ClipOp.Difference) {
                    drawRect(color = Color.Black.copy(0.8f))
                }

                // Drawing text through the native canvas with an android.graphics.Paint lets
                // measureText here give the same width as in the tap handler.
                drawContext.canvas.nativeCanvas.apply {
                    val paint = Paint().apply {
                        color = Color.White.toArgb()
                        textSize = 16.sp.toPx()
                        textAlign = Paint.Align.LEFT
                        typeface = gilroyMedium
                    }

                    // The same values as the tap handler. Both paints carry the same text size
                    // and typeface.
                    val checkboxClickableSize = 18.dp.toPx()
                    val textTopSpace = 20.dp.toPx()

                    val checkboxTextStart = targetRect.bottom + textTopSpace
                    val checkboxTextEnd = checkboxTextStart + paint.fontMetrics.descent - paint.fontMetrics.ascent
                    val checkboxText = "Don't show this hint again"
                    val checkboxTextWidth = paint.measureText(checkboxText)
                    val checkboxSpace = 12.dp.toPx()
                    val checkboxTextAlignment = size.width - (checkboxClickableSize + checkboxSpace + checkboxTextWidth)
                    val checkboxTextHorizontalStart = checkboxTextAlignment / 2f
                    val checkboxVerticalStart = checkboxTextEnd - (paint.fontMetrics.descent - paint.fontMetrics.ascent) / 2f - checkboxClickableSize / 2f
                    val checkboxVerticalEnd = checkboxVerticalStart + checkboxClickableSize

                    // Checkbox Text
                    drawText(
                        checkboxText,
                        checkboxTextHorizontalStart + checkboxClickableSize + checkboxSpace,
                        checkboxTextEnd,
                        paint
                    )

                    val checkPaint = Paint().apply {
                        color = Color.White.toArgb()
                        style = Paint.Style.STROKE
                        // The 2 dp outline is drawn in the unchecked state too; the corner radius
                        // of 5 passed below is in pixels, not dp.
                        strokeWidth = 2f.dp.toPx()
                    }
// Checkbox icon
                    drawRoundRect(
                        checkboxTextHorizontalStart,
                        checkboxVerticalStart,
                        checkboxTextHorizontalStart + checkboxClickableSize,
                        checkboxVerticalEnd,
                        5f, 5f,
                        checkPaint
                    )

// Draw filled square if checked
                    if (isChecked) {
                        // The fill covers the same rounded rectangle as the outline, drawn over
                        // it.
                        val fillPaint = Paint().apply {
                            color = Color(0xFF0040E7).toArgb()
                            style = Paint.Style.FILL
                        }

                        // This works out to the same value as checkboxVerticalStart.
                        val top = checkboxTextEnd - (paint.fontMetrics.descent - paint.fontMetrics.ascent) / 2f - checkboxClickableSize / 2f
                        val bottom = top + checkboxClickableSize

                        drawRoundRect(
                            checkboxTextHorizontalStart,
                            top,
                            checkboxTextHorizontalStart + checkboxClickableSize,
                            bottom,
                            5f, 5f,
                            fillPaint
                        )
                        // Draw the tick mark on top of the filled square
                        val tickPaint = Paint().apply {
                            color = Color.White.toArgb()
                            style = Paint.Style.STROKE
                            strokeWidth = 3.dp.toPx()
                            isAntiAlias = true
                        }

                        val tickPath = Path()
                        // Tick points are fractions of the box size: (0.25, 0.5), then (0.45,
                        // 0.75), then (0.75, 0.35). For a 54 px box that is (13.5, 27), (24.3,
                        // 40.5) and (40.5, 18.9) from its top-left corner.
                        tickPath.moveTo(checkboxTextHorizontalStart + checkboxClickableSize * 0.25f, top + checkboxClickableSize * 0.5f)
                        tickPath.lineTo(checkboxTextHorizontalStart + checkboxClickableSize * 0.45f, top + checkboxClickableSize * 0.75f)
                        tickPath.lineTo(checkboxTextHorizontalStart + checkboxClickableSize * 0.75f, top + checkboxClickableSize * 0.35f)

                        // The tick is drawn after the fill, so it sits on top of it.
                        drawPath(tickPath, tickPaint)
                    }
                }
            }
        }
    }
}
