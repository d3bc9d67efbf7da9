/*
 * Gathers UI and parsing helpers: a companion of static extensions that tint status bars,
 * synthesize bold or italic typefaces, round floats, interpolate and fill Compose outlines, plus
 * instance methods that each serve one implemented interface. Status bar helpers pick a color from
 * network state and the concrete activity type. Every StaticLayout built by buildStaticLayout goes
 * through the shared MODE LayoutFactory. Other instance methods create a Mac, unwrap Wrapped
 * values, open a GET connection for Lottie, build Gson maps and read scaled JSON numbers; none
 * keep state between calls.
 */
package ui.helpers

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.airbnb.lottie.parser.moshi.JsonReader
import com.soldedor.egov.ui.digitalid.offline.DigitalIdOfflineActivity
import com.soldedor.egov.ui.dorvevan.DorveVanActivity
import com.soldedor.egov.ui.splash.SplashActivity
import com.soldedor.egov.util.extension.hasNetworkConnection
import com.airbnb.lottie.network.DefaultLottieFetchResult
import com.google.crypto.tink.subtle.EngineWrapper
import com.google.android.gms.tasks.OnFailureListener
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import date.snapshot.DateSnapshot
import egov.app.R
import androidx.compose.ui.text.intl.Locale as TextLocale
import mapping.Unwrapper
import mapping.Wrapped
import parser.JsonValueParser
import parser.JsonValues
import textlayout.LayoutFactory
import textlayout.StaticLayoutParams
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Calendar
import java.util.Locale
import javax.crypto.Mac
import kotlin.NoWhenBranchMatchedException

class UiHelper : EngineWrapper<Any>, JsonValueParser, OnFailureListener, ObjectConstructor<Any>, Unwrapper {
    companion object {
        @JvmStatic
        fun Activity.applyActivityStatusBar() {
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            window?.statusBarColor =
                when {
                    hasNetworkConnection() == true -> Color.TRANSPARENT
                    this is SplashActivity -> Color.TRANSPARENT
                    this is DorveVanActivity -> ContextCompat.getColor(this, R.color.offline_status_background_color)
                    else -> if (this !is DigitalIdOfflineActivity){
                        ContextCompat.getColor(this, R.color.red)
                    }else{
                        Color.TRANSPARENT
                    }
                }
            // This assignment replaces the fullscreen flag set above, so the final flags lay
            // content out behind a light status bar.
            window?.decorView?.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    )
        }

        @JvmStatic
        fun Fragment.applyFragmentStatusBar() {
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            // Calls through activity?. do nothing without an activity, but requireContext throws
            // if the fragment has no context. Only connectivity picks the color here: transparent
            // online, red otherwise.
            activity?.window?.statusBarColor = if (requireContext().hasNetworkConnection() == true) Color.TRANSPARENT else ContextCompat.getColor(
                requireContext(), R.color.red)
            // Replaces the visible flag set first, leaving only the light status bar flag.
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        @JvmField
        val CHANNEL_SELECT = UiHelper()

        @JvmField
        val CHANNEL_DIRECTION = UiHelper()

        @JvmField
        val HWRASPECT_TABLE_MODE = UiHelper()

        /**
         * Factory that buildStaticLayout hands every StaticLayoutParams to.
         */
        @JvmField
        val MODE = LayoutFactory()

        @JvmStatic
        fun Calendar.toDateSnapshot() : DateSnapshot{
            // Reads Calendar's zero-based month directly, so toCalendar on the result restores the
            // same month, day and year.
            return DateSnapshot(get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), get(Calendar.YEAR))
        }

