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
import androidx.biometric.a0_2
import androidx.fragment.app.Fragment
import colors.ColorResources
import com.airbnb.lottie.parser.moshi.JsonReader
import com.soldedor.egov.ui.digitalid.offline.DigitalIdOfflineActivity
import com.soldedor.egov.ui.dorvevan.DorveVanActivity
import com.soldedor.egov.ui.splash.SplashActivity
import com.soldedor.egov.util.extension.hasNetworkConnection
import com.google.android.gms.internal.firebase_auth_api.g8_2
import com.google.android.gms.internal.firebase_auth_api.yh_2
import com.google.android.gms.internal.mlkit_common.r_2
import com.google.android.gms.tasks.OnFailureListener
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.i_2
import date.snapshot.DateSnapshot
import drawing.DrawTarget
import drawing.FillStyle
import egov.app.R
import fonts.FontSpec
import fonts.FontWeight
import fonts.WeightedTypefaceFactory
import geometry.CornerRadii
import graphics.PaintBrush
import graphics.ShapeOutline
import intl.AndroidTextLocale
import intl.TextLocale
import mapping.Unwrapper
import mapping.Wrapped
import network.HttpFetchResult
import offsets.FileUriResolver
import parser.JsonValueParser
import parser.JsonValues
import sizes.ViewModelStore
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

class UiHelper : yh_2, JsonValueParser, OnFailureListener, i_2, Unwrapper {
    companion object {
        @JvmStatic
        fun Activity.applyActivityStatusBar() {
            // This fullscreen flag is replaced, not combined, by the assignment at the end of this
            // method; only those later layout flags stay on the decor view.
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            window?.statusBarColor =
                when {
                    hasNetworkConnection() == true -> Color.TRANSPARENT
                    this is SplashActivity -> Color.TRANSPARENT
                    this is DorveVanActivity -> ColorResources.getColor(this, R.color.offline_status_background_color)
                    else -> if (this !is DigitalIdOfflineActivity){
                        ColorResources.getColor(this, R.color.red)
                    }else{
                        Color.TRANSPARENT
                    }
                }
            window?.decorView?.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    )
        }

