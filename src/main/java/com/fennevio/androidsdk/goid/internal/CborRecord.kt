/*
 * Wraps one CBOR map and reads typed fields from it under keys supplied by CborRecordKeys,
 * throwing CborRecordException with a CborRecordError code when a required field is absent or has
 * the wrong CBOR type, while a few getters fall back to 0 or null instead. Two checks compare
 * stored strings against text produced by the companion's decrypt routine. That routine loops once
 * per character and calls four helper methods looked up through ReflectionCache, storing each in
 * its method cache under a fixed integer id so it is resolved only once. The helper names come
 * from decodeName, which depends on nameBytes and nameSeed, both set by the companion's init
 * before any call can reach them.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ReflectionCache as MethodLoader
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import co.nstant.`in`.cbor.model.Array
import co.nstant.`in`.cbor.model.ByteString
import co.nstant.`in`.cbor.model.MajorType
import co.nstant.`in`.cbor.model.Map
import co.nstant.`in`.cbor.model.UnicodeString
import co.nstant.`in`.cbor.model.UnsignedInteger
import java.lang.reflect.Method

/**
 * Nothing is cached: every getter reads dataItems again on each call.
 */
class CborRecord(val dataItems: Map) {

	@Throws(CborRecordException::class)
	fun getBytesValue(): ByteArray {
		// Because of the safe cast, a missing key and a value that is not a byte string both end
		// in MISSING_BYTES_VALUE.
		return (dataItems.get(CborRecordKeys.bytesValueKey())
			as? ByteString
			?: throw CborRecordException(CborRecordError.MISSING_BYTES_VALUE.code()))
			.bytes
	}

	/**
	 * The branch is picked by the stored item's major type: text goes to the two-argument
	 * TextOrBytes with a null first argument, a byte string goes to the byte-string constructor,
	 * and any other type throws INVALID_FREQUENCY.
	 */
	fun getFrequency(): TextOrBytes {
		return if (dataItems.get(CborRecordKeys.frequencyKey()).majorType == MajorType.UNICODE_STRING) {
			// A missing text value is passed on as the text "null".
			TextOrBytes(null, (dataItems.get(CborRecordKeys.frequencyKey()) as? UnicodeString).toString())
		} else {
			if (dataItems.get(CborRecordKeys.frequencyKey()).majorType == MajorType.BYTE_STRING) {
				TextOrBytes(dataItems.get(CborRecordKeys.frequencyKey()) as? ByteString)
			} else {
				throw CborRecordException(CborRecordError.INVALID_FREQUENCY.code())
			}
		}
	}

	/**
	 * Returns null when the key is absent or is not a CBOR array, and an empty list for an empty
	 * array.
	 */
	fun getByteArrayList(): List<ByteArray>? {
		val items = (dataItems.get(CborRecordKeys.byteArrayListKey()) as? Array)?.dataItems
		return if (items != null) {
			val arrayList = ArrayList<ByteArray>()
			for (item in items) {
				// The cast is unchecked, so an element that is not a byte string throws
				// ClassCastException rather than CborRecordException.
				arrayList.add((item as ByteString).bytes)
			}
			arrayList
		} else {
			null
		}
	}

	/**
	 * An absent or non-unsigned value yields 0; toInt keeps only the low 32 bits, so 2^32 + 5
	 * becomes 5.
	 */
	fun getIntValue(): Int {
		return ((dataItems.get(CborRecordKeys.intValueKey())
			as? UnsignedInteger)?.value?.toInt()
			?: 0)
	}

	/**
	 * Missing text raises the same UNSUPPORTED_STRING_VALUE code that requireStringValueIn raises
	 * for a disallowed value, so callers cannot tell the two cases apart.
	 */
	private fun getStringValue(): String {
		return (dataItems.get(CborRecordKeys.stringValueKey())
			as? UnicodeString
			?: throw CborRecordException(CborRecordError.UNSUPPORTED_STRING_VALUE.code()))
			.toString()
	}

	@Throws(CborRecordException::class)
	fun getDecodedKey(): String {
		val stringKeyValue: String = getStringKeyValue()
		val minVolume = AudioTrack.getMinVolume()
		// The offset argument is a constant minus the sign (-1, 0 or 1) of the minimum volume, and
		// the mask char comes from normalizeMetaState(0).
		val expected = (decrypt("", "", "",
			1302301459 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
			KeyEvent.normalizeMetaState(0).toChar())[0] as String).intern()
		if (stringKeyValue != expected) {
			// The rejected value is attached to the exception.
			throw CborRecordException(CborRecordError.UNEXPECTED_STRING_KEY_VALUE.code(), stringKeyValue)
		}
		return stringKeyValue
	}