        /** Returns a new typeface that, if necessary, emboss the input typeface depending on what the input Font wants. */
        @JvmStatic
        fun synthesizeTypeface(synthesisMask: Int, typeface: Any, font: Font, requestedWeight: FontWeight, requestedStyle: Int): Any {
            if (typeface !is Typeface) {
                return typeface
            }

            // Mask 1 allows both bold and italic, 2 only bold, 3 only italic; any other value
            // allows neither and the typeface comes back unchanged.
            val bold = synthesisMask == 1 || synthesisMask == 2
            val italic = synthesisMask == 1 || synthesisMask == 3
            val needToBeBold = bold && requestedWeight != font.weight
            // Bold is only synthesized upward: the font must sit below the W600 weight and the
            // request must be at or above it.
            val needToBeMoreBold = needToBeBold && requestedWeight >= FontWeight.W600 && font.weight < FontWeight.W600
            // A requestedStyle of 1 counts as italic, the same value font.style.value holds for an
            // italic font.
            val needToBeItalic = italic && requestedStyle != font.style.value
            if (!needToBeItalic && !needToBeMoreBold) {
                return typeface
            }
            // Before API 28 only the four style constants exist, so added weight collapses to
            // BOLD; e.g. a W400 font requested at W700 with mask 2 becomes Typeface.BOLD, while
            // API 28 and later pass weight 700 exactly.
            return if (Build.VERSION.SDK_INT < 28) {
                // makeItalic is false when the request is upright, so that case passes NORMAL or
                // BOLD.
                val makeItalic = needToBeItalic && requestedStyle == 1
                Typeface.create(
                        typeface,
                        when {
                            makeItalic && needToBeMoreBold -> Typeface.BOLD_ITALIC
                            needToBeMoreBold -> Typeface.BOLD
                            makeItalic -> Typeface.ITALIC
                            else -> Typeface.NORMAL
                        })
            } else {
                // Keeps the font's own weight or slant for whichever attribute needs no synthesis.
                val weight = if (needToBeMoreBold) requestedWeight.weight else font.weight.weight
                val isItalic = if (needToBeItalic) requestedStyle == 1 else font.style.value == 1
                Typeface.create(typeface, weight, isItalic)
            }
        }

        @JvmStatic
        fun TextLocale.toJavaLocale(): Locale {
            return platformLocale
        }

        /** Rounds to one decimal place and formats the result. */
        @JvmStatic
        fun Float.formatFloat(): String {
            // digits is always 1, so factor is 10 and the value is rounded to one decimal; e.g.
            // 2.46f scales to 24.6, its fraction 0.6 reaches 0.5, so 25 / 10 gives "2.5".
            val digits = Math.max(1, 0)
            val factor = Math.pow(10.0, digits.toDouble()).toFloat()
            val scaled = this * factor
            val whole = scaled.toInt()
            val rounded = (if (scaled - whole >= 0.5f) whole + 1 else whole) / factor
            if (digits > 0) {
                return rounded.toString()
            } else {
                return rounded.toInt().toString()
            }
        }

