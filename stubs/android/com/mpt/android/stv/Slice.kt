// Stand-in for the SpannableTextView library's Slice (com.mpt.android.stv): one piece of text
// with its colour, style, underline and click action. Only the members the app calls.
package com.mpt.android.stv

class Slice private constructor(builder: Builder) {
    val text: String = builder.text
    val textColor: Int? = builder.textColor
    val style: Int = builder.style
    val underline: Boolean = builder.underline
    val onClick: android.view.View.OnClickListener? = builder.onClick

    class Builder(internal val text: String) {
        internal var textColor: Int? = null
        internal var style: Int = 0
        internal var underline: Boolean = false
        internal var onClick: android.view.View.OnClickListener? = null

        fun textColor(color: Int): Builder = apply { textColor = color }

        fun style(style: Int): Builder = apply { this.style = style }

        fun underline(): Builder = apply { underline = true }

        fun onClick(listener: android.view.View.OnClickListener): Builder = apply { onClick = listener }

        fun build(): Slice = Slice(this)
    }
}
