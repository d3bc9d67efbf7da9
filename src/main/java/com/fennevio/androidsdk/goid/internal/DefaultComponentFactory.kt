/*
 * Supplies the SDK's operations, sessions, storage, repositories and result objects through the
 * ComponentFactory interface, passing the context, session, request and callback arguments on to
 * each new object and handing back the settings and optional components given at construction.
 * Each overridden method also advances the two companion counters flowStep and flowStepNext modulo
 * 128, and many of them return only when the new sum has the expected parity, throwing a
 * NullPointerException or an ArithmeticException otherwise. getMutableProperty runs a reflective
 * check: it either reuses a stored array or rebuilds it from the application context, refreshes a
 * stored long, and reports a ChecksumMismatchEvent when two int values in the array differ. The
 * companion's init fills the byte tables and keys that its private decoders read when they build
 * class, method and field names for those reflective lookups. All counters, tables and keys are
 * companion state, so every instance shares them.
 */
package com.fennevio.androidsdk.goid.internal

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import co.nstant.`in`.cbor.model.DataItem
import com.fennevio.androidsdk.goid.document.DocumentDatabase
import com.fennevio.androidsdk.goid.interfaces.Callback
import com.fennevio.androidsdk.goid.interfaces.EventCallbackListener
import com.fennevio.androidsdk.goid.interfaces.violation.ViolationsRepository
import com.fennevio.androidsdk.goid.model.iso18013.DocRequests
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import org.json.JSONObject
import java.lang.reflect.Method

/**
 * The five constructor values are vals, so one instance hands out the same settings, cache control
 * and optional components on every call and uses the same mutableProperty in every check.
 */
