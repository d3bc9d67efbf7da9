/*
 * Shows the platform biometric prompt and reports the result through a Callback. showAuthenticator
 * chooses the allowed authenticators: device credential when its argument asks for it or when
 * strong biometrics are unavailable, otherwise strong biometrics plus a negative button. The
 * anonymous authentication callback turns prompt errors into GOIDError codes and, on success,
 * passes onSuccess a string rebuilt by the companion's decode routine. The companion helpers let
 * the prompt callbacks reach the private constructor fields. decode and decodeName rebuild strings
 * from stored char and byte tables, resolving transform methods by reflection and caching them
 * under fixed integer keys.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ReflectionCache as DynamicClasses
import android.content.Context
import android.graphics.drawable.Drawable
import android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG
import android.hardware.biometrics.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import androidx.biometric.BiometricManager
import androidx.lifecycle.l0_2
import com.fennevio.androidsdk.goid.R
import com.fennevio.androidsdk.goid.error.GOIDError
import com.fennevio.androidsdk.goid.interfaces.Callback
import java.lang.reflect.Method
import kotlin.math.sign
import t3.a_2

/**
 * Each null text from credentialHelper falls back to a string resource. deviceCredentialAllowed
 * decides whether the negative button and lockout can fall back to PIN entry. cryptoObject, when
 * present, is passed to authenticate.
 */
