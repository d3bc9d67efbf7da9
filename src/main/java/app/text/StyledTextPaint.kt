package app.text

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextDecoration
import app.paint.FontHolder
import app.style.ColorAlpha
import kotlin.math.roundToInt

/**
 * A [TextPaint] that remembers the brush, shadow and decoration last applied to it,
 * so that unchanged values are not set on the paint again.
 *
 * @param density the screen density set on the paint
 */
internal class StyledTextPaint(density: Float) : TextPaint(Paint.ANTI_ALIAS_FLAG) {
    /**
     * Density is set once at construction; nothing below changes it.
     */
    init {
        this.density = density
    }

    var fontHolder: FontHolder? = null
    var brush: Brush? = null
    var brushSize: Size? = null
    var decoration: TextDecoration = TextDecoration.None
    var shadow: Shadow = Shadow.None

    /**
     * Interpret a [Brush] into the paint
     */
    fun applyBrush(
        brush: Brush?,
        size: Size,
        alpha: Float
    ) {
        // A null brush drops the shader and the remembered brush and size, so any later brush
        // counts as changed.
        if (brush == null) {
            setShader(null)
            this.brush = null
            brushSize = null
            return
        }
        if (brush is SolidColor) {
            // A solid colour goes through applyColor, which also drops any shader.
            applyColor(ColorAlpha.applyAlpha(brush.value, alpha))
        } else if (brush is ShaderBrush) {
            val shader: Shader? = getShader()
            val currentSize = brushSize
            // The shader is only recreated when the brush or its size changed
            if (shader == null || this.brush != brush || currentSize == null ||
                currentSize != size) {
                // With an unspecified size no shader is built, and the previous shader and
                // remembered brush are kept.
                if (size != Size.Unspecified) {
                    this.brush = brush
                    brushSize = size
                    setShader(brush.createShader(size))
                }
            }
            // Runs on every call for this brush kind, including when the shader was reused.
            if (!alpha.isNaN()) setAlpha((alpha.coerceIn(0f, 1f) * 255).roundToInt())
        }
    }

    /**
     * Interpret argb color into canvas paint
     */
    fun applyColor(color: Color) {
        // An unspecified colour leaves both colour and shader untouched.
        if (color != Color.Unspecified) {
            val argb = color.toArgb()
            if (getColor() != argb) {
                setColor(argb)
            }
            // Clearing the remembered brush makes the next non-solid brush rebuild its shader.
            setShader(null)
            brush = null
            brushSize = null
        }
    }

    /**
     * Applies a nullable [Shadow]; null leaves the paint unchanged
     */
    fun applyShadow(shadow: Shadow?) {
        if (shadow == null) {
            return
        }
        // An equal shadow skips the paint calls entirely.
        if (this.shadow != shadow) {
            this.shadow = shadow
            if (shadow == Shadow.None) {
                clearShadowLayer()
            } else {
                setShadowLayer(
                    // A zero radius would remove the shadow layer
                    this.shadow.blurRadius.let { if (it == 0.0f) Float.MIN_VALUE else it },
                    this.shadow.offset.x,
                    this.shadow.offset.y,
                    this.shadow.color.toArgb()
                )
            }
        }
    }

    /**
     * Applies a nullable [TextDecoration]; null leaves the paint unchanged
     */
    fun applyDecoration(textDecoration: TextDecoration?) {
        if (textDecoration == null) {
            return
        }
        // Both flags come from one decoration, so a combined decoration sets underline and
        // strike-through together.
        if (decoration != textDecoration) {
            decoration = textDecoration
            isUnderlineText =
                textDecoration.contains(TextDecoration.Underline)
            isStrikeThruText =
                decoration.contains(TextDecoration.LineThrough)
        }
    }
}
