// Stand-in for the SpannableTextView library (com.mpt.android.stv), which no registry serves:
// a TextView that shows a list of styled slices. Only the members the app calls.
package com.mpt.android.stv

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class SpannableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private val slices = mutableListOf<Slice>()

    fun addSlice(slice: Slice) {
        slices.add(slice)
    }

    fun reset() {
        slices.clear()
        text = ""
    }

    /** Shows the slices added so far, each with its own colour, style and underline. */
    fun display() {
        val out = SpannableStringBuilder()
        for (slice in slices) {
            val start = out.length
            out.append(slice.text)
            val end = out.length
            slice.textColor?.let { out.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            if (slice.style != 0) out.setSpan(StyleSpan(slice.style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (slice.underline) out.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            slice.onClick?.let { listener ->
                out.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = listener.onClick(widget)
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
        text = out
    }
}
