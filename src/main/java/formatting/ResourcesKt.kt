package formatting

import android.content.res.Resources
import androidx.core.text.HtmlCompat

/** The string [id] filled with [args], its HTML markup (e.g. a bold email address) rendered. */
fun Resources.getFormattedText(id: Int, vararg args: Any): CharSequence =
    HtmlCompat.fromHtml(getString(id, *args), HtmlCompat.FROM_HTML_MODE_LEGACY)