        @JvmStatic
        fun Fragment.applyFragmentStatusBar() {
            // The later assignment overwrites this value, so the light-status-bar flag is all that
            // remains.
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            // requireContext() throws IllegalStateException when the fragment is not attached,
            // even though the activity accesses use safe calls.
            activity?.window?.statusBarColor = if (requireContext().hasNetworkConnection() == true) Color.TRANSPARENT else ColorResources.getColor(
                requireContext(), R.color.red)
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        @JvmField
        val CHANNEL_SELECT = UiHelper()

        @JvmField
        val CHANNEL_DIRECTION = UiHelper()

        @JvmField
        val HWRASPECT_TABLE_MODE = UiHelper()

        /**
         * Every buildStaticLayout call goes through this one shared factory.
         */
        @JvmField
        val MODE = LayoutFactory()

        @JvmStatic
        fun Calendar.toDateSnapshot() : DateSnapshot{
            // DateSnapshot takes month, day and year by position, so these three values must stay
            // in that order.
            return DateSnapshot(g8_2.k(this), g8_2.j(this), g8_2.m(this))
        }

        /** Returns a new typeface that, if necessary, emboss the input typeface depending on what the input Font wants. */
        @JvmStatic
        fun synthesizeTypeface(synthesisMask: Int, typeface: Any, font: FontSpec, requestedWeight: FontWeight, requestedStyle: Int): Any {
            // A non-Typeface input is returned unchanged.
            if (typeface !is Typeface) {
                return typeface
            }

            // Mask 1 allows bold and italic, 2 only bold, and 3 only italic. Any other value
            // allows neither, so the input is returned.
            val bold = synthesisMask == 1 || synthesisMask == 2
            val italic = synthesisMask == 1 || synthesisMask == 3
            val needToBeBold = bold && requestedWeight != font.weight()
            // Bold is only synthesized upward: the font must sit below the r_2.m() weight and the
            // request must be at or above it.
            val needToBeMoreBold = needToBeBold && requestedWeight >= r_2.m() && font.weight() < r_2.m()
            val needToBeItalic = italic && requestedStyle != font.style()
            if (!needToBeItalic && !needToBeMoreBold) {
                return typeface
            }
            // Below API 28 only the four style constants are available, so any added weight
            // becomes plain BOLD. Italic is only added, never removed.
            return if (Build.VERSION.SDK_INT < 28) {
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
                // Weight and slant each follow the request only where synthesis is needed;
                // otherwise they keep the font's own value.
                val weight = if (needToBeMoreBold) requestedWeight.weight else font.weight().weight
                val isItalic = if (needToBeItalic) requestedStyle == 1 else font.style() == 1
                WeightedTypefaceFactory.shared.create(typeface, weight, isItalic)
            }
        }

        @JvmStatic
        fun TextLocale.toJavaLocale(): Locale {
            // Throws ClassCastException if platformLocale is not an AndroidTextLocale.
            return (platformLocale as AndroidTextLocale).locale
        }

        /** Rounds to one decimal place and formats the result. */
        @JvmStatic
        fun Float.formatFloat(): String {
            // This always evaluates to 1, so the result keeps one decimal place. For example,
            // 2.36f scales to 23.6, rounds to 24 and returns "2.4".
            val digits = Math.max(1, 0)
            val factor = Math.pow(10.0, digits.toDouble()).toFloat()
            val scaled = this * factor
            val whole = scaled.toInt()
            // A fraction of at least 0.5 rounds up: 2.35f becomes 23.5, then 24, then 2.4.
            val rounded = (if (scaled - whole >= 0.5f) whole + 1 else whole) / factor
            if (digits > 0) {
                return rounded.toString()
            } else {
                return rounded.toInt().toString()
            }
        }

        @JvmStatic
        fun DrawTarget.drawOutlineBrush(outline: ShapeOutline, brush: PaintBrush, alpha: Float) {
            val style = FillStyle.DEFAULT
            when (outline) {
                is ShapeOutline.RectOutline -> {
                    val rect = outline.rect
                    // Edges are turned into a top-left offset plus a width and height.
                    drawRectWithBrush(brush, FileUriResolver.offset(rect.left, rect.top),
                        ViewModelStore.size(rect.right - rect.left, rect.bottom - rect.top),
                        alpha,
                        style, null, 3)
                }
                is ShapeOutline.RoundedOutline -> {
                    val path = outline.roundRectPath
                    // A precomputed path takes precedence over the round-rect fields.
                    if (path != null) {
                        drawPathWithBrush(path, brush, alpha,
                            style, null, 3)
                    } else {
                        val rrect = outline.roundRect
                        // Only the bottom-left horizontal radius is read, and it is applied to
                        // both axes.
                        val radius = CornerRadii.horizontal(rrect.bottomLeftRadius)
                        drawRoundRectWithBrush(brush, FileUriResolver.offset(rrect.left, rrect.top),
                            ViewModelStore.size(rrect.right - rrect.left, rrect.bottom - rrect.top),
                            a0_2.c(radius, radius),
                            alpha,
                            style, null, 3)
                    }
                }
                is ShapeOutline.PathOutline -> {
                    drawPathWithBrush(outline.path, brush, alpha,
                        style, null, 3)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun DrawTarget.drawOutlineColor(outline: ShapeOutline, color: Long) {
            val style = FillStyle.DEFAULT
            when (outline) {
                is ShapeOutline.RectOutline -> {
                    val rect = outline.rect
                    // Unlike drawOutlineBrush, alpha here is always 1.0f.
                    drawRectWithColor(color, FileUriResolver.offset(rect.left, rect.top),
                        ViewModelStore.size(rect.right - rect.left, rect.bottom - rect.top), 1.0f, style, null, 3)
                }
                is ShapeOutline.RoundedOutline -> {
                    val path = outline.roundRectPath
                    if (path != null) {
                        drawPathWithColor(path, color, 1.0f, style, null, 3)
                    } else {
                        val rrect = outline.roundRect
                        val radius = CornerRadii.horizontal(rrect.bottomLeftRadius)
                        drawRoundRectWithColor(color, FileUriResolver.offset(rrect.left, rrect.top),
                            ViewModelStore.size(rrect.right - rrect.left, rrect.bottom - rrect.top), a0_2.c(radius, radius), style, 1.0f, null, 3)
                    }
                }
                is ShapeOutline.PathOutline -> {
                    drawPathWithColor(outline.path, color, 1.0f, style, null, 3)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float) = (1 - fraction) * start + fraction * stop
    }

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


    /**
     * The returned Mac is uninitialised and must be init-ed with a key before use.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun c(algorithm: String, provider: Provider?): Any {
        // A null provider falls back to the default JCA provider lookup.
        return if (provider == null){
            Mac.getInstance(algorithm)
        }else{
            Mac.getInstance(algorithm, provider)
        }
    }

    /**
     * A null or non-Wrapped value throws.
     */
    override fun unwrap(value: Any?): Any? = (value as Wrapped).value

    /**
     * Failures are dropped here; nothing is logged or rethrown.
     */
    override fun onFailure(e: Exception) {
    }

    @Throws(IOException::class)
    fun openHttpConnection(url: String): HttpFetchResult = run {
        // A malformed URL throws MalformedURLException, and a non-HTTP scheme fails this cast.
        val urlConnection = URL(url).openConnection() as HttpURLConnection
        urlConnection.requestMethod = "GET"
        // connect() throws IOException when the connection cannot be made. The open connection is
        // handed on and never disconnected here.
        urlConnection.connect()
        HttpFetchResult(urlConnection)
    }

    override fun e(): Any {
        // Each call returns a new, empty, insertion-ordered map.
        return LinkedTreeMap<Any, Any>()
    }

    override fun readScaledInt(reader: JsonReader, scale: Float): Any {
        // Math.round rounds half up: 1.25 scaled by 2 gives 3.
        return Math.round(JsonValues.readFloat(reader) * scale)
    }

}
