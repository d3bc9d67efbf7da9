/*
 * Converts between CBOR bytes and in-memory values. It parses a single CBOR item and turns it into
 * plain Kotlin values, JSON objects, indented text or Base64 text; it also builds and encodes
 * outgoing maps and reads a versioned entry from a CBOR map. Every literal it needs, such as key
 * names, formats, messages and the punctuation of the text dump, is rebuilt at run time by
 * decodeString from the char table and stringKey. Reflective class, method and field names come
 * from the byte tables through the decode*Name helpers. The init block fills those tables and keys
 * before any other member runs, and resolved Method objects are kept in MethodCache.cache under
 * fixed integer ids so each lookup happens once. toJson also runs a cached runtime integrity
 * comparison and reports a mismatch before it converts its input.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ReflectionCache as MethodCache
import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import co.nstant.`in`.cbor.CborDecoder
import co.nstant.`in`.cbor.CborEncoder
import co.nstant.`in`.cbor.CborException
import co.nstant.`in`.cbor.model.AbstractFloat
import co.nstant.`in`.cbor.model.Array as CborArray
import co.nstant.`in`.cbor.model.ByteString
import co.nstant.`in`.cbor.model.DataItem
import co.nstant.`in`.cbor.model.DoublePrecisionFloat
import co.nstant.`in`.cbor.model.MajorType
import co.nstant.`in`.cbor.model.Map as CborMap
import co.nstant.`in`.cbor.model.NegativeInteger
import co.nstant.`in`.cbor.model.Number as CborNumber
import co.nstant.`in`.cbor.model.SimpleValue
import co.nstant.`in`.cbor.model.SimpleValueType
import co.nstant.`in`.cbor.model.UnicodeString
import co.nstant.`in`.cbor.model.UnsignedInteger

import com.google.android.gms.internal.firebase_auth_api.kc_2
import com.google.gson.Gson

import org.json.JSONArray
import org.json.JSONObject

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.lang.reflect.Method
import java.security.MessageDigest
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.random.Random
import kotlin.text.Charsets

/**
 * Encodes, decodes and dumps CBOR data items.
 */
object CborHelper {
    /**
     * Byte deltas read by decodeFieldName. It is set by initFieldNames and copied into a local on
     * each call.
     */
    @JvmField
    var fieldNameTable: ByteArray? = null
    @JvmField
    var fieldNameTag = 0
    /**
     * Byte deltas read by decodeReportName. toJson also indexes it directly at entries 16, 22 and
     * 34 to pick that decoder's arguments, so the table must hold at least 35 entries when a
     * mismatch is reported.
     */
    @JvmField
    var reportNameTable: ByteArray? = null
    @JvmField
    var reportNameTag = 0
    /**
     * Byte deltas read by decodeMethodName. Calls that ask for a one-byte name never index it.
     */
    @JvmField
    var methodNameTable: ByteArray? = null
    @JvmField
    var methodNameTag = 0
    /**
     * A 64-bit key set by initClassNameKey. decodeClassName XORs it with a fixed constant to
     * prepare its input, and also passes it unchanged to the per-character reflective call.
     */
    private var classNameKey = 0L
    @JvmField
    var reflectTableTag = 0
    /**
     * Source characters for decodeString. Each call reads length entries starting at offset, so
     * offset + length must not exceed the table size.
     */
    private var stringTable: CharArray? = null
    /**
     * Byte deltas read by decodeReflectName. Entry 5 also supplies the seeds and offset that
     * toJson uses when it resolves the token class and method.
     */
    private var reflectTable: ByteArray? = null
    /**
     * Mixed into every character that decodeString produces, together with the per-call key char
     * and the character's position.
     */
    private var stringKey = 0L

    /**
     * Runs once, when the object is first touched. The properties above are initialised first
     * because they precede this block, so these assignments are not overwritten. Every table and
     * key must be filled here before any decode helper runs, since those helpers dereference the
     * tables with !!.
     */
    init {
        initMethodNames()
        initReportNames()
        initFieldNames()
        initStringTable()
        initReflectTable()
        initClassNameKey()
    }

    /**
     * Formats each byte with a pattern rebuilt by decodeString and joins the pieces. The builder
     * reserves two characters per byte (bytes.size shl 1, so 16 bytes reserve 32); this is only a
     * capacity hint. An empty array returns an empty string.
     */
    @JvmStatic
    fun toHex(bytes: ByteArray): String {
        val builder = StringBuilder(bytes.size shl 1)
        for (b in bytes) {
            val text = String.format(
                decodeString(
                    ViewConfiguration.getMinimumFlingVelocity() shr 16,
                    (32798 - KeyEvent.keyCodeFromString("")).toChar(),
                    4 - Color.blue(0)
                ), b
            )
            builder.append(text)
        }
        return builder.toString()
    }

