/*
 * Unlocks a credential profile's key and runs biometric or device authentication through
 * GoIdBioManager. unlockCredentialKey reads the profile's credential info to decide whether PIN
 * and biometric unlock are allowed and which cancellation provider to use. retrieveKey then tries
 * to decrypt; a locked key leads to a prompt and, on success, another attempt with the unlock data
 * now stored on the instance. The companion also offers a standalone authenticate entry point and
 * private helpers that build strings at run time through reflected methods.
 */
package com.fennevio.androidsdk.goid.internal

import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import com.android.identity.android.securearea.AndroidKeystoreSecureArea
import com.fennevio.androidsdk.goid.error.GOIDError
import com.fennevio.androidsdk.goid.interfaces.Callback
import com.fennevio.androidsdk.goid.util.isCredentialKeyBioUnlockAllowed
import com.fennevio.androidsdk.goid.util.isCredentialKeyPinUnlockAllowed
import java.lang.reflect.Method

class CredentialKeyUnlocker {

    companion object {
        /**
         * Read by decodeName; with a length argument of 0, as in every call here, the loop returns
         * before indexing it.
         */
        private var nameTable: ByteArray? = byteArrayOf()
        /**
         * Mixed into the cipher preparation and passed to every per-character call in
         * decryptString.
         */
        private var seedValue = 5550158020585729773L

        @JvmStatic
        fun authenticate(
            context: Context,
            GoIdCredentialRelease: Boolean,
            isBioUnlockAllowed: Boolean,
            programLauncher: Callback,
            cryptoObjectHelper: androidx.biometric.BiometricPrompt.CryptoObject?,
            cancellationSignalProvider: CancellationSignalProvider?
        ) {
            // the prompt expects the platform crypto object
            val cryptoObject =
                cryptoObjectHelper?.let { BiometricPrompt.CryptoObject(it.signature!!) }
            // The androidx signature is unwrapped with !!, so a crypto object that holds no
            // signature throws before any prompt is shown; a null helper passes null on.
            GoIdBioManager(
                context,
                GoIdCredentialRelease,
                programLauncher,
                cryptoObject,
                cancellationSignalProvider
            ).start(!isBioUnlockAllowed)
        }

        /**
         * Rebuilds a string in place: after CharCipher.prepare, each character from index 4 on is
         * XORed with one of the first four characters. A reflected static method turns that value,
         * its offset from index 4 and seedValue into the new char, and a second reflected method
         * then advances the state. The first four characters are left out of the result.
         */
        private fun decryptString(encrypted: String, offset: Int, result: Array<Any?>) {
            val state = CharCipher()
            val chars = CharCipher.prepare(seedValue xor 0xcbaa188a7c90ecb5uL.toLong(), encrypted.toCharArray(), offset)
            state.position = 4
            while (state.position < chars.size) {
                val position = state.position
                state.index = position - 4
                val mixed = (chars[position].code xor chars[position % 4].code).toLong()
                val index = state.index.toLong()
                val seed = seedValue
                val methods = ReflectionCache.methods
                val charValue = try {
                    // Reflected methods are looked up once and cached in ReflectionCache.methods
                    // under fixed keys, so later calls skip loadClass and getMethod.
                    var method = methods[1367243564]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            3001 - TextUtils.getTrimmedLength(""),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                            TextUtils.indexOf("", "", 0, 0) + 46
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 0, 1, name)
                        val longType = Long::class.javaPrimitiveType
                        method = type.getMethod(name[0] as String, longType, longType, longType)
                        methods[1367243564] = method
                    }
                    (method as Method).invoke(null, mixed, index, seed) as Char
                } catch (e: Throwable) {
                    // Reflection wraps failures thrown by the invoked method, so the cause is
                    // rethrown when there is one; otherwise the throwable itself is rethrown.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                chars[position] = charValue
                try {
                    var method = methods[-1394834828]
                    if (method == null) {
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val type = ReflectionCache.loadClass(
                            3410 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                            (6273 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                            52 - TextUtils.getTrimmedLength("")
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 0, 0, name)
                        method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        methods[-1394834828] = method
                    }
                    // advances the cipher state to the next character
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            result[0] = String(chars, 4, chars.size - 4)
        }

        /**
         * Fills a byte array of length*2+1 bytes, starting from a value derived from seed and
         * adding one table entry for each later byte. With length 0 only the single first byte is
         * written and decoded with a high byte of 0, and the table is never read.
         */
        @Suppress("DEPRECATION")
        private fun decodeName(length: Int, start: Short, seed: Byte, result: Array<Any?>) {
            var value = seed * 50 + 68
            var position = start * 3 + 4
            val size = length * 2 + 1
            val table = nameTable
            val bytes = ByteArray(size)
            val last = size - 1
            var index: Int
            if (table == null) {
                value = position + last
                index = 0
                position++
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    result[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                index++
                value += table!![position]
                position++
            }
        }
    }

    /**
     * Null until a decryption fails with a locked key; the unlock data fetched at that point is
     * then passed to every later decrypt on this instance, including the retry.
     */
    private var keyUnlockData: AndroidKeystoreSecureArea._deprecated_queryParameterNames? = null

    fun unlockCredentialKey(
        context: Context,
        GoIdCredentialRelease: CredentialProfile,
        fileSegment: ByteArray,
        cancelled: KeyResultCallback
    ) {
        CredentialInfoParser()
        val properties = GoIdCredentialRelease.properties
        val name = arrayOfNulls<Any>(1)
        decryptString("", TextUtils.indexOf("", '0') + 1, name)
        val pidInfo = properties.getString((name[0] as String).intern())
        val credentialInfo = CredentialInfoParser.parse(pidInfo)
        // When parse returns null, both flags are false and cancellationKey is null.
        val isPinUnlockAllowed = credentialInfo != null && isCredentialKeyPinUnlockAllowed(credentialInfo)
        val isBioUnlockAllowed = credentialInfo != null && isCredentialKeyBioUnlockAllowed(credentialInfo)
        val cancellationKey =
            credentialInfo?.unlockPolicy()?.cancellationProvider()
        retrieveKey(
            context, GoIdCredentialRelease, fileSegment, cancelled, isPinUnlockAllowed,
            isBioUnlockAllowed, cancellationKey
        )
    }

    /**
     * Decrypts the credential key; when the key is locked, the user is asked to authenticate
     * and the decryption is retried on success.
     */
    private fun retrieveKey(
        context: Context,
        mappedMarker: CredentialProfile,
        fileSegment: ByteArray,
        cancelled: KeyResultCallback,
        isPinUnlockAllowed: Boolean,
        isBioUnlockAllowed: Boolean,
        cancellationKey: CancellationSignalProvider?
    ) {
        try {
            // The first attempt passes null unlock data; a locked key raises KeyLockedException,
            // and any other exception reaches the caller.
            val profileCredentialKey = KeyCipher.toBytes(
                KeyCipher.decrypt(
                    mappedMarker.keyId, mappedMarker.keyAlias, -7,
                    keyUnlockData, fileSegment, null
                )
            )
            cancelled.onKey(profileCredentialKey)
        } catch (e: KeyErrors.KeyLockedException) {
            KeyUnlockManager.initialize(context)
            // Stored on the field so the retry below decrypts with it.
            keyUnlockData = KeyUnlockManager.getUnlockData(mappedMarker.keyAlias)
            val cryptoObjectHelper = keyUnlockData?.setY()
            val cryptoObject =
                cryptoObjectHelper?.let { BiometricPrompt.CryptoObject(it.signature!!) }
            GoIdBioManager(
                context, isPinUnlockAllowed,
                object : Callback {
                    override fun onSuccess(message: String) {
                        // Each success retries the whole decryption, so a key that stays locked
                        // leads to another prompt rather than an error.
                        retrieveKey(
                            context, mappedMarker, fileSegment, cancelled, isPinUnlockAllowed,
                            isBioUnlockAllowed, cancellationKey
                        )
                    }

                    override fun onError(error: GOIDError) {
                        // Prompt failures go straight to the caller's callback, and onKey is not
                        // called.
                        cancelled.onError(error)
                    }
                },
                cryptoObject, cancellationKey
            ).start(!isBioUnlockAllowed)
        }
    }
}
