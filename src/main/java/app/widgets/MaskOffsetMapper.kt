package app.widgets

import kotlin.math.abs
import androidx.compose.ui.text.input.OffsetMapping

class MaskOffsetMapper(private val state: MaskTransformation) : OffsetMapping {

    // Counts the input slots ('#') within the first |offset| characters of the mask
    override fun transformedToOriginal(offset: Int): Int {
        val headMask = state.mask.take(abs(offset)).count { it == '#' }
        return headMask
    }

    // Position right after the |offset|-th input slot of the mask
    override fun originalToTransformed(offset: Int): Int {
        val offsetAbs = abs(offset)
        if (offsetAbs == 0) return 0
        val initialMask = state.mask
        initialMask.foldIndexed(0) { charIndex, maskCounter, maskChar ->
            val newMaskCounter = if (maskChar == '#') maskCounter + 1 else maskCounter
            // With mask "##/##/####", offset 3 reaches the third '#' at index 3, so this returns
            // 4.
            if (newMaskCounter >= offsetAbs && maskChar == '#') {
                val maskSubstring = initialMask.substring(0, charIndex)
                return maskSubstring.length + 1
            }
            newMaskCounter
        }
        // Offsets past the last slot, above 8 for this mask, give mask length plus one, which is
        // 11.
        return initialMask.length + 1
    }
}
