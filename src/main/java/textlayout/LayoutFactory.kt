/*
 * Builds a StaticLayout by passing each StaticLayoutParams field, by position, to Compose's
 * internal StaticLayoutFactory. That factory needs the InternalPlatformTextApi opt-in.
 */
package textlayout

import android.text.StaticLayout
import androidx.compose.ui.text.android.InternalPlatformTextApi
import androidx.compose.ui.text.android.StaticLayoutFactory

/** Builds a StaticLayout through Compose's own factory. */
@OptIn(InternalPlatformTextApi::class)
class LayoutFactory {
    fun create(params: StaticLayoutParams): StaticLayout = with(params) {
        // Arguments go by position, so this order must match the factory's parameter list; paint
        // and width come before start and end here.
        StaticLayoutFactory.create(
            text, paint, width, start, end, textDir, alignment, maxLines, ellipsize,
            ellipsizedWidth, lineSpacingMultiplier, lineSpacingExtra, justificationMode,
            includePadding, useFallbackLineSpacing, breakStrategy, lineBreakStyle,
            lineBreakWordStyle, hyphenationFrequency, leftIndents, rightIndents
        )
    }
}
