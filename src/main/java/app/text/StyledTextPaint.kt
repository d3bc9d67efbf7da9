package app.text

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.biometric.t_2
import app.geometry.Offset
import app.geometry.Size
import app.graphics.Brush
import app.graphics.Color2
import app.graphics.RememberHelper
import app.graphics.Shadow
import app.graphics.SolidColor
import app.paint.FontHolder
import app.style.ColorAlpha
import app.style.TextDecoration
import app.util.ColorFactory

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
        size: Long,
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
        } else if (brush is RememberHelper) {
            val shader: Shader? = getShader()
            val currentSize = brushSize
            // The shader is only recreated when the brush or its size changed
            if (shader == null || this.brush != brush || currentSize == null ||
                !Size.isEqual(currentSize.packedValue, size)) {
                // With an unspecified size no shader is built, and the previous shader and
                // remembered brush are kept.
                if (size != Size.Unspecified) {
                    this.brush = brush
                    brushSize = Size(
                        size
                    )
                    setShader(brush.createShader(size))
                }
            }
            // Runs on every call for this brush kind, including when the shader was reused.
            t_2.g(this, alpha)
        }
    }

    /**
     * Interpret argb color into canvas paint
     */
    fun applyColor(color: Long) {
        // An unspecified colour leaves both colour and shader untouched.
        if (color != Color2.Unspecified) {
            val argb = ColorFactory.toArgb(color)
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
                    Offset.getX(this.shadow.offset),
                    Offset.getY(this.shadow.offset),
                    ColorFactory.toArgb(this.shadow.color)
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
