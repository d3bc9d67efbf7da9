/*
 * Runs a three-stage identity request (INITIAL, EXCHANGE, FINAL) and reports the outcome through
 * one Callback. start loads the session handle and credential, builds the first request and calls
 * process. process sends the request on the IO dispatcher and branches on request. INITIAL hands
 * the decrypted payload to SecureExchange, whose completion relaunches process in the EXCHANGE
 * stage. EXCHANGE builds the final request and recurses, and FINAL delivers the result. Each stage
 * reads the lateinit fields written by earlier stages, so they must run in that order.
 */
package com.fennevio.androidsdk.goid.internal

import android.content.Context
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fennevio.androidsdk.goid.error.GOIDError
import com.fennevio.androidsdk.goid.interfaces.Callback
import java.lang.reflect.Method
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class GoIDRequestProcessor private constructor(
  private val context: Context,
  private val requestExecutor: RequestExecutor,
  private val requestBuilder: RequestBuilder,
  private val onError: Callback,
  private var request: RequestStage,
) : GoIDFactoryCompanion {
  /**
   * Set by loadCredential and read again in the EXCHANGE stage to fetch the final request data.
   */
  private lateinit var sessionHandle: String

  /**
   * The header source for the next request: InitialLookup, then ExchangeLookup, then FinalLookup,
   * replaced before each stage runs.
   */
  private lateinit var headerLookup: HeaderLookup

  /**
   * The credential found for sessionHandle; buildInitialRequest checks isInitialized to learn
   * whether loading failed.
   */
  private lateinit var cachedMarker: CredentialRecord

  /**
   * Taken from each response from the INITIAL stage on; the first request is sent without it, so
   * process passes null until it is set.
   */
  private lateinit var cryptoProvider: CryptoProvider

  /**
   * Computed once per instance by decodeString and interned; used as the log tag in process.
   */
  private val logTag: String = run {
    val out = arrayOfNulls<Any>(1)
    decodeString("", 9 - Process.getGidForName(""), out)
    (out[0] as String).intern()
  }

  /**
   * Public entry constructor; every processor built through it begins at the INITIAL stage.
   */
  constructor(
    context: Context,
    requestExecutor: RequestExecutor,
    requestBuilder: RequestBuilder,
    callback: Callback,
  ) : this(context, requestExecutor, requestBuilder, callback, RequestStage.INITIAL)

  companion object {
    private val decodeTable: ByteArray? = byteArrayOf()

    private val firstRoundKey: Char = '\u05a2'

    private val firstMixKey: Char = '\u79ef'

    private val secondRoundKey: Char = '\u5a96'

    private val secondMixKey: Char = '\u180a'

    // Only the low 16 bits survive the toInt().toChar() conversions where this is XORed with the
    // mix keys in decodeString.
    private val KEY_MASK: Long = 0xac029f26ee1abcf6uL.toLong()

    // Sent to the header lookup before each request, so every stage reports whether the executor
    // currently has an active session.
    private fun hasActiveSession(executor: RequestExecutor): Boolean {
      return executor.activeSession() != null
    }

    // Decrypts an embedded string in two-character blocks with 16 rounds each;
    // the round function and the index step are loaded reflectively.
    private fun decodeString(encoded: String, length: Int, out: Array<Any?>) {
      // Input is read two chars at a time, so its length must be even, or input[index] after the
      // increment goes out of range.
      val input = encoded.toCharArray()
      val state = CipherState()
      val output = CharArray(input.size)
      state.index = 0
      val block = CharArray(2)
      while (state.index < input.size) {
        var index = state.index
        block[0] = input[index]
        index++
        block[1] = input[index]
        // Round constant: it starts at 58224 and drops by 40503 after each of the 16 rounds,
        // mixing a different value into every round.
        var sum = 58224
        for (round in 0 until 16) {
          val cache = RuntimeLoader.methodCache
          val right = block[1]
          val mixed = (block[0].code + sum) xor
            ((block[0].code shl 4) + (firstMixKey.code.toLong() xor KEY_MASK).toInt().toChar().code)
          val shifted = block[0].code ushr 5
          try {
            // Resolved methods are cached in RuntimeLoader.methodCache under a fixed int key, so
            // the class is loaded reflectively only on first use.
            var method = cache[-1581706326]
            if (method == null) {
              val classId = 4651 - (ViewConfiguration.getTouchSlop() shr 8)
              val elapsedRealtime = SystemClock.elapsedRealtime()
              val type = RuntimeLoader.loadClass(
                classId,
                ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 41562).toChar(),
                55 - Process.getGidForName(""),
              ) as Class<*>
              method = type.getMethod(
                "",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
              )
              cache[-1581706326] = method
            }
            block[1] = (method as Method).invoke(null, right.code, mixed, shifted, firstRoundKey.code) as Char
          } catch (e: Throwable) {
            // Reflective calls wrap failures in the exception's cause; rethrowing the cause
            // surfaces the real error, falling back to the wrapper when none is set.
            val cause = e.cause
            if (cause != null) {
              throw cause
            }
            throw e
          }
          val left = block[0]
          val mixedRight = (block[1].code + sum) xor
            ((block[1].code shl 4) + (secondMixKey.code.toLong() xor KEY_MASK).toInt().toChar().code)
          val shiftedRight = block[1].code ushr 5
          try {
            // Shares the cache key of the first half-round, so once cached both halves call the
            // same method.
            var method = cache[-1581706326]
            if (method == null) {
              val type = RuntimeLoader.loadClass(
                4651 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                (TextUtils.indexOf("", '0') + 41564).toChar(),
                55 - TextUtils.lastIndexOf("", '0'),
              ) as Class<*>
              method = type.getMethod(
                "",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
              )
              cache[-1581706326] = method
            }
            block[0] = (method as Method).invoke(null, left.code, mixedRight, shiftedRight, secondRoundKey.code) as Char
          } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
              throw cause
            }
            throw e
          }
          sum -= 40503
        }
        val position = state.index
        output[position] = block[0]
        output[position + 1] = block[1]
        try {
          // The loop condition reads state.index, and this call is the only step that touches
          // state, so it is what advances the loop to the next pair.
          val cache = RuntimeLoader.methodCache
          var method = cache[-1319007418]
          if (method == null) {
            val classId = Color.blue(0) + 458
            val classKey = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val type = RuntimeLoader.loadClass(
              classId,
              classKey,
              69 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
            ) as Class<*>
            val name = arrayOfNulls<Any>(1)
            decodeName(0, 0, 0, name)
            method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
            cache[-1319007418] = method
          }
          (method as Method).invoke(null, state, state)
        } catch (e: Throwable) {
          val cause = e.cause
          if (cause != null) {
            throw cause
          }
          throw e
        }
      }
      // The output is cut to the caller's length.
      out[0] = String(output, 0, length)
    }

    // Builds a name from the byte table by running sums.
    private fun decodeName(first: Byte, second: Byte, third: Short, out: Array<Any?>) {
      // The first byte is value itself; each later byte adds the next table entry to the previous
      // one. With all-zero arguments length is 1, so the loop writes one byte and returns before
      // reading the table.
      var value = third * 3 + 104
      val length = 1 - second * 3
      val table = decodeTable
      var position = 4 - first * 3
      val bytes = ByteArray(length)
      val last = length - 1
      var index = 0
      // When no table is present, the start position is folded into the first value and skipped.
      if (table == null) {
        val next = position + 1
        value = position + value
        position = next
      }
      while (true) {
        bytes[index] = value.toByte()
        val next = index + 1
        if (index == last) {
          out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
          return
        }
        val delta = table!![position]
        position++
        index = next
        value += delta
      }
    }
  }

  /**
   * Each failure is reported to the callback here and leaves its field unset; callers detect this
   * through isInitialized, not a return value.
   */
  private fun loadCredential() {
    val handle = this.requestBuilder.loadSessionHandle()
    if (handle == null) {
      this.onError.onError(GOIDError(GoIDErrorCode.IDENTIFIER_MISSING))
      return
    }
    this.sessionHandle = handle
    val credential = this.requestBuilder.findCredential(this.sessionHandle)
    if (credential == null) {
      this.onError.onError(GOIDError(GoIDErrorCode.CREDENTIAL_NOT_FOUND))
      return
    }
    this.cachedMarker = credential
  }

  /**
   * Called from the SecureExchange listener; it launches a new GlobalScope coroutine, so the
   * EXCHANGE stage runs outside the coroutine that called start.
   */
  private fun onExchangeResult(header: ByteArray) {
    this.headerLookup = ExchangeLookup(this.cryptoProvider, header)
    this.request = RequestStage.EXCHANGE
    GlobalScope.launch {
      process()
    }
  }

  fun getCallback(): Callback {
    return this.onError
  }

  /**
   * Returns null when the credential could not be loaded, which loadCredential has already
   * reported.
   */
  private fun buildInitialRequest(): ByteArray? {
    loadCredential()
    if (!this::cachedMarker.isInitialized) return null
    return this.requestBuilder.buildInitial(this.cachedMarker)
  }

  override suspend fun start() {
    // A null initial request makes start return without sending anything.
    this.headerLookup = InitialLookup(buildInitialRequest() ?: return)
    process()
  }

  /**
   * Moves the blocking executor call onto Dispatchers.IO; provider is null only for the first
   * request.
   */
  private suspend fun performRequest(
    executor: RequestExecutor,
    lookup: HeaderLookup,
    provider: CryptoProvider?,
  ): ServerResponse {
    return withContext(Dispatchers.IO) {
      executor.execute(lookup, provider)
    }
  }

  // Sends the request for the current stage and handles its response.
  private suspend fun process() {
    // Logs a decoded prefix followed by the stage name before each request.
    val prefix = arrayOfNulls<Any>(1)
    decodeString("", (ViewConfiguration.getEdgeSlop() shr 16) + 23, prefix)
    SdkLogger.log(this.logTag, (prefix[0] as String).intern() + this.request.name)
    try {
      this.headerLookup.setSessionActive(hasActiveSession(this.requestExecutor))
      val response = performRequest(
        this.requestExecutor,
        this.headerLookup,
        if (this::cryptoProvider.isInitialized) this.cryptoProvider else null,
      )
      // Stages other than the three listed do nothing after the request.
      when (this.request) {
        RequestStage.INITIAL -> {
          // The provider must be stored before SecureExchange completes, because onExchangeResult
          // builds ExchangeLookup from it.
          this.cryptoProvider = response.cryptoProvider()
          val data = response.payload()
          val attributes = this.cachedMarker.attributes
          val keyName = arrayOfNulls<Any>(1)
          decodeString("", ExpandableListView.getPackedPositionChild(0L) + 13, keyName)
          // The decryption key is read from the credential's attributes under a decoded attribute
          // name.
          val key: String = attributes.read((keyName[0] as String).intern())
          val decrypted = this.requestBuilder.decrypt(data, key)
          SecureExchange().process(this.context, this.cachedMarker, decrypted, object : ExchangeListener {
            override fun onFailure(error: GOIDError) {
              getCallback().onError(error)
            }

            override fun onComplete(data: ByteArray) {
              onExchangeResult(data)
            }
          })
        }
        RequestStage.EXCHANGE -> {
          this.cryptoProvider = response.cryptoProvider()
          // A null from fetchFinal ends the flow with EMPTY_RESPONSE; otherwise the stage moves to
          // FINAL and process recurses directly.
          this.requestBuilder.fetchFinal(this.sessionHandle)?.let {
            this.headerLookup = FinalLookup(this.cryptoProvider, it)
            this.request = RequestStage.FINAL
            process()
          } ?: this.onError.onError(GOIDError(GoIDErrorCode.EMPTY_RESPONSE))
        }
        RequestStage.FINAL -> {
          this.onError.onSuccess(response.result())
        }
        else -> {}
      }
    } catch (e: GoIDException) {
      // A GoIDException keeps its own code and message; any other Exception becomes
      // UNEXPECTED_ERROR with its localized message or the code's default message. Throwables that
      // are not Exceptions propagate.
      this.onError.onError(GOIDError(e.errorCode(), e.errorMessage()))
    } catch (e: Exception) {
      val error = GoIDErrorCode.UNEXPECTED_ERROR
      this.onError.onError(GOIDError(error.code(), e.localizedMessage ?: error.defaultMessage()))
    }
  }
}