	fun getStringAt(): String {
		return (dataItems.get(CborRecordKeys.stringAtKey())
			as? UnicodeString
			?: throw CborRecordException(CborRecordError.MISSING_REQUIRED_STRING.code()))
			.toString()
	}

	fun getStringOrNull(): String? {
		return (dataItems.get(CborRecordKeys.optionalStringKey())
			as? UnicodeString)?.toString()
	}

	fun requireStringValueIn(allowedValues: List<String>) {
		val stringValue: String = getStringValue()
		val maxVolume = AudioTrack.getMaxVolume()
		val prefix = (decrypt("", "", "",
			-859426444 - KeyEvent.normalizeMetaState(0),
			((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar())[0] as String).intern()
		val separator = (decrypt("", "", "",
			KeyEvent.getDeadChar(0, 0) - 1064092946,
			Color.green(0).toChar())[0] as String).intern()
		// The message is printed to stdout before the check, so it appears whether or not the
		// value is allowed.
		val message = StringBuilder().append(prefix).append(allowedValues)
			.append(separator).append(stringValue).toString()
		println(message)
		// Membership is an exact, case-sensitive equals match against the list.
		if (!allowedValues.contains(stringValue)) {
			throw CborRecordException(CborRecordError.UNSUPPORTED_STRING_VALUE.code())
		}
	}

	fun requireMatchingFrequency(frequency: TextOrBytes?) {
		// A null argument skips the check; otherwise getFrequency may itself throw
		// INVALID_FREQUENCY, so both failures carry the same code.
		if (frequency != null && !frequency.matches(getFrequency())) {
			throw CborRecordException(CborRecordError.INVALID_FREQUENCY.code())
		}
	}

	fun getStringKeyValue(): String {
		return (dataItems.get(CborRecordKeys.checkedStringKey())
			as? UnicodeString
			?: throw CborRecordException(CborRecordError.MISSING_STRING_KEY_VALUE.code()))
			.toString()
	}

	companion object {
		/**
		 * These constants and CIPHER_MASK are XORed together into every output char of decrypt.
		 */
		private const val CIPHER_INT = 270920021

		private const val CIPHER_LONG = -4400554083516344426L

		private const val CIPHER_CHAR = '\ue955'

		private val CIPHER_MASK = 0xF7B7E2921025E955uL.toLong()

		/**
		 * Shared mutable state: decodeName reads it, and decrypt reads its size to build arguments
		 * for decodeName.
		 */
		var nameBytes: ByteArray? = null

		var nameSeed = 0

		/**
		 * Runs on first use of the companion, so nameBytes and nameSeed are set before decrypt can
		 * run.
		 */
		init {
			nameSeed = 0
			initNameData()
		}

		/**
		 * Public and callable again; each call resets both fields.
		 */
		@JvmStatic
		fun initNameData() {
			nameBytes = byteArrayOf()
			nameSeed = 121
		}

		// Decodes a protected string literal; helper methods are looked up reflectively and cached.
		private fun decrypt(table: String, key: String, input: String, offset: Int, mask: Char): kotlin.Array<Any> {
			val inputChars = input.toCharArray()
			val keyChars = key.toCharArray()
			val tableChars = table.toCharArray()
			val state = CipherState()
			val keyCopy = CharArray(keyChars.size)
			val tableCopy = CharArray(tableChars.size)
			// The loop writes into the key and table during the run, so it works on copies.
			System.arraycopy(keyChars, 0, keyCopy, 0, keyChars.size)
			System.arraycopy(tableChars, 0, tableCopy, 0, tableChars.size)
			// The caller's mask and offset enter the computation only through these two edits.
			keyCopy[0] = (keyCopy[0].code xor mask.code).toChar()
			tableCopy[2] = (tableCopy[2].code + offset).toChar()
			val output = CharArray(inputChars.size)
			state.index = 0
			// state.index is shared with the reflective helpers through CipherState, and there is
			// one output char per input char.
			while (state.index < output.size) {
				val cache = MethodLoader.methodCache
				val first: Int = try {
					var method = cache[2095955704]
					if (method == null) {
						val maxVolume = AudioTrack.getMaxVolume()
						val type = MethodLoader.loadClass(3695 - TextUtils.lastIndexOf("", '0'),
							((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 46048).toChar(),
							-16777169 - Color.rgb(0, 0, 0)) as Class<*>
						method = type.getMethod(decodeName(6, 0, 0), Any::class.java)
						// Stored under a fixed id, so later iterations and later calls skip the
						// class and method lookup.
						cache[2095955704] = method
					}
					(method as Method).invoke(null, state) as Int
				} catch (e: Throwable) {
					// Rethrows the invoked method's own exception instead of its reflective
					// wrapper when a cause exists.
					throw e.cause ?: e
				}
				val second: Int = try {
					var method = cache[1960578154]
					if (method == null) {
						val type = MethodLoader.loadClass(KeyEvent.getDeadChar(0, 0) + 2691,
							(64904 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
							46 - Drawable.resolveOpacity(0, 0)) as Class<*>
						val length = nameBytes!!.size.toByte()
						val start = (length - 4).toByte()
						method = type.getMethod(decodeName(length.toInt(), start.toInt(), start.toInt()), Any::class.java)
						cache[1960578154] = method
					}
					(method as Method).invoke(null, state) as Int
				} catch (e: Throwable) {
					throw e.cause ?: e
				}
				// Only the first four key chars are used, in turn, by index modulo 4.
				val scrambledKey = keyCopy[state.index % 4].code * 32718
				val tableChar = tableCopy[first]
				try {
					var method = cache[-1349763795]
					if (method == null) {
						val type = MethodLoader.loadClass(TextUtils.indexOf("", "", 0) + 3649,
							(20174 - (KeyEvent.getMaxKeyCode() shr 16)).toChar(),
							46 - TextUtils.indexOf("", '0')) as Class<*>
						method = type.getMethod(decodeName(0, 0, 0), Any::class.java,
							Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
						cache[-1349763795] = method
					}
					(method as Method).invoke(null, state, scrambledKey, tableChar.code)
				} catch (e: Throwable) {
					throw e.cause ?: e
				}
				val mixedKey = keyCopy[second].code * 32718
				val nextTableChar = tableCopy[first]
				val result: Char = try {
					var method = cache[-1521348119]
					if (method == null) {
						val complexToFloat = TypedValue.complexToFloat(0)
						val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
						val type = MethodLoader.loadClass(
							(if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 3743,
							(58687 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar(),
							ExpandableListView.getPackedPositionType(0L) + 45) as Class<*>
						// With nameSeed at 121, 121 and 7 gives seed 1 and start 0.
						val seed = (nameSeed and 7).toByte()
						val start = (seed - 1).toByte()
						method = type.getMethod(decodeName(seed.toInt(), start.toInt(), start.toInt()),
							Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
						cache[-1521348119] = method
					}
					(method as Method).invoke(null, mixedKey, nextTableChar.code) as Char
				} catch (e: Throwable) {
					throw e.cause ?: e
				}
				// Writing back to the table and key lets later iterations see the values updated
				// here.
				tableCopy[second] = result
				keyCopy[second] = state.value
				val index = state.index
				// The Long XOR is cut to Int and then to Char, so only the low 16 bits reach the
				// output.
				output[index] = (inputChars[index].code.toLong() xor
					keyCopy[second].code.toLong() xor
					(CIPHER_LONG xor CIPHER_MASK) xor
					(CIPHER_INT.toLong() xor CIPHER_MASK).toInt().toLong() xor
					(CIPHER_CHAR.code.toLong() xor CIPHER_MASK).toInt().toChar().code.toLong()).toInt().toChar()
				state.index = index + 1
			}
			// Wrapped in a one-element array; callers take element 0 and cast it to String.
			return arrayOf(String(output))
		}

		// Builds a method name from the running sums over nameBytes.
		private fun decodeName(base: Int, start: Int, count: Int): String {
			val bytes = nameBytes
			// The first name byte is 120 - base; each later byte adds nameBytes at the next
			// position to the previous byte and wraps to a byte when stored.
			var current = 120 - base
			// With count 0 the length is 1, so the loop stops after the first byte and nameBytes
			// is never indexed.
			val length = count * 4 + 1
			var position = 3 - start * 4
			val result = ByteArray(length)
			var index = 0
			if (bytes == null) {
				// With no nameBytes the first byte becomes position + length instead.
				current = position + length
			}
			while (true) {
				result[index] = current.toByte()
				index++
				position++
				if (index == length) {
					break
				}
				current = bytes!![position] + current
			}
			// Each byte becomes one char with a zero high byte.
			return String(CharArray(length) { (result[it].toInt() and 0xff).toChar() })
		}
	}
}
