// Stand-in for the SpannableTextView library's Slice (com.mpt.android.stv): one piece of text
// with its colour, style and underline. Only the members the app calls.
package com.mpt.android.stv

class Slice private constructor(builder: Builder) {
    val text: String = builder.text
    val textColor: Int? = builder.textColor
    val style: Int = builder.style
    val underline: Boolean = builder.underline

    class Builder(internal val text: String) {
        internal var textColor: Int? = null
        internal var style: Int = 0
        internal var underline: Boolean = false

        fun textColor(color: Int): Builder = apply { textColor = color }

        fun style(style: Int): Builder = apply { this.style = style }

        fun underline(): Builder = apply { underline = true }

        fun build(): Slice = Slice(this)
    }
}
