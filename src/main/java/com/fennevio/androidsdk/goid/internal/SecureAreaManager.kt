/*
 * Keeps one SecureAreaManager per process, holding an Android Keystore secure area and a lazily
 * built session handle whose repository contains that same area. The provisioning entry points
 * (provisionWithData, provisionCredential, updateCredential) store namespace data in a
 * StoredCredential, write metadata into its applicationData, and create pending authentication
 * keys with settings from authKeySettings; two of the three paths then certify those keys in
 * certifyPendingKeys. Key settings come from the ProvisioningRequest's policies, combined in
 * buildKeySettings with purposeFlags and authTypeFlags. Every key name and algorithm string comes
 * from decodeString, which reads companion tables that the companion init block sets up before its
 * first decode. decodeString resolves its helper methods by reflection and caches them in
 * ReflectionCache.methods.
 */
package com.fennevio.androidsdk.goid.internal

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import appdata.TimePoint
import co.nstant.`in`.cbor.model.Map as CborMap
import com.android.identity.android.securearea.AndroidKeystoreSecureArea
import com.fennevio.androidsdk.goid.document.Document
import java.io.File
import java.lang.reflect.Method
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.bouncycastle.util.encoders.Hex
import org.json.JSONObject

/**
 * Process-wide holder of the secure area and the session handle; provisions credentials
 * and their pending authentication keys.
 */
class SecureAreaManager private constructor(context: Context) {

