/*
 * Holds three optional presentation formats that Gson maps to the keys mso_mdoc, ldp_vp and
 * jwt_vp. toString gets its fixed labels from decode, which runs each char through static methods
 * found by reflection, with advance moving the shared CipherState and methodName building the
 * looked-up names. Found methods are kept in MethodCache.methods.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ReflectionCache as MethodCache
import android.graphics.ImageFormat
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import com.google.gson.annotations.SerializedName

class PresentationFormats {
    @field:SerializedName("mso_mdoc")
    private var msoMdoc: MdocFormat? = null

    @field:SerializedName("ldp_vp")
    private var ldpVp: VpFormat? = null

    @field:SerializedName("jwt_vp")
    private var jwtVp: VpFormat? = null

    companion object {
        // Byte table from which the names of the reflectively called methods are rebuilt
        private val nameTable: ByteArray? = byteArrayOf()
        private const val KEY_MASK = 4277524826110348553L

        // Rebuilds a hidden string, one char at a time, through reflectively loaded cipher steps
        private fun decode(input: String, key: Int): String {
            val chars = input.toCharArray()
            // The state carries key and index and is passed to every reflective call, so those
            // calls can read and change both.
            val state = CipherState()
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            // Nothing here increments state.index, so the loop depends on the call in advance to
            // move it past the end.
            while (state.index < chars.size) {
                val index = state.index
                val c = chars[index]
                val value = try {
                    val methods = MethodCache.methods
                    // Looked up on first use and stored under a fixed key in the shared cache, so
                    // later chars skip the lookup.
                    var method = methods[1097328947]
                    if (method == null) {
                        val type = MethodCache.loadClass(
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 2577,
                            (32827 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
                            53 - TextUtils.getTrimmedLength("")
                        ) as Class<*>
                        // With count 0, methodName returns a one-char name taken from seed*4+117,
                        // without reading nameTable.
                        method = type.getMethod(methodName(-1, 0, 1), Int::class.java, Any::class.java, Any::class.java)
                        methods[1097328947] = method
                    }
                    (method as Method).invoke(null, c.code, state, state) as Long
                } catch (e: Throwable) {
                    // Unwraps the exception reflection puts around a failure of the invoked
                    // method, so callers see the underlying error.
                    throw e.cause ?: e
                }
                // The two long constants fold into one mask; xoring it into each value gives the
                // code used in the second pass.
                values[index] = value xor (KEY_MASK xor 0x326945ce6f9ff871L)
                advance(state) {
                    MethodCache.loadClass(
                        TextUtils.getOffsetAfter("", 0) + 395,
                        ExpandableListView.getPackedPositionGroup(0L).toChar(),
                        63 - TextUtils.getOffsetBefore("", 0)
                    )
                }
            }
            val result = CharArray(length)
            // The first pass left index at the end, so it is reset before building chars.
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                result[index] = values[index].toInt().toChar()
                advance(state) {
                    MethodCache.loadClass(
                        ImageFormat.getBitsPerPixel(0) + 396,
                        (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                        63 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                    )
                }
            }
            return String(result)
        }

        // Moves the cipher state on by one position
        private fun advance(state: CipherState, load: () -> Any?) {
            try {
                val methods = MethodCache.methods
                var method = methods[-1157357390]
                if (method == null) {
                    // The load lambda runs only on a cache miss, so its class is loaded once while
                    // the entry stays cached.
                    method = (load() as Class<*>).getMethod(methodName(-1, 0, 0), Any::class.java, Any::class.java)
                    methods[-1157357390] = method
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /**
         * Builds a name of count*3+1 chars: the first is seed*4+117 (lowered by the last index
         * when the table is null), and each next one is the previous value minus a nameTable byte,
         * read from offset+5 onward.
         */
        private fun methodName(offset: Int, count: Short, seed: Short): String {
            val table = nameTable
            val size = count * 3 + 1
            var position = offset + 4
            var value = seed * 4 + 117
            val bytes = ByteArray(size)
            val last = size - 1
            var i = 0
            if (table == null) {
                value = -last + value
            }
            while (true) {
                bytes[i] = value.toByte()
                position++
                if (i == last) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                i++
                value = -table!![position] + value
            }
        }
    }

    /**
     * Each label is rebuilt and interned on every call; the field values follow their labels and a
     * closing parenthesis ends the text.
     */
    override fun toString() =
        "${decode("", 20231 - View.resolveSizeAndState(0, 0, 0)).intern()}$jwtVp" +
            "${decode("", 40577 - TextUtils.indexOf("", "", 0, 0)).intern()}$ldpVp" +
            "${decode("", 19608 - TextUtils.lastIndexOf("", '0', 0)).intern()}$msoMdoc)"

    /**
     * A constant hash stays consistent with equals, since equal objects always share it, but puts
     * every instance in one bucket.
     */
    override fun hashCode() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PresentationFormats) return false

        return msoMdoc == other.msoMdoc &&
                ldpVp == other.ldpVp &&
                jwtVp == other.jwtVp
    }
}
