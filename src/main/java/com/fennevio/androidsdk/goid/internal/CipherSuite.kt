/*
 * CipherSuite holds three byte-array identifiers and gives them content-based equality, hashing
 * and a text form. toString builds the labels between the arrays by calling the companion's
 * DecodeObf, with lengths and keys computed from Android framework values. DecodeObf first passes
 * every table entry and the encoded width through a static method looked up by reflection. It then
 * walks the input two characters at a time, using row and column fields kept in a shared
 * CipherState, and finally XORs every character with 0x359a. Reflected methods are cached in
 * ClassResolver.methodCache under integer keys and resolved only when the cache misses.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ReflectionCache as ClassResolver
import android.graphics.Color
import android.media.AudioTrack
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import java.util.Arrays

/**
 * Because all three fields are arrays, equals and hashCode compare their contents rather than
 * their references.
 */
class CipherSuite(val kemId: ByteArray, val kdfId: ByteArray, val aeadId: ByteArray) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // A null other gives a null class here, so the method returns false.
    if (other?.javaClass != javaClass) return false

    other as CipherSuite

    // Two suites built from distinct arrays with equal bytes are equal.
    if (!kemId.contentEquals(other.kemId)) return false
    if (!kdfId.contentEquals(other.kdfId)) return false
    if (!aeadId.contentEquals(other.aeadId)) return false

    return true
  }

  override fun hashCode(): Int {
    // Content hashes are combined in field order with multiplier 31, so suites that are equal
    // under equals hash the same.
    var result = kemId.contentHashCode()
    result = 31 * result + kdfId.contentHashCode()
    result = 31 * result + aeadId.contentHashCode()
    return result
  }

  override fun toString(): String {
    return StringBuilder().apply {
      val scrollFriction = ViewConfiguration.getScrollFriction()
      // The length is 23 minus the sign of the scroll friction; a positive friction gives 22.
      val firstLength = 23 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
      val minVolume = AudioTrack.getMinVolume()
      // The key is the sign of the minimum volume plus 82; a minimum of 0.0 gives 82.
      val firstKey = ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 82).toByte()
      val first = arrayOfNulls<Any>(1)
      DecodeObf("", firstLength, firstKey, first)
      // The decoded label comes back through the first slot of the output array and is interned
      // before being appended.
      append((first[0] as String).intern())
      append(Arrays.toString(kemId))
      // getMirror('0') returns '0', code 48, because digits have no mirror form, so the length is
      // 8.
      val secondLength = AndroidCharacter.getMirror('0').code - 40
      // getMode(0) is 0, so the key is 87.
      val secondKey = (87 - View.MeasureSpec.getMode(0)).toByte()
      val second = arrayOfNulls<Any>(1)
      DecodeObf("", secondLength, secondKey, second)
      append((second[0] as String).intern())
      append(Arrays.toString(kdfId))
      // A touch slop below 256 shifts to 0, so the length is 9.
      val thirdLength = 9 - (ViewConfiguration.getTouchSlop() shr 8)
      val thirdKey = (KeyEvent.getModifierMetaStateMask().toByte() + 24).toByte()
      val third = arrayOfNulls<Any>(1)
      DecodeObf("", thirdLength, thirdKey, third)
      append((third[0] as String).intern())
      append(Arrays.toString(aeadId))
      append(")")
    }.toString()
  }

  internal companion object {
    /**
     * DecodeObF reads these bytes, starting at its computed position, to extend a method name past
     * its first byte.
     */
    private val methodNameBytes: ByteArray? = byteArrayOf()

    /**
     * Passed through the reflected char method, this gives the row width used to index the
     * substitution table.
     */
    private var encodedWidth = '\uEF21'
    private var encodedTable = charArrayOf()

    // Decodes an obfuscated string: character pairs are substituted through a table
    // whose entries and row width are themselves decoded reflectively.
    private fun DecodeObf(
      data: String,
      length: Int,
      key: Byte,
      output: Array<Any?>
    ) {
      val chars = data.toCharArray()
      // The pair loop stores the index and the two characters here and passes the same object to
      // the reflected methods. The later branches read its row and column fields without setting
      // them in this method.
      val state = CipherState()
      var table = encodedTable
      val decodedTable = CharArray(table.size)
      for (i in table.indices) {
        val c = table[i]
        val decodedChar: Char = try {
          val args = arrayOf<Any?>(c.code)
          val cache = ClassResolver.methodCache
          // Lookup and cache store happen only on a miss; invoking with a null receiver means the
          // resolved method is static.
          var method = cache[1476511218]
          if (method == null) {
            method = (ClassResolver.resolve(
              (ViewConfiguration.getKeyRepeatDelay() shr 16) + 4063,
              (23931 - TextUtils.indexOf("", "", 0, 0)).toChar(),
              110 - AndroidCharacter.getMirror('0').code
            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
            cache.put(1476511218, method)
          }
          (method as Method).invoke(null, *args) as Char
        } catch (e: Throwable) {
          // Rethrowing the cause lets the callee's own exception escape instead of the reflective
          // wrapper.
          val cause = e.cause
          if (cause != null) throw cause
          throw e
        }
        decodedTable[i] = decodedChar
      }
      // Only the local copy is decoded; encodedTable itself keeps its encoded entries across
      // calls.
      table = decodedTable

      val encoded = encodedWidth
      val width: Char = try {
        val args = arrayOf<Any?>(encoded.code)
        val cache = ClassResolver.methodCache
        // Because this key is the one used for the table entries, the width is decoded by the same
        // cached Method once it exists.
        var method = cache[1476511218]
        if (method == null) {
          val classId = 4063 - TextUtils.indexOf("", "", 0)
          val classKey = (ExpandableListView.getPackedPositionChild(0L) + 23932).toChar()
          val complexToFloat = TypedValue.complexToFloat(0)
          method = (ClassResolver.resolve(
            classId,
            classKey,
            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 62
          ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
          cache.put(1476511218, method)
        }
        (method as Method).invoke(null, *args) as Char
      } catch (e: Throwable) {
        val cause = e.cause
        if (cause != null) throw cause
        throw e
      }

      // The output size comes from length, not from the size of data.
      val decoded = CharArray(length)
      val evenLength: Int
      // An odd length decodes its last character alone by subtracting the key. For example, length
      // 9 leaves 8 characters for the pair loop and sets decoded[8] from chars[8].
      if (length % 2 != 0) {
        evenLength = length - 1
        decoded[evenLength] = (chars[evenLength].code - key).toChar()
      } else {
        evenLength = length
      }
      if (evenLength > 1) {
        state.index = 0
        while (true) {
          val index = state.index
          if (index >= evenLength) break
          state.first = chars[index]
          state.second = chars[index + 1]
          // A pair of identical characters skips the table, and both are shifted down by the key.
          if (state.first == state.second) {
            decoded[index] = (state.first.code - key).toChar()
            decoded[index + 1] = (state.second.code - key).toChar()
          } else {
            val cache = ClassResolver.methodCache
            // The call receives the state and the width and returns the first character's column.
            val firstColumn: Int = try {
              val args = arrayOf<Any?>(
                state, state, width.code, state, state, width.code, state,
                state, width.code, state, state, width.code, state
              )
              var method = cache[-1683347179]
              if (method == null) {
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val complexToFloat = TypedValue.complexToFloat(0)
                val resolved = ClassResolver.resolve(
                  4652 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                  ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 41563).toChar(),
                  55 - KeyEvent.getModifierMetaStateMask().toByte()
                ) as Class<*>
                val intType = Int::class.javaPrimitiveType
                method = resolved.getMethod(
                  "",
                  Any::class.java, Any::class.java, intType, Any::class.java, Any::class.java,
                  intType, Any::class.java, Any::class.java, intType, Any::class.java,
                  Any::class.java, intType, Any::class.java
                )
                cache.put(-1683347179, method)
              }
              (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
              val cause = e.cause
              if (cause != null) throw cause
              throw e
            }
            val secondColumn = state.secondColumn
            // When the columns match, the first output comes from the index returned by a second
            // reflected method. The second output is read at secondRow times width plus
            // secondColumn.
            if (firstColumn == secondColumn) {
              val shiftedIndex: Int = try {
                val args = arrayOf<Any?>(
                  state, state, width.code, width.code, state, state,
                  width.code, width.code, state, width.code, state
                )
                var method = cache[1253598667]
                if (method == null) {
                  val resolved = ClassResolver.resolve(
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 1415,
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                    57 - Color.red(0)
                  ) as Class<*>
                  val seed = 0.toByte()
                  val offset = seed
                  val name = arrayOfNulls<Any>(1)
                  // A zero seed, offset and length give DecodeObF a size of 1, so the name is the
                  // single byte 99.
                  DecodeObF(seed, offset.toInt(), offset.toShort(), name)
                  val methodName = name[0] as String
                  val intType = Int::class.javaPrimitiveType
                  method = resolved.getMethod(
                    methodName,
                    Any::class.java, Any::class.java, intType, intType, Any::class.java,
                    Any::class.java, intType, intType, Any::class.java, intType, Any::class.java
                  )
                  cache.put(1253598667, method)
                }
                (method as Method).invoke(null, *args) as Int
              } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
              }
              val second = state.secondRow * width.code + state.secondColumn
              val position = state.index
              decoded[position] = table[shiftedIndex]
              decoded[position + 1] = table[second]
            } else {
              val firstRow = state.firstRow
              val secondRow = state.secondRow
              // When the rows match, both columns are replaced by CipherMath.wrapAdd results and
              // written back to state before the table is read at row times width plus column.
              if (firstRow == secondRow) {
                val newFirstColumn = CipherMath.wrapAdd(state.firstColumn, width.code, 1, width.code)
                state.firstColumn = newFirstColumn
                val newSecondColumn = CipherMath.wrapAdd(secondColumn, width.code, 1, width.code)
                state.secondColumn = newSecondColumn
                val position = state.index
                decoded[position] = table[firstRow * width.code + newFirstColumn]
                decoded[position + 1] = table[secondRow * width.code + newSecondColumn]
              } else {
                // When both row and column differ, each character takes the other's column in its
                // own row.
                val second = secondRow * width.code + state.firstColumn
                val position = state.index
                decoded[position] = table[firstRow * width.code + secondColumn]
                decoded[position + 1] = table[second]
              }
            }
          }
          // The index moves one pair forward, so the loop ends exactly at evenLength.
          state.index += 2
        }
      }
      // The XOR covers every position, including the lone odd character and the characters from
      // table lookups.
      for (i in 0 until length) {
        decoded[i] = (decoded[i].code xor 0x359a).toChar()
      }
      output[0] = String(decoded)
    }

    // Builds a reflective method name from the seed bytes.
    private fun DecodeObF(
      seed: Byte,
      offset: Int,
      length: Short,
      output: Array<Any?>
    ) {
      // The starting position is 3 minus three times offset, and the first byte value is four
      // times seed plus 99.
      var position = 3 - offset * 3
      var value = seed * 4 + 99
      // The byte count is 1 minus four times length, so a length of 0 gives a one-byte name.
      val size = 1 - length * 4
      val source = methodNameBytes
      val bytes = ByteArray(size)
      val last = size - 1
      val start: Int
      // Only a null source negates the value and adds the position; both branches start writing at
      // index 0.
      if (source == null) {
        value = -value + position
        start = 0
      } else {
        start = 0
      }
      var index = start
      while (true) {
        // Only the low eight bits of the running value are stored.
        bytes[index] = value.toByte()
        if (index == last) {
          // ISO_8859_1 maps each byte to the character with the same code, and the method returns
          // once the last slot is filled.
          output[0] = String(bytes, Charsets.ISO_8859_1)
          return
        }
        position++
        val next = source!![position]
        index++
        value = -next + value
      }
    }
  }

}
