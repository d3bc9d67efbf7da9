/*
 * Inserts the mask's separators between typed characters, so "1203" becomes "12/03". Characters
 * typed past the mask's length are appended without separators.
 */
package app.widgets

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class MaskTransformation :VisualTransformation{
    val mask = "##/##/####"
    /**
     * Holds 2 and 5, the positions of the slashes.
     */
    val placeholderIndices = mask.indices.filter { mask[it] != '#' }

    override fun filter(text: AnnotatedString): TransformedText {
        var out=""
        var maskIndex=0
        for(i in 0 until text.length){
            val c = text[i]
            while (placeholderIndices.contains(maskIndex)){
                out += "${mask[maskIndex]}"
                maskIndex++
            }
            out+=c
            maskIndex++
        }
        return TransformedText(AnnotatedString(out),MaskOffsetMapper(this))
    }

}