  /**
   * Declared before secureArea on purpose: the secureArea initializer calls createStorageEngine,
   * which reads contextValue, so reordering these properties would read it before it is assigned.
   */
  private val contextValue = context
  /**
   * Built with its own storage engine at construction time. The session handle builds a second
   * engine, because each createStorageEngine call asks storageDirectory again.
   */
  private var secureArea: SecureKeyArea = AndroidKeystoreSecureArea(context, createStorageEngine())
  /**
   * SYNCHRONIZED means the repository and its storage engine are built once, on the first
   * getSessionHandle call, even if several threads call it at once. Adding getSecureArea() puts
   * this manager's own secureArea instance in the repository, so credentials created through the
   * handle use the same area as createKey.
   */
  private val sessionHandle: Lazy<SessionHandle> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    val repository = SecureAreaRepository()
    val area = getSecureArea()
    repository.secureAreas.add(area)
    SessionHandle(createStorageEngine(), repository)
  }

  companion object {
    /**
     * Delta table read by decodeMethodName; initMethodNameTable assigns it, and the companion init
     * runs that before any decode.
     */
    @JvmField
    var methodNameBytes: ByteArray? = null
    @JvmField
    var methodNameSeed: Int = 0
    /**
     * Volatile so the unlocked read in getInstance sees a fully published instance written inside
     * the synchronized block.
     */
    @Volatile
    private var instance: SecureAreaManager? = null
    /**
     * Character table that decodeString indexes from its offset argument; lateinit, so any
     * decodeString call before initCharTable would throw UninitializedPropertyAccessException.
     */
    private lateinit var encodedChars: CharArray
    /**
     * Passed unchanged as the third argument of the reflectively invoked mixing method for every
     * character that decodeString produces.
     */
    private var decodeKey: Long = 0L
    private var decodeCounter = 0
    private var decodeState = 1
    // Rolling counters read by the parity checks throughout this class.
    private var flowCounter = 0
    private var flowState = 1
    /**
     * Computed once per process in the companion init; provisionWithData passes these bytes as the
     * challenge to both credentialKeySettings and authKeySettings, so every credential provisioned
     * that way shares the same challenge.
     */
    private val challengeBytes: ByteArray

    init {
      // Both table initializers must run before the decodeString call below, since decodeString
      // reads encodedChars and decodeKey and its method lookup reads methodNameBytes.
      initMethodNameTable()
      decodeCounter = 0
      decodeState = 1
      flowCounter = 0
      flowState = 1
      initCharTable()
      ViewConfiguration.getWindowTouchSlop()
      SystemClock.uptimeMillis()
      ViewConfiguration.getScrollBarFadeDuration()
      TextUtils.indexOf("", '0')
      ViewConfiguration.getEdgeSlop()
      ExpandableListView.getPackedPositionForChild(0, 0)
      Color.alpha(0)
      TextUtils.lastIndexOf("", '0')
      SystemClock.elapsedRealtime()
      ViewConfiguration.getKeyRepeatTimeout()
      Color.red(0)
      SystemClock.elapsedRealtimeNanos()
      ViewConfiguration.getMaximumFlingVelocity()
      TextUtils.lastIndexOf("", '0', 0, 0)
      TextUtils.getCapsMode("", 0, 0)
      ViewConfiguration.getFadingEdgeLength()
      Color.blue(0)
      ExpandableListView.getPackedPositionForGroup(0)
      Color.green(0)
      PointF.length(0.0f, 0.0f)
      ViewConfiguration.getFadingEdgeLength()
      ViewConfiguration.getEdgeSlop()
      ViewConfiguration.getGlobalActionKeyTimeout()
      PointF.length(0.0f, 0.0f)
      ViewConfiguration.getLongPressTimeout()
      ViewConfiguration.getFadingEdgeLength()
      Color.green(0)
      PointF.length(0.0f, 0.0f)
      ViewConfiguration.getTapTimeout()
      ViewConfiguration.getScrollBarSize()
      View.resolveSizeAndState(0, 0, 0)
      TextUtils.getTrimmedLength("")
      Process.getElapsedCpuTime()
      KeyEvent.getMaxKeyCode()
      ViewConfiguration.getMaximumFlingVelocity()
      ViewConfiguration.getWindowTouchSlop()
      ExpandableListView.getPackedPositionForChild(0, 0)
      ViewConfiguration.getFadingEdgeLength()
      Color.argb(0, 0, 0, 0)
      TextUtils.indexOf("", '0', 0)
      TextUtils.indexOf("", '0')
      ViewConfiguration.getKeyRepeatDelay()
      KeyEvent.normalizeMetaState(0)
      View.resolveSizeAndState(0, 0, 0)
      ViewConfiguration.getPressedStateDuration()
      KeyEvent.getModifierMetaStateMask()
      TextUtils.getTrimmedLength("")
      TextUtils.indexOf("", "", 0)
      Process.myPid()
      TextUtils.indexOf("", '0', 0, 0)
      Process.getElapsedCpuTime()
      ExpandableListView.getPackedPositionChild(0L)
      KeyEvent.getModifierMetaStateMask()
      Process.myTid()
      // decodeString returns through slot 0 of a one-element array rather than a return value;
      // every caller in this class follows the same out-array pattern.
      val challengeOut = arrayOfNulls<Any>(1)
      decodeString(66 - (ViewConfiguration.getJumpTapTimeout() shr 16), Color.red(0).toChar(), (ViewConfiguration.getJumpTapTimeout() shr 16) + 9, challengeOut)
      // Interned, then encoded as UTF-8, so each char of the decoded string contributes one to
      // four bytes.
      challengeBytes = (challengeOut[0] as String).intern().toByteArray(Charsets.UTF_8)
      val step = flowState + 27
      flowCounter = step % 128
      if (step % 2 != 0) {
        throw NullPointerException()
      }
    }

    /**
     * Double-checked locking: the first call fixes the instance, and the context passed by any
     * later call is ignored. Pass an application-scoped context, because the instance holds it for
     * the life of the process.
     */
    fun getInstance(context: Context): SecureAreaManager {
      val current = instance
      if (current == null) {
        return synchronized(this) {
          var created = instance
          if (created == null) {
            // The constructor runs inside the lock, so only one keystore secure area and storage
            // engine are ever created by this path.
            created = SecureAreaManager(context)
            instance = created
          }
          created
        }
      }
      return current
    }

    @JvmStatic
    fun createRequest(documentId: String, jsonInput: String, data: JSONObject): ProvisioningRequest {
      ConfigParser()
      val jsonString = data.toString()
      val parser = ConfigParser.parse(jsonString)
      val request = ProvisioningRequest(documentId, jsonInput, parser.document(), parser.inputParameters(), parser.cbor(), KeyPurpose.SIGN)
      val step = flowState + 71
      flowCounter = step % 128
      if (step % 2 == 0) {
        return request
      }
      throw NullPointerException()
    }

    @JvmStatic
    fun applySettings(settings: CborMap, credential: StoredCredential) {
      val json = CborJsonConverter().toJson(settings)
      val primaryKeyOut = arrayOfNulls<Any>(1)
      decodeString(176 - TextUtils.indexOf("", ""), (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(), TextUtils.lastIndexOf("", '0') + 27, primaryKeyOut)
      if (json.has((primaryKeyOut[0] as String).intern())) {
        val checkStep = flowCounter + 39
        flowState = checkStep % 128
        val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
        val primaryValueKeyOut = arrayOfNulls<Any>(1)
        decodeString(176 - TextUtils.indexOf("", "", 0), (zoomTimeout.compareTo(0L) - 1).toChar(), (ViewConfiguration.getPressedStateDuration() shr 16) + 26, primaryValueKeyOut)
        // Only a positive value is copied; zero or a negative number leaves applicationData
        // untouched for this entry.
        if (json.getLong((primaryValueKeyOut[0] as String).intern()) > 0L) {
          val nanos = SystemClock.elapsedRealtimeNanos()
          val primaryNameOut = arrayOfNulls<Any>(1)
          decodeString(177 - nanos.compareTo(0L), View.MeasureSpec.getMode(0).toChar(), 26 - View.resolveSize(0, 0), primaryNameOut)
          val primaryName = (primaryNameOut[0] as String).intern()
          val maxVolume = AudioTrack.getMaxVolume()
          val elapsed = SystemClock.elapsedRealtime()
          val primarySourceOut = arrayOfNulls<Any>(1)
          decodeString(177 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1), (Color.rgb(0, 0, 0) + 16777216).toChar(), 27 - elapsed.compareTo(0L), primarySourceOut)
          credential.applicationData.putLong(primaryName, json.getLong((primarySourceOut[0] as String).intern()))
        }
      }
      val pointLength = PointF.length(0.0f, 0.0f)
      val secondaryKeyOut = arrayOfNulls<Any>(1)
      decodeString(17 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1), Color.alpha(0).toChar(), 28 - View.resolveSizeAndState(0, 0, 0), secondaryKeyOut)
      // Unlike the first block, this one copies the long without checking its sign, so zero and
      // negative values are stored.
      if (json.has((secondaryKeyOut[0] as String).intern())) {
        val checkStep = flowState + 85
        flowCounter = checkStep % 128
        val friction = ViewConfiguration.getScrollFriction()
        val secondaryNameOut = arrayOfNulls<Any>(1)
        decodeString(17 - (ViewConfiguration.getScrollBarSize() shr 8), (1 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)).toChar(), View.combineMeasuredStates(0, 0) + 28, secondaryNameOut)
        val secondaryName = (secondaryNameOut[0] as String).intern()
        val nanos = SystemClock.elapsedRealtimeNanos()
        val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val secondarySourceOut = arrayOfNulls<Any>(1)
        decodeString(nanos.compareTo(0L) + 16, (packedChild.compareTo(0L) + 1).toChar(), 28 - (KeyEvent.getMaxKeyCode() shr 16), secondarySourceOut)
        credential.applicationData.putLong(secondaryName, json.getLong((secondarySourceOut[0] as String).intern()))
      }
      val tertiaryKeyOut = arrayOfNulls<Any>(1)
      decodeString((Process.myTid() shr 22) + 202, (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(), 26 - ExpandableListView.getPackedPositionGroup(0L), tertiaryKeyOut)
      if (json.has((tertiaryKeyOut[0] as String).intern())) {
        val tertiaryNameOut = arrayOfNulls<Any>(1)
        decodeString(TextUtils.lastIndexOf("", '0') + 203, (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(), 26 - Color.alpha(0), tertiaryNameOut)
        val tertiaryName = (tertiaryNameOut[0] as String).intern()
        val tertiarySourceOut = arrayOfNulls<Any>(1)
        decodeString(202 - TextUtils.getOffsetBefore("", 0), (ViewConfiguration.getEdgeSlop() shr 16).toChar(), 25 - TextUtils.indexOf("", '0', 0, 0), tertiarySourceOut)
        credential.applicationData.putLong(tertiaryName, json.getLong((tertiarySourceOut[0] as String).intern()))
      }
      val switchKeyOut = arrayOfNulls<Any>(1)
      decodeString(View.MeasureSpec.getMode(0) + 228, (TextUtils.indexOf("", "", 0) + 50274).toChar(), TextUtils.getTrimmedLength("") + 18, switchKeyOut)
      // This block writes the boolean read from JSON, then a long that depends on it.
      if (json.has((switchKeyOut[0] as String).intern())) {
        val friction = ViewConfiguration.getScrollFriction()
        val switchSourceOut = arrayOfNulls<Any>(1)
        decodeString(View.MeasureSpec.getMode(0) + 228, ((if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1) + 50273).toChar(), -16777198 - Color.rgb(0, 0, 0), switchSourceOut)
        val enabled = json.getBoolean((switchSourceOut[0] as String).intern())
        val switchNameOut = arrayOfNulls<Any>(1)
        decodeString(228 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24), (50274 - View.combineMeasuredStates(0, 0)).toChar(), (ViewConfiguration.getJumpTapTimeout() shr 16) + 18, switchNameOut)
        credential.applicationData.putBoolean((switchNameOut[0] as String).intern(), enabled)
        // true stores 1 and false stores 100 under a decoded key; this is the same kind of long
        // that updateCredential always sets to 100.
        if (enabled) {
          val limitKeyOut = arrayOfNulls<Any>(1)
          decodeString(245 - TextUtils.indexOf("", '0'), (6862 - View.combineMeasuredStates(0, 0)).toChar(), (KeyEvent.getMaxKeyCode() shr 16) + 15, limitKeyOut)
          credential.applicationData.putLong((limitKeyOut[0] as String).intern(), 1L)
        } else {
          val limitKeyOut = arrayOfNulls<Any>(1)
          decodeString(Color.blue(0) + 246, (6862 - ((Process.getThreadPriority(0) + 20) shr 6)).toChar(), View.resolveSizeAndState(0, 0, 0) + 15, limitKeyOut)
          credential.applicationData.putLong((limitKeyOut[0] as String).intern(), 100L)
        }
      }
      val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
      val optionKeyOut = arrayOfNulls<Any>(1)
      decodeString(261 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1), (5249 - TextUtils.getTrimmedLength("")).toChar(), 14 - View.getDefaultSize(0, 0), optionKeyOut)
      // Last optional field: a boolean copied as read. A missing key leaves any earlier value of
      // that entry in applicationData as it was.
      if (json.has((optionKeyOut[0] as String).intern())) {
        val optionNameOut = arrayOfNulls<Any>(1)
        decodeString(261 - View.MeasureSpec.makeMeasureSpec(0, 0), (KeyEvent.normalizeMetaState(0) + 5249).toChar(), Color.argb(0, 0, 0, 0) + 14, optionNameOut)
        val optionName = (optionNameOut[0] as String).intern()
        val optionSourceOut = arrayOfNulls<Any>(1)
        decodeString(261 - View.resolveSizeAndState(0, 0, 0), (View.resolveSizeAndState(0, 0, 0) + 5249).toChar(), (KeyEvent.getMaxKeyCode() shr 16) + 14, optionSourceOut)
        credential.applicationData.putBoolean(optionName, json.getBoolean((optionSourceOut[0] as String).intern()))
        val exitStep = flowCounter + 21
        flowState = exitStep % 128
      }
    }

    /**
     * Runs applySettings first, then writes a fixed set of entries, so any later put that decodes
     * to the same key as an applySettings entry replaces it. Writes, in order: the challenge as
     * hex, the request's document id and type, the current local time, the presetData flag, the
     * key purpose name, the config JSON text, and -1 as a long.
     */
    private fun recordProvisioning(credential: StoredCredential, challenge: ByteArray, request: ProvisioningRequest, config: JSONObject, presetData: Boolean, settings: CborMap) {
      val step = flowState + 105
      flowCounter = step % 128
      applySettings(settings, credential)
      val maxVolume = AudioTrack.getMaxVolume()
      val challengeKeyOut = arrayOfNulls<Any>(1)
      decodeString(67 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1), (Process.getGidForName("") + 1).toChar(), 9 - (ViewConfiguration.getPressedStateDuration() shr 16), challengeKeyOut)
      // Hex.toHexString gives lowercase hex with two digits per byte, so bytes 0x0A, 0xFF become
      // "0aff".
      credential.applicationData.putString((challengeKeyOut[0] as String).intern(), Hex.toHexString(challenge))
      val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
      val documentIdKeyOut = arrayOfNulls<Any>(1)
      decodeString(Color.rgb(0, 0, 0) + 16777291, (51899 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)).toChar(), TextUtils.getOffsetBefore("", 0) + 15, documentIdKeyOut)
      credential.applicationData.putString((documentIdKeyOut[0] as String).intern(), request.documentId())
      val documentTypeKeyOut = arrayOfNulls<Any>(1)
      decodeString(89 - TextUtils.indexOf("", '0'), (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(), (ViewConfiguration.getLongPressTimeout() shr 16) + 12, documentTypeKeyOut)
      credential.applicationData.putString((documentTypeKeyOut[0] as String).intern(), request.documentType())
      // ISO_LOCAL_DATE_TIME prints only the date and time fields of ZonedDateTime.now(); the zone
      // and offset are dropped, so the string is the device's wall-clock time.
      val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
      val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
      val timeKeyOut = arrayOfNulls<Any>(1)
      decodeString(102 - Color.alpha(0), (51281 - KeyEvent.normalizeMetaState(0)).toChar(), 15 - packedGroup.compareTo(0L), timeKeyOut)
      credential.applicationData.putString((timeKeyOut[0] as String).intern(), formatter.format(ZonedDateTime.now()))
      val uptime = SystemClock.uptimeMillis()
      val uptimeAgain = SystemClock.uptimeMillis()
      val flagKeyOut = arrayOfNulls<Any>(1)
      decodeString(uptime.compareTo(0L) + 116, (1 - uptimeAgain.compareTo(0L)).toChar(), 12 - Color.red(0), flagKeyOut)
      credential.applicationData.putBoolean((flagKeyOut[0] as String).intern(), presetData)
      val purposeKeyOut = arrayOfNulls<Any>(1)
      decodeString(129 - (Process.myTid() shr 22), (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(), 18 - TextUtils.indexOf("", "", 0), purposeKeyOut)
      // Stores the enum constant name, so renaming a KeyPurpose constant changes what is stored
      // here.
      credential.applicationData.putString((purposeKeyOut[0] as String).intern(), request.keyPurpose().name)
      val fractionAgain = TypedValue.complexToFraction(0, 0.0f, 0.0f)
      val configKeyOut = arrayOfNulls<Any>(1)
      decodeString(147 - (if (fractionAgain > 0.0f) 1 else if (fractionAgain == 0.0f) 0 else -1), (3838 - AndroidCharacter.getMirror('0').code).toChar(), 17 - (ViewConfiguration.getDoubleTapTimeout() shr 16), configKeyOut)
      // config.toString() gives the compact JSON text of the whole object, not a copy of the
      // object.
      credential.applicationData.putString((configKeyOut[0] as String).intern(), config.toString())
      val elapsed = SystemClock.elapsedRealtime()
      val timestampKeyOut = arrayOfNulls<Any>(1)
      decodeString(164 - Color.red(0), (elapsed.compareTo(0L) + 27612).toChar(), 12 - (ViewConfiguration.getMaximumFlingVelocity() shr 16), timestampKeyOut)
      // Written as a fixed -1 rather than a clock value; recordTimestamp is the method that writes
      // TimePoint.now().millis into applicationData.
      credential.applicationData.putLong((timestampKeyOut[0] as String).intern(), -1L)
      val exitStep = flowState + 69
      flowCounter = exitStep % 128
    }

    /**
     * Fills the builder obtained from AndroidKeystoreSecureArea.nextFloat.setY(challenge) with
     * purpose flags, the useStrongBox flag and the curve, then passes authRequired, timeoutMillis
     * and authTypes to _deprecated_queryParameterNames_2 before setY() builds the result. Both
     * credentialKeySettings and authKeySettings end here.
     */
    private fun buildKeySettings(challenge: ByteArray, authRequired: Boolean, purpose: KeyPurpose, timeoutMillis: Long, authTypes: Int, useStrongBox: Boolean, curve: Int): AndroidKeystoreSecureArea.nextFloat {
      val builder = AndroidKeystoreSecureArea.nextFloat.setY(challenge)
      val purposes = purposeFlags(purpose)
      if (purposes == 0) {
        throw IllegalArgumentException("Purpose cannot be empty")
      }
      builder.nextFloat = purposes
      builder.setX = useStrongBox
      builder._deprecated_queryParameterNames_2 = curve
      val settings = builder._deprecated_queryParameterNames_2(authRequired, timeoutMillis, authTypes).setY()
      val step = flowState + 13
      flowCounter = step % 128
      return settings
    }

    @JvmStatic
    fun keyUnlockData(type: String): AndroidKeystoreSecureArea._deprecated_queryParameterNames {
      val unlockData = AndroidKeystoreSecureArea._deprecated_queryParameterNames(type)
      val step = flowCounter + 21
      flowState = step % 128
      if (step % 2 != 0) {
        return unlockData
      }
      14 / 0
      return unlockData
    }

    /**
     * Certifies each pending key of the credential with a signed payload built from its namespace
     * data. The window ends at the issuer certificate's notAfter. It starts at now when now lies
     * within [notBefore, notAfter], and otherwise at notBefore. For example, with notBefore 1000,
     * notAfter 5000 and now 3000, the window is 3000 to 5000. With now 500 or now 6000 it is 1000
     * to 5000, so a now later than notAfter still yields a start before the end. The same now is
     * used as the signing time for every key.
     */
    private fun certifyPendingKeys(credential: StoredCredential, documentType: String) {
      val step = flowCounter + 5
      flowState = step % 128
      val certificate = IssuerKeys.certificate()
      val notBefore = certificate.notBefore.time
      val notAfter = certificate.notAfter.time
      val validUntil = TimePoint(notAfter)
      val now = TimePoint.now()
      val nowMillis = now.millis
      val validFrom: TimePoint = run {
        if (nowMillis >= notBefore) {
          val rangeStep = flowCounter + 5
          flowState = rangeStep % 128
          if (rangeStep % 2 == 0) {
            certificate.notAfter.time
            throw NullPointerException()
          }
          if (nowMillis <= certificate.notAfter.time) {
            return@run now
          }
        }
        TimePoint(notBefore)
      }
      // Iterates over a snapshot of pendingKeys, so changes made to the credential's list while
      // certifying cannot disturb this loop.
      val iterator = ArrayList(credential.pendingKeys).iterator()
      while (iterator.hasNext()) {
        val keyStep = flowCounter + 39
        flowState = keyStep % 128
        val pendingKey = iterator.next() as StoredCredential.PendingKey
        // A null generator means creating it threw; that key is skipped and certify is never
        // called for it, while the loop goes on with the rest.
        val generator = createMsoGenerator(documentType, pendingKey, now, validFrom, validUntil)
        if (generator != null) {
          // Salts of the issuer-signed items must not be predictable.
          val random = SecureRandom()
          // A fresh SecureRandom and a freshly randomized entry set are made for each pending key,
          // so no two keys share salts.
          val entries = DigestHelper.randomizedEntries(credential.nameSpacedData, random)
          for (namespace in entries.keys as Set<String>) {
            val threadTime = SystemClock.currentThreadTimeMillis()
            val algorithmOut = arrayOfNulls<Any>(1)
            decodeString(297 - KeyEvent.getDeadChar(0, 0), (1 - threadTime.compareTo(-1L)).toChar(), 7 - TextUtils.getOffsetAfter("", 0), algorithmOut)
            // Digests are computed per namespace with an algorithm name produced by decodeString,
            // and each set is added to this key's generator before generate runs.
            val digests = DigestHelper.digestsFor(namespace, entries, (algorithmOut[0] as String).intern())
            generator.addDigests(namespace, digests)
          }
          val mso = generator.generate()
          // The generated bytes are wrapped by CoseCodec.taggedBytes and encoded; the tagged form
          // is what gets signed.
          val taggedMso = CoseCodec.encode(CoseCodec.taggedBytes(mso))
          val keyPair = IssuerKeys.keyPair()
          val chain = ArrayList<X509Certificate>()
          chain.add(certificate)
          val privateKey = keyPair.private
          val complexFloat = TypedValue.complexToFloat(0)
          val signatureOut = arrayOfNulls<Any>(1)
          decodeString((ViewConfiguration.getScrollBarSize() shr 8) + 304, ((if (complexFloat > 0.0f) 1 else if (complexFloat == 0.0f) 0 else -1) + 6230).toChar(), TextUtils.lastIndexOf("", '0', 0) + 16, signatureOut)
          // Signed with the issuer private key from IssuerKeys.keyPair(). The chain holds only the
          // issuer certificate, so no intermediate certificates travel with the signature.
          val signature = CoseCodec.encode(CoseCodec.sign(privateKey, (signatureOut[0] as String).intern(), taggedMso, chain))
          // The payload pairs the encoded randomized entries with the signature; certify receives
          // it along with the shared window computed above.
          val authData = StaticAuthPayload(DigestHelper.encodeEntries(entries), signature).encode()
          pendingKey.certify(authData, validFrom, validUntil)
        }
      }
    }

    @JvmStatic
    fun keyInfo(contextAndSettings: StoredCredential): AndroidKeystoreSecureArea.setX {
      val step = flowState + 85
      flowCounter = step % 128
      val info = contextAndSettings.secureArea.getKeyInfo(contextAndSettings.keyAlias)
      val keyInfo = info as AndroidKeystoreSecureArea.setX
      val exitStep = flowCounter + 93
      flowState = exitStep % 128
      if (exitStep % 2 != 0) {
        return keyInfo
      }
      throw NullPointerException()
    }

    /**
     * Picks the policy that matches kind and reads its authTypes. If that policy is null,
     * authTypes stays null and the !! throws NullPointerException, so the request must carry the
     * policy for the kind asked for. The flags are then built from substring tests on the
     * lowercased list text.
     */
    private fun authTypeFlags(request: ProvisioningRequest, kind: AuthPolicyKind): Int {
      val step = flowState + 89
      flowCounter = step % 128
      var authTypes: List<String>? = null
      emptyList<String>()
      val types: List<String> = when (kind) {
        AuthPolicyKind.USER_AUTH -> {
          val policy = request.userAuthPolicy()
          if (policy != null) {
            val policyStep = flowState + 7
            flowCounter = policyStep % 128
            if (policyStep % 2 != 0) {
              policy.authTypes()
              throw NullPointerException()
            }
            authTypes = policy.authTypes()
          }
          authTypes!!
        }
        AuthPolicyKind.TIMED_AUTH -> {
          val policy = request.timedAuthPolicy()
          if (policy != null) {
            authTypes = policy.authTypes()
            val policyStep = flowState + 77
            flowCounter = policyStep % 128
          } else {
            val policyStep = flowState + 7
            flowCounter = policyStep % 128
          }
          authTypes!!
        }
        AuthPolicyKind.AUTH_TYPES -> {
          val policy = request.authTypePolicy()
          if (policy != null) {
            authTypes = policy.authTypes()
          }
          authTypes!!
        }
      }
      // toString renders the whole list, brackets and commas included, so a test can match across
      // element boundaries and not only whole elements.
      val text = types.toString()
      // Locale.ROOT keeps lowercasing independent of the device language; a Turkish default
      // locale, for example, would turn 'I' into a dotless i.
      val locale = Locale.ROOT
      val lowered = text.lowercase(locale)
      val pointLength = PointF.length(0.0f, 0.0f)
      val firstTypeOut = arrayOfNulls<Any>(1)
      decodeString((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 280, (1817 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)).toChar(), 8 - View.combineMeasuredStates(0, 0), firstTypeOut)
      val flags: Int
      // The first decoded substring sets bit 1 and the second sets bit 2. Matching both gives 3,
      // matching only the second gives 2, and matching neither gives 0.
      if (lowered.contains((firstTypeOut[0] as String).intern())) {
        val matchStep = flowCounter + 79
        flowState = matchStep % 128
        flags = 1
      } else {
        flags = 0
      }
      val loweredAgain = types.toString().lowercase(locale)
      val elapsedCpu = Process.getElapsedCpuTime()
      val secondTypeOut = arrayOfNulls<Any>(1)
      decodeString((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 288, (-16729554 - Color.rgb(0, 0, 0)).toChar(), elapsedCpu.compareTo(0L) + 8, secondTypeOut)
      return if (loweredAgain.contains((secondTypeOut[0] as String).intern())) flags or 2 else flags
    }

    @JvmStatic
    fun recordTimestamp(credential: StoredCredential) {
      val step = flowCounter + 69
      flowState = step % 128
      val now = TimePoint.now()
      val uptime = SystemClock.uptimeMillis()
      val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
      val timestampKeyOut = arrayOfNulls<Any>(1)
      decodeString(165 - uptime.compareTo(0L), (KeyEvent.getDeadChar(0, 0) + 27613).toChar(), 13 - actionTimeout.compareTo(0L), timestampKeyOut)
      credential.applicationData.putLong((timestampKeyOut[0] as String).intern(), now.millis)
      val exitStep = flowState + 37
      flowCounter = exitStep % 128
      if (exitStep % 2 == 0) {
        return
      }
      throw NullPointerException()
    }

    /**
     * Takes the public key from the first certificate in the pending key's chain and sets the
     * validity as signed time, start and end, with null as the fourth argument. Any exception,
     * including NoSuchElementException from first() on an empty chain, is swallowed and reported
     * as null, which certifyPendingKeys treats as "skip this key".
     */
    private fun createMsoGenerator(documentType: String, pendingKey: StoredCredential.PendingKey, signed: TimePoint, validFrom: TimePoint, validUntil: TimePoint): MsoGenerator? {
      val generator: MsoGenerator = try {
        val algorithmOut = arrayOfNulls<Any>(1)
        decodeString((ViewConfiguration.getJumpTapTimeout() shr 16) + 297, (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(), 7 - (ViewConfiguration.getFadingEdgeLength() shr 16), algorithmOut)
        val algorithm = (algorithmOut[0] as String).intern()
        val chain = pendingKey.certificateChain()
        val publicKey = chain.first().publicKey
        val created = MsoGenerator(algorithm, documentType, publicKey)
        created.setValidity(signed, validFrom, validUntil, null)
        created
      } catch (e: Exception) {
        return null
      }
      val step = flowCounter + 75
      flowState = step % 128
      if (step % 2 != 0) {
        return generator
      }
      2 / 0
      return generator
    }

    /**
     * SIGN maps to flag 1 and every other purpose maps to 2, so the result passed to
     * buildKeySettings is never 0.
     */
    private fun purposeFlags(purpose: KeyPurpose): Int {
      if (purpose == KeyPurpose.SIGN) {
        val state = flowState
        val step = state + 21
        flowCounter = step % 128
        val nextStep = state + 103
        flowCounter = nextStep % 128
        if (nextStep % 2 == 0) {
          return 1
        }
        throw NullPointerException()
      }
      return 2
    }

    @JvmStatic
    fun initCharTable() {
      encodedChars = charArrayOf()
      decodeKey = 5301886293401334828L
    }

    @JvmStatic
    fun initMethodNameTable() {
      methodNameBytes = byteArrayOf()
      methodNameSeed = 55
    }

    /** Decodes an entry of the encoded character table into out[0]. */
    private fun decodeString(offset: Int, seed: Char, length: Int, out: Array<Any?>) {
      // The loop counter lives in cursor and is passed by reference to the reflective advance
      // method. Nothing else in this method changes cursor.index, so the loops end only because
      // that call moves it forward.
      val cursor = DecodeCursor()
      val values = LongArray(length)
      cursor.index = 0
      while (true) {
        val position = cursor.index
        var branch = 67
        if (position >= length) {
          // Second phase: each mixed long collected in the first phase becomes one char, and the
          // cursor is reset to 0 so the same advance call walks the array again.
          val chars = CharArray(length)
          cursor.index = 0
          val tailStep = decodeCounter + 101
          decodeState = tailStep % 128
          while (true) {
            val current = cursor.index
            if (current < length) {
              // toInt().toChar() keeps only the low 16 bits, so a mixed value of 65601 becomes
              // char code 65.
              chars[current] = values[current].toInt().toChar()
              try {
                val args = arrayOfNulls<Any>(2)
                args[1] = cursor
                args[0] = cursor
                // Methods are cached in ReflectionCache.methods under fixed int keys, so loadClass
                // and getMethod run only on the first miss for each key and later calls reuse the
                // Method.
                val map = ReflectionCache.methods
                var method = map[-1671465190]
                if (method == null) {
                  val classOffset = Gravity.getAbsoluteGravity(0, 0) + 2784
                  val classSeed = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                  val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                  val type = ReflectionCache.loadClass(classOffset, classSeed, 46 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)) as Class<*>
                  val low: Byte = -1
                  val high = (low + 1).toByte()
                  val nameOut = arrayOfNulls<Any>(1)
                  decodeMethodName(low.toInt(), high.toShort(), high.toInt(), nameOut)
                  method = type.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                  map[-1671465190] = method
                }
                (method as Method).invoke(null, *args)
                continue
              } catch (e: Throwable) {
                // Method.invoke wraps exceptions from the target in InvocationTargetException;
                // rethrowing the cause surfaces the original exception to callers.
                throw e.cause ?: e
              }
            }
            // The result is built from the whole chars array, so its length always equals the
            // length argument; a length of 0 yields an empty result without touching encodedChars.
            out[0] = String(chars)
            return
          }
        }
        val step = decodeCounter + 85
        decodeState = step % 128
        if (step % 2 != 0) {
          branch = 32
        }
        if (branch != 32) {
          val code = encodedChars[offset shr position]
          val map = ReflectionCache.methods
          val charValue: Long = try {
            val args = arrayOf<Any?>(code.code)
            var method = map[501899639]
            if (method == null) {
              val type = ReflectionCache.loadClass((ViewConfiguration.getEdgeSlop() shr 16) + 3602, (TextUtils.indexOf("", "", 0) + 4270).toChar(), AndroidCharacter.getMirror('0').code - 1) as Class<*>
              val low: Byte = -1
              val high = (low + 1).toByte()
              val nameOut = arrayOfNulls<Any>(1)
              decodeMethodName(low.toInt(), high.toShort(), (high + 1).toByte().toInt(), nameOut)
              method = type.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
              map[501899639] = method
            }
            (method as Method).invoke(null, *args) as Long
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          val index = cursor.index.toLong()
          val key = decodeKey
          val mixed: Long = try {
            val args = arrayOfNulls<Any>(4)
            args[3] = seed.code
            args[2] = key
            args[1] = index
            args[0] = charValue
            var method = map[-1909766647]
            if (method == null) {
              val type = ReflectionCache.loadClass(4397 - TextUtils.lastIndexOf("", '0', 0, 0), TextUtils.indexOf("", "").toChar(), ExpandableListView.getPackedPositionGroup(0L) + 60) as Class<*>
              val longType = Long::class.javaPrimitiveType
              val parameterTypes = arrayOf<Class<*>?>(longType, longType, longType, Int::class.javaPrimitiveType)
              method = type.getMethod("", *parameterTypes)
              map[-1909766647] = method
            }
            (method as Method).invoke(null, *args) as Long
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          values[position] = mixed
          try {
            val args = arrayOfNulls<Any>(2)
            args[1] = cursor
            args[0] = cursor
            var method = map[-1671465190]
            if (method == null) {
              val classOffset = TextUtils.getCapsMode("", 0, 0) + 2784
              val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
              val type = ReflectionCache.loadClass(classOffset, packedGroup.compareTo(0L).toChar(), (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 46) as Class<*>
              val low: Byte = -1
              val high = (low + 1).toByte()
              val nameOut = arrayOfNulls<Any>(1)
              decodeMethodName(low.toInt(), high.toShort(), high.toInt(), nameOut)
              method = type.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
              map[-1671465190] = method
            }
            (method as Method).invoke(null, *args)
            continue
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
        }
        // First phase: reads the char at offset plus position, so offset + length must not exceed
        // encodedChars.size or this read throws ArrayIndexOutOfBoundsException.
        val code = encodedChars[offset + position]
        val map = ReflectionCache.methods
        // The char's code is turned into a long by a cached single-int static method.
        val charValue: Long = try {
          val args = arrayOf<Any?>(code.code)
          var method = map[501899639]
          if (method == null) {
            val type = ReflectionCache.loadClass(3602 - TextUtils.getOffsetAfter("", 0), (KeyEvent.getDeadChar(0, 0) + 4270).toChar(), (KeyEvent.getMaxKeyCode() shr 16) + 47) as Class<*>
            val low: Byte = -1
            val high = (low + 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeMethodName(low.toInt(), high.toShort(), (high + 1).toByte().toInt(), nameOut)
            method = type.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
            map[501899639] = method
          }
          (method as Method).invoke(null, *args) as Long
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        val index = cursor.index.toLong()
        val key = decodeKey
        // Each value is mixed with its index, decodeKey and the seed's char code, so the same
        // table slice decodes differently under a different seed or key.
        val mixed: Long = try {
          val args = arrayOfNulls<Any>(4)
          args[3] = seed.code
          args[2] = key
          args[1] = index
          args[0] = charValue
          var method = map[-1909766647]
          if (method == null) {
            val classOffset = View.getDefaultSize(0, 0) + 4398
            val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
            val type = ReflectionCache.loadClass(classOffset, packedGroup.compareTo(0L).toChar(), Gravity.getAbsoluteGravity(0, 0) + 60) as Class<*>
            val longType = Long::class.javaPrimitiveType
            val parameterTypes = arrayOf<Class<*>?>(longType, longType, longType, Int::class.javaPrimitiveType)
            method = type.getMethod("", *parameterTypes)
            map[-1909766647] = method
          }
          (method as Method).invoke(null, *args) as Long
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        // The mixed value is stored at position, the index read at the top of this pass, before
        // the cursor advances.
        values[position] = mixed
        try {
          val args = arrayOfNulls<Any>(2)
          args[1] = cursor
          args[0] = cursor
          var method = map[-1671465190]
          if (method == null) {
            val classOffset = Gravity.getAbsoluteGravity(0, 0) + 2784
            val classSeed = (AndroidCharacter.getMirror('0').code - 48).toChar()
            val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val type = ReflectionCache.loadClass(classOffset, classSeed, packedChild.compareTo(0L) + 47) as Class<*>
            val low: Byte = -1
            val high = (low + 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeMethodName(low.toInt(), high.toShort(), high.toInt(), nameOut)
            method = type.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
            map[-1671465190] = method
          }
          (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
      }
    }

    /**
     * Builds a string of 1 - 2 * count bytes into out[0]; count -1, for example, gives three
     * bytes. The first byte is 67 - 2 * shift, or its negation offset by the last index when the
     * table is null. Each following byte subtracts the table byte after the previous read from the
     * one before it; reading starts at index start + 5.
     */
    private fun decodeMethodName(start: Int, count: Short, shift: Int, out: Array<Any?>) {
      var index = start + 4
      val size = 1 - count * 2
      val table = methodNameBytes
      var value = 67 - shift * 2
      val result = ByteArray(size)
      val last = size - 1
      var position: Int
      if (table == null) {
        position = 0
        value = last + -value
      } else {
        position = 0
      }
      while (true) {
        result[position] = value.toByte()
        // Returning on the last position means a size of 1 never reads the table at all.
        if (position == last) {
          // Each byte becomes one char with a zero high byte.
          out[0] = String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
          return
        }
        index++
        val delta = table!![index]
        position++
        value += -delta
      }
    }
  }

  /**
   * Forces the lazy session handle; the first call builds its repository and storage engine, and
   * later calls return the same handle.
   */
  fun getSessionHandle(): SessionHandle {
    val step = flowState + 21
    flowCounter = step % 128
    val handle = sessionHandle.value
    val exitStep = flowState + 95
    flowCounter = exitStep % 128
    if (exitStep % 2 == 0) {
      return handle
    }
    throw NullPointerException()
  }

  /**
   * Returns the field set at construction; the sessionHandle initializer calls this, so the
   * repository holds this exact instance.
   */
  fun getSecureArea(): SecureKeyArea {
    val step = flowCounter + 79
    var state = step % 128
    flowState = state
    if (step % 2 != 0) {
      val area = secureArea
      state += 119
      flowCounter = state % 128
      if (state % 2 == 0) {
        return area
      }
      throw NullPointerException()
    }
    throw NullPointerException()
  }

  /**
   * Resolves the storage directory from the stored context each time it is called; nothing is
   * cached here.
   */
  private fun storageDirectory(): File {
    val step = flowState + 49
    flowCounter = step % 128
    val file: File
    if (step % 2 != 0) {
      file = StorageLocation.directory(contextValue)
      46 / 0
    } else {
      file = StorageLocation.directory(contextValue)
    }
    val exitStep = flowCounter + 103
    flowState = exitStep % 128
    if (exitStep % 2 != 0) {
      return file
    }
    throw NullPointerException()
  }

  /**
   * Copies the builder's context, storageDirectory and options into a new FileStorageEngine. It is
   * called once for secureArea and once for the session handle, so each manager creates two
   * engines.
   */
  private fun createStorageEngine(): FileStorageEngine {
    val builder = FileStorageEngine.Builder(contextValue, storageDirectory())
    val engine = FileStorageEngine(builder.context, builder.storageDirectory, builder.options)
    val step = flowCounter + 25
    flowState = step % 128
    return engine
  }

  /**
   * Settings for the credential key itself. authRequired comes from the user-auth policy and is
   * false without one. The timeout is the timed policy's timeoutMillis when that policy exists;
   * otherwise it is 0 ms, or 30000 ms only when user authentication is required. Auth types use
   * AuthPolicyKind.AUTH_TYPES, so the request must carry an authTypePolicy or authTypeFlags
   * throws.
   */
  fun credentialKeySettings(challenge: ByteArray, request: ProvisioningRequest): AndroidKeystoreSecureArea.nextFloat {
    val policy = request.userAuthPolicy()
    val authRequired = if (policy != null) policy.isUserAuthRequired() else false
    val purpose = request.keyPurpose()
    val timedPolicy = request.timedAuthPolicy()
    val timeout: Long
    if (timedPolicy == null) {
      val policyAgain = request.userAuthPolicy()
      val useDefault: Int
      if (policyAgain == null || !policyAgain.isUserAuthRequired()) {
        useDefault = 0
      } else {
        val step = flowCounter + 15
        var state = step % 128
        flowState = state
        useDefault = if (step % 2 == 0) 0 else 1
        state += 55
        flowCounter = state % 128
      }
      if (useDefault != 0) {
        val step = flowCounter + 1
        flowState = step % 128
        if (step % 2 == 0) {
          throw NullPointerException()
        }
        // 30000 ms is the fallback timeout, reached only on a path where the user-auth policy
        // requires authentication.
        timeout = 30000L
      } else {
        timeout = 0L
      }
    } else {
      val step = flowCounter + 83
      flowState = step % 128
      timeout = timedPolicy.timeoutMillis()
    }
    return buildKeySettings(challenge, authRequired, purpose, timeout, authTypeFlags(request, AuthPolicyKind.AUTH_TYPES), request.useStrongBox(), request.ecCurve())
  }

  /**
   * Settings for pending authentication keys, all taken from the timed-auth policy. Without that
   * policy authRequired is false. Auth types use AuthPolicyKind.TIMED_AUTH, so a request with no
   * timedAuthPolicy throws in authTypeFlags even though the branches above allow for its absence.
   */
  fun authKeySettings(challenge: ByteArray, request: ProvisioningRequest): AndroidKeystoreSecureArea.nextFloat {
    val policy = request.timedAuthPolicy()
    var useDefault = 0
    val authRequired: Boolean
    if (policy != null) {
      authRequired = policy.isUserAuthRequired()
    } else {
      val step = flowState + 57
      flowCounter = step % 128
      authRequired = false
    }
    val purpose = request.keyPurpose()
    val timeoutPolicy = request.timedAuthPolicy()
    val timeout: Long
    if (timeoutPolicy != null) {
      timeout = timeoutPolicy.timeoutMillis()
    } else {
      val fallbackPolicy = request.timedAuthPolicy()
      if (fallbackPolicy != null && fallbackPolicy.isUserAuthRequired()) {
        val step = flowState + 51
        flowCounter = step % 128
        if (step % 2 == 0) {
          useDefault = 1
        }
      }
      if (useDefault != 0) {
        timeout = 30000L
      } else {
        timeout = 0L
        val step = flowCounter + 57
        flowState = step % 128
      }
    }
    return buildKeySettings(challenge, authRequired, purpose, timeout, authTypeFlags(request, AuthPolicyKind.TIMED_AUTH), request.useStrongBox(), request.ecCurve())
  }

  /**
   * Replaces the credential's namespace data with what NamespaceDataReader reads from the settings
   * map and saves, then records metadata. The challenge recorded is read back from
   * keySettings.nextFloat rather than from the challenge argument. Unlike provisionWithData, this
   * path creates pending keys but never certifies them.
   */
  fun provisionCredential(credential: StoredCredential, challenge: ByteArray, settings: CborMap, request: ProvisioningRequest, config: JSONObject) {
    val step = flowCounter + 89
    flowState = step % 128
    credential.nameSpacedData = NamespaceDataReader.read(settings)
    credential.save()
    val keySettings = authKeySettings(challenge, request)
    val keyChallenge = keySettings.nextFloat
    recordProvisioning(credential, keyChallenge, request, config, false, settings)
    val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
    val threadTime = SystemClock.currentThreadTimeMillis()
    val countKeyOut = arrayOfNulls<Any>(1)
    decodeString(TextUtils.indexOf("", '0') + 18, (actionTimeout.compareTo(0L) - 1).toChar(), threadTime.compareTo(-1L) + 27, countKeyOut)
    val count: Number
    val countStep: Int
    // A stored count under a decoded key sets how many pending keys are created; without it
    // exactly one is made.
    if (credential.applicationData.contains((countKeyOut[0] as String).intern())) {
      val storedOut = arrayOfNulls<Any>(1)
      decodeString(16 - TextUtils.lastIndexOf("", '0'), (TextUtils.indexOf("", '0') + 1).toChar(), KeyEvent.getModifierMetaStateMask().toByte() + 29, storedOut)
      count = credential.applicationData.getNumber((storedOut[0] as String).intern())
      countStep = flowCounter + 81
    } else {
      count = 1
      countStep = flowCounter + 13
    }
    flowState = countStep % 128
    // toInt truncates, so a stored 2.9 gives two keys, and zero or a negative count creates none.
    val total = count.toInt()
    for (index in 0 until total) {
      val pendingKey = credential.createPendingKey(keySettings, null)
      val threadTimeAgain = SystemClock.currentThreadTimeMillis()
      val elapsed = SystemClock.elapsedRealtime()
      val flagOut = arrayOfNulls<Any>(1)
      decodeString(Color.red(0) + 45, (37077 - threadTimeAgain.compareTo(-1L)).toChar(), 22 - elapsed.compareTo(0L), flagOut)
      // Each new pending key starts with a false boolean under a decoded key in its own
      // applicationData.
      pendingKey.applicationData.putBoolean((flagOut[0] as String).intern(), false)
    }
  }

  /**
   * The alias is a decoded prefix followed by aliasSuffix, and the credential is stored through
   * the session handle's engine and repository, which forces that handle to exist.
   */
  fun createCredential(settings: AndroidKeystoreSecureArea.nextFloat, name: String, aliasSuffix: String): StoredCredential {
    val handle = getSessionHandle()
    val builder = StringBuilder()
    val prefixOut = arrayOfNulls<Any>(1)
    decodeString(TextUtils.indexOf("", '0', 0) + 1, Color.alpha(0).toChar(), Drawable.resolveOpacity(0, 0) + 17, prefixOut)
    val alias = builder.append((prefixOut[0] as String).intern()).append(aliasSuffix).toString()
    val credential = StoredCredential.createWithAlias(handle.storageEngine, handle.secureAreaRepository, name, settings, alias)
    val step = flowCounter + 119
    flowState = step % 128
    if (step % 2 != 0) {
      return credential
    }
    96 / 0
    return credential
  }

  /**
   * Creates a key straight in this manager's secureArea, bypassing StoredCredential. The alias
   * prefix comes from its own decodeString call, separate from the one in createCredential.
   */
  fun createKey(aliasSuffix: String, settings: AndroidKeystoreSecureArea.nextFloat) {
    val area = secureArea
    val builder = StringBuilder()
    val complexFloat = TypedValue.complexToFloat(0)
    val prefixOut = arrayOfNulls<Any>(1)
    decodeString(if (complexFloat > 0.0f) 1 else if (complexFloat == 0.0f) 0 else -1, (KeyEvent.getMaxKeyCode() shr 16).toChar(), (ViewConfiguration.getJumpTapTimeout() shr 16) + 17, prefixOut)
    area.createKey(builder.append((prefixOut[0] as String).intern()).append(aliasSuffix).toString(), settings)
    val step = flowCounter + 29
    flowState = step % 128
  }

  /**
   * Full provisioning for data the caller already has. It builds credential settings first,
   * creates and saves the credential under request.credentialName(), records metadata with
   * presetData true, creates the pending keys, and certifies them all locally. Both settings use
   * the shared challengeBytes, so the request needs both an authTypePolicy and a timedAuthPolicy.
   */
  fun provisionWithData(data: NamespaceData, request: ProvisioningRequest, config: JSONObject, settings: CborMap) {
    val step = flowCounter + 111
    flowState = step % 128
    val challenge = challengeBytes
    val credentialSettings = credentialKeySettings(challenge, request)
    val handle = getSessionHandle()
    val name = request.credentialName()
    val credential = StoredCredential.create(handle.storageEngine, handle.secureAreaRepository, name, credentialSettings)
    credential.nameSpacedData = data
    credential.save()
    val keySettings = authKeySettings(challenge, request)
    recordProvisioning(credential, challenge, request, config, true, settings)
    val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
    val countKeyOut = arrayOfNulls<Any>(1)
    decodeString(View.getDefaultSize(0, 0) + 17, Drawable.resolveOpacity(0, 0).toChar(), 29 - zoomTimeout.compareTo(0L), countKeyOut)
    val count: Number
    // Same count rule as provisionCredential: one pending key unless a stored number says
    // otherwise, truncated by toInt.
    if (!credential.applicationData.contains((countKeyOut[0] as String).intern())) {
      count = 1
      val countStep = flowCounter + 45
      flowState = countStep % 128
    } else {
      val complexFloat = TypedValue.complexToFloat(0)
      val storedOut = arrayOfNulls<Any>(1)
      decodeString((if (complexFloat > 0.0f) 1 else if (complexFloat == 0.0f) 0 else -1) + 17, Drawable.resolveOpacity(0, 0).toChar(), 28 - Color.red(0), storedOut)
      count = credential.applicationData.getNumber((storedOut[0] as String).intern())
    }
    val total = count.toInt()
    for (index in 0 until total) {
      val pendingKey = credential.createPendingKey(keySettings, null)
      val flagOut = arrayOfNulls<Any>(1)
      decodeString(KeyEvent.normalizeMetaState(0) + 45, (37076 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(), 21 - View.MeasureSpec.getMode(0), flagOut)
      pendingKey.applicationData.putBoolean((flagOut[0] as String).intern(), false)
    }
    // Runs after every pending key exists, so all of them are certified with one shared validity
    // window.
    certifyPendingKeys(credential, request.documentType())
  }

  /**
   * Re-provisions an existing credential with new data. It writes the same kinds of metadata as
   * recordProvisioning, but with fixed values: a decoded challenge, a flag set when the document
   * content is blank, a long of 100, a decoded purpose string, ConfigParser's default config and
   * -1. applySettings is not run, so entries that only it writes keep their old values.
   */
  fun updateCredential(credential: StoredCredential, data: NamespaceData, request: ProvisioningRequest, document: Document) {
    credential.nameSpacedData = data
    credential.save()
    val friction = ViewConfiguration.getScrollFriction()
    val challengeOut = arrayOfNulls<Any>(1)
    decodeString(67 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1), TextUtils.getOffsetAfter("", 0).toChar(), 8 - KeyEvent.getModifierMetaStateMask().toByte(), challengeOut)
    val challenge = (challengeOut[0] as String).intern().toByteArray(Charsets.UTF_8)
    val frictionAgain = ViewConfiguration.getScrollFriction()
    val challengeKeyOut = arrayOfNulls<Any>(1)
    decodeString(67 - (if (frictionAgain > 0.0f) 1 else if (frictionAgain == 0.0f) 0 else -1), (TextUtils.lastIndexOf("", '0') + 1).toChar(), View.MeasureSpec.getSize(0) + 9, challengeKeyOut)
    credential.applicationData.putString((challengeKeyOut[0] as String).intern(), Hex.toHexString(challenge))
    val maxVolume = AudioTrack.getMaxVolume()
    val documentIdKeyOut = arrayOfNulls<Any>(1)
    decodeString((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 74, (51898 - TextUtils.lastIndexOf("", '0')).toChar(), Color.alpha(0) + 15, documentIdKeyOut)
    credential.applicationData.putString((documentIdKeyOut[0] as String).intern(), request.documentId())
    val documentTypeKeyOut = arrayOfNulls<Any>(1)
    decodeString(89 - TextUtils.indexOf("", '0', 0, 0), Color.argb(0, 0, 0, 0).toChar(), (ViewConfiguration.getScrollBarSize() shr 8) + 12, documentTypeKeyOut)
    credential.applicationData.putString((documentTypeKeyOut[0] as String).intern(), request.documentType())
    val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
    val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
    val pointLength = PointF.length(0.0f, 0.0f)
    val timeKeyOut = arrayOfNulls<Any>(1)
    decodeString(packedGroup.compareTo(0L) + 102, (51281 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)).toChar(), (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 15, timeKeyOut)
    credential.applicationData.putString((timeKeyOut[0] as String).intern(), formatter.format(ZonedDateTime.now()))
    val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
    val flagKeyOut = arrayOfNulls<Any>(1)
    decodeString(117 - View.resolveSize(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0).toChar(), actionTimeout.compareTo(0L) + 11, flagKeyOut)
    // The flag is true only when document.content() is empty or whitespace, the same test that
    // decides certification at the end.
    credential.applicationData.putBoolean((flagKeyOut[0] as String).intern(), document.content().isBlank())
    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
    val limitKeyOut = arrayOfNulls<Any>(1)
    decodeString(245 - TextUtils.indexOf("", '0', 0, 0), (6862 - View.resolveSize(0, 0)).toChar(), 15 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1), limitKeyOut)
    credential.applicationData.putLong((limitKeyOut[0] as String).intern(), 100L)
    val packedGroupAgain = ExpandableListView.getPackedPositionForGroup(0)
    val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
    val purposeKeyOut = arrayOfNulls<Any>(1)
    decodeString(packedGroupAgain.compareTo(0L) + 129, (Process.myPid() shr 22).toChar(), 17 - packedChild.compareTo(0L), purposeKeyOut)
    val purposeKey = (purposeKeyOut[0] as String).intern()
    val purposeValueOut = arrayOfNulls<Any>(1)
    decodeString(275 - (ViewConfiguration.getEdgeSlop() shr 16), View.MeasureSpec.getMode(0).toChar(), Color.green(0) + 5, purposeValueOut)
    credential.applicationData.putString(purposeKey, (purposeValueOut[0] as String).intern())
    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
    val configKeyOut = arrayOfNulls<Any>(1)
    decodeString((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 147, (ExpandableListView.getPackedPositionType(0L) + 3790).toChar(), 17 - View.resolveSizeAndState(0, 0, 0), configKeyOut)
    val configKey = (configKeyOut[0] as String).intern()
    ConfigParser()
    // Stores the default configuration's JSON text, so any config recorded earlier under this key
    // is replaced.
    credential.applicationData.putString(configKey, ConfigParser.defaultConfig().toString())
    val fractionAgain = TypedValue.complexToFraction(0, 0.0f, 0.0f)
    val timestampKeyOut = arrayOfNulls<Any>(1)
    decodeString(Color.red(0) + 164, (27613 - ExpandableListView.getPackedPositionGroup(0L)).toChar(), (if (fractionAgain > 0.0f) 1 else if (fractionAgain == 0.0f) 0 else -1) + 12, timestampKeyOut)
    credential.applicationData.putLong((timestampKeyOut[0] as String).intern(), -1L)
    val keySettings = authKeySettings(challenge, request)
    val loopStep = flowState + 5
    flowCounter = loopStep % 128
    var index = 0
    // Runs exactly once: index starts at 0, passes the test, becomes 1, then fails it. So
    // updateCredential always adds a single pending key, whatever count is stored.
    while (index <= 0) {
      val pendingKey = credential.createPendingKey(keySettings, null)
      val threadTime = SystemClock.currentThreadTimeMillis()
      val pendingFlagOut = arrayOfNulls<Any>(1)
      decodeString(threadTime.compareTo(-1L) + 44, ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 37076).toChar(), (KeyEvent.getMaxKeyCode() shr 16) + 21, pendingFlagOut)
      pendingKey.applicationData.putBoolean((pendingFlagOut[0] as String).intern(), false)
      index++
      val iterationStep = flowCounter + 45
      flowState = iterationStep % 128
    }
    // Pending keys are certified here only for blank document content; otherwise the new key is
    // left pending by this method.
    if (document.content().isBlank()) {
      val certifyStep = flowState + 113
      flowCounter = certifyStep % 128
      if (certifyStep % 2 != 0) {
        certifyPendingKeys(credential, request.documentType())
        throw NullPointerException()
      }
      certifyPendingKeys(credential, request.documentType())
    }
    val exitStep = flowState + 71
    flowCounter = exitStep % 128
    if (exitStep % 2 == 0) {
      return
    }
    throw NullPointerException()
  }
}