        @JvmStatic
        fun DrawScope.drawOutlineBrush(outline: Outline, brush: Brush, alpha: Float) {
            val style = Fill
            // Each outline kind maps to one DrawScope call, all filled with SrcOver blending and
            // no color filter.
            when (outline) {
                is Outline.Rectangle -> {
                    val rect = outline.rect
                    drawRect(brush, Offset(rect.left, rect.top),
                        Size(rect.right - rect.left, rect.bottom - rect.top),
                        alpha,
                        style, null, BlendMode.SrcOver)
                }
                is Outline.Rounded -> {
                    // A path is built only when the corners differ; isSimple round rects go to
                    // drawRoundRect instead.
                    val path = if (outline.roundRect.isSimple) null else Path().apply { addRoundRect(outline.roundRect) }
                    if (path != null) {
                        drawPath(path, brush, alpha,
                            style, null, BlendMode.SrcOver)
                    } else {
                        val rrect = outline.roundRect
                        // isSimple holds only when every corner shares one radius, so the
                        // bottom-left x value stands for all four.
                        val radius = rrect.bottomLeftCornerRadius.x
                        drawRoundRect(brush, Offset(rrect.left, rrect.top),
                            Size(rrect.right - rrect.left, rrect.bottom - rrect.top),
                            CornerRadius(radius, radius),
                            alpha,
                            style, null, BlendMode.SrcOver)
                    }
                }
                is Outline.Generic -> {
                    drawPath(outline.path, brush, alpha,
                        style, null, BlendMode.SrcOver)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun DrawScope.drawOutlineColor(outline: Outline, color: androidx.compose.ui.graphics.Color) {
            // Same dispatch as drawOutlineBrush, with a solid color at full opacity.
            val style = Fill
            when (outline) {
                is Outline.Rectangle -> {
                    val rect = outline.rect
                    drawRect(color, Offset(rect.left, rect.top),
                        Size(rect.right - rect.left, rect.bottom - rect.top), 1.0f, style, null, BlendMode.SrcOver)
                }
                is Outline.Rounded -> {
                    val path = if (outline.roundRect.isSimple) null else Path().apply { addRoundRect(outline.roundRect) }
                    if (path != null) {
                        drawPath(path, color, 1.0f, style, null, BlendMode.SrcOver)
                    } else {
                        val rrect = outline.roundRect
                        val radius = rrect.bottomLeftCornerRadius.x
                        // The Color overload of drawRoundRect takes style before alpha, the
                        // reverse of the Brush overload above.
                        drawRoundRect(color, Offset(rrect.left, rrect.top),
                            Size(rrect.right - rrect.left, rrect.bottom - rrect.top), CornerRadius(radius, radius), style, 1.0f, null, BlendMode.SrcOver)
                    }
                }
                is Outline.Generic -> {
                    drawPath(outline.path, color, 1.0f, style, null, BlendMode.SrcOver)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Unclamped: fraction 0 gives start, 1 gives stop, 0.25 between 10 and 20 gives 12.5, and
         * values outside 0..1 extrapolate.
         */
        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float) = (1 - fraction) * start + fraction * stop
    }

    /**
     * Passes every argument positionally to StaticLayoutParams and hands it to the shared MODE
     * factory, so the parameter order here must match that constructor's order.
     */
    fun buildStaticLayout(
        text: CharSequence,
        start: Int,
        end: Int,
        paint: TextPaint,
        width: Int,
        textDir: TextDirectionHeuristic,
        alignment: Layout.Alignment,
        maxLines: Int,
        ellipsize: TextUtils.TruncateAt?,
        ellipsizedWidth: Int,
        lineSpacingMultiplier: Float,
        lineSpacingExtra: Float,
        justificationMode: Int,
        includePadding: Boolean,
        useFallbackLineSpacing: Boolean,
        breakStrategy: Int,
        lineBreakStyle: Int,
        lineBreakWordStyle: Int,
        hyphenationFrequency: Int,
        leftIndents: IntArray?,
        rightIndents: IntArray?): StaticLayout =
        MODE.create(
            StaticLayoutParams
                (text, start, end,
                    paint, width, textDir, alignment, maxLines, ellipsize, ellipsizedWidth,
                    lineSpacingMultiplier, lineSpacingExtra, justificationMode, includePadding, useFallbackLineSpacing,
                    breakStrategy, lineBreakStyle, lineBreakWordStyle, hyphenationFrequency,
                    leftIndents, rightIndents))


    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any {
        // A null provider lets Mac.getInstance search the installed providers; either call throws
        // NoSuchAlgorithmException when the algorithm is unavailable.
        return if (provider == null){
            Mac.getInstance(algorithm)
        }else{
            Mac.getInstance(algorithm, provider)
        }
    }

    /**
     * A null or non-Wrapped value makes the cast throw instead of returning null.
     */
    override fun unwrap(value: Any?): Any? = (value as Wrapped).value

    override fun onFailure(e: Exception) {
    }

    @Throws(IOException::class)
    fun openHttpConnection(url: String): DefaultLottieFetchResult = run {
        // The cast fails for URLs whose scheme does not yield an HttpURLConnection, such as file
        // URLs.
        val urlConnection = URL(url).openConnection() as HttpURLConnection
        urlConnection.requestMethod = "GET"
        // connect runs on the calling thread, so network errors surface here as IOException before
        // any result is wrapped.
        urlConnection.connect()
        DefaultLottieFetchResult(urlConnection)
    }

    override fun construct(): Any {
        // Each call returns a fresh empty map, which Gson's LinkedTreeMap keeps in insertion
        // order.
        return LinkedTreeMap<Any, Any>()
    }

    override fun readScaledInt(reader: JsonReader, scale: Float): Any {
        // Reads the next number as a float, scales it and rounds to the nearest Int; e.g. 1.6 at
        // scale 2 gives 3.2, returned as 3.
        return Math.round(JsonValues.readFloat(reader) * scale)
    }

}