class BiometricAuth(
 private val context: Context,
 private val deviceCredentialAllowed: Boolean,
 private val callback: Callback,
 private val cryptoObject : BiometricPrompt.CryptoObject?,
 private val credentialHelper: PromptTexts?
 ) {

  companion object {
   /**
    * decodeName reads nameData. decode maps each char of encodedChars first, and only when that
    * table is non-null.
    */
   private val nameData: ByteArray? = byteArrayOf()
   private val encodedChars: CharArray? = charArrayOf()

   @JvmStatic
   fun onUsePinClicked(biometricAuth: BiometricAuth) {
    if (biometricAuth.deviceCredentialAllowed) {
     biometricAuth.showAuthenticator(true)
    } else {
     biometricAuth.callback.onError(GOIDError(ErrorCodes.CANCELED))
    }
   }

   @JvmStatic
   fun onCancelClicked(biometricAuth: BiometricAuth) {
    biometricAuth.callback.onError(GOIDError(ErrorCodes.CANCELED))
   }

   /**
    * These accessors let the anonymous AuthenticationCallback read the enclosing instance's
    * private fields.
    */
   @JvmStatic
   fun isDeviceCredentialAllowed(biometricAuth: BiometricAuth): Boolean {
    return biometricAuth.deviceCredentialAllowed
   }

   @JvmStatic
   fun getCallback(biometricAuth: BiometricAuth): Callback {
    return biometricAuth.callback
   }

   // Decodes a string stored in encoded form; the result is written to out[0].
   private fun decode(params: IntArray, key: String?, reverse: Boolean, out: Array<Any?>) {
    val keyBytes = if (key != null) (key as java.lang.String).getBytes("") else null
    val holder = IndexHolder()
    // The params layout is offset, length, shift, rotation. decode reads four entries, so params
    // needs at least four.
    val offset = params[0]
    val length = params[1]
    val shift = params[2]
    val rotation = params[3]
    var chars = encodedChars
    if (chars != null) {
     val mapped = CharArray(chars.size)
     for (i in chars.indices) {
      try {
       // The resolved Method is cached under a fixed key, so the reflective lookup runs only on
       // the first use of that key.
       val cache = DynamicClasses.methodCache
       var method = cache[-298665365]
       if (method == null) {
        method = (DynamicClasses.loadClass(
         (KeyEvent.getMaxKeyCode() shr 16) + 4458,
         (14569 - TextUtils.indexOf("", '0', 0)).toChar(),
         (ViewConfiguration.getDoubleTapTimeout() shr 16) + 76
        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
        cache[-298665365] = method
       }
       mapped[i] = (method as Method).invoke(null, chars[i].code) as Char
      } catch (e: Throwable) {
       // This unwraps the reflection wrapper so that the invoked method's own exception reaches
       // the caller.
       throw e.cause ?: e
      }
     }
     chars = mapped
    }
    var result = CharArray(length)
    // This copies length chars starting at offset. offset + length must lie within chars, or
    // arraycopy throws.
    System.arraycopy(chars, offset, result, 0, length)
    if (keyBytes != null) {
     val mixed = CharArray(length)
     holder.index = 0
     var previous = '\u0000'
     // The loop body never increments holder.index itself. Progress depends on the reflective call
     // below, which receives holder and must advance it.
     while (holder.index < length) {
      val index = holder.index
      // Each key byte selects which transform is applied to the character.
      if (keyBytes[index].toInt() == 1) {
       try {
        val cache = DynamicClasses.methodCache
        var method = cache[-243791753]
        if (method == null) {
         val type = DynamicClasses.loadClass(
          3113 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
          Drawable.resolveOpacity(0, 0).toChar(),
          77 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
         ) as Class<*>
         val name = arrayOfNulls<Any>(1)
         decodeName(0, 1, 0, name)
         method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
         cache[-243791753] = method
        }
        // The transform receives the current char and the previous output char, so the characters
        // are chained in sequence.
        mixed[index] = (method as Method).invoke(null, result[index].code, previous.code) as Char
       } catch (e: Throwable) {
        throw e.cause ?: e
       }
      } else {
       try {
        val cache = DynamicClasses.methodCache
        var method = cache[2089734239]
        if (method == null) {
         val type = DynamicClasses.loadClass(
          TextUtils.getOffsetBefore("", 0) + 2080,
          ((ViewConfiguration.getTapTimeout() shr 16) + 58147).toChar(),
          android.os.Process.getElapsedCpuTime().sign + 60
         ) as Class<*>
         val name = arrayOfNulls<Any>(1)
         decodeName(0, 0, 0, name)
         method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
         cache[2089734239] = method
        }
        mixed[index] = (method as Method).invoke(null, result[index].code, previous.code) as Char
       } catch (e: Throwable) {
        throw e.cause ?: e
       }
      }
      // previous holds the transformed char, not the source char, so each output depends on the
      // one before it.
      previous = mixed[holder.index]
      try {
       val cache = DynamicClasses.methodCache
       var method = cache[-291090191]
       if (method == null) {
        val type = DynamicClasses.loadClass(
         3190 - Gravity.getAbsoluteGravity(0, 0),
         (SystemClock.uptimeMillis().sign + 13647).toChar(),
         46 - (ViewConfiguration.getJumpTapTimeout() shr 16)
        ) as Class<*>
        val name = arrayOfNulls<Any>(1)
        decodeName(0, 3, 0, name)
        method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
        cache[-291090191] = method
       }
       (method as Method).invoke(null, holder, holder)
      } catch (e: Throwable) {
       throw e.cause ?: e
      }
     }
     result = mixed
    }
    if (rotation > 0) {
     val rotated = CharArray(length)
     l0_2.j(result, 0, rotated, 0, length, length, rotation, rotated, 0, result, rotation, rotated, rotation, result, 0)
    }
    // When reverse is set, the chars are mirrored. For length 3, [a, b, c] becomes [c, b, a].
    if (reverse) {
     val reversed = CharArray(length)
     holder.index = 0
     while (holder.index < length) {
      reversed[holder.index] = result[length - holder.index - 1]
      holder.index++
     }
     result = reversed
    }
    // shift is subtracted from every char code. For example, shift 3 turns 'd' into 'a'.
    if (shift > 0) {
     holder.index = 0
     while (holder.index < length) {
      result[holder.index] = result[holder.index] - shift
      holder.index++
     }
    }
    out[0] = String(result)
   }

   // Builds a method name from the encoded byte table; the result is written to out[0].
   private fun decodeName(size: Short, seed: Byte, position: Byte, out: Array<Any?>) {
    // The output length is size * 4 + 1, so size 2 gives 9 bytes. The first byte is seed + 107,
    // and each later byte adds the next nameData entry to the running value.
    var index = position * 4 + 4
    val length = size * 4 + 1
    val data = nameData
    var value = seed + 107
    val bytes = ByteArray(length)
    var pos = 0
    // With no table, the running value starts offset by length and the read index skips one entry.
    if (data == null) {
     value += length
     index++
    }
    while (true) {
     bytes[pos] = value.toByte()
     // The length check runs before any table read. With size 0 exactly one byte is written, and
     // nameData is never touched.
     if (++pos == length) {
      out[0] = String(bytes, Charsets.ISO_8859_1)
      return
     }
     value += data!![index]
     index++
    }
   }
  }


 /**
  * Passing true forces a credential-only prompt. It is also used to reopen the prompt after
  * lockout or a "use PIN" tap.
  */
 fun showAuthenticator(allowDeviceCredential: Boolean) {
  val authCallback: BiometricPrompt.AuthenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
   override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
    super.onAuthenticationError(errorCode, errString)
    when (errorCode) {
     // On lockout, the prompt reopens in credential mode if a fallback is allowed. Otherwise
     // LOCKOUT is reported.
     BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT -> {
      if (!BiometricAuth.isDeviceCredentialAllowed(this@BiometricAuth)) {
       BiometricAuth.getCallback(this@BiometricAuth)
        .onError(GOIDError(ErrorCodes.LOCKOUT))
      } else {
       showAuthenticator(true)
      }
     }

     BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED -> BiometricAuth.getCallback(this@BiometricAuth)
      .onError(GOIDError(ErrorCodes.CANCELED))


     else -> BiometricAuth.getCallback(this@BiometricAuth)
      .onError(GOIDError(ErrorCodes.AUTHENTICATION_ERROR))
    }
   }

   override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
    super.onAuthenticationSucceeded(result)
    val resultCallback = BiometricAuth.getCallback(this@BiometricAuth)
    val decoded = arrayOfNulls<Any>(1)
    // The decoded string is interned before it is passed to onSuccess.
    decode(intArrayOf(), "", true, decoded)
    resultCallback.onSuccess((decoded[0] as String).intern())
   }

   // A single unrecognised attempt is left to the prompt, which stays open, so no callback fires.
   override fun onAuthenticationFailed() {
    super.onAuthenticationFailed()
   }
  }

  // Texts come from credentialHelper when it and the value are non-null, otherwise from resources.
  val titleParam = credentialHelper?.title() ?: context.getString(R.string.bio_auth_title)
  val subtitleParam = credentialHelper?.description() ?: context.getString(R.string.bio_auth_desc)

  // Confirmation is not required, so a passive biometric match completes without an extra tap.
  val promptBuilder: BiometricPrompt.Builder = BiometricPrompt.Builder(context).setTitle(titleParam)
   .setSubtitle(subtitleParam).setConfirmationRequired(false)


  if (allowDeviceCredential) {
   // API levels above 29 use setAllowedAuthenticators. Older levels use the earlier
   // setDeviceCredentialAllowed flag.
   if (Build.VERSION.SDK_INT > 29) {
    promptBuilder.setAllowedAuthenticators(DEVICE_CREDENTIAL)
   } else {
    promptBuilder.setDeviceCredentialAllowed(true)
   }
  } else if (BiometricManager.from(context).canAuthenticate(BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {
   if (Build.VERSION.SDK_INT > 29) {
    promptBuilder.setAllowedAuthenticators(BIOMETRIC_STRONG)
   }

   if (deviceCredentialAllowed) {
    promptBuilder.setNegativeButton(
     credentialHelper?.usePinText() ?: context.getString(R.string.bio_auth_use_pin),
     context.mainExecutor
    ) { _, _ -> onUsePinClicked(this) }
   } else {
    promptBuilder.setNegativeButton(
     credentialHelper?.cancelText() ?: context.getString(R.string.bio_auth_cancel),
     context.mainExecutor
    ) { _, _ -> onCancelClicked(this) }
   }
  } else {
   if (Build.VERSION.SDK_INT > 29) {
    promptBuilder.setAllowedAuthenticators(DEVICE_CREDENTIAL)
   } else {
    promptBuilder.setDeviceCredentialAllowed(true)
   }
  }

  val bioPrompt = promptBuilder.build()
  // The crypto overload is used only when a CryptoObject was supplied. Each call creates a new
  // CancellationSignal that is not stored.
  cryptoObject?.let {
   bioPrompt.authenticate(
    cryptoObject,
    CancellationSignal(),
    a_2.h(context),
    authCallback
   )
  } ?: run {
   bioPrompt.authenticate(CancellationSignal(), a_2.h(context), authCallback)
  }
 }
}