class DefaultComponentFactory(
    private val requestSettings: RequestSettings,
    private val cacheControl: CacheControl,
    private val mutableProperty: KMutableProperty?,
    private val coreComponent: CoreComponent?,
    private val auxiliaryComponent: AuxiliaryComponent?
) : ComponentFactory {

    /**
     * Wraps the four arguments in a new CallbackOperation; nothing is cached, so each call yields
     * a fresh operation.
     */
    override fun createCallbackOperation(
        context: Context,
        sessionContext: SessionContext,
        requestBuilder: RequestBuilder,
        callback: Callback
    ): GoIDFactoryCompanion {
        val operation = CallbackOperation(
            context,
            sessionContext,
            requestBuilder,
            callback
        )
        // Advances flowStep from flowStepNext, e.g. 60 + 87 = 147 gives flowStep 19; no branch
        // depends on the result, so the operation is returned either way.
        val i = flowStepNext + 87
        flowStep = i % 128
        val i1 = i % 2
        return operation
    }

    /**
     * EventOperation receives the listener as well as the callback; the counter step after it has
     * no branch and cannot block the return.
     */
    override fun createEventOperation(
        context: Context,
        sessionContext: SessionContext,
        requestBuilder: RequestBuilder,
        listener: EventCallbackListener,
        callback: Callback
    ): GoIDFactoryCompanion {
        val operation = EventOperation(
            context,
            sessionContext,
            requestBuilder,
            listener,
            callback
        )
        val i = flowStepNext + 51
        flowStep = i % 128
        val i1 = i % 2
        return operation
    }

    /**
     * Builds the authenticator store from the DocumentDatabase's authenticator DAO; whether it is
     * returned depends on the parity of flowStepNext + 87.
     */
    override fun getAuthenticatorStore(context: Context): AuthenticatorStore {
        val i = flowStepNext + 87
        flowStep = i % 128
        // An even sum selects 64 and returns the store after a second counter step; e.g.
        // flowStepNext 45 gives 132, even, so the store comes back, while 46 gives 133 and falls
        // through.
        if ((if (i % 2 != 0) 28 else 64) != 28) {
            val store = SafeContinuation._deprecated_queryParameterNames_2.nextFloat(
                DocumentDatabase.getInstance(context).authenticatorDao()
            )
            val i1 = flowStepNext + 21
            flowStep = i1 % 128
            val i2 = i1 % 2
            return store
        }
        // On the odd path the store is still built from the DAO before the NullPointerException,
        // so DocumentDatabase.getInstance runs on both paths.
        SafeContinuation._deprecated_queryParameterNames_2.nextFloat(
            DocumentDatabase.getInstance(context).authenticatorDao()
        )
        throw NullPointerException()
    }

    /**
     * The storage location is prepared before its directory is read, and FileLocalStorage wraps
     * the context together with that directory.
     */
    override fun getLocalStorage(context: Context): LocalStorage {
        StorageLocation.prepare(context)
        val file = StorageLocation.directory(context)
        val storage = FileLocalStorage(context, file)
        // Returns the storage only when flowStep + 71 is odd: flowStep 126 gives 197 and the
        // storage comes back, while flowStep 1 gives 72 and a NullPointerException follows after
        // the storage was built.
        val i = flowStep + 71
        flowStepNext = i % 128
        if ((if (i % 2 == 0) 1 else 0) == 0) {
            return storage
        }
        throw NullPointerException()
    }

    /**
     * Calls getLocalStorage, getAuthenticatorStore and getRequestSettings in that order; each
     * steps the shared counters and can throw on its own parity test, so the builder is created
     * only if all three return.
     */
    override fun createRequestBuilder(context: Context): RequestBuilder {
        val builder = RequestBuilder(context, getLocalStorage(context), getAuthenticatorStore(context), getRequestSettings())
        val i = flowStepNext + 109
        flowStep = i % 128
        val i1 = i % 2
        return builder
    }

    // Reflection-based integrity check; a mismatch is reported before the property is returned.
    override fun getMutableProperty(): KMutableProperty? {
        // The check runs only when flowStep + 65 is odd, e.g. 126 + 65 = 191; an even sum skips
        // straight to the NullPointerException at the end.
        val i = flowStep + 65
        flowStepNext = i % 128
        if ((if (i % 2 == 0) 0 else 1) != 0) {
            // i1 becomes 26 once the stored long has been read and later selects one of two report
            // branches; stale starts true, so a stored value of -1 forces the array to be rebuilt.
            var i1 = 0
            val os: Array<*>
            val b: Byte = 0
            val b1: Byte = b
            val b2: Byte = b1
            var stale = true
            // Every exception inside this block, including a missing class, field or method, is
            // replaced by a RuntimeException that carries no cause.
            try {
                val c = ReflectionCache.load(
                    458 - ExpandableListView.getPackedPositionType(0L),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                    67 - Process.getGidForName("")
                ) as Class<*>
                val os1 = arrayOfNulls<Any>(1)
                decodeFieldName(b.toShort(), b1, b2, os1)
                // The stored long is read from a static field whose name decodeFieldName builds,
                // on a class returned by ReflectionCache.load.
                val l = c.getField(os1[0] as String).getLong(null)
                i1 = 26
                if (l != -1L) {
                    // The stored value plus 1951 is compared with a long from a reflectively
                    // resolved static method; stored 1000 and returned 2000 gives 2951 < 2000,
                    // false, so the stored array is reused, while a returned 3000 makes stale true
                    // and forces a rebuild.
                    val l1 = l + 1951L
                    val i2 = View.combineMeasuredStates(0, 0) + 127
                    val i3 = 224 - Process.getGidForName("")
                    val i4 = Drawable.resolveOpacity(0, 0) + 22
                    val maxVolume = AudioTrack.getMaxVolume()
                    val i5 = 18 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                    val os2 = arrayOfNulls<Any>(1)
                    // Names are produced by chaining decoders: decodeRotated or decodeXor yields
                    // an interned string, and decodeSubstituted turns that string into the final
                    // class or method name.
                    decodeRotated(false, i3, "", i4, i5, os2)
                    val s = (os2[0] as String).intern()
                    val os3 = arrayOfNulls<Any>(1)
                    decodeSubstituted(null, i2, null, s, os3)
                    val c1 = Class.forName(os3[0] as String)
                    val minVolume = AudioTrack.getMinVolume()
                    val i6 = 127 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val i7 = if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1
                    val os4 = arrayOfNulls<Any>(1)
                    decodeXor("", i7, os4)
                    val s1 = (os4[0] as String).intern()
                    val os5 = arrayOfNulls<Any>(1)
                    decodeSubstituted(null, i6, null, s1, os5)
                    stale = l1 < (c1.getDeclaredMethod(os5[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // When the stored array is still current it is read back from a static field named by
            // decodeFieldName with s = 1 rather than 0, so a different slice of the field name
            // table is read.
            if (!stale) {
                val c = ReflectionCache.load(
                    458 - Color.red(0),
                    View.getDefaultSize(0, 0).toChar(),
                    TextUtils.indexOf("", "") + 68
                ) as Class<*>
                val b3: Byte = 1
                val b4 = (b3 - 1).toByte()
                val os1 = arrayOfNulls<Any>(1)
                decodeFieldName(b3.toShort(), b4, b4, os1)
                os = c.getField(os1[0] as String).get(null) as Array<*>
            } else {
                // Otherwise the array is rebuilt; first a static method found through decoded
                // class and method names is called with no arguments to obtain a Context.
                val i2 = TextUtils.getOffsetAfter("", 0) + 127
                val i3 = 226 - View.MeasureSpec.makeMeasureSpec(0, 0)
                val i4 = 26 - Color.green(0)
                val minVolume = AudioTrack.getMinVolume()
                val i5 = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 17
                val os1 = arrayOfNulls<Any>(1)
                decodeRotated(false, i3, "", i4, i5, os1)
                val s = (os1[0] as String).intern()
                val os2 = arrayOfNulls<Any>(1)
                decodeSubstituted(null, i2, null, s, os2)
                val c = Class.forName(os2[0] as String)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val i6 = 128 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                val i7 = -TextUtils.lastIndexOf("", '0', 0)
                val os3 = arrayOfNulls<Any>(1)
                decodeXor("", i7, os3)
                val s1 = (os3[0] as String).intern()
                val os4 = arrayOfNulls<Any>(1)
                decodeSubstituted(null, i6, null, s1, os4)
                // A non-null Context is replaced by its application context, with one more counter
                // step on the way.
                var context = c.getMethod(os4[0] as String).invoke(null) as Context?
                if (context != null) {
                    val i8 = flowStep + 15
                    flowStepNext = i8 % 128
                    val i9 = i8 % 2
                    context = context.applicationContext
                }
                // With no Context the property is returned at once, without rebuilding, storing or
                // comparing anything.
                if ((if (context != null) 52 else 0) == 0) {
                    return mutableProperty
                }
                // Obtains an int from a reflectively resolved static method that receives this
                // factory as its only argument; the class and method names come from
                // decodeLookupName.
                val intValue: Int = try {
                    val os5 = arrayOf<Any?>(this)
                    val b3 = lookupNameBytes!![25]
                    val b4 = b3
                    val os6 = arrayOfNulls<Any>(1)
                    decodeLookupName(b3, b4.toShort(), b4.toInt(), os6)
                    val c1 = Class.forName(os6[0] as String)
                    val table = lookupNameBytes!!
                    val b5 = table[25]
                    val b6 = (-table[31]).toByte()
                    val b7 = table[9]
                    val os7 = arrayOfNulls<Any>(1)
                    decodeLookupName(b5, b6.toShort(), b7.toInt(), os7)
                    c1.getMethod(os7[0] as String, Any::class.java).invoke(null, *os5) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val i8 = flowStepNext + 13
                flowStep = i8 % 128
                val i9 = i8 % 2
                // Rebuilds the array by invoking a three-parameter static method with the context,
                // the int above and 0; its parameter types are a class resolved by name followed
                // by two primitive ints.
                os = try {
                    val os5 = arrayOfNulls<Any>(3)
                    os5[2] = 0
                    os5[1] = intValue
                    os5[0] = context
                    val bs = reflectionNameBytes!!
                    val b3 = bs[43]
                    val b4 = b3
                    val os6 = arrayOfNulls<Any>(1)
                    decodeReflectionName(b3.toShort(), b4.toInt(), b4, os6)
                    val c1 = Class.forName(os6[0] as String)
                    val b5 = bs[43]
                    val os7 = arrayOfNulls<Any>(1)
                    decodeReflectionName(64, 53, b5, os7)
                    val s2 = os7[0] as String
                    val cs = arrayOfNulls<Class<*>>(3)
                    val table = lookupNameBytes!!
                    val b6 = table[9]
                    val b7 = (-table[32]).toByte()
                    val os8 = arrayOfNulls<Any>(1)
                    decodeLookupName(b6, (b6.toInt() or 0x24).toByte().toShort(), b7.toInt(), os8)
                    cs[0] = Class.forName(os8[0] as String)
                    cs[1] = Int::class.javaPrimitiveType
                    cs[2] = cs[1]
                    c1.getMethod(s2, *cs).invoke(null, *os5) as Array<*>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val c1 = ReflectionCache.load(
                    459 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                    68 - Color.argb(0, 0, 0, 0)
                ) as Class<*>
                val b3: Byte = 1
                val b4 = (b3 - 1).toByte()
                val os5 = arrayOfNulls<Any>(1)
                decodeFieldName(b3.toShort(), b4, b4, os5)
                // Stores the rebuilt array in the static field that the reuse branch reads, so a
                // later call that passes the comparison gets this array back.
                c1.getField(os5[0] as String).set(null, os)
                // Fetches a fresh long through another reflectively resolved method; any failure
                // again becomes a RuntimeException without a cause.
                val longValue: Long = try {
                    val i10 = (ViewConfiguration.getFadingEdgeLength() shr 16) + 127
                    val i11 = 225 - Drawable.resolveOpacity(0, 0)
                    val i12 = View.MeasureSpec.makeMeasureSpec(0, 0) + 22
                    val i13 = (ViewConfiguration.getJumpTapTimeout() shr 16) + 17
                    val os6 = arrayOfNulls<Any>(1)
                    decodeRotated(false, i11, "", i12, i13, os6)
                    val s2 = (os6[0] as String).intern()
                    val os7 = arrayOfNulls<Any>(1)
                    decodeSubstituted(null, i10, null, s2, os7)
                    val c2 = Class.forName(os7[0] as String)
                    val i14 = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 127
                    val i15 = -MotionEvent.axisFromString("")
                    val os8 = arrayOfNulls<Any>(1)
                    decodeXor("", i15, os8)
                    val s3 = (os8[0] as String).intern()
                    val os9 = arrayOfNulls<Any>(1)
                    decodeSubstituted(null, i14, null, s3, os9)
                    c2.getDeclaredMethod(os9[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val c2 = ReflectionCache.load(
                    KeyEvent.keyCodeFromString("") + 458,
                    (Process.myTid() shr 22).toChar(),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 68
                ) as Class<*>
                val os6 = arrayOfNulls<Any>(1)
                decodeFieldName(b.toShort(), b1, b2, os6)
                // The long is written to the field named with the same decodeFieldName arguments
                // as the one read at the start, so the next call adds 1951 to this new value.
                c2.getField(os6[0] as String).set(null, longValue)
            }
            // Elements 1 and 0 of the array must be IntArrays, or the casts throw
            // ClassCastException; only their first values are compared, and equal values end the
            // check.
            val i2 = (os[1] as IntArray)[0]
            val i3 = (os[0] as IntArray)[0]
            // On a mismatch two cached reflective methods are each invoked with the whole array
            // and their results are gathered into list, then a ChecksumMismatchEvent carrying the
            // first value of element 0, the first value of element 1 and 8 is reported.
            if (i3 != i2) {
                val list = ArrayList<Any?>()
                val map: MutableMap<Int, Any>
                val o: Any? = try {
                    val os1 = arrayOf<Any?>(os)
                    map = ReflectionCache.methodCache
                    // Methods are resolved once and kept in ReflectionCache.methodCache under
                    // fixed int keys, so later calls skip ReflectionCache.load and getMethod; the
                    // decoders below share this cache.
                    var o1 = map[431404147]
                    if (o1 == null) {
                        val i4 = 4589 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                        val complexToFloat = TypedValue.complexToFloat(0)
                        o1 = (ReflectionCache.load(
                            i4,
                            (47556 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)).toChar(),
                            61 - TextUtils.indexOf("", '0')
                        ) as Class<*>).getMethod("", Array<Any>::class.java)
                        map[431404147] = o1
                    }
                    (o1 as Method).invoke(null, *os1)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(o)
                val o1: Any? = try {
                    val os1 = arrayOf<Any?>(os)
                    var o2 = map[-746795536]
                    if (o2 == null) {
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        o2 = (ReflectionCache.load(
                            (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 4588,
                            (47555 - ImageFormat.getBitsPerPixel(0)).toChar(),
                            62 - (ViewConfiguration.getPressedStateDuration() shr 16)
                        ) as Class<*>).getMethod("", Array<Any>::class.java)
                        map[-746795536] = o2
                    }
                    (o2 as Method).invoke(null, *os1)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(o1)
                val event = ChecksumMismatchEvent(i3, i2, 8)
                val i4 = flowStep + 21
                flowStepNext = i4 % 128
                // i5 is 37 when flowStep + 21 is odd and i1, which is 26 here, when it is even;
                // e.g. flowStep 126 gives 147, odd, so the second branch passes the event as the
                // single argument of a static method taking TamperEvent.
                val i5 = if (i4 % 2 != 0) 37 else i1
                try {
                    if (i5 != 37) {
                        val os1 = arrayOfNulls<Any>(0)
                        os1[1] = event
                        val bs = reflectionNameBytes!!
                        val b3 = bs[11]
                        val b4 = bs[27]
                        val b5 = bs[43]
                        val os2 = arrayOfNulls<Any>(1)
                        decodeReflectionName(b3.toShort(), b4.toInt(), b5, os2)
                        val c = Class.forName(os2[0] as String)
                        val b6 = bs[114]
                        val b7 = (-bs[22]).toByte()
                        val b8 = bs[14]
                        val os3 = arrayOfNulls<Any>(1)
                        decodeReflectionName(b6.toShort(), b7.toInt(), b8, os3)
                        val s = os3[0] as String
                        val cs = arrayOfNulls<Class<*>>(1)
                        cs[1] = TamperEvent::class.java
                        c.getMethod(s, *cs).invoke(null, *os1)
                    } else {
                        val os1 = arrayOf<Any?>(event)
                        val bs = reflectionNameBytes!!
                        val b3 = bs[11]
                        val b4 = bs[27]
                        val b5 = bs[43]
                        val os2 = arrayOfNulls<Any>(1)
                        decodeReflectionName(b3.toShort(), b4.toInt(), b5, os2)
                        val c = Class.forName(os2[0] as String)
                        val b6 = bs[114]
                        val b7 = (-bs[22]).toByte()
                        val b8 = bs[14]
                        val os3 = arrayOfNulls<Any>(1)
                        decodeReflectionName(b6.toShort(), b7.toInt(), b8, os3)
                        c.getMethod(os3[0] as String, TamperEvent::class.java).invoke(null, *os1)
                    }
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // If no exception escapes, the property is returned whether or not a mismatch was
            // reported.
            return mutableProperty
        }
        // Reached when flowStep + 65 is even; nothing is checked and no property is returned.
        throw NullPointerException()
    }

    /**
     * Returns the tracker when flowStepNext + 103 is even, e.g. 45 + 103 = 148; an odd sum throws
     * NullPointerException after the tracker was built.
     */
    override fun createConnectionTracker(): ConnectionTracker {
        val tracker = ConnectionTracker()
        val i = flowStepNext + 103
        flowStep = i % 128
        if ((if (i % 2 != 0) 0 else 1) != 0) {
            return tracker
        }
        throw NullPointerException()
    }

    /**
     * Steps the counters twice around fetching the repository singleton built on the violation
     * DAO; neither step has a branch, so the repository is returned whenever the lookup succeeds.
     */
    override fun getViolationsRepository(context: Context): ViolationsRepository {
        val i = flowStep + 99
        flowStepNext = i % 128
        val i1 = i % 2
        val repository: ViolationsRepository = ViolationsRepositoryImpl.getInstance(
            DocumentDatabase.getInstance(context).violationDao()
        )
        val i2 = flowStep + 59
        flowStepNext = i2 % 128
        val i3 = i2 % 2
        return repository
    }

    /**
     * Both collections are passed straight to DocumentResponse and may be null, as the signature
     * allows.
     */
    override fun createDocumentResponse(
        collection: Collection<com.fennevio.androidsdk.goid.document.Document>?,
        collection1: Collection<DocRequests>?,
        context: Context
    ): DocumentResponse {
        val response = DocumentResponse(
            collection,
            collection1,
            context
        )
        val i = flowStepNext + 105
        flowStep = i % 128
        val i1 = i % 2
        return response
    }

    /**
     * flowStepNext is read once, so both steps start from the same snapshot and the second write
     * to flowStep replaces the first; e.g. 45 gives 50 and then 132, leaving flowStep at 4.
     */
    override fun getRequestSettings(): RequestSettings {
        val current = flowStepNext
        val i = current + 5
        flowStep = i % 128
        val i1 = i % 2
        val settings = requestSettings
        // The settings are returned when flowStepNext + 87 is even, as with 132 above; an odd sum
        // throws ArithmeticException.
        val i2 = current + 87
        flowStep = i2 % 128
        if ((if (i2 % 2 != 0) 47 else 56) != 47) {
            return settings
        }
        throw ArithmeticException("/ by zero")
    }

    /**
     * Takes the Timestamp in addition to the arguments of the event operation; the TimedOperation
     * is returned only when flowStepNext + 41 is even, e.g. 45 + 41 = 86, and an odd sum throws
     * NullPointerException.
     */
    override fun createTimedOperation(
        context: Context,
        timestamp: Timestamp,
        sessionContext: SessionContext,
        requestBuilder: RequestBuilder,
        listener: EventCallbackListener,
        callback: Callback
    ): GoIDFactoryCompanion {
        val operation = TimedOperation(
            context,
            timestamp,
            sessionContext,
            requestBuilder,
            listener,
            callback
        )
        val i = flowStepNext + 41
        flowStep = i % 128
        if ((if (i % 2 != 0) 95 else 14) == 14) {
            return operation
        }
        throw NullPointerException()
    }

    /**
     * requestBuilder comes before sessionContext here, unlike the callback and event variants, and
     * the CBOR DataItem is passed straight to the CborOperation.
     */
    override fun createCborOperation(
        context: Context,
        requestBuilder: RequestBuilder,
        sessionContext: SessionContext,
        item: DataItem,
        callback: Callback
    ): GoIDFactoryCompanion {
        val operation = CborOperation(
            context,
            requestBuilder,
            sessionContext,
            item,
            callback
        )
        val i = flowStep + 67
        flowStepNext = i % 128
        val i1 = i % 2
        return operation
    }

    override fun createResult(
        context: Context,
        factory: ComponentFactory,
        `object`: JSONObject,
        listener: EventCallbackListener,
        mode: ResultMode?
    ): ResultCompanion {
        val i = flowStep + 77
        flowStepNext = i % 128
        // An even flowStep + 77 throws ArithmeticException before anything is built; an odd sum,
        // e.g. 126 + 77 = 203, continues.
        if ((if (i % 2 == 0) 67 else 79) != 67) {
            // A null mode selects the four-argument constructor and returns at once, skipping the
            // second counter step; a non-null mode is passed as the fifth argument.
            if (mode == null) {
                return ResultCompanion(
                    context,
                    factory,
                    `object`,
                    listener
                )
            }
        } else {
            throw ArithmeticException("/ by zero")
        }
        val result = ResultCompanion(
            context,
            factory,
            `object`,
            listener,
            mode
        )
        // The second step returns the result only when flowStepNext + 117 is even; an odd sum
        // throws ArithmeticException.
        val i1 = flowStepNext + 117
        flowStep = i1 % 128
        if ((if (i1 % 2 != 0) 1 else 0) != 0) {
            throw ArithmeticException("/ by zero")
        }
        return result
    }

    /**
     * Uses the same argument order as createCborOperation; the operation is returned when flowStep
     * + 125 is odd and an ArithmeticException follows an even sum.
     */
    override fun createListenerOperation(
        context: Context,
        requestBuilder: RequestBuilder,
        sessionContext: SessionContext,
        listener: EventCallbackListener,
        callback: Callback
    ): GoIDFactoryCompanion {
        val operation = ListenerOperation(
            context,
            requestBuilder,
            sessionContext,
            listener,
            callback
        )
        val i = flowStep + 125
        flowStepNext = i % 128
        if ((if (i % 2 == 0) 1 else 0) != 0) {
            throw ArithmeticException("/ by zero")
        }
        return operation
    }

    /**
     * As in getRequestSettings, both steps start from one snapshot of flowStepNext; neither has a
     * branch, so the possibly null core component is returned as stored.
     */
    override fun getCoreComponent(): CoreComponent? {
        val current = flowStepNext
        val i = current + 55
        flowStep = i % 128
        val i1 = i % 2
        val component = coreComponent
        val i2 = current + 101
        flowStep = i2 % 128
        val i3 = i2 % 2
        return component
    }

    /**
     * Returns the new ResultDispatcher when flowStep + 47 is odd; an even sum throws
     * ArithmeticException after the dispatcher was built.
     */
    override fun createResultDispatcher(
        context: Context,
        factory: ComponentFactory,
        listener: EventCallbackListener,
        result: ResultCompanion
    ): ResultDispatcher {
        val dispatcher = ResultDispatcher(
            context,
            factory,
            listener,
            result
        )
        val i = flowStep + 47
        flowStepNext = i % 128
        if ((if (i % 2 == 0) 1 else 0) != 0) {
            throw ArithmeticException("/ by zero")
        }
        return dispatcher
    }

    /**
     * Returns the task when flowStepNext + 7 is even, e.g. 45 + 7 = 52; an odd sum throws
     * NullPointerException.
     */
    override fun createNamedTask(s: String, factory: ComponentFactory, context: Context): NamedTask {
        val task = NamedTask(s, factory, context)
        val i = flowStepNext + 7
        flowStep = i % 128
        if ((if (i % 2 != 0) 1 else 0) != 1) {
            return task
        }
        throw NullPointerException()
    }

    /**
     * No branch follows the counter step, so the ResultListener is returned once built.
     */
    override fun createResultListener(
        context: Context,
        listener: EventCallbackListener,
        result: ResultCompanion
    ): ResultListener {
        val resultListener = ResultListener(context, listener, result)
        val i = flowStepNext + 21
        flowStep = i % 128
        val i1 = i % 2
        return resultListener
    }

    /**
     * Both branches build the same scope, since Job(null) and Job() each create a job without a
     * parent; as a plain Job rather than a SupervisorJob, a failing child cancels the whole scope,
     * and cancelling the scope cancels every coroutine launched in it on Dispatchers.Main.
     */
    override fun createMainScope(): CoroutineScope {
        val i = flowStep + 29
        flowStepNext = i % 128
        val main: MainCoroutineDispatcher
        val job: CompletableJob
        if ((if (i % 2 == 0) 1 else 0) != 0) {
            main = Dispatchers.Main
            job = Job(null)
        } else {
            main = Dispatchers.Main
            job = Job()
        }
        return CoroutineScope(main + job)
    }

    /**
     * createEntryDocument runs first and steps the counters itself, so it can throw before the
     * SessionContext exists.
     */
    override fun createSession(
        context: Context,
        s: String,
        options: SessionOptions?
    ): SessionContext {
        val session = SessionContext(
            createEntryDocument(),
            context,
            s,
            options
        )
        // The session is returned when flowStep + 73 is odd, e.g. 0 + 73; an even sum throws
        // NullPointerException.
        val i = flowStep + 73
        flowStepNext = i % 128
        if ((if (i % 2 == 0) 5 else 44) != 5) {
            return session
        }
        throw NullPointerException()
    }

    override fun getAuxiliaryComponent(): AuxiliaryComponent? {
        val i = flowStepNext + 119
        flowStep = i % 128
        // The component is read on both branches, but only an even flowStepNext + 119 returns it;
        // an odd sum throws ArithmeticException.
        val component: AuxiliaryComponent?
        if ((if (i % 2 != 0) 19 else 90) != 19) {
            component = auxiliaryComponent
        } else {
            component = auxiliaryComponent
            throw ArithmeticException("/ by zero")
        }
        return component
    }

    /**
     * The second step uses the new flowStep plus 1: flowStepNext 3 gives 128, so flowStep becomes
     * 0 and flowStepNext 1, which is odd, and the cache control is returned; an even value throws
     * NullPointerException.
     */
    override fun getCacheControl(): CacheControl {
        val i = flowStepNext + 125
        val i1 = i % 128
        flowStep = i1
        val i2 = i % 2
        val control = cacheControl
        val i3 = i1 + 1
        flowStepNext = i3 % 128
        if ((if (i3 % 2 != 0) 0 else 1) == 0) {
            return control
        }
        throw NullPointerException()
    }

    companion object {
        @JvmField
        var fieldNameBytes: ByteArray? = null

        @JvmField
        var fieldNameKey = 0

        @JvmField
        var reflectionNameBytes: ByteArray? = null

        @JvmField
        var reflectionNameKey = 0

        @JvmField
        var methodNameBytes: ByteArray? = null

        @JvmField
        var methodNameKey = 0

        @JvmField
        var lookupNameSeed = 0

        /**
         * Keys read by decodeXor (charCipherKey) and decodeRotated (shiftCipherKey);
         * initCipherKeys assigns both.
         */
        private var charCipherKey = 0L
        private var shiftCipherKey = 0
        private var lookupNameBytes: ByteArray? = null

        // Step counters used by the string decoders and by the rest of the class.
        private var decryptStep = 0
        private var decryptStepNext = 0
        private var flowStep = 0
        private var flowStepNext = 0

        /**
         * Inputs of decodeSubstituted: the key passed through a reflected int method, the flags
         * choosing byte, char or int input, and the alphabet each output char is looked up in.
         */
        private var substitutionKey = 0
        private var useByteInput = false
        private var substitutionAlphabet: CharArray? = null
        private var useCharInput = false

        /**
         * The name tables are installed before the counters are reset, and initLookupNameTable
         * runs after flowStep and flowStepNext are set to 0 and 1, which makes its step fixed: 1 +
         * 125 = 126 becomes flowStep.
         */
        init {
            initMethodNameTable()
            decryptStep = 0
            decryptStepNext = 1
            initReflectionNameTable()
            initFieldNameTable()
            flowStep = 0
            flowStepNext = 1
            initCipherKeys()
            initLookupNameTable()
            substitutionKey = -724216304
            useByteInput = true
            substitutionAlphabet = charArrayOf()
            useCharInput = true
            // flowStep is 126 here, so the sum is 173, odd: flowStepNext becomes 45 and nothing is
            // thrown, leaving the class with flowStep 126 and flowStepNext 45.
            val i = flowStep + 47
            flowStepNext = i % 128
            if ((if (i % 2 == 0) 1 else 0) == 1) {
                throw ArithmeticException("/ by zero")
            }
        }

        // Decodes a string by shifting each char, optionally rotating and reversing the result.
        private fun decodeRotated(z: Boolean, i: Int, s: String?, i1: Int, i2: Int, os: Array<Any?>) {
            // Decoding runs only when decryptStep + 65 is odd, e.g. 0 + 65 just after init; an
            // even sum throws NullPointerException.
            val i3 = decryptStep + 65
            decryptStepNext = i3 % 128
            if (i3 % 2 != 0) {
                val cs = s?.toCharArray()
                val state = RotationState()
                // The output has i1 chars, and the source must have at least i1 chars because each
                // position reads the char at the same index.
                var cs1 = CharArray(i1)
                state.index = 0
                while (true) {
                    val index = state.index
                    if (index < i1) {
                        state.current = cs!![index]
                        // Each source char is first shifted up by i before the reflective step
                        // replaces it.
                        cs1[index] = (i + state.current.code).toChar()
                        val c = cs1[index]
                        // The shifted char is passed with shiftCipherKey to a cached reflective
                        // static method taking two ints, and its Char result replaces the shifted
                        // value.
                        val key = shiftCipherKey
                        val map: MutableMap<Int, Any>
                        val charValue: Char = try {
                            val os1 = arrayOfNulls<Any>(2)
                            os1[1] = key
                            os1[0] = c.code
                            map = ReflectionCache.methodCache
                            var o = map[-1509700400]
                            if (o == null) {
                                val c1 = ReflectionCache.load(
                                    (ViewConfiguration.getTouchSlop() shr 8) + 4398,
                                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                                    TextUtils.indexOf("", '0', 0, 0) + 61
                                ) as Class<*>
                                val cs2 = arrayOfNulls<Class<*>>(2)
                                cs2[0] = Int::class.javaPrimitiveType
                                cs2[1] = cs2[0]
                                o = c1.getMethod("", *cs2)
                                map[-1509700400] = o
                            }
                            (o as Method).invoke(null, *os1) as Char
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        cs1[index] = charValue
                        // The loop never increments state.index itself; the reflected two-argument
                        // method receives the state object twice, so the index only moves through
                        // that call.
                        try {
                            val os1 = arrayOfNulls<Any>(2)
                            os1[1] = state
                            os1[0] = state
                            var o = map[731241295]
                            if (o == null) {
                                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                val c1 = ReflectionCache.load(
                                    2142 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                                    (TextUtils.indexOf("", "", 0) + 35912).toChar(),
                                    (ViewConfiguration.getEdgeSlop() shr 16) + 69
                                ) as Class<*>
                                val b: Byte = 0
                                val b1: Byte = b
                                val os2 = arrayOfNulls<Any>(1)
                                decodeMethodName(b.toShort(), b1, (b1.toInt() or 9).toByte().toShort(), os2)
                                o = c1.getMethod(os2[0] as String, Any::class.java, Any::class.java)
                                map[731241295] = o
                            }
                            (o as Method).invoke(null, *os1)
                            continue
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                    }
                    val i4 = 24
                    // A positive i2 rotates the buffer left by i2 positions; zero or a negative
                    // value leaves it as it is.
                    if ((if (i2 > 0) 24 else 36) != 36) {
                        state.shift = i2
                        val cs2 = CharArray(i1)
                        System.arraycopy(cs1, 0, cs2, 0, i1)
                        val i5 = state.shift
                        // For i1 = 5 and shift 2, chars 0..1 move to 3..4 and chars 2..4 move to
                        // 0..2, so abcde becomes cdeab; a shift greater than i1 makes arraycopy
                        // throw.
                        System.arraycopy(cs2, 0, cs1, i1 - i5, i5)
                        val i6 = state.shift
                        System.arraycopy(cs2, i6, cs1, 0, i1 - i6)
                        val i7 = decryptStep + 45
                        decryptStepNext = i7 % 128
                        val i8 = i7 % 2
                    }
                    // When z is true the buffer is also reversed after the rotation, with one more
                    // decryptStep counter step.
                    if ((if (!z) 7 else i4) != 7) {
                        val i5 = decryptStep + 47
                        decryptStepNext = i5 % 128
                        val i6 = i5 % 2
                        val cs2 = CharArray(i1)
                        state.index = 0
                        while (true) {
                            val index1 = state.index
                            if ((if (index1 < i1) 0 else 1) != 1) {
                                // Position n takes old position i1 - n - 1, so for length 4
                                // position 0 takes old position 3; advancing again depends on the
                                // reflected call given the state.
                                cs2[index1] = cs1[i1 - index1 - 1]
                                try {
                                    val os1 = arrayOfNulls<Any>(2)
                                    os1[1] = state
                                    os1[0] = state
                                    val map = ReflectionCache.methodCache
                                    var o = map[731241295]
                                    if (o == null) {
                                        val i7 = 2141 - KeyEvent.normalizeMetaState(0)
                                        val c = ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 35912).toChar()
                                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                                        val c1 = ReflectionCache.load(
                                            i7,
                                            c,
                                            70 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
                                        ) as Class<*>
                                        val b: Byte = 0
                                        val b1: Byte = b
                                        val os2 = arrayOfNulls<Any>(1)
                                        decodeMethodName(b.toShort(), b1, (b1.toInt() or 9).toByte().toShort(), os2)
                                        o = c1.getMethod(os2[0] as String, Any::class.java, Any::class.java)
                                        map[731241295] = o
                                    }
                                    (o as Method).invoke(null, *os1)
                                    continue
                                } catch (e: Throwable) {
                                    val cause = e.cause
                                    if (cause != null) {
                                        throw cause
                                    }
                                    throw e
                                }
                            }
                            cs1 = cs2
                            break
                        }
                    }
                    // The rotated, and possibly reversed, buffer is returned through os[0], the
                    // same out-array convention every decoder here uses.
                    os[0] = String(cs1)
                    return
                }
            }
            throw NullPointerException()
        }

        // Decodes a string through a substitution alphabet, from bytes, chars or ints.
        private fun decodeSubstituted(s: String?, i: Int, ints: IntArray?, s1: String?, os: Array<Any?>) {
            var o: Any? = s1
            // A non-null s1 is encoded to bytes with a charset whose name comes from decodeRotated
            // with z true; an unknown charset name makes charset() throw.
            if ((if (s1 != null) 68 else 3) != 3) {
                val i1 = (ViewConfiguration.getWindowTouchSlop() shr 8) + 148
                val i2 = (ViewConfiguration.getWindowTouchSlop() shr 8) + 10
                val i3 = Gravity.getAbsoluteGravity(0, 0) + 2
                val os1 = arrayOfNulls<Any>(1)
                decodeRotated(true, i1, "", i2, i3, os1)
                o = s1!!.toByteArray(charset((os1[0] as String).intern()))
            }
            val bs = o as ByteArray?
            val cs = s?.toCharArray()
            val state = SubstitutionState()
            // Each alphabet char goes through a cached reflective int-to-Char method and the
            // results form a new array, so substitutionAlphabet itself is left unchanged.
            var alphabet = substitutionAlphabet
            if (alphabet != null) {
                val length = alphabet.size
                val cs1 = CharArray(length)
                var i1 = 0
                while (true) {
                    if ((if (i1 < length) 66 else 37) != 66) {
                        alphabet = cs1
                        break
                    }
                    val c = alphabet!![i1]
                    val charValue: Char = try {
                        val os1 = arrayOf<Any?>(c.code)
                        val map = ReflectionCache.methodCache
                        var o1 = map[-253162050]
                        if (o1 == null) {
                            o1 = (ReflectionCache.load(
                                Color.argb(0, 0, 0, 0) + 4125,
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                                58 - (ViewConfiguration.getTouchSlop() shr 8)
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            map[-253162050] = o1
                        }
                        (o1 as Method).invoke(null, *os1) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    cs1[i1] = charValue
                    i1++
                }
            }
            // The amount subtracted from every looked-up char comes from passing substitutionKey
            // to another cached reflective method whose name decodeMethodName builds.
            val key = substitutionKey
            val intValue: Int = try {
                val os1 = arrayOf<Any?>(key)
                val map = ReflectionCache.methodCache
                var o1 = map[-765131002]
                if (o1 == null) {
                    val minVolume = AudioTrack.getMinVolume()
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val c = ReflectionCache.load(
                        3047 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                        ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 35576).toChar(),
                        66 - KeyEvent.keyCodeFromString("")
                    ) as Class<*>
                    val b: Byte = 0
                    val b1: Byte = b
                    val os2 = arrayOfNulls<Any>(1)
                    decodeMethodName(b.toShort(), b1, (b1 + 1).toByte().toShort(), os2)
                    o1 = c.getMethod(os2[0] as String, Int::class.javaPrimitiveType)
                    map[-765131002] = o1
                }
                (o1 as Method).invoke(null, *os1) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Byte input is tried first when useByteInput is set, and init sets it, so with the
            // flags as initialised the char and int paths below are not reached.
            if ((if (useByteInput) 0 else 1) != 1) {
                val i1 = decryptStepNext + 49
                decryptStep = i1 % 128
                val i2 = i1 % 2
                state.length = bs!!.size
                val cs1 = CharArray(state.length)
                state.position = 0
                while (true) {
                    val i3 = state.position
                    var length = state.length
                    if ((if (i3 < length) 86 else 36) != 86) {
                        os[0] = String(cs1)
                        return
                    }
                    // Input is read from the end: for length 3, position 0 uses bs[2] and position
                    // 2 uses bs[0]; each byte plus i indexes the transformed alphabet and intValue
                    // is subtracted from the char found, and the reflected call given the state
                    // advances the position.
                    length--
                    cs1[i3] = (alphabet!![bs[length - i3] + i].code - intValue).toChar()
                    try {
                        val os1 = arrayOfNulls<Any>(2)
                        os1[1] = state
                        os1[0] = state
                        val map = ReflectionCache.methodCache
                        var o1 = map[-1707016311]
                        if (o1 == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            o1 = (ReflectionCache.load(
                                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 120,
                                (-1 - MotionEvent.axisFromString("")).toChar(),
                                61 - TextUtils.lastIndexOf("", '0')
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            map[-1707016311] = o1
                        }
                        (o1 as Method).invoke(null, *os1)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
            }
            // The char path applies when bytes are off and useCharInput is on; it requires s to be
            // non-null.
            if (useCharInput) {
                state.length = cs!!.size
                val cs1 = CharArray(state.length)
                state.position = 0
                while (true) {
                    val i1 = state.position
                    var length = state.length
                    if ((if (i1 < length) 1 else 0) != 0) {
                        // Chars are also read from the end, but i is subtracted from each char
                        // code before the lookup, whereas the byte path adds it.
                        length--
                        cs1[i1] = (alphabet!![cs[length - i1].code - i].code - intValue).toChar()
                        try {
                            val os1 = arrayOfNulls<Any>(2)
                            os1[1] = state
                            os1[0] = state
                            val map = ReflectionCache.methodCache
                            var o1 = map[-1707016311]
                            if (o1 == null) {
                                o1 = (ReflectionCache.load(
                                    119 - ExpandableListView.getPackedPositionChild(0L),
                                    (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 62
                                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                map[-1707016311] = o1
                            }
                            (o1 as Method).invoke(null, *os1)
                            continue
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                    }
                    os[0] = String(cs1)
                    return
                }
            }
            // Int input is used when both flags are off; unlike the other two paths, this loop
            // advances position itself.
            state.length = ints!!.size
            val cs1 = CharArray(state.length)
            state.position = 0
            while (true) {
                var i1 = state.position
                var length = state.length
                if (i1 >= length) {
                    break
                }
                // When decryptStepNext + 47 is even, the int path mirrors the char path, reading
                // ints from the end and subtracting i before the lookup.
                val i2 = decryptStepNext + 47
                decryptStep = i2 % 128
                if ((if (i2 % 2 != 0) 93 else 48) != 93) {
                    length--
                    cs1[i1] = (alphabet!![ints[length - i1] - i].code - intValue).toChar()
                    i1++
                } else {
                    cs1[i1] = (alphabet!![ints[length * 0 % i1] + i].code * intValue).toChar()
                    i1 = i1 shl 0
                }
                state.position = i1
            }
            os[0] = String(cs1)
        }

        // Decodes a string by XOR-ing chars with a key stream derived from the cipher key.
        private fun decodeXor(s: String?, i: Int, os: Array<Any?>) {
            // Decoding proceeds only when decryptStepNext + 71 is even; an odd sum throws
            // NullPointerException without decoding.
            var i1 = decryptStepNext
            val i2 = i1 + 71
            decryptStep = i2 % 128
            if ((if (i2 % 2 != 0) 1 else 0) != 1) {
                // A null s is passed on as null; a non-null s becomes a char array, except that an
                // odd decryptStepNext + 39 throws NullPointerException.
                val o: Any?
                if ((if (s != null) 94 else 37) != 94) {
                    o = s
                } else {
                    i1 += 39
                    decryptStep = i1 % 128
                    if ((if (i1 % 2 != 0) 0 else 1) == 0) {
                        s!!.toCharArray()
                        throw NullPointerException()
                    }
                    o = s!!.toCharArray()
                }
                val cs = o as CharArray?
                val state = XorState()
                // XorState.expand receives charCipherKey xored with a fixed constant, the input
                // chars and i, and returns the buffer that is then decoded in place.
                val cs1 = XorState.expand(charCipherKey xor 0xcbaa188a7c90ecb5uL.toLong(), cs, i)
                // Decoding starts at index 4, so the first four chars are never overwritten and
                // serve as a repeating key: index 5 is paired with position 1 and index 8 with
                // position 0.
                state.index = 4
                while (true) {
                    val index = state.index
                    if (index < cs1.size) {
                        val i3 = decryptStepNext + 79
                        decryptStep = i3 % 128
                        val i4 = i3 % 2
                        state.offset = index - 4
                        val i5 = state.offset
                        // l is the xor of the current char with its key char; it is passed with
                        // the zero-based output offset and charCipherKey to a cached reflective
                        // method taking three longs, whose Char result replaces the buffer entry.
                        val l = (cs1[index].code xor cs1[index % 4].code).toLong()
                        val l1 = i5.toLong()
                        val key = charCipherKey
                        val map: MutableMap<Int, Any>
                        val charValue: Char = try {
                            val os1 = arrayOfNulls<Any>(3)
                            os1[2] = key
                            os1[1] = l1
                            os1[0] = l
                            map = ReflectionCache.methodCache
                            var o1 = map[1367243564]
                            if (o1 == null) {
                                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                val c = ReflectionCache.load(
                                    (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 3001,
                                    Color.blue(0).toChar(),
                                    View.getDefaultSize(0, 0) + 46
                                ) as Class<*>
                                val b: Byte = 0
                                val b1: Byte = b
                                val os2 = arrayOfNulls<Any>(1)
                                decodeMethodName(b.toShort(), b1, b1.toShort(), os2)
                                val s1 = os2[0] as String
                                val cs2 = arrayOfNulls<Class<*>>(3)
                                val c1 = Long::class.javaPrimitiveType
                                cs2[0] = c1
                                cs2[1] = c1
                                cs2[2] = c1
                                o1 = c.getMethod(s1, *cs2)
                                map[1367243564] = o1
                            }
                            (o1 as Method).invoke(null, *os1) as Char
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        cs1[index] = charValue
                        try {
                            val os1 = arrayOfNulls<Any>(2)
                            os1[1] = state
                            os1[0] = state
                            var o1 = map[-1394834828]
                            if (o1 == null) {
                                val c = ReflectionCache.load(
                                    (ViewConfiguration.getScrollBarSize() shr 8) + 3409,
                                    (6273 - Color.argb(0, 0, 0, 0)).toChar(),
                                    52 - Color.red(0)
                                ) as Class<*>
                                val b: Byte = 0
                                val b1: Byte = b
                                val os2 = arrayOfNulls<Any>(1)
                                decodeMethodName(b.toShort(), b1, (b1.toInt() or 0xa).toByte().toShort(), os2)
                                o1 = c.getMethod(os2[0] as String, Any::class.java, Any::class.java)
                                map[-1394834828] = o1
                            }
                            (o1 as Method).invoke(null, *os1)
                            // state.index is not incremented here either; the loop advances
                            // through the reflected call that receives the state twice.
                            continue
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                    }
                    // Only the part after the four key chars is returned, so a buffer of length 10
                    // yields a six-char string.
                    os[0] = String(cs1, 4, cs1.size - 4)
                    return
                }
            }
            throw NullPointerException()
        }

        /**
         * Builds the StoredEntryDocument that each new SessionContext receives; it is returned
         * when flowStepNext + 93 is even and a NullPointerException follows an odd sum.
         */
        private fun createEntryDocument(): Document<StoredEntry> {
            val document = StoredEntryDocument()
            val i = flowStepNext + 93
            flowStep = i % 128
            if ((if (i % 2 != 0) 5 else 16) != 5) {
                return document
            }
            throw NullPointerException()
        }

        @JvmStatic
        fun initLookupNameTable() {
            // Sets lookupNameBytes and lookupNameSeed, choosing the seed by parity: an odd
            // flowStepNext + 125 gives 536 and an even one gives 173, so the call during init,
            // starting from 1, gives 126 and 173.
            val i = flowStepNext + 125
            flowStep = i % 128
            val i1: Int
            if ((if (i % 2 != 0) 0 else 1) != 1) {
                lookupNameBytes = byteArrayOf()
                i1 = 536
            } else {
                lookupNameBytes = byteArrayOf()
                i1 = 173
            }
            lookupNameSeed = i1
        }

        /**
         * The name is 4 - 3b bytes long and starts with 2 * b1 + 115; each later byte is the
         * previous one plus the next table entry minus 6, read from index 7 - 3s on, so s = 0
         * reads entries 7, 8 and 9 for a four-byte name and s = 1 reads 4, 5 and 6.
         */
        private fun decodeFieldName(s: Short, b: Byte, b1: Byte, os: Array<Any?>) {
            val bs = fieldNameBytes
            var i = 6 - s * 3
            val i1 = 4 - b * 3
            var i2 = b1 * 2 + 115
            val bs1 = ByteArray(i1)
            val i3 = i1 - 1
            var i4: Int
            if (bs == null) {
                i4 = 0
                i2 = i2 + i - 6
            } else {
                i4 = 0
            }
            while (true) {
                i++
                bs1[i4] = i2.toByte()
                if (i4 == i3) {
                    // ISO-8859-1 maps each byte to exactly one char, so the name has as many chars
                    // as bytes were built.
                    os[0] = String(bs1, Charsets.ISO_8859_1)
                    return
                }
                i4++
                i2 = i2 + bs!![i] - 6
            }
        }

        /**
         * The name is 7b + 16 bytes long and starts with 106 - i; each later byte subtracts the
         * next table entry and 4, reading from index 41 - s on, and the method also steps flowStep
         * from flowStepNext.
         */
        private fun decodeLookupName(b: Byte, s: Short, i: Int, os: Array<Any?>) {
            val i1 = flowStepNext + 39
            var i2 = i1 % 128
            flowStep = i2
            val i3 = i1 % 2
            val i4 = b * 7 + 16
            var i5 = 106 - i
            var i6 = 40 - s
            val table = lookupNameBytes
            val bs = ByteArray(i4)
            val i7 = i4 - 1
            var i8: Int
            // A null table takes an extra counter step that throws ArithmeticException when the
            // new flowStep plus 7 is even, and otherwise replaces the first byte with 40 - s minus
            // the last index minus 4.
            if ((if (table == null) 50 else 30) != 50) {
                i8 = 0
            } else {
                i2 += 7
                flowStepNext = i2 % 128
                if ((if (i2 % 2 == 0) 0 else 1) != 1) {
                    throw ArithmeticException("/ by zero")
                }
                i8 = 0
                i5 = i6 - i7 - 4
            }
            while (true) {
                i6++
                bs[i8] = i5.toByte()
                if (i8 == i7) {
                    os[0] = String(bs, Charsets.ISO_8859_1)
                    return
                }
                i8++
                i5 = i5 - table!![i6] - 4
            }
        }

        /**
         * The name is 59 - i bytes long and starts with 16b + 99; each later byte subtracts the
         * next table entry and 4, reading from index 68 - s on, so the call with s = 64 and i = 53
         * builds six bytes from entries 4 through 8.
         */
        private fun decodeReflectionName(s: Short, i: Int, b: Byte, os: Array<Any?>) {
            val i1 = 59 - i
            var i2 = b * 16 + 99
            val bs = reflectionNameBytes
            var i3 = 68 - s
            val bs1 = ByteArray(i1)
            // The labelled block lets a one-byte name leave after its first byte, before any table
            // entry is read.
            run block@{
                var i4: Int
                var i5: Int
                if (bs == null) {
                    i4 = 0
                    i5 = i3
                } else {
                    val i6 = 0
                    i4 = i6 + 1
                    bs1[i6] = i2.toByte()
                    if (i4 == i1) {
                        return@block
                    }
                    val b1 = bs[i3]
                    i5 = i3
                    i3 = b1.toInt()
                }
                while (true) {
                    i5++
                    val i6 = i4
                    i2 = i2 + -i3 - 4
                    i4 = i6 + 1
                    bs1[i6] = i2.toByte()
                    if (i4 == i1) {
                        break
                    }
                    i3 = bs!![i5].toInt()
                }
            }
            os[0] = String(bs1, Charsets.ISO_8859_1)
        }

        /**
         * The name is 4s + 1 bytes long and starts with 118 - 5 * s1; each later byte adds the
         * next table entry, starting at index 4 - 2b, so s = 2 with b = 0 builds nine bytes from
         * entries 4 through 11, while s = 0 builds one byte and reads no entry.
         */
        private fun decodeMethodName(s: Short, b: Byte, s1: Short, os: Array<Any?>) {
            val bs = methodNameBytes
            val i = s * 4 + 1
            var i1 = 4 - b * 2
            val i2 = 118 - s1 * 5
            val bs1 = ByteArray(i)
            val i3 = i - 1
            var i4: Int
            var i5: Int
            if (bs == null) {
                i4 = 0
                i5 = i3 + i1++
            } else {
                i4 = 0
                i5 = i2
            }
            while (true) {
                bs1[i4] = i5.toByte()
                if (i4 == i3) {
                    os[0] = String(bs1, Charsets.ISO_8859_1)
                    return
                }
                i4++
                val b1 = bs!![i1]
                i1++
                i5 = b1 + i5
            }
        }

        /**
         * Installs the table that decodeFieldName reads and sets fieldNameKey; init runs it before
         * any field name can be decoded.
         */
        @JvmStatic
        fun initFieldNameTable() {
            fieldNameBytes = byteArrayOf()
            fieldNameKey = 122
        }

        /**
         * Installs the table that decodeReflectionName reads and sets reflectionNameKey; init runs
         * it before the counters are reset.
         */
        @JvmStatic
        fun initReflectionNameTable() {
            reflectionNameBytes = byteArrayOf()
            reflectionNameKey = 8
        }

        /**
         * Installs the table that decodeMethodName reads and sets methodNameKey; init calls it
         * first of all.
         */
        @JvmStatic
        fun initMethodNameTable() {
            methodNameBytes = byteArrayOf()
            methodNameKey = 255
        }

        /**
         * Assigns the keys read by decodeRotated and decodeXor; init calls it after the flow
         * counters are reset and before initLookupNameTable.
         */
        @JvmStatic
        fun initCipherKeys() {
            shiftCipherKey = -168896178
            charCipherKey = 7808095268044531288L
        }
    }
}
