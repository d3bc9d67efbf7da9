/*
 * Renders a markdown string as styled text by hosting a platform TextView inside Compose. The
 * factory builds the view once, setting layout, background, font, colour and padding, and then
 * renders the markdown. The update block runs on later recompositions and renders the current
 * markdown into the same view, so the factory's styling is kept.
 */
package com.soldedor.egov.ui.chatai.component

import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import egov.app.R
import io.noties.markwon.Markwon

@Composable
fun MarkdownContent(markdown: String) {

    val context = LocalContext.current

    AndroidView(
        factory = { ctx ->
            TextView(ctx).apply {
                val markwon = Markwon.create(ctx)
                markwon.setMarkdown(this, markdown)
                this.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // These margins and the padding below are raw pixel values, not dp, so their
                    // on-screen size changes with display density.
                    setMargins(16, 16, 16, 16)
                }

                setBackground(
                    ResourcesCompat.getDrawable(
                        this.resources,
                        R.drawable.ai_assistant_chat_background,
                        null
                    )
                )
                textSize = 14f
                setTextColor(Color.parseColor("#475569"))
                typeface = ResourcesCompat.getFont(
                    context,
                    R.font.gilroy_medium
                )
                setPadding(16, 16, 16, 16)
            }
        },
        update = {
            val markwon = Markwon.create(context)
            markwon.setMarkdown(it, markdown)
        }
    )
}
