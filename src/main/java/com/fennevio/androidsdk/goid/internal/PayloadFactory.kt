/*
 * Assembles a nested JSONObject whose keys and most string values are produced at runtime by
 * decodeStrings. decodeStrings reads a slice of the shared char table and passes each char through
 * two methods that are resolved by reflection and cached in ReflectionCache.methodCache.
 * buildPayload is the public entry point: it calls decodeStrings many times, receives each result
 * in a one-element array, and mixes in the caller's Timestamp values and idString. decodeBytes
 * supplies the method names used in those reflective lookups. All state lives in the companion
 * object, so the counters, the char table and the method cache are shared by every caller in the
 * process.
 */
package com.fennevio.androidsdk.goid.internal


import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.lang.reflect.Method

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import kotlin.math.sign

/**
 * Holds no instance state; all behaviour is in the companion object, so callers use
 * PayloadFactory.buildPayload without constructing an instance.
 */
class PayloadFactory {

    companion object {
        private var outerCounterIn = 1
        private var outerCounterOut = 0
        /**
         * Byte table read by decodeBytes; it is set once in the companion initializer and never
         * reassigned.
         */
        private val EMPTY: ByteArray?
        private val initialized: Int
        /**
         * counterA and counterB are rewritten inside decodeStrings, each computed from the other,
         * and the modulo keeps both in 0..127.
         */
        private var counterA = 0
        private var counterB = 0
        private var cancelCounterOut = 0
        private var cancelCounterIn = 0
        /**
         * Source chars for decodeStrings; it must be non-null before the first decode, because the
         * read uses !! and would throw NullPointerException.
         */
        private var encodedChars: CharArray? = null
        /**
         * Passed unchanged as the third argument of the second reflective call, for every char of
         * every decode.
         */
        private var charKey: Long = 0

        /**
         * Runs once when the companion is first touched and before any decode, so decodeBytes
         * always sees a non-null EMPTY and initialized equals 2.
         */
        init {
            EMPTY = byteArrayOf()
            initialized = 2
        }

        // Decodes `length` chars starting at offset `i` of the encoded table through reflectively resolved helpers.
        private fun decodeStrings(i: Int, c: Char, length: Int, resultIdentifier: Array<Any?>) {
            // The cursor's position is the loop index for both passes. The loops end only because
            // the reflected call moves position forward, so a call that left it unchanged would
            // repeat the same index forever.
            val copyOf = LoopCursor()
            // Holds one Long per output char between the transform pass and the conversion pass,
            // so its size fixes the result length; a length of 0 yields an empty string and makes
            // no reflective calls.
            val order = LongArray(length)
            copyOf.position = 0
            // Example: with counterB at 0, counterA becomes 13.
            val i3 = counterB + 13
            counterA = i3 % 128
            val i4 = i3 % 2

            // The first pass transforms each source char into a Long through two chained
            // reflective calls, then advances the cursor.
            while (true) {
                val index2 = copyOf.position
                if (index2 >= length) {
                    break
                }
                // Reads encodedChars at i + index2, so i + length must not exceed the table size
                // or ArrayIndexOutOfBoundsException is thrown.
                val c2 = encodedChars!![i + index2]
                // Lookups go through the shared cache keyed by fixed ints. Class loading and
                // getMethod therefore run only on the first miss, and later chars and later
                // decodes reuse the stored Method.
                val map = ReflectionCache.methodCache
                val objInvoke2 = try {
                    val objArr = arrayOf<Any?>(c2.code)
                    var method = map[501899639]
                    if (method == null) {
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        // The three arguments are built from framework calls mixed with constants;
                        // the returned object is cast to Class and searched for a method taking
                        // one int.
                        val loaded = ReflectionCache.loadClass(
                            3601 - packedPositionForChild.sign,
                            ((ViewConfiguration.getTapTimeout() shr 16) + 4270).toChar(),
                            47 - (ViewConfiguration.getScrollBarSize() shr 8)
                        ) as Class<*>
                        val b = (initialized - 3).toByte()
                        val b1 = (b + 1).toByte()
                        val names = arrayOfNulls<Any>(1)
                        // Fills names[0] with the method name. The arguments are fixed and EMPTY
                        // never changes, so every call yields the same name and the cached entry
                        // stays consistent.
                        decodeBytes(b.toInt(), b1.toInt(), (b1 + 1).toByte().toShort(), names)
                        method = loaded.getMethod(names[0] as String, Int::class.javaPrimitiveType)
                        map.put(501899639, method)
                    }
                    (method as Method).invoke(null, *objArr) as Long
                } catch (e: Throwable) {
                    // Reflection wraps the target's exception in InvocationTargetException, so the
                    // cause is rethrown to surface the real error. A failure with no cause, such
                    // as a ClassCastException from the cast, is rethrown unchanged.
                    throw e.cause ?: e
                }
                val j = copyOf.position.toLong()
                val j2 = charKey
                val objInvoke3 = try {
                    // The slots are filled in reverse but placed by index, so the call receives
                    // the transformed char, the position, charKey, and c as an int; this order
                    // must match the long, long, long, int parameter list built below.
                    val objArr2 = arrayOfNulls<Any>(4)
                    objArr2[3] = c.code
                    objArr2[2] = j2
                    objArr2[1] = j
                    objArr2[0] = objInvoke2
                    var method = map[-1909766647]
                    if (method == null) {
                        // Resolves a second class whose static method takes three longs and an int
                        // and returns a Long; it is cached under its own key, separate from the
                        // first method.
                        val loaded = ReflectionCache.loadClass(
                            4398 - (ViewConfiguration.getEdgeSlop() shr 16),
                            Drawable.resolveOpacity(0, 0).toChar(),
                            60 - (android.os.Process.myTid() shr 22)
                        ) as Class<*>
                        // The parameter types given to getMethod must match the argument order
                        // above exactly, or the lookup throws NoSuchMethodException.
                        val types = arrayOfNulls<Class<*>>(4)
                        val longType = Long::class.javaPrimitiveType
                        types[0] = longType
                        types[1] = longType
                        types[2] = longType
                        types[3] = Int::class.javaPrimitiveType
                        method = loaded.getMethod("", *types)
                        map.put(-1909766647, method)
                    }
                    (method as Method).invoke(null, *objArr2) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Stores the full Long for each position; narrowing to Char waits until the second
                // pass.
                order[index2] = objInvoke3
                // Advances the cursor
                try {
                    // The cursor is passed as both arguments, which matches the two-Object
                    // parameter list requested from getMethod below.
                    val objArr3 = arrayOfNulls<Any>(2)
                    objArr3[1] = copyOf
                    objArr3[0] = copyOf
                    var method = map[-1671465190]
                    if (method == null) {
                        // This lookup uses the same cache key as the one in the second loop, so
                        // whichever runs first stores the Method and the other reuses it.
                        val i5 = 2783 - KeyEvent.getModifierMetaStateMask().toByte()
                        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val loaded = ReflectionCache.loadClass(
                            i5,
                            convertQuartSecToDecDegrees.sign.toInt().toChar(),
                            46 - (ViewConfiguration.getPressedStateDuration() shr 16)
                        ) as Class<*>
                        val b = (initialized - 3).toByte()
                        val b1 = (b + 1).toByte()
                        val names = arrayOfNulls<Any>(1)
                        decodeBytes(b.toInt(), b1.toInt(), b1.toShort(), names)
                        method = loaded.getMethod(names[0] as String, Any::class.java, Any::class.java)
                        map.put(-1671465190, method)
                    }
                    (method as Method).invoke(null, *objArr3)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            val cArr = CharArray(length)
            // Resets the shared cursor so the second pass walks the positions from 0 again.
            copyOf.position = 0

            // The second pass converts each stored Long to a char and advances the cursor through
            // the same cached method as the first pass.
            while (true) {
                val index3 = copyOf.position
                if (index3 >= length) {
                    break
                }
                // toInt().toChar() keeps only the low 16 bits; for example, 0x10041L becomes the
                // int 65601 and then the char with code 65.
                cArr[index3] = order[index3].toInt().toChar()
                // Advances the cursor
                try {
                    val objArr4 = arrayOfNulls<Any>(2)
                    objArr4[1] = copyOf
                    objArr4[0] = copyOf
                    val map = ReflectionCache.methodCache
                    var method = map[-1671465190]
                    if (method == null) {
                        val loaded = ReflectionCache.loadClass(
                            2784 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            View.resolveSizeAndState(0, 0, 0).toChar(),
                            46 - View.getDefaultSize(0, 0)
                        ) as Class<*>
                        val b = (initialized - 3).toByte()
                        val b1 = (b + 1).toByte()
                        val names = arrayOfNulls<Any>(1)
                        decodeBytes(b.toInt(), b1.toInt(), b1.toShort(), names)
                        method = loaded.getMethod(names[0] as String, Any::class.java, Any::class.java)
                        map.put(-1671465190, method)
                    }
                    (method as Method).invoke(null, *objArr4)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // Example: with counterA at 13, counterB becomes 126.
                val i8 = counterA + 113
                counterB = i8 % 128
                val i9 = i8 % 2
            }
            // Writes the result into slot 0 of the caller's array, which is how each decode
            // returns its value.
            resultIdentifier[0] = String(cArr)
        }

        // Builds a string from the byte table, one char per accumulated byte value.
        private fun decodeBytes(i: Int, i2: Int, s: Short, resultIdentifier: Array<Any?>) {
            // i10 is the running value written for each output byte and starts at 67 - 2*s; for
            // example, s = 1 gives 65.
            var i10 = 67 - s * 2
            val bytes = EMPTY
            // The output length is 1 - 2*i2, so i2 must be 0 or less; i2 = 0 gives a one-byte
            // array and i2 = -1 gives three bytes.
            val i5 = 1 - i2 * 2
            var i4 = i + 4
            val objArr = ByteArray(i5)
            val i7 = i5 - 1
            var i11: Int
            // i10 is shifted by i7 only when the table is null; with a non-null table the running
            // value starts unchanged.
            if (bytes == null) {
                i11 = 0
                i10 = i7 + i10
            } else {
                i11 = 0
            }
            // Each pass writes the current running value and returns after writing index i7.
            // Otherwise it adds the next table byte, starting at index i + 5, to the running
            // value. With a one-byte output the loop returns on its first pass without reading the
            // table.
            while (true) {
                objArr[i11] = i10.toByte()
                if (i11 == i7) {
                    // The (bytes, hibyte) String constructor builds each char as hibyte shifted
                    // left 8 plus the unsigned byte, so with hibyte 0 a byte of -1 becomes char
                    // code 255.
                    resultIdentifier[0] = java.lang.String(objArr, 0).toString()
                    return
                }
                i4++
                i11++
                i10 = bytes!![i4] + i10
            }
        }

        /**
         * JSONObject.put can throw JSONException, for example on a null key or a non-finite
         * double. Any failing reflective decode also propagates out of this method, so no partial
         * payload is returned.
         */
        @Throws(JSONException::class)
        fun buildPayload(delta: Timestamp, idString: String): JSONObject {
            // Top-level object. Each decode below fills a fresh one-element array, and that slot
            // is cast to String and interned before it is used as a key or value.
            val obj = JSONObject()
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val i = elapsedCpuTime.sign - 1
            val c = (TextUtils.getOffsetBefore("", 0) + 55140).toChar()
            val i1 = 11 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val os = arrayOfNulls<Any>(1)
            // Each decodeStrings call takes a start offset, a key char and a length, each computed
            // from a framework call combined with a constant.
            decodeStrings(i, c, i1, os)
            // This decoded key is paired with delta.firstValue(); the same value is stored again
            // further down under a different decoded key.
            obj.put((os[0] as String).intern(), delta.firstValue())
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val i2 = scrollFriction.sign.toInt() + 10
            val complexToFloat = TypedValue.complexToFloat(0)
            val c1 = complexToFloat.sign.toInt().toChar()
            val i3 = 15 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            val os1 = arrayOfNulls<Any>(1)
            decodeStrings(i2, c1, i3, os1)
            obj.put((os1[0] as String).intern(), delta.secondValue())
            val i4 = ExpandableListView.getPackedPositionGroup(0.toLong()) + 26
            val c2 = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
            val i5 = 10 - (ViewConfiguration.getFadingEdgeLength() shr 16)
            val os2 = arrayOfNulls<Any>(1)
            decodeStrings(i4, c2, i5, os2)
            // s1 is held until its value has been decoded, so this key/value pair takes two
            // decodes; the same pattern repeats for s2 through s8.
            val s1 = (os2[0] as String).intern()
            val i6 = android.os.Process.getGidForName("") + 37
            val c3 = (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar()
            val i7 = 65 - View.MeasureSpec.getSize(0)
            val os3 = arrayOfNulls<Any>(1)
            decodeStrings(i6, c3, i7, os3)
            obj.put(s1, (os3[0] as String).intern())
            val i8 = TextUtils.indexOf("", "", 0) + 101
            val c4 = (android.os.Process.myPid() shr 22).toChar()
            val i9 = -16777203 - Color.rgb(0, 0, 0)
            val os4 = arrayOfNulls<Any>(1)
            decodeStrings(i8, c4, i9, os4)
            obj.put((os4[0] as String).intern(), delta.firstValue())
            val i10 = 114 - TextUtils.getOffsetAfter("", 0)
            val c5 = (KeyEvent.getDeadChar(0, 0) + 41447).toChar()
            val i11 = 8 - Color.blue(0)
            val os5 = arrayOfNulls<Any>(1)
            decodeStrings(i10, c5, i11, os5)
            // idString is stored here as a plain value, and is also concatenated into keys and
            // values of the nested objects below.
            obj.put((os5[0] as String).intern(), idString)
            val i12 = 122 - TextUtils.indexOf("", "", 0)
            val c6 = (45146 - TextUtils.lastIndexOf("", '0')).toChar()
            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val i13 = convertQuartSecToDecDegrees.sign.toInt() + 14
            val os6 = arrayOfNulls<Any>(1)
            decodeStrings(i12, c6, i13, os6)
            val s2 = (os6[0] as String).intern()
            val i14 = 136 - (ViewConfiguration.getJumpTapTimeout() shr 16)
            val c7 = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
            val i15 = TextUtils.indexOf("", "") + 91
            val os7 = arrayOfNulls<Any>(1)
            decodeStrings(i14, c7, i15, os7)
            obj.put(s2, (os7[0] as String).intern())
            // obj7 collects the first nested group: a 0, a value formed as decoded prefix +
            // idString + decoded suffix, two decoded strings and a true.
            val obj7 = JSONObject()
            val i16 = 227 - View.resolveSizeAndState(0, 0, 0)
            val c8 = (-1 - MotionEvent.axisFromString("")).toChar()
            val i17 = ImageFormat.getBitsPerPixel(0) + 17
            val os8 = arrayOfNulls<Any>(1)
            decodeStrings(i16, c8, i17, os8)
            obj7.put((os8[0] as String).intern(), 0)
            val i18 = 243 - (ViewConfiguration.getWindowTouchSlop() shr 8)
            val convertQuartSecToDecDegrees1 = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val c9 = convertQuartSecToDecDegrees1.sign.toInt().toChar()
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val i19 = packedPositionForChild.sign + 19
            val os9 = arrayOfNulls<Any>(1)
            decodeStrings(i18, c9, i19, os9)
            val s3 = (os9[0] as String).intern()
            val builder = StringBuilder()
            val i20 = TextUtils.indexOf("", "") + 261
            val c10 = (13648 - android.os.Process.getGidForName("")).toChar()
            val length = PointF.length(0.0f, 0.0f)
            val i21 = 65 - length.sign.toInt()
            val os10 = arrayOfNulls<Any>(1)
            decodeStrings(i20, c10, i21, os10)
            // builder holds the decoded prefix followed by idString; the decoded suffix is
            // appended when the value is stored under s3.
            val builder1 = builder.append((os10[0] as String).intern()).append(idString)
            val i22 = MotionEvent.axisFromString("") + 327
            val complexToFloat1 = TypedValue.complexToFloat(0)
            val c11 = (18321 - complexToFloat1.sign.toInt()).toChar()
            val i23 = 12 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
            val os11 = arrayOfNulls<Any>(1)
            decodeStrings(i22, c11, i23, os11)
            obj7.put(s3, builder1.append((os11[0] as String).intern()).toString())
            val i24 = 338 - Drawable.resolveOpacity(0, 0)
            val c12 = ((ViewConfiguration.getTouchSlop() shr 8) + 18258).toChar()
            val i25 = ExpandableListView.getPackedPositionGroup(0.toLong()) + 16
            val os12 = arrayOfNulls<Any>(1)
            decodeStrings(i24, c12, i25, os12)
            val s4 = (os12[0] as String).intern()
            val i26 = 353 - ImageFormat.getBitsPerPixel(0)
            val length1 = PointF.length(0.0f, 0.0f)
            val c13 = length1.sign.toInt().toChar()
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val i27 = elapsedRealtime.sign + 6
            val os13 = arrayOfNulls<Any>(1)
            decodeStrings(i26, c13, i27, os13)
            obj7.put(s4, (os13[0] as String).intern())
            val i28 = ExpandableListView.getPackedPositionType(0.toLong()) + 361
            val c14 = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
            val i29 = TextUtils.getOffsetBefore("", 0) + 15
            val os14 = arrayOfNulls<Any>(1)
            decodeStrings(i28, c14, i29, os14)
            val s5 = (os14[0] as String).intern()
            val complexToFloat2 = TypedValue.complexToFloat(0)
            val i30 = 376 - complexToFloat2.sign.toInt()
            val length2 = PointF.length(0.0f, 0.0f)
            val c15 = (length2.sign.toInt() + 41266).toChar()
            val i31 = 7226 - View.getDefaultSize(0, 0)
            val os15 = arrayOfNulls<Any>(1)
            decodeStrings(i30, c15, i31, os15)
            obj7.put(s5, (os15[0] as String).intern())
            val i32 = Color.rgb(0, 0, 0) + 16784818
            val c16 = View.resolveSizeAndState(0, 0, 0).toChar()
            val i33 = 26 - (ViewConfiguration.getPressedStateDuration() shr 16)
            val os16 = arrayOfNulls<Any>(1)
            decodeStrings(i32, c16, i33, os16)
            obj7.put((os16[0] as String).intern(), true)
            // obj13 wraps obj7 under a single key made of idString followed by a decoded suffix,
            // so the key differs for each id.
            val obj13 = JSONObject()
            val builder2 = StringBuilder(idString)
            val i34 = Color.blue(0) + 7628
            val c17 = ((ViewConfiguration.getTapTimeout() shr 16) + 44548).toChar()
            val i35 = 9 - View.resolveSize(0, 0)
            val os17 = arrayOfNulls<Any>(1)
            decodeStrings(i34, c17, i35, os17)
            obj13.put(builder2.append((os17[0] as String).intern()).toString(), obj7)
            // obj15 has the same shape as obj7, with its own decoded keys and values, and obj21
            // wraps it the same way obj13 wraps obj7.
            val obj15 = JSONObject()
            val i36 = View.resolveSizeAndState(0, 0, 0) + 227
            val c18 = Gravity.getAbsoluteGravity(0, 0).toChar()
            val i37 = 16 - (ViewConfiguration.getEdgeSlop() shr 16)
            val os18 = arrayOfNulls<Any>(1)
            decodeStrings(i36, c18, i37, os18)
            obj15.put((os18[0] as String).intern(), 0)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val i38 = 244 - globalActionKeyTimeout.sign
            val c19 = TextUtils.indexOf("", "", 0, 0).toChar()
            val i39 = 18 - Color.argb(0, 0, 0, 0)
            val os19 = arrayOfNulls<Any>(1)
            decodeStrings(i38, c19, i39, os19)
            val s6 = (os19[0] as String).intern()
            val builder3 = StringBuilder()
            val i40 = 7637 - View.resolveSizeAndState(0, 0, 0)
            val c20 = (61637 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar()
            val i41 = 67 - Color.alpha(0)
            val os20 = arrayOfNulls<Any>(1)
            decodeStrings(i40, c20, i41, os20)
            val builder4 = builder3.append((os20[0] as String).intern()).append(idString)
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val i42 = zoomControlsTimeout.sign + 325
            val c21 = (18320 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
            val i43 = View.combineMeasuredStates(0, 0) + 12
            val os21 = arrayOfNulls<Any>(1)
            decodeStrings(i42, c21, i43, os21)
            obj15.put(s6, builder4.append((os21[0] as String).intern()).toString())
            val i44 = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 338
            val zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout()
            val c22 = (18259 - zoomControlsTimeout1.sign).toChar()
            val i45 = 16 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
            val os22 = arrayOfNulls<Any>(1)
            decodeStrings(i44, c22, i45, os22)
            val s7 = (os22[0] as String).intern()
            val i46 = 7704 - (android.os.Process.getThreadPriority(0) + 20 shr 6)
            val convertQuartSecToDecDegrees2 = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val c23 = (convertQuartSecToDecDegrees2.sign.toInt() + 16573).toChar()
            val i47 = 5 - android.os.Process.getGidForName("")
            val os23 = arrayOfNulls<Any>(1)
            decodeStrings(i46, c23, i47, os23)
            obj15.put(s7, (os23[0] as String).intern())
            val i48 = TextUtils.indexOf("", "", 0) + 361
            val maxVolume = AudioTrack.getMaxVolume()
            val c24 = (maxVolume.sign.toInt() - 1).toChar()
            val i49 = 14 - KeyEvent.getModifierMetaStateMask().toByte()
            val os24 = arrayOfNulls<Any>(1)
            decodeStrings(i48, c24, i49, os24)
            val s8 = (os24[0] as String).intern()
            val i50 = Color.rgb(0, 0, 0) + 16784926
            val c25 = TextUtils.indexOf("", "", 0).toChar()
            val i51 = Color.blue(0) + 4292
            val os25 = arrayOfNulls<Any>(1)
            decodeStrings(i50, c25, i51, os25)
            obj15.put(s8, (os25[0] as String).intern())
            val i52 = 7602 - TextUtils.getOffsetAfter("", 0)
            val c26 = TextUtils.indexOf("", "", 0).toChar()
            val zoomControlsTimeout2 = ViewConfiguration.getZoomControlsTimeout()
            val i53 = 27 - zoomControlsTimeout2.sign
            val os26 = arrayOfNulls<Any>(1)
            decodeStrings(i52, c26, i53, os26)
            obj15.put((os26[0] as String).intern(), true)
            val obj21 = JSONObject()
            val builder5 = StringBuilder(idString)
            val i54 = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 12002
            val c27 = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
            val i55 = 9 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
            val os27 = arrayOfNulls<Any>(1)
            decodeStrings(i54, c27, i55, os27)
            obj21.put(builder5.append((os27[0] as String).intern()).toString(), obj15)
            // The array holds obj13 first and obj21 second, and it becomes the value of the last
            // top-level key.
            val array = JSONArray()
            array.put(obj13)
            array.put(obj21)
            val i56 = 12011 - (android.os.Process.getThreadPriority(0) + 20 shr 6)
            val c28 = TextUtils.getOffsetAfter("", 0).toChar()
            val i57 = 21 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
            val os28 = arrayOfNulls<Any>(1)
            decodeStrings(i56, c28, i57, os28)
            obj.put((os28[0] as String).intern(), array)
            // Example: with cancelCounterIn at 0, cancelCounterOut becomes 47.
            val i58 = cancelCounterIn + 47
            cancelCounterOut = i58 % 128
            val i59 = i58 % 2
            return obj
        }
    }
}