    /** Rethrows the cause of a failed reflective call instead of its wrapper. */
    private inline fun <T> unwrapping(block: () -> T): T {
        // Catches every Throwable, including errors. An exception with a cause, such as the
        // InvocationTargetException from Method.invoke, is replaced by that cause, and anything
        // without a cause is rethrown as is.
        try {
            return block()
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }

    /**
     * Maps a float to 1, 0 or -1. NaN fails both comparisons and gives -1, and -0.0f compares
     * equal to 0.0f and gives 0.
     */
    private fun signOf(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

    /**
     * The same mapping for doubles, with the same results for NaN and negative zero.
     */
    private fun signOf(value: Double): Int = if (value > 0.0) 1 else if (value == 0.0) 0 else -1

    /** Decodes an obfuscated string from the string table. */
    private fun decodeString(offset: Int, key: Char, length: Int): String {
        // The counter's index drives both loops below. Nothing in the loop bodies changes it
        // except, possibly, the reflective call that receives the counter, so loop termination
        // rests on that call.
        val counter = CharCounter()
        // Holds one intermediate Long per output character. A length of 0 gives empty arrays and
        // an empty string without any reflective call.
        val values = LongArray(length)
        counter.index = 0
        while (counter.index < length) {
            val position = counter.index
            val encoded = stringTable!![offset + position]
            val mixed = unwrapping {
                // First step for each char: the method cached under this id takes the char's code
                // as an Int and returns a Long. It is looked up once and then reused by every
                // later call.
                var method = MethodCache.cache[501899639]
                if (method == null) {
                    val type = MethodCache.loadClass(
                        Color.blue(0) + 3602,
                        (Gravity.getAbsoluteGravity(0, 0) + 4270).toChar(),
                        46 - TextUtils.lastIndexOf("", '0', 0, 0)
                    ) as Class<*>
                    // The method name is the single byte returned by decodeMethodName with
                    // lengthIndex 0.
                    method = type.getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType)
                    MethodCache.cache[501899639] = method
                }
                (method as Method).invoke(null, encoded.code) as Long
            }
            // Second step: the first result is mixed with the position, stringKey and the key char
            // of this call. The same table char therefore yields different output at a different
            // position or with a different key.
            values[position] = unwrapping {
                var method = MethodCache.cache[-1909766647]
                if (method == null) {
                    val type = MethodCache.loadClass(
                        Color.green(0) + 4398,
                        TextUtils.getOffsetBefore("", 0).toChar(),
                        signOf(TypedValue.complexToFraction(0, 0.0f, 0.0f)) + 60
                    ) as Class<*>
                    val longType = Long::class.javaPrimitiveType
                    method = type.getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                    MethodCache.cache[-1909766647] = method
                }
                (method as Method).invoke(null, mixed, position.toLong(), stringKey, key.code) as Long
            }
            // Step that moves the counter on. Both parameters are declared as Any and receive the
            // same counter object.
            unwrapping {
                var method = MethodCache.cache[-1671465190]
                if (method == null) {
                    val type = MethodCache.loadClass(
                        2784 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                        TextUtils.getOffsetAfter("", 0).toChar(),
                        46 - Drawable.resolveOpacity(0, 0)
                    ) as Class<*>
                    method = type.getMethod(decodeMethodName(0, 2, 0), Any::class.java, Any::class.java)
                    MethodCache.cache[-1671465190] = method
                }
                (method as Method).invoke(null, counter, counter)
            }
        }
        val chars = CharArray(length)
        // Reset before the second pass, because the first pass leaves the index at its end value.
        counter.index = 0
        while (counter.index < length) {
            val position = counter.index
            // toInt().toChar() keeps only the low 16 bits. For example, 65601 (0x10041) becomes
            // char code 65.
            chars[position] = values[position].toInt().toChar()
            unwrapping {
                var method = MethodCache.cache[-1671465190]
                if (method == null) {
                    // Uses the same cache id as the first pass. Whichever pass runs first fills
                    // the cache, and the class arguments here only matter on a miss.
                    val type = MethodCache.loadClass(
                        (ViewConfiguration.getEdgeSlop() shr 16) + 2784,
                        (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                        46 - View.resolveSizeAndState(0, 0, 0)
                    ) as Class<*>
                    method = type.getMethod(decodeMethodName(0, 2, 0), Any::class.java, Any::class.java)
                    MethodCache.cache[-1671465190] = method
                }
                (method as Method).invoke(null, counter, counter)
            }
        }
        return String(chars)
    }

    /** Decodes an obfuscated class or method name. */
    private fun decodeClassName(encoded: String?, seed: Int): String {
        // A null input becomes a null array that is passed on to CharCursor.prepare.
        val chars = encoded?.toCharArray()
        val cursor = CharCursor()
        // prepare receives classNameKey XORed with a fixed 64-bit constant, plus the seed. The
        // first four chars of its result act as a repeating mask and are dropped from the returned
        // string.
        val decoded = CharCursor.prepare(classNameKey xor 0xCBAA188A7C90ECB5uL.toLong(), chars, seed)
        // Starts at 4 so the mask chars themselves are never rewritten.
        cursor.index = 4
        while (cursor.index < decoded.size) {
            val position = cursor.index
            // The output position, which is the array position minus the four mask chars.
            cursor.offset = position - 4
            // Each char is XORed with mask char position % 4; at position 9 that is mask char 1.
            val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
            // The XORed value, its output position and classNameKey go through a cached static
            // method that returns the final char.
            decoded[position] = unwrapping {
                var method = MethodCache.cache[1367243564]
                if (method == null) {
                    val type = MethodCache.loadClass(
                        3001 - TextUtils.indexOf("", ""),
                        (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                        47 - SystemClock.currentThreadTimeMillis().compareTo(-1L)
                    ) as Class<*>
                    val longType = Long::class.javaPrimitiveType
                    method = type.getMethod(decodeMethodName(0, 0x35, 0), longType, longType, longType)
                    MethodCache.cache[1367243564] = method
                }
                (method as Method).invoke(null, mixed, (position - 4).toLong(), classNameKey) as Char
            }
            // Nothing else in this loop changes cursor.index, so leaving the loop depends on this
            // call.
            unwrapping {
                var method = MethodCache.cache[-1394834828]
                if (method == null) {
                    val type = MethodCache.loadClass(
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 3409,
                        (ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 6274).toChar(),
                        SystemClock.uptimeMillis().compareTo(0L) + 51
                    ) as Class<*>
                    method = type.getMethod(decodeMethodName(0, 3, 0), Any::class.java, Any::class.java)
                    MethodCache.cache[-1394834828] = method
                }
                (method as Method).invoke(null, cursor, cursor)
            }
        }
        // Skips the four mask chars. A prepared array of exactly four chars gives an empty string.
        return String(decoded, 4, decoded.size - 4)
    }

    /**
     * Text and byte strings come back as their content, numbers as Long and simple values as
     * Boolean. Any other item, including maps and arrays, goes to CborValues.toValue.
     */
    private fun itemValue(item: DataItem): Any {
        if (item is UnicodeString) {
            return item.string
        }
        return when (item) {
            is ByteString -> item.bytes
            is CborNumber -> item.value.toLong()
            is SimpleValue -> item.simpleValueType == SimpleValueType.TRUE
            else -> CborValues.toValue(item)
        }
    }

    /**
     * Parses without the map requirement, so any single top-level item is accepted.
     */
    @JvmStatic
    fun parseBytes(helper: CborHelper, bytes: ByteArray): DataItem {
        return parseItem(bytes, false)
    }

    /**
     * Wraps the bytes in a stream. With requireMap set, a single top-level item that is not a map
     * is rejected.
     */
    @JvmStatic
    fun parseItem(bytes: ByteArray, requireMap: Boolean): DataItem {
        return decodeStream(ByteArrayInputStream(bytes), requireMap)
    }

    /**
     * Reads two text fields and a nested map from a top-level CBOR map. It then builds a PortEntry
     * whose EntryVersion comes from three numeric text fields of the nested map; all key names
     * come from decodeString.
     */
    fun getPortEntry(bytes: ByteArray): PortEntry {
        // The cast throws ClassCastException when the top-level item is not a map.
        val root = parseBytes(this, bytes) as CborMap
        // getText turns a missing key or an unsupported value type into an empty string.
        val first = getText(
            root,
            decodeString(
                ImageFormat.getBitsPerPixel(0) + 253,
                signOf(TypedValue.complexToFloat(0)).toChar(),
                (ViewConfiguration.getJumpTapTimeout() shr 16) + 19
            )
        )
        val second = getText(
            root,
            decodeString(
                View.resolveSizeAndState(0, 0, 0) + 271,
                (33135 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                15 - TextUtils.indexOf("", "", 0)
            )
        )
        // The cast fails when the nested value is missing or is not a map.
        val nested = CborValues.getItem(
            root,
            decodeString(
                285 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 20532).toChar(),
                21 - signOf(TypedValue.complexToFraction(0, 0.0f, 0.0f))
            )
        ) as CborMap
        // Integer.decode accepts decimal, hex with 0x, 0X or #, and octal with a leading zero,
        // each with an optional sign. "12" gives 12, "0x1A" gives 26 and "010" gives 8. The empty
        // string from a missing key throws NumberFormatException.
        val major: Int = Integer.decode(
            getText(
                nested,
                decodeString(
                    307 - TextUtils.getOffsetBefore("", 0),
                    (37657 - ((Process.getThreadPriority(0) + 20) shr 6)).toChar(),
                    3 - View.MeasureSpec.getMode(0)
                )
            )
        )
        val minor: Int = Integer.decode(
            getText(
                nested,
                decodeString(
                    TextUtils.getTrimmedLength("") + 310,
                    (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                    3 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                )
            )
        )
        val patch: Int = Integer.decode(
            getText(
                nested,
                decodeString(
                    313 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                    4 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                )
            )
        )
        val version = EntryVersion(major, minor, patch)
        return PortEntry(first ?: "", second ?: "", version)
    }

    /**
     * Parses one item and returns it through itemValue. Maps and arrays therefore come back in
     * CborValues.toValue's form, not as JSON.
     */
    fun convert(bytes: ByteArray): Any {
        return itemValue(parseBytes(this, bytes))
    }

    /**
     * CborDecoder.decode reads every item in the stream. Exactly one must be present; otherwise an
     * IllegalArgumentException carries the actual count, so empty input and two concatenated items
     * both fail.
     */
    @JvmStatic
    fun decodeStream(stream: InputStream, requireMap: Boolean): DataItem {
        val dataItems: List<DataItem> = try {
            CborDecoder(stream).decode()
        } catch (e: OutOfMemoryError) {
            // An OutOfMemoryError raised while decoding is rethrown as IllegalArgumentException
            // with the error as its cause, so callers handle it like malformed input.
            throw IllegalArgumentException(e)
        }
        if (dataItems.size == 1) {
            // Runs only when requireMap is set. The message ends with the item's actual major
            // type.
            if (requireMap && dataItems[0].majorType != MajorType.MAP) {
                throw CborException(
                    decodeString(
                        47 - (KeyEvent.getMaxKeyCode() shr 16),
                        (1 - SystemClock.elapsedRealtime().compareTo(0L)).toChar(),
                        Color.argb(0, 0, 0, 0) + 37
                    ) + dataItems[0].majorType
                )
            }
            return dataItems[0]
        }
        throw IllegalArgumentException(
            decodeString(
                4 - signOf(CdmaCellLocation.convertQuartSecToDecDegrees(0)),
                Gravity.getAbsoluteGravity(0, 0).toChar(),
                (KeyEvent.getMaxKeyCode() shr 16) + 43
            ) + dataItems.size
        )
    }

    /**
     * Builds a four-entry CBOR map of text values: the three caller strings plus the current time.
     * Keys are decoded strings, and putting the same key twice would replace the earlier value.
     */
    @JvmStatic
    fun buildMap(
        clientTagName: String,
        clientTagData: String,
        clientTagValue: String
    ): CborMap {
        // Locale.US keeps the digits and any month or day names independent of the device locale.
        val format: DateFormat = SimpleDateFormat(
            decodeString(
                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 181,
                (26203 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)).toChar(),
                TextUtils.getTrimmedLength("") + 24
            ),
            Locale.US
        )
        // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, so a bad zone
        // string does not throw.
        format.timeZone = TimeZone.getTimeZone(
            decodeString(
                signOf(TypedValue.complexToFloat(0)) + 205,
                (59181 - ExpandableListView.getPackedPositionType(0L)).toChar(),
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 3
            )
        )
        // The clock is read once, so the timestamp reflects the moment of this call.
        val timestamp = format.format(Date()).toString()
        val map = CborMap()
        map.put(
            UnicodeString(
                decodeString(
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 208,
                    Gravity.getAbsoluteGravity(0, 0).toChar(),
                    8 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                )
            ),
            UnicodeString(clientTagData)
        )
        map.put(
            UnicodeString(
                decodeString(
                    216 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                    Color.red(0) + 13
                )
            ),
            UnicodeString(timestamp)
        )
        map.put(
            UnicodeString(
                decodeString(
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 229,
                    View.MeasureSpec.getMode(0).toChar(),
                    9 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                )
            ),
            UnicodeString(clientTagName)
        )
        map.put(
            UnicodeString(
                decodeString(
                    -16776978 - Color.rgb(0, 0, 0),
                    TextUtils.indexOf("", "", 0).toChar(),
                    TextUtils.indexOf("", "") + 7
                )
            ),
            UnicodeString(clientTagValue)
        )
        return map
    }

    /**
     * Serialises one item with CborEncoder. An encoding failure surfaces as IllegalStateException
     * with the CborException as its cause.
     */
    @JvmStatic
    fun encodeItem(item: DataItem): ByteArray {
        return encodeBytes(item, true)
    }

    /**
     * Renders an item as text starting at indent 0. toJson passes this text to JSONObject or
     * JSONArray, so for maps and arrays it must remain valid JSON.
     */
    private fun dumpItem(item: DataItem): String {
        val builder = StringBuilder()
        appendItem(builder, 0, item)
        return builder.toString()
    }

    /**
     * Hashes the whole input in one call. The algorithm name is decoded, and getInstance throws
     * NoSuchAlgorithmException when the platform lacks it. A new instance per call means callers
     * share no digest state.
     */
    @JvmStatic
    fun digest(bytes: ByteArray): ByteArray {
        val digester = MessageDigest.getInstance(
            decodeString(
                244 - ExpandableListView.getPackedPositionChild(0L),
                (((Process.getThreadPriority(0) + 20) shr 6) + 48580).toChar(),
                TextUtils.indexOf("", "", 0, 0) + 7
            )
        )
        return digester.digest(bytes)
    }

    /**
     * First runs an integrity comparison whose result is cached in static fields of a reflectively
     * loaded holder class, then parses the bytes. Maps become JSONObject, arrays become JSONArray,
     * and anything else becomes a plain value from itemValue. The comparison does not change the
     * return value; a mismatch only triggers a report.
     */
    fun toJson(bytes: ByteArray): Any {
        // Runtime integrity check; its cached state is refreshed when missing or stale.
        val cacheValid = try {
            val holder = MethodCache.loadClass(
                (ViewConfiguration.getWindowTouchSlop() shr 8) + 395,
                (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                63 - View.MeasureSpec.makeMeasureSpec(0, 0)
            ) as Class<*>
            // The time field holds -1 until a result has been computed, which forces the recompute
            // branch.
            val refreshedAt = holder.getField(decodeFieldName(0, 0, 0)).getLong(null)
            if (refreshedAt == -1L) {
                false
            } else {
                // The cached result stays valid while the stored time plus 1962 is not less than
                // the current time. That time comes from a reflectively resolved static method and
                // is in that method's units. For a stored time of 10000, the cache is reused until
                // the clock passes 11962.
                val validUntil = refreshedAt + 1962L
                val timeClass = Class.forName(
                    decodeClassName(
                        decodeString(
                            View.resolveSizeAndState(0, 0, 0) + 84,
                            signOf(PointF.length(0.0f, 0.0f)).toChar(),
                            26 - TextUtils.indexOf("", "")
                        ),
                        1 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                    )
                )
                val timeMethod = decodeClassName(
                    decodeString(
                        110 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                        Drawable.resolveOpacity(0, 0).toChar(),
                        19 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                    ),
                    -Process.getGidForName("")
                )
                validUntil >= (timeClass.getDeclaredMethod(timeMethod).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any failure while checking validity, such as a missing class, field or method, is
            // replaced by a bare RuntimeException with no cause or message.
            throw RuntimeException()
        }
        // Labelled so that a missing context can skip the comparison with return@check and still
        // reach the conversion below.
        run check@{
            val results: Array<*>?
            if (cacheValid) {
                val holder = MethodCache.loadClass(
                    395 - TextUtils.indexOf("", "", 0, 0),
                    Color.blue(0).toChar(),
                    signOf(ViewConfiguration.getScrollFriction()) + 62
                ) as Class<*>
                // Reuses the result array stored by an earlier recompute.
                results = holder.getField(decodeFieldName(0, 0, 1)).get(null) as Array<*>?
            } else {
                val appClass = Class.forName(
                    decodeClassName(
                        decodeString(
                            128 - TextUtils.indexOf("", '0', 0, 0),
                            (14133 - signOf(ViewConfiguration.getScrollFriction())).toChar(),
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 30
                        ),
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 1
                    )
                )
                val appMethod = decodeClassName(
                    decodeString(
                        159 - Drawable.resolveOpacity(0, 0),
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                        (ViewConfiguration.getJumpTapTimeout() shr 16) + 22
                    ),
                    1 - signOf(TypedValue.complexToFloat(0))
                )
                // The context comes from a static no-argument method found through decoded class
                // and method names. Its applicationContext is preferred, and a null at either step
                // ends the check.
                var context = appClass.getMethod(appMethod).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@check
                }
                // The token is an Int returned by a static method that takes this object. Its
                // class and method names are built by decodeReflectName from seeds and an offset
                // taken from reflectTable entry 5.
                val token = unwrapping {
                    val table = reflectTable!!
                    val classSeed = (table[5] + 1).toByte()
                    val className = decodeReflectName(
                        classSeed.toInt(),
                        (classSeed.toInt() or 0xe).toByte().toInt(),
                        (table[5] + 1).toByte().toInt()
                    )
                    val tokenClass = Class.forName(className)
                    val methodSeed = (table[5] + 1).toByte()
                    val methodOffset = table[5]
                    val methodName = decodeReflectName(
                        methodSeed.toInt(),
                        methodOffset.toInt(),
                        (-methodOffset).toByte().toInt()
                    )
                    tokenClass.getMethod(methodName, Any::class.java).invoke(null, this) as Int
                }
                // Computes a fresh result array from the context and token through a cached static
                // method. The cache id keeps later recomputes from repeating the lookup.
                val computed = unwrapping {
                    var method = MethodCache.cache[-1447334070]
                    if (method == null) {
                        val type = MethodCache.loadClass(
                            395 - Color.argb(0, 0, 0, 0),
                            (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                            64 - signOf(AudioTrack.getMaxVolume())
                        ) as Class<*>
                        method = type.getMethod(
                            decodeFieldName(0, 0, 1),
                            Context::class.java,
                            Int::class.javaPrimitiveType
                        )
                        MethodCache.cache[-1447334070] = method
                    }
                    (method as Method).invoke(null, context, token) as Array<*>?
                }
                val resultHolder = MethodCache.loadClass(
                    View.MeasureSpec.getSize(0) + 395,
                    (SystemClock.elapsedRealtimeNanos().compareTo(0L) - 1).toChar(),
                    MotionEvent.axisFromString("") + 64
                ) as Class<*>
                // The result field is written before the time field, so a failure reading the
                // clock leaves the new result paired with the previous time.
                resultHolder.getField(decodeFieldName(0, 0, 1)).set(null, computed)
                // Uses the same clock method as the validity check above, so the stored and
                // current times are comparable.
                val now = try {
                    val timeClass = Class.forName(
                        decodeClassName(
                            decodeString(
                                TextUtils.lastIndexOf("", '0', 0, 0) + 85,
                                (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                                25 - ExpandableListView.getPackedPositionChild(0L)
                            ),
                            1 - TextUtils.getOffsetBefore("", 0)
                        )
                    )
                    val timeMethod = decodeClassName(
                        decodeString(
                            (Process.myTid() shr 22) + 110,
                            (-1 - Process.getGidForName("")).toChar(),
                            18 - TextUtils.lastIndexOf("", '0', 0)
                        ),
                        -16777215 - Color.rgb(0, 0, 0)
                    )
                    timeClass.getDeclaredMethod(timeMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = MethodCache.loadClass(
                    Color.alpha(0) + 395,
                    View.MeasureSpec.getMode(0).toChar(),
                    SystemClock.currentThreadTimeMillis().compareTo(-1L) + 62
                ) as Class<*>
                // Recording the time lets later calls within the window take the cached branch.
                stampHolder.getField(decodeFieldName(0, 0, 0)).set(null, now)
                results = computed
            }
            // Entries 0 and 1 must each be an IntArray with at least one element, and only element
            // 0 of each is compared. A null array, a missing entry or an empty IntArray throws
            // here.
            val secondValue = (results!![1] as IntArray)[0]
            val firstValue = (results[0] as IntArray)[0]
            if (firstValue != secondValue) {
                // The event carries both compared values and the fixed code 4.
                val event = IntegrityMismatchEvent(firstValue, secondValue, 4)
                unwrapping {
                    val table = reportNameTable!!
                    // The reporter class and its static method taking an IntegrityEvent are
                    // resolved by decodeReportName. The arguments come from reportNameTable
                    // entries 16, 22 and 34. An exception from the report is rethrown unwrapped
                    // and stops the conversion.
                    val reporterClass = Class.forName(
                        decodeReportName(
                            (table[16] - 1).toByte().toInt(),
                            table[34].toInt(),
                            (table[16] - 1).toByte().toInt()
                        )
                    )
                    val reportMethod = decodeReportName(table[16].toInt(), table[22].toInt(), table[16].toInt())
                    reporterClass.getMethod(reportMethod, IntegrityEvent::class.java).invoke(null, event)
                }
            }
        }
        // Parsing happens only after the check, so malformed input is noticed only once the check
        // has completed.
        val item = parseBytes(this, bytes)
        if (item is CborMap) {
            return JSONObject(dumpItem(item))
        }
        if (item is CborArray) {
            return JSONArray(dumpItem(item))
        }
        return itemValue(item)
    }

    /**
     * Looks the key up as a CBOR text key. A text value is returned as is, a byte string goes
     * through kc_2.D, and a number becomes its decimal text (-5 gives "-5"). Anything else,
     * including a missing key, gives "", so no branch returns null.
     */
    @JvmStatic
    fun getText(dataItem: CborMap, key: String): String? {
        return when (val value = dataItem[UnicodeString(key)]) {
            is UnicodeString -> value.string
            is ByteString -> {
                val bytes = value.bytes
                // A null byte array gives "" without calling kc_2.D.
                if (bytes != null) kc_2.D(bytes) else ""
            }
            is CborNumber -> value.value.toString()
            else -> ""
        }
    }

    fun toBase64Json(cbor: ByteArray): Any {
        val item = parseBytes(this, cbor)
        return when (item) {
            is CborMap -> {
                Base64.encodeToString(
                    Gson().toJson(dumpItem(item)).toByteArray(Charsets.UTF_8),
                    Base64.NO_WRAP
                )
            }
            is CborArray -> {
                Base64.encodeToString(
                    Gson().toJson(dumpItem(item)).toByteArray(Charsets.UTF_8),
                    Base64.NO_WRAP
                )
            }
            else -> itemValue(item)
        }
    }

    /**
     * Writes one item into the builder, recursing into containers. Children of containers that
     * hold a map or array are written at indent + 2, with the padding after each child; arrays
     * without nested containers are written inline at the current indent. Punctuation and fixed
     * words come from decodeString.
     */
    private fun appendItem(
        builder: StringBuilder,
        indent: Int,
        item: DataItem
    ) {
        // The padding is indent spaces; indent 4 gives four spaces.
        var padding = ""
        for (i in 0 until indent) {
            padding += " "
        }
        when (item.majorType) {
            MajorType.INVALID -> {
                builder.append(
                    decodeString(
                        317 - View.getDefaultSize(0, 0),
                        (ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 37065).toChar(),
                        9 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)
                    )
                )
            }
            MajorType.UNSIGNED_INTEGER -> {
                // value is a BigInteger, so integers beyond the Long range are written in full.
                builder.append((item as UnsignedInteger).value)
            }
            MajorType.NEGATIVE_INTEGER -> {
                // A NegativeInteger's value is already negative, so BigInteger.toString supplies
                // the minus sign.
                builder.append((item as NegativeInteger).value)
            }
            MajorType.BYTE_STRING -> {
                // Written as an opening mark, then each byte formatted with a decoded pattern with
                // a separator before every byte but the first, then a closing mark. An empty byte
                // string gives just the two marks.
                val bytes = (item as ByteString).bytes
                builder.append(
                    decodeString(
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 326,
                        (ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 36241).toChar(),
                        (Process.myTid() shr 22) + 1
                    )
                )
                for (i in bytes.indices) {
                    val aByte = bytes[i]
                    if (i > 0) {
                        builder.append(
                            decodeString(
                                327 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                                TextUtils.getCapsMode("", 0, 0).toChar(),
                                2 - signOf(AudioTrack.getMinVolume())
                            )
                        )
                    }
                    builder.append(
                        String.format(
                            decodeString(
                                -16776887 - Color.rgb(0, 0, 0),
                                ExpandableListView.getPackedPositionType(0L).toChar(),
                                6 - View.resolveSize(0, 0)
                            ), aByte
                        )
                    )
                }
                builder.append(
                    decodeString(
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 335,
                        (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                        1 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                    )
                )
            }
            MajorType.UNICODE_STRING -> {
                val str = CborValues.getText(item)
                // JSONObject.quote wraps the text in double quotes and escapes quotes, backslashes
                // and control characters, which keeps the output valid JSON.
                builder.append(JSONObject.quote(str))
            }
            MajorType.ARRAY -> {
                val dataItems = (item as CborArray).dataItems
                // An empty array gets a fixed form before isFlat is consulted.
                if (dataItems.size == 0) {
                    builder.append(
                        decodeString(
                            336 - signOf(AudioTrack.getMinVolume()),
                            signOf(PointF.length(0.0f, 0.0f)).toChar(),
                            2 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                        )
                    )
                } else if (!isFlat(dataItems)) {
                    // Arrays holding a map or array: each child is written at indent + 2, followed
                    // by the padding.
                    builder.append("[$padding")
                    var i = 0
                    for (arrayItem in dataItems) {
                        i++
                        appendItem(builder, indent + 2, arrayItem)
                        // i was incremented before this test, so the separator is skipped only
                        // after the last child. With three children it follows the first and the
                        // second.
                        if (i < dataItems.size) {
                            builder.append(
                                decodeString(
                                    337 - Process.getGidForName(""),
                                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 1
                                )
                            )
                        }
                        builder.append(padding)
                    }
                    builder.append(
                        decodeString(
                            signOf(PointF.length(0.0f, 0.0f)) + 335,
                            (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                            signOf(TypedValue.complexToFloat(0)) + 1
                        )
                    )
                } else {
                    // Arrays without nested containers: the children stay at the same indent, with
                    // separators and no padding.
                    builder.append(
                        decodeString(
                            ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 325,
                            (Color.green(0) + 36241).toChar(),
                            1 - Color.argb(0, 0, 0, 0)
                        )
                    )
                    var i = 0
                    for (arrayItem in dataItems) {
                        i++
                        appendItem(builder, indent, arrayItem)
                        if (i < dataItems.size) {
                            builder.append(
                                decodeString(
                                    (ViewConfiguration.getTapTimeout() shr 16) + 327,
                                    (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                                    2 - (Process.myPid() shr 22)
                                )
                            )
                        }
                    }
                    builder.append(
                        decodeString(
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 335,
                            View.MeasureSpec.getSize(0).toChar(),
                            1 - Color.blue(0)
                        )
                    )
                }
            }
            MajorType.MAP -> {
                val dataItem2 = item as CborMap
                val keySet = dataItem2.keys
                // An empty map gets a fixed form.
                if (keySet.isEmpty()) {
                    builder.append(
                        decodeString(
                            ExpandableListView.getPackedPositionChild(0L) + 340,
                            (4660 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                            2 - signOf(PointF.length(0.0f, 0.0f))
                        )
                    )
                } else {
                    // Keys are dumped as items, so text keys come out quoted through
                    // JSONObject.quote, and other key types come out in their own form.
                    builder.append("{$padding")
                    var i = 0
                    for (key in keySet) {
                        i++
                        val value = dataItem2[key]
                        // The key, a separator and then the value, both at indent + 2.
                        appendItem(builder, indent + 2, key)
                        builder.append(
                            decodeString(
                                341 - TextUtils.getCapsMode("", 0, 0),
                                ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 37351).toChar(),
                                View.getDefaultSize(0, 0) + 3
                            )
                        )
                        appendItem(builder, indent + 2, value)
                        // A separator follows every pair except the last, using the same counting
                        // as arrays.
                        if (i < keySet.size) {
                            builder.append(
                                decodeString(
                                    TextUtils.indexOf("", '0', 0, 0) + 339,
                                    (AndroidCharacter.getMirror('0').code - 48).toChar(),
                                    49 - AndroidCharacter.getMirror('0').code
                                )
                            )
                        }
                        builder.append(padding)
                    }
                    builder.append(
                        decodeString(
                            TextUtils.indexOf("", "", 0, 0) + 344,
                            (30443 - Color.blue(0)).toChar(),
                            -TextUtils.indexOf("", '0', 0, 0)
                        )
                    )
                }
            }
            // Any tagged item aborts the dump with IllegalStateException, which also fails toJson
            // and toBase64Json.
            MajorType.TAG -> {
                throw IllegalStateException(
                    decodeString(
                        signOf(ViewConfiguration.getScrollFriction()) + 344,
                        signOf(CdmaCellLocation.convertQuartSecToDecDegrees(0)).toChar(),
                        34 - MotionEvent.axisFromString("")
                    )
                )
            }
            // Each simple value type has its own decoded word, and any other simple type writes
            // nothing.
            MajorType.SPECIAL -> if (item is SimpleValue) {
                when (item.simpleValueType) {
                    SimpleValueType.FALSE -> builder.append(
                        decodeString(
                            ExpandableListView.getPackedPositionChild(0L) + 381,
                            (Color.red(0) + 40317).toChar(),
                            (ViewConfiguration.getEdgeSlop() shr 16) + 5
                        )
                    )
                    SimpleValueType.TRUE -> builder.append(
                        decodeString(
                            385 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                            (Process.getElapsedCpuTime().compareTo(0L) - 1).toChar(),
                            4 - View.MeasureSpec.getSize(0)
                        )
                    )
                    SimpleValueType.NULL -> builder.append(
                        decodeString(
                            TextUtils.indexOf("", '0', 0) + 390,
                            (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                            Color.blue(0) + 4
                        )
                    )
                    SimpleValueType.UNDEFINED -> builder.append(
                        decodeString(
                            (ViewConfiguration.getTapTimeout() shr 16) + 393,
                            signOf(CdmaCellLocation.convertQuartSecToDecDegrees(0)).toChar(),
                            Process.getGidForName("") + 10
                        )
                    )
                    SimpleValueType.RESERVED -> builder.append(
                        decodeString(
                            TextUtils.indexOf("", "", 0, 0) + 402,
                            View.combineMeasuredStates(0, 0).toChar(),
                            signOf(AudioTrack.getMaxVolume()) + 7
                        )
                    )
                    SimpleValueType.UNALLOCATED -> builder.append(
                        decodeString(
                            Gravity.getAbsoluteGravity(0, 0) + 410,
                            ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 57291).toChar(),
                            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 11
                        )
                    )
                    else -> {}
                }
            } else if (item is DoublePrecisionFloat) {
                // English symbols keep the decimal separator independent of the device locale.
                val formatter: NumberFormat = DecimalFormat(
                    decodeString(
                        TextUtils.lastIndexOf("", '0', 0) + 422,
                        View.MeasureSpec.getSize(0).toChar(),
                        signOf(AudioTrack.getMaxVolume())
                    ),
                    DecimalFormatSymbols.getInstance(Locale.ENGLISH)
                )
                // 340 fraction digits reach below the smallest positive double (about 4.9e-324),
                // so small values are not rounded to zero.
                formatter.maximumFractionDigits = 340
                builder.append(formatter.format(item.value))
            } else if (item is AbstractFloat) {
                // Half- and single-precision values are widened to double before formatting, and
                // that widening is exact.
                val formatter: NumberFormat = DecimalFormat(
                    decodeString(
                        421 - ExpandableListView.getPackedPositionType(0L),
                        KeyEvent.getDeadChar(0, 0).toChar(),
                        View.resolveSizeAndState(0, 0, 0) + 1
                    ),
                    DecimalFormatSymbols.getInstance(Locale.ENGLISH)
                )
                formatter.maximumFractionDigits = 340
                builder.append(formatter.format(item.value.toDouble()))
            } else {
                // A special item that is neither a simple value nor a float gets a fixed decoded
                // word.
                builder.append(
                    decodeString(
                        TextUtils.getCapsMode("", 0, 0) + 422,
                        (Process.myTid() shr 22).toChar(),
                        5 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                    )
                )
            }
            else -> {}
        }
    }

    private fun encodeBytes(
        item: DataItem,
        asCanonical: Boolean
    ): ByteArray {
        // Collects the encoded bytes of the single item in memory and returns them as one array.
        val output = ByteArrayOutputStream()
        try {
            CborEncoder(output).encode(item)
        } catch (e: CborException) {
            throw IllegalStateException(
                decodeString(
                    TextUtils.indexOf("", "") + 427,
                    (TextUtils.lastIndexOf("", '0') + 1).toChar(),
                    32 - ((Process.getThreadPriority(0) + 20) shr 6)
                ), e
            )
        }
        return output.toByteArray()
    }

    /**
     * nextInt excludes its upper bound, so results range from 0 to 2147483646, written as decimal
     * text without sign or padding. Repeated values are possible.
     */
    @JvmStatic
    fun randomId(): String {
        return Random.nextInt(0, Int.MAX_VALUE).toString()
    }

    /** Returns true when no element of the list is a map or an array. */
    private fun isFlat(list: List<DataItem>): Boolean {
        // An empty list counts as flat, although appendItem handles empty arrays before asking.
        for (item in list) {
            if (item.majorType == MajorType.MAP) {
                return false
            }
            if (item.majorType == MajorType.ARRAY) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun getStringOrEmpty(json: JSONObject, key: String): String {
        if (json.has(key)) {
            if (json.isNull(key)) {
                return ""
            }
            return json.getString(key)
        }
        return ""
    }

    @JvmStatic
    fun initStringTable() {
        stringTable = charArrayOf()
        stringKey = -5694781568195723814L
    }

    /**
     * Rebuilds a name of lengthIndex * 4 + 4 bytes as a running sum. The first byte is 115 - 2 *
     * seed, and each later byte adds table[index] - 6, reading from offset * 3 + 4 onward. Each
     * store wraps the sum to a byte, and ISO-8859-1 maps bytes to chars one to one. For example,
     * lengthIndex 0 and offset 1 give 4 bytes using entries 7, 8 and 9.
     */
    private fun decodeFieldName(lengthIndex: Int, seed: Int, offset: Int): String {
        var index = offset * 3 + 4
        var value = 115 - seed * 2
        val table = fieldNameTable
        val size = lengthIndex * 4 + 4
        val out = ByteArray(size)
        val last = size - 1
        var count = 0
        if (table == null) {
            index++
            value = value + last - 6
        }
        while (true) {
            out[count] = value.toByte()
            if (count == last) {
                return String(out, Charsets.ISO_8859_1)
            }
            val next = table!![index]
            count++
            index++
            value = value + next - 6
        }
    }

    @JvmStatic
    fun initReflectTable() {
        reflectTable = byteArrayOf()
        reflectTableTag = 102
    }

    /**
     * Builds lengthIndex * 3 + 16 bytes. The first is 106 - seed, and each later byte adds the
     * next table entry plus 2. Reading starts at table[offset + 5] because index moves before each
     * read. For example, lengthIndex 0 and offset 3 give 16 bytes using entries 8 to 22.
     */
    private fun decodeReflectName(lengthIndex: Int, offset: Int, seed: Int): String {
        var value = 106 - seed
        val table = reflectTable
        var index = offset + 4
        val size = lengthIndex * 3 + 16
        val out = ByteArray(size)
        var count = -1
        val last = size - 1
        if (table == null) {
            value = last + value + 2
            count = -1
        }
        while (true) {
            count++
            out[count] = value.toByte()
            index++
            if (count == last) {
                return String(out, Charsets.ISO_8859_1)
            }
            value = value + table!![index] + 2
        }
    }

    /**
     * Builds 50 - lengthIndex * 41 bytes: 50 for lengthIndex 0 and 9 for 1. The first byte is seed
     * * 11 + 99, and each later byte adds the table entry from offset + 5 onward. A lengthIndex of
     * 2 or more gives a negative size, and ByteArray then throws NegativeArraySizeException.
     */
    private fun decodeReportName(lengthIndex: Int, offset: Int, seed: Int): String {
        val size = 50 - lengthIndex * 41
        var index = offset + 4
        val table = reportNameTable
        var value = seed * 11 + 99
        val out = ByteArray(size)
        val last = size - 1
        var count = 0
        if (table == null) {
            value = last + value
        }
        while (true) {
            out[count] = value.toByte()
            index++
            val next = count + 1
            if (count == last) {
                return String(out, Charsets.ISO_8859_1)
            }
            val delta = table!![index]
            count = next
            value = delta + value
        }
    }

    /**
     * Builds lengthIndex * 3 + 1 bytes. The first is seed + 65, and each later byte adds the table
     * entry from offset * 3 + 4 onward. With lengthIndex 0, as in every call here, and after
     * initMethodNames has run, the result is the single byte seed + 65 and the table is not
     * indexed.
     */
    private fun decodeMethodName(lengthIndex: Int, seed: Int, offset: Int): String {
        val table = methodNameTable
        var value = seed + 65
        val size = lengthIndex * 3 + 1
        var index = offset * 3 + 4
        val out = ByteArray(size)
        val last = size - 1
        var count = 0
        if (table == null) {
            value += index
            index++
        }
        while (true) {
            out[count] = value.toByte()
            if (count == last) {
                return String(out, Charsets.ISO_8859_1)
            }
            count++
            value = table!![index] + value
            index++
        }
    }

    @JvmStatic
    fun initFieldNames() {
        fieldNameTable = byteArrayOf()
        fieldNameTag = 36
    }

    @JvmStatic
    fun initReportNames() {
        reportNameTable = byteArrayOf()
        reportNameTag = 157
    }

    @JvmStatic
    fun initMethodNames() {
        methodNameTable = byteArrayOf()
        methodNameTag = 202
    }

    @JvmStatic
    fun initClassNameKey() {
        classNameKey = -848247423803861738L
    }
}
