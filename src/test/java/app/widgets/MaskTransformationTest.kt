package app.widgets

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

/** The date fields (passport details, service forms) keep raw digits and show them as ##/##/####. */
class MaskTransformationTest {

    private val mask = MaskTransformation()

    @Test
    fun fullDateIsShownWithSlashesAndTheCursorFollowsTheDigits() {
        val shown = mask.filter(AnnotatedString("12252030"))

        assertEquals("12/25/2030", shown.text.text)
        // After the 3rd digit the cursor stands after "12/2"; after the last one, at the end.
        assertEquals(4, shown.offsetMapping.originalToTransformed(3))
        assertEquals(10, shown.offsetMapping.originalToTransformed(8))
        // A tap after "12/25/" maps back to the 4 digits before it.
        assertEquals(4, shown.offsetMapping.transformedToOriginal(6))
    }

    @Test
    fun partialInputGetsNoTrailingSlash() {
        assertEquals("12", mask.filter(AnnotatedString("12")).text.text)
        assertEquals("12/3", mask.filter(AnnotatedString("123")).text.text)
        assertEquals(0, mask.filter(AnnotatedString("")).offsetMapping.originalToTransformed(0))
    }
}
