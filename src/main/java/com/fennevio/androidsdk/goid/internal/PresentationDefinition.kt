/*
 * Holds a presentation definition's id and input descriptors as Gson-mapped fields, with value
 * equality over both. Its toString joins those fields with text that the companion builds at run
 * time. decrypt walks charTable and turns each entry into a character through helper methods that
 * are loaded by reflection and cached in ReflectionLoader.methodCache, while decryptBytes
 * assembles those methods' names from decodeTable. The companion initializer sets decodeTable,
 * decodeKey, charTable and longKey before any of this runs.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ReflectionCache as ReflectionLoader
import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Method
import java.util.Objects

class PresentationDefinition {

    /**
     * Filled by Gson from the "id" key; null until set.
     */
    @SerializedName("id") private var id: String? = null

    /**
     * Mapped from "input_descriptors" and null until set, so callers of getInputDescriptors must
     * handle null.
     */
    @SerializedName("input_descriptors") private var inputDescriptors: List<InputDescriptor>? = null

    fun getInputDescriptors(): List<InputDescriptor>? {
        return inputDescriptors
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PresentationDefinition) {
            return false
        }
        // Kotlin != is a null-safe structural comparison, so two null ids count as equal.
        if (id != other.id) {
            return false
        }

        // List equality compares descriptors element by element in order, using
        // InputDescriptor.equals.
        return if (inputDescriptors != other.inputDescriptors) {
            false
        } else
            true
    }

    fun getId(): String? {
        return id
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, so equal objects get equal hashes; null
        // fields are allowed.
        return Objects.hash(id, inputDescriptors)
    }

    override fun toString(): String {
        val sb = StringBuilder()
        // Each decrypt argument combines a constant with the result of a platform call; the sign
        // of this value becomes the character key for the first piece.
        val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val firstKey = (if (quartSecDegrees > 0.0) 1 else if (quartSecDegrees == 0.0) 0 else -1).toChar()
        // The output is the first decoded piece, then id, a second decoded piece, inputDescriptors
        // in its own toString form, and a closing parenthesis; null fields print as "null", and
        // each decoded piece is interned.
        sb.append(decrypt(View.getDefaultSize(0, 0), firstKey, 26 - (ViewConfiguration.getTapTimeout() shr 16)).intern())
                .append(id).append(decrypt(26 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24), (AndroidCharacter.getMirror('0').code - 48).toChar(), Color.alpha(0) + 19).intern()).append(inputDescriptors)
                .append(')')
        return sb.toString()
    }

    companion object {
        @JvmField
        var decodeTable: ByteArray? = null
        @JvmField
        var decodeKey: Int = 0
        private var charTable: CharArray? = null
        private var longKey: Long = 0

        /**
         * init() runs first so that decodeTable is in place before charTable and longKey are set,
         * and before any decrypt call.
         */
        init {
            init()
            charTable = charArrayOf()
            longKey = 1008220303939658563L
        }

        // Decodes n characters of charTable starting at k through reflectively loaded helper methods.
        private fun decrypt(k: Int, charKey: Char, n: Int): String {
            // counter is shared with the reflective advance step, which receives it as both
            // arguments; nothing else in either loop changes counter.index, so both loops depend
            // on that call to end.
            val counter = LoopCounter()
            // Holds one long per output character; the first loop fills it and the second narrows
            // each value to a char.
            val result = LongArray(n)
            counter.index = 0
            while (counter.index < n) {
                val i = counter.index
                // Reads entry k+i, so charTable must hold at least k+n entries.
                val byteKey = charTable!![k + i].code
                // The first helper is looked up once under key 501899639 and then reused from the
                // cache; it takes the entry's code as a primitive int and returns a long.
                val charValue = invokeReflective {
                    val cache = ReflectionLoader.methodCache
                    var method = cache[501899639]
                    if (method == null) {
                        val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val owner = ReflectionLoader.loadClass(3603
                                - (if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1),
                                (4269 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                                47 - View.resolveSizeAndState(0, 0, 0)) as Class<*>
                        method = owner.getMethod(decryptBytes(-1, 0, 0), Int::class.javaPrimitiveType)
                        cache[501899639] = method
                    }
                    (method as Method).invoke(null, byteKey) as Long
                }
                // The second helper takes the first helper's value, the current index, longKey and
                // charKey's code, and its long result is the value stored for position i.
                result[i] = invokeReflective {
                    val cache = ReflectionLoader.methodCache
                    var method = cache[-1909766647]
                    if (method == null) {
                        val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                        val owner = ReflectionLoader.loadClass(4399
                                - (if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1),
                                (if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1).toChar(),
                                60 - (ViewConfiguration.getDoubleTapTimeout() shr 16)) as Class<*>
                        method = owner.getMethod("", Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[-1909766647] = method
                    }
                    (method as Method).invoke(null, charValue, counter.index.toLong(), longKey, charKey.code) as Long
                }
                // The third helper is handed counter twice, and the loop relies on it to move
                // counter.index forward.
                invokeReflective {
                    val cache = ReflectionLoader.methodCache
                    var method = cache[-1671465190]
                    if (method == null) {
                        val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val owner = ReflectionLoader.loadClass((if (childPosition < 0L) -1
                                else if (childPosition == 0L) 0 else 1) + 2785,
                                (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(), 46 - Color.red(0)) as Class<*>
                        method = owner.getMethod(decryptBytes(-1, 0, 1), Any::class.java, Any::class.java)
                        cache[-1671465190] = method
                    }
                    (method as Method).invoke(null, counter, counter)
                }
            }

            // In the second pass counter is reset to 0, and the same cached advance helper drives
            // the index again.
            val charArray = CharArray(n)
            counter.index = 0
            while (counter.index < n) {
                val i = counter.index
                // toInt().toChar() keeps only the low 16 bits of each long, so larger values wrap.
                charArray[i] = result[i].toInt().toChar()
                invokeReflective {
                    val cache = ReflectionLoader.methodCache
                    var method = cache[-1671465190]
                    if (method == null) {
                        // This uses the same cache key as the advance step in the first loop, so
                        // the lookup only runs if that entry is still empty; when n is positive
                        // the first loop has already filled it.
                        val owner = ReflectionLoader.loadClass(TextUtils.getTrimmedLength("") + 2784,
                                View.resolveSizeAndState(0, 0, 0).toChar(),
                                (android.os.Process.myPid() shr 22) + 46) as Class<*>
                        method = owner.getMethod(decryptBytes(-1, 0, 1), Any::class.java, Any::class.java)
                        cache[-1671465190] = method
                    }
                    (method as Method).invoke(null, counter, counter)
                }
            }

            return String(charArray)
        }

        // Runs a reflective step and rethrows the underlying cause of any failure.
        private inline fun <T> invokeReflective(block: () -> T): T {
            // Method.invoke wraps failures in InvocationTargetException; rethrowing the cause
            // surfaces the helper's own exception, and a failure with no cause is rethrown
            // unchanged.
            try {
                return block()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Builds a method name from decodeTable.
        private fun decryptBytes(n: Int, xorValue: Byte, shiftBase: Byte): String {
            // i starts at n+4 and is incremented before each read, so the first table entry read
            // is n+5.
            var i = n + 4
            // The first byte is 65 plus twice shiftBase; each later byte is the previous value
            // minus the next table entry.
            var value = shiftBase * 2 + 65
            val table = decodeTable
            // The output has xorValue*3+1 bytes. For example, xorValue 1 gives 4 bytes and reads
            // three table entries, n+5 to n+7.
            val bytes = ByteArray(xorValue * 3 + 1)
            val length = bytes.size - 1
            // With no table, the starting value becomes length minus i instead.
            if (table == null) {
                value = length + -i
            }
            var bytesPos = 0
            while (true) {
                // toByte keeps the low 8 bits of the running Int, and ISO_8859_1 maps each byte to
                // the char with the same unsigned value, 0 to 255.
                bytes[bytesPos] = value.toByte()
                i++
                if (bytesPos == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += -table!![i]
                bytesPos++
            }
        }

        @JvmStatic
        fun init() {
            decodeTable = byteArrayOf()
            decodeKey = 52
        }

    }


}
