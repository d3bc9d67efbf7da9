package app.widgets

import s2.a_2
import y2.x_2
import y2.y_2

class MaskTransformation :y_2{
    val mask = "##/##/####"
    val placeholderIndices = mask.indices.filter { mask[it] != '#' }

    override fun a(text: a_2): x_2 {
        var out=""
        var maskIndex=0
        for(i in 0 until text.length){
            val c = text[i]
            // Separators are emitted only before a typed character: "123" becomes "12/3", but "12"
            // gets no trailing slash.
            while (placeholderIndices.contains(maskIndex)){
                out += "${mask[maskIndex]}"
                maskIndex++
            }
            out+=c
            maskIndex++
        }
        return x_2(a_2(out, null, 6),MaskOffsetMapper(this))
    }

}
