/*
 * Gathers static helpers in three groups. The first reads and writes integers, length-prefixed and
 * UTF-8 byte strings, and deflate/inflate payloads on raw streams. The second does arithmetic
 * modulo 2^255 - 19 on ten-limb LongArray elements: multiplying or squaring builds a 19-limb wide
 * product, reduceInto folds and carries it back to ten limbs, invertField chains these into an
 * exponentiation, and the byte conversions move between limbs and a 32-byte little-endian form.
 * The third holds Compose and Android view helpers. The byte conversions share the PACKED_*
 * tables, which fix where each limb sits in the byte array.
 */
package app.prefs

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.animation.core.VectorConvertersKt
import androidx.compose.foundation.interaction.FocusInteractionKt
import androidx.compose.ui.platform.InspectableValueKt
import androidx.lifecycle.ViewModelStoreOwner
import c1.TextFieldColors
import c8.WeightDescriptor
import com.soldedor.egov.DictApplication
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import com.google.android.gms.internal.firebase_auth_api.g9_2
import com.google.android.gms.internal.mlkit_vision_text_common.we
import e3.Density
import e3.Dp
import e3.IntSize
import e3.SimpleDensity
import egov.app.R
import f4.TitleBodyButtonBinding
import i1.Composer
import i1.State
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.StandardCharsets
import java.util.TreeSet
import java.util.logging.Level
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import kotlin.math.ceil
import kotlin.math.log2
import m2.GloballyPositionedElement
import mu.Provider
import o2.LayoutNode
import r0.BorderStroke
import s2.TextLayoutResult
import sk.Element
import t0.InteractionSource
import t1.Modifier
import x.Sizes
import x1.Offset
import y1.Canvas
import y1.SolidColor
import y7.LottieCompositionHolder
import yq.Callback

class CodecUtil : Callback, TitleBodyButtonBinding, Provider {

    /**
     * Holds nothing, so binding and release have nothing to attach or free.
     */
    override fun bind(view: View) {}

    override fun release() {}

    /**
     * Returns a new empty TreeSet on every call, so callers never share the returned collection.
     */
    override fun create(): Any = TreeSet<Any>()

    /**
     * Wall-clock milliseconds, so the value can jump if the device clock is changed.
     */
    override fun now(): Long = System.currentTimeMillis()

    /**
     * Only baseline is used: the positioner is moved to x = baseline, y = 0, and density and
     * fontScale are ignored.
     */
    fun applyOffset(baseline: Float, density: Float, fontScale: Float, positioner: Positioner) {
        positioner.moveTo(baseline, 0f)
    }

    companion object {
        /**
         * Framework attribute ids, exposed as plain static int arrays for Java callers; none of
         * the functions shown here read them.
         */
        @JvmField
        val DRAWABLE_ATTRS =
            intArrayOf(android.R.attr.dither,
                android.R.attr.visible,
                android.R.attr.variablePadding,
                android.R.attr.constantSize,
                android.R.attr.enterFadeDuration,
                android.R.attr.exitFadeDuration)
        @JvmField
        val ID_DRAWABLE_ATTRS =
            intArrayOf(android.R.attr.id, android.R.attr.drawable)
        @JvmField
        val TRANSITION_ATTRS =
            intArrayOf(android.R.attr.drawable,
                android.R.attr.toId,
                android.R.attr.fromId,
                android.R.attr.reversible)

        // Layout of a field element as ten alternating 26/25-bit limbs in a 32-byte little-endian array.
        @JvmField
        val PACKED_BYTE_OFFSETS = intArrayOf(0, 3, 6, 9, 12, 16, 19, 22, 25, 28)
        /**
         * Bit offset inside the 32-byte form of limb i is 8 * PACKED_BYTE_OFFSETS[i] +
         * PACKED_BYTE_SHIFTS[i]; limb 3, for example, starts at 9*8 + 5 = 77.
         */
        @JvmField
        val PACKED_BYTE_SHIFTS  = intArrayOf(0, 2, 3, 5, 6, 0, 1, 3, 4, 6)
        /**
         * Indexed by i and 1: even limbs keep 26 bits (0x03FFFFFF) and odd limbs keep 25 bits
         * (0x01FFFFFF).
         */
        @JvmField
        val PACKED_BYTE_MASKS   = intArrayOf(0x03FFFFFF, 0x01FFFFFF)
        /**
         * Width in bits of even (26) and odd (25) limbs, used as the carry shift between
         * neighbouring limbs.
         */
        @JvmField
        val PACKED_BIT_SHIFTS   = intArrayOf(26, 25)

        /**
         * Builds the value most-significant byte first. Bytes 0x01 0x02 with numBytes 2 give
         * 0x0102 = 258. numBytes of 0 or less returns 0 without reading.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readBigEndianLong(inputStream: InputStream, numBytes: Int) :Long {
            var result: Long = 0
            // More than 8 bytes would shift earlier bytes out of the 64-bit result.
            if(numBytes > 8) {
                throw IllegalArgumentException("Could not read a number of more than 8 bytes.")
            }
            for (i in 0 until numBytes) {
                val b = inputStream.read()

                if (b < 0) {
                    throw IOException("Missing length bytes: Expected $numBytes, got $i.")
                }
                // read() returns 0..255 for a byte, so b needs no masking before it is ORed in.
                result = (result shl 8) or b.toLong()
            }

            return result
        }

        /** Reads numBytes bytes from the given input stream as a little endian 64-bit integer.  */
        @JvmStatic
        @Throws(IOException::class)
        fun readLittleEndianLong(inputStream: InputStream, numBytes:Int): Long {
            var result: Long = 0
            val value: ByteArray = readFully(inputStream, numBytes)
            for(i in 0 until numBytes) {
                // Byte i lands at bit 8*i, so bytes 0x01 0x02 give 0x0201 = 513. Bytes never
                // overlap, so += acts as OR. readFully throws IllegalStateException, not
                // IOException, when the stream ends early.
                result += (value[i].toInt() and 0xFF).toLong() shl 8*i
            }
            return result
        }

        /**
         * Reads a big-endian length followed by that many bytes. This differs from readUInt16,
         * which is little-endian, so the two formats are not interchangeable.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readLengthPrefixedBytes(inputStream: InputStream): ByteArray {
            // Calculate minimal number of bytes needed to represent the size of the data.
            val size = (ceil(log2(65535.0)) / 8).toInt()
            // ceil(log2(65535.0)) is 16, and 16 / 8 gives 2, so the prefix is always a 2-byte
            // big-endian length from 0 to 65535.
            val readSize = readBigEndianLong(inputStream, size).toInt()
            val data = ByteArray(readSize)

            val readBytes: Int
            try {
                // A single read call: the length check below fails unless this one call returns
                // the whole payload.
                readBytes = inputStream.read(data)
            } catch (e: IOException) {
                throw IOException(
                    ("Error while reading variable-length data"), e)
            }

            if (readBytes != readSize) {
                throw IOException(
                    "Incomplete data. Expected $readSize bytes, had $readBytes.")
            }
            return data
        }

        /**
         * Decodes exactly length bytes as UTF-8, so a length taken from utf8Length on the writing
         * side matches.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readUtf8String(inputStream: InputStream, length: Int): String {
            return String(readFully(inputStream, length), StandardCharsets.UTF_8)
        }

        /**
         * The UInt helpers are little-endian and round-trip with writeUInt16 and writeUInt8.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readUInt16(inputStream: InputStream): Int {
            return readLittleEndianLong(inputStream, 2).toInt()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readUInt8(inputStream: InputStream): Int {
            return readLittleEndianLong(inputStream, 1).toInt()
        }

        /**
         * Writes only the low numBytes bytes, least significant first; higher bits are dropped.
         * writeUInt16 with 0x10001 writes 01 00, and a negative value writes the low bytes of its
         * two's complement form.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeLittleEndianLong(outputStream: OutputStream,
                                  value: Long,
                                  numBytes:Int) {
            val result = ByteArray(numBytes)
            for(i in 0 until numBytes) {
                result[i] = ((value shr 8*i) and 0xFF).toByte()
            }
            outputStream.write(result)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeUInt16(outputStream: OutputStream, value: Int) {
            writeLittleEndianLong(outputStream, value.toLong(), 2)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeUInt8(outputStream: OutputStream, value: Int) {
            writeLittleEndianLong(outputStream, value.toLong(), 1)
        }

        /**
         * Counts encoded bytes, not chars; "é" is one char but two UTF-8 bytes.
         */
        @JvmStatic
        fun utf8Length(value: String): Int {
            return value.toByteArray(StandardCharsets.UTF_8).size
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeUtf8(outputStream: OutputStream, value: String) {
            outputStream.write(value.toByteArray(StandardCharsets.UTF_8))
        }

        /**
         * True when both are the same reference, including both null. A null first with a non-null
         * second gives false; otherwise the result is first.equals(second).
         */
        @JvmStatic
        fun safeEquals(first: Any?, second: Any?): Boolean {
            if (first !== second) {
                if (first == null) {
                    return false
                }
                if (!first.equals(second)) {
                    return false
                }
            }
            return true
        }

        /**
         * For level 1 the result is simply !g9_2.a(). For any other level the result is true when
         * g9_2.a() is false; otherwise it depends on the Conscrypt check below.
         */
        @JvmStatic
        fun isBoringSslFipsCompatible(level: Int): Boolean {
            if (level != 1) {
                if (g9_2.a()) {
                    var conscryptUsesFips: Boolean?
                    try {
                        // Reflection keeps Conscrypt an optional runtime dependency. The static
                        // isBoringSslFIPSBuild method is invoked with a null receiver.
                        conscryptUsesFips = Class.forName("org.conscrypt.Conscrypt")
                            .getMethod("isBoringSslFIPSBuild")
                            .invoke(null) as Boolean?
                    } catch (e: Exception) {
                        // Any reflection failure, such as a missing class or method, is logged at
                        // INFO and treated as "not a FIPS build".
                        g9_2.a.logp(Level.INFO,
                            "com.google.crypto.tink.config.internal.TinkFipsUtil",
                            "checkConscryptIsAvailableAndUsesFipsBoringSsl",
                            "Conscrypt is not available or does not support checking for FIPS build.")
                        conscryptUsesFips = false
                    }
                    if (!conscryptUsesFips!!) {
                        return false
                    }
                }
                return true
            }
            return !g9_2.a()
        }

        // Reduces a 19-limb product into a 10-limb field element (2^255 = 19 mod p).
        @JvmStatic
        fun reduceInto( c: LongArray, a: LongArray) {

            // A 19-entry input is reduced in place, so c is overwritten. A shorter array is copied
            // into a zero-padded 19-entry scratch array first.
            val p = if (c.size == 19) c else c.copyInto(LongArray(19))

            // Folding must run first: propagateCarries clears p[10] and assumes limbs 10..18 are
            // already merged into 0..9.
            foldHighLimbs(p)
            // The ten limbs copied out are carried into 26/25-bit range but can still be at least
            // p; only fieldElementToBytes reduces fully.
            propagateCarries(p)
            System.arraycopy(p, 0, a, 0, 10)
        }

        /**
         * Carries each limb into its width in pairs (26-bit even, 25-bit odd). The carry from limb
         * 9 collects in p[10] and is folded back as 19 times its value, because limb 10 has weight
         * 2^255 ≡ 19.
         */
        @JvmStatic
        fun propagateCarries(p: LongArray) {
            // Cleared so that p[10] ends up holding only the carry out of limb 9 from this loop.
            p[10] = 0
            var i = 0
            while (i < 10) {
                // Long division truncates toward zero, so a negative limb keeps a small negative
                // remainder rather than borrowing.
                var carry = p[i] / 67108864L
                p[i] -= carry shl 26
                p[i + 1] += carry
                carry = p[i + 1] / 33554432L
                p[i + 1] -= carry shl 25
                i += 2
                p[i] += carry
            }
            // (x shl 4) + (x shl 1) + x is 16x + 2x + x = 19x. A carry of 2 adds 38 to limb 0.
            p[0] += (p[10] shl 4) + (p[10] shl 1) + p[10]
            p[10] = 0
            // Folding 19 * p[10] can push limb 0 past 26 bits again, so one more carry into limb 1
            // follows.
            val carry = p[0] / 67108864L
            p[0] -= carry shl 26
            p[1] += carry
        }

        /**
         * Limb 10 + k has weight 2^255 times the weight of limb k, so it is added to limb k
         * multiplied by 19. Each line uses the same shift-and-add form of 19x.
         */
        @JvmStatic
        fun foldHighLimbs(p: LongArray) {
            p[8] += (p[18] shl 4) + (p[18] shl 1) + p[18]
            p[7] += (p[17] shl 4) + (p[17] shl 1) + p[17]
            p[6] += (p[16] shl 4) + (p[16] shl 1) + p[16]
            p[5] += (p[15] shl 4) + (p[15] shl 1) + p[15]
            p[4] += (p[14] shl 4) + (p[14] shl 1) + p[14]
            p[3] += (p[13] shl 4) + (p[13] shl 1) + p[13]
            p[2] += (p[12] shl 4) + (p[12] shl 1) + p[12]
            p[1] += (p[11] shl 4) + (p[11] shl 1) + p[11]
            p[0] += (p[10] shl 4) + (p[10] shl 1) + p[10]
        }

        /**
         * Schoolbook product of two ten-limb elements into 19 limbs of c, so c must hold at least
         * 19 entries. Limb i sits at bit ceil(25.5 * i). When both indices are odd, the weights
         * sum to one bit more than the target limb's weight, so those terms are doubled: a[1]*b[1]
         * has weight 2^52 but lands in limb 2 at 2^51, so it counts twice. The result is not
         * reduced.
         */
        @JvmStatic
        fun multiplyWide( c: LongArray, a: LongArray, b: LongArray) {

            c[0] =         a[0]*b[0];
            c[1] =         a[0]*b[1] + a[1]*b[0];
            c[2] =         a[0]*b[2] + a[1]*b[1]*2 + a[2]*b[0];
            c[3] =         a[0]*b[3] + a[1]*b[2] + a[2]*b[1] + a[3]*b[0];
            c[4] =         a[0]*b[4] + a[1]*b[3]*2 + a[2]*b[2] + a[3]*b[1]*2 + a[4]*b[0];
            c[5] =         a[0]*b[5] + a[1]*b[4] + a[2]*b[3] + a[3]*b[2] + a[4]*b[1] + a[5]*b[0];
            c[6] =         a[0]*b[6] + a[1]*b[5]*2 + a[2]*b[4] + a[3]*b[3]*2 + a[4]*b[2] + a[5]*b[1]*2 + a[6]*b[0];
            c[7] =         a[0]*b[7] + a[1]*b[6] + a[2]*b[5] + a[3]*b[4] + a[4]*b[3] + a[5]*b[2] + a[6]*b[1] + a[7]*b[0];
            c[8] =         a[0]*b[8] + a[1]*b[7]*2 + a[2]*b[6] + a[3]*b[5]*2 + a[4]*b[4] + a[5]*b[3]*2 + a[6]*b[2] + a[7]*b[1]*2 + a[8]*b[0];
            c[9] =         a[0]*b[9] + a[1]*b[8] + a[2]*b[7] + a[3]*b[6] + a[4]*b[5] + a[5]*b[4] + a[6]*b[3] + a[7]*b[2] + a[8]*b[1] + a[9]*b[0];
            c[10] =        a[1]*b[9]*2 + a[2]*b[8] + a[3]*b[7]*2 + a[4]*b[6] + a[5]*b[5]*2 + a[6]*b[4] + a[7]*b[3]*2 + a[8]*b[2] + a[9]*b[1]*2;
            c[11] =        a[2]*b[9] + a[3]*b[8] + a[4]*b[7] + a[5]*b[6] + a[6]*b[5] + a[7]*b[4] + a[8]*b[3] + a[9]*b[2];
            c[12] =        a[3]*b[9]*2 + a[4]*b[8] + a[5]*b[7]*2 + a[6]*b[6] + a[7]*b[5]*2 + a[8]*b[4] + a[9]*b[3]*2;
            c[13] =        a[4]*b[9] + a[5]*b[8] + a[6]*b[7] + a[7]*b[6] + a[8]*b[5] + a[9]*b[4];
            c[14] =        a[5]*b[9]*2 + a[6]*b[8] + a[7]*b[7]*2 + a[8]*b[6] + a[9]*b[5]*2;
            c[15] =        a[6]*b[9] + a[7]*b[8] + a[8]*b[7] + a[9]*b[6];
            c[16] =        a[7]*b[9]*2 + a[8]*b[8] + a[9]*b[7]*2;
            c[17] =        a[8]*b[9] + a[9]*b[8];
            c[18] =        a[9]*b[9]*2;

        }

        /**
         * The product goes to a separate scratch array before it is written to c, so c may be the
         * same array as a or b, as invertField relies on.
         */
        @JvmStatic
        fun multiplyAndReduce( c: LongArray, a: LongArray, b: LongArray) {

            val tmp = LongArray(19)

            multiplyWide(tmp, a, b)
            reduceInto(tmp, c)
        }

        /**
         * The same wide product as multiplyWide with b = a. Symmetric pairs are merged into one
         * doubled term, and the odd-odd doubling is combined into factors of 4. Because wide is
         * filled before reduceInto writes b, b may be the same array as a.
         */
        @JvmStatic
        fun squareField( b: LongArray, a: LongArray) {

            val wide = LongArray(19)

            wide[0] =          a[0]*a[0];
            wide[1] =          2*a[0]*a[1];
            wide[2] =          2*(a[0]*a[2] + a[1]*a[1]);
            wide[3] =          2*(a[0]*a[3] + a[1]*a[2]);
            wide[4] =          a[0]*2*a[4] + 2*a[1]*2*a[3] + a[2]*a[2];
            wide[5] =          2*(a[0]*a[5] + a[1]*a[4] + a[2]*a[3]);
            wide[6] =          2*(a[0]*a[6] + a[1]*2*a[5] + a[2]*a[4] + a[3]*a[3]);
            wide[7] =          2*(a[0]*a[7] + a[1]*a[6] + a[2]*a[5] + a[3]*a[4]);
            wide[8] =          2*(a[0]*a[8] + a[2]*a[6] + 2*(a[1]*a[7] + a[3]*a[5])) + a[4]*a[4];
            wide[9] =          2*(a[0]*a[9] + a[1]*a[8] + a[2]*a[7] + a[3]*a[6] + a[4]*a[5]);
            wide[10] =         2*(2*(a[1]*a[9] + a[3]*a[7]) + a[2]*a[8] + a[4]*a[6] + a[5]*a[5]);
            wide[11] =         2*(a[2]*a[9] + a[3]*a[8] + a[4]*a[7] + a[5]*a[6]);
            wide[12] =         2*(2*(a[3]*a[9] + a[5]*a[7]) + a[4]*a[8]) + a[6]*a[6];
            wide[13] =         2*(a[4]*a[9] + a[5]*a[8] + a[6]*a[7]);
            wide[14] =         2*(2*a[5]*a[9] + a[6]*a[8] + a[7]*a[7]);
            wide[15] =         2*(a[6]*a[9] + a[7]*a[8]);
            wide[16] =         4*a[7]*a[9] + a[8]*a[8];
            wide[17] =         2*a[8]*a[9];
            wide[18] =         2*a[9]*a[9];

            // wide is a fresh local array, so reducing it in place leaves a untouched.
            reduceInto(wide, b);

        }

        /**
         * No carrying is done, so limbs may go negative. The next multiply, square or
         * fieldElementToBytes absorbs this through carry propagation.
         */
        @JvmStatic
        fun subtractField( c: LongArray, a: LongArray, b: LongArray) {

            for(i in 0 until 10) {
                c[i] = a[i] - b[i]
            }

        }

        /**
         * No carrying is done, so limbs can grow past 26/25 bits until the next reduction.
         */
        @JvmStatic
        fun addField( c: LongArray, a: LongArray, b: LongArray) {
            for(i in 0 until 10) {
                c[i] = a[i] + b[i]
            }
        }

        // Computes in^(2^255 - 21), the inverse modulo 2^255 - 19.
        @JvmStatic
        fun invertField( out: LongArray, `in`: LongArray) {

            // The exponent is p - 2, so by Fermat's little theorem a nonzero input yields its
            // inverse and zero yields zero. Each z2_k_0 holds in^(2^k - 1). The last step
            // multiplies in^(2^255 - 32) by in^11 to reach 2^255 - 21.
            val z2 = LongArray(10)
            val z9 = LongArray(10)
            val z11 = LongArray(10)
            val z2_5_0 = LongArray(10)
            val z2_10_0 = LongArray(10)
            val z2_20_0 = LongArray(10)
            val z2_50_0 = LongArray(10)
            val z2_100_0 = LongArray(10)
            val t0 = LongArray(10)
            val t1 = LongArray(10)

            /* 2 */
            squareField(z2,  `in`)
            /* 4 */
            squareField(t1,  z2)
            /* 8 */
            squareField(t0,  t1)
            /* 9 */
            multiplyAndReduce(z9,  t0,  `in`)
            /* 11 */
            multiplyAndReduce(z11,  z9,  z2)
            /* 22 */
            squareField(t0,  z11)
            /* 2^5 - 2^0 = 31 */
            multiplyAndReduce(z2_5_0,  t0,  z9)
            /* 2^10 - 2^5 */
            squareField(t0,  z2_5_0)
            squareField(t1,  t0)
            squareField(t0,  t1)
            squareField(t1,  t0)
            squareField(t0,  t1)
            /* 2^10 - 2^0 */
            multiplyAndReduce(z2_10_0,  t0,  z2_5_0)
            /* 2^20 - 2^10 */
            squareField(t0,  z2_10_0)
            squareField(t1,  t0)
            // Two squarings before the loop plus eight inside make ten, shifting the exponent by
            // 2^10.
            for(i in 0 until 4) {
                squareField(t0,  t1)
                squareField(t1,  t0)
            }
            /* 2^20 - 2^0 */
            multiplyAndReduce(z2_20_0,  t1,  z2_10_0)
            /* 2^40 - 2^20 */
            squareField(t0,  z2_20_0)
            squareField(t1,  t0)
            // Two plus eighteen squarings make twenty, doubling the run of one-bits in the
            // exponent from 20 to 40.
            for(i in 0 until 9) {
                squareField(t0,  t1)
                squareField(t1,  t0)
            }
            /* 2^40 - 2^0 */
            multiplyAndReduce(t0,  t1,  z2_20_0)
            /* 2^50 - 2^10 */
            squareField(t1,  t0)
            squareField(t0,  t1)
            // Ten squarings in all, starting from t0 because t0 holds 2^40 - 2^0 at this point.
            for(i in 0 until 4) {
                squareField(t1,  t0)
                squareField(t0,  t1)
            }
            /* 2^50 - 2^0 */
            multiplyAndReduce(z2_50_0,  t0,  z2_10_0)
            /* 2^100 - 2^50 */
            squareField(t0,  z2_50_0)
            squareField(t1,  t0)
            // Two plus forty-eight squarings make fifty.
            for(i in 0 until 24) {
                squareField(t0,  t1)
                squareField(t1,  t0)
            }
            /* 2^100 - 2^0 */
            multiplyAndReduce(z2_100_0,  t1,  z2_50_0)
            /* 2^200 - 2^100 */
            squareField(t1,  z2_100_0)
            squareField(t0,  t1)
            // Two plus ninety-eight squarings make a hundred.
            for(i in 0 until 49) {
                squareField(t1,  t0)
                squareField(t0,  t1)
            }
            /* 2^200 - 2^0 */
            multiplyAndReduce(t1,  t0,  z2_100_0)
            /* 2^250 - 2^50 */
            squareField(t0,  t1)
            squareField(t1,  t0)
            // Fifty squarings, after which multiplying by z2_50_0 fills the low fifty exponent
            // bits.
            for(i in 0 until 24) {
                squareField(t0,  t1)
                squareField(t1,  t0)
            }
            /* 2^250 - 2^0 */
            multiplyAndReduce(t0,  t1,  z2_50_0)
            /* 2^255 - 2^5 */
            squareField(t1,  t0)
            // Five squarings in all multiply the exponent by 32, turning 2^250 - 1 into 2^255 -
            // 32.
            squareField(t0,  t1)
            squareField(t1,  t0)
            squareField(t0,  t1)
            squareField(t1,  t0)
            /* 2^255 - 21 */
            multiplyAndReduce(out,  t1,  z11)
        }

        // Fully reduces a field element and packs it into 32 little-endian bytes.
        @JvmStatic
        fun fieldElementToBytes(input: LongArray): ByteArray {
            // Works on a copy, so input is left unchanged. Reads limbs 0..9 only.
            val h = input.copyOf(10)
            // For a negative limb, (h and (h shr 31)) shr shift is floor(h / 2^width), so borrow
            // is the count of 2^width units taken from the next limb. A non-negative limb gives 0.
            // For h[0] = -5, one unit is borrowed: h[0] becomes 2^26 - 5 and h[1] drops by 1.
            for (pass in 0 until 2) {
                for (i in 0 until 9) {
                    val shift = PACKED_BIT_SHIFTS[i and 1]
                    val borrow = -((h[i] and (h[i] shr 31)) shr shift).toInt()
                    h[i] += (borrow shl shift).toLong()
                    h[i + 1] -= borrow.toLong()
                }
                // The top limb borrows from limb 0 at 19 times the count, since 2^255 ≡ 19 modulo
                // p.
                val borrow = -((h[9] and (h[9] shr 31)) shr 25).toInt()
                h[9] += (borrow shl 25).toLong()
                h[0] -= (borrow * 19).toLong()
            }
            // Borrowing 19 times from limb 0 can make it negative again, so it is lifted once
            // more, borrowing from limb 1.
            val borrow0 = -((h[0] and (h[0] shr 31)) shr 26).toInt()
            h[0] += (borrow0 shl 26).toLong()
            h[1] -= borrow0.toLong()
            // Masks each limb to its width and carries upward. Two passes let a carry that was
            // pushed into a limb on the first pass settle on the second.
            for (pass in 0 until 2) {
                for (i in 0 until 9) {
                    val carry = (h[i] shr PACKED_BIT_SHIFTS[i and 1]).toInt()
                    h[i] = h[i] and PACKED_BYTE_MASKS[i and 1].toLong()
                    h[i + 1] += carry.toLong()
                }
            }
            // The carry out of limb 9 returns to limb 0 as 19 times its value.
            val carry9 = (h[9] shr 25).toInt()
            h[9] = h[9] and 0x1ffffffL
            h[0] += (carry9 * 19).toLong()
            // All ones when the limbs hold a value of at least the modulus, zero otherwise.
            var mask = ((h[0].toInt() - 67108845) shr 31).inv()
            for (i in 1 until 10) {
                // ~(limb xor max) is all ones only when the limb equals its maximum. The
                // shift-and-AND steps drive bit 31 to 1 only if every bit was 1, and shr 31 turns
                // that into -1 or 0.
                var equal = (h[i].toInt() xor PACKED_BYTE_MASKS[i and 1]).inv()
                equal = equal and (equal shl 16)
                equal = equal and (equal shl 8)
                equal = equal and (equal shl 4)
                equal = equal and (equal shl 2)
                mask = mask and ((equal and (equal shl 1)) shr 31)
            }
            // When mask is all ones, the limbs of p are subtracted without a branch (2^26 - 19
            // from limb 0, then 2^25 - 1 and 2^26 - 1 alternately), leaving a value in 0..p-1.
            h[0] -= (0x3ffffed and mask).toLong()
            val oddMask = (0x1ffffff and mask).toLong()
            h[1] = h[1] - oddMask
            for (i in 2 until 10 step 2) {
                h[i] -= (0x3ffffff and mask).toLong()
                h[i + 1] -= oddMask
            }
            // Each limb now fits within 32 bits after its shift. Limb 4, for example, has 26 bits
            // shifted by 6.
            for (i in 0 until 10) {
                h[i] = h[i] shl PACKED_BYTE_SHIFTS[i]
            }
            val out = ByteArray(32)
            // Neighbouring limbs share boundary bytes, so their bits are ORed into out rather than
            // assigned.
            for (i in 0 until 10) {
                val offset = PACKED_BYTE_OFFSETS[i]
                out[offset] = (out[offset].toLong() or (h[i] and 0xffL)).toByte()
                out[offset + 1] = (out[offset + 1].toLong() or ((h[i] shr 8) and 0xffL)).toByte()
                out[offset + 2] = (out[offset + 2].toLong() or ((h[i] shr 16) and 0xffL)).toByte()
                out[offset + 3] = (out[offset + 3].toLong() or ((h[i] shr 24) and 0xffL)).toByte()
            }
            return out
        }

        /**
         * Input must have at least 32 bytes. Each limb is taken from four little-endian bytes at
         * its offset, then shifted and masked. Limb 9 ends at bit 254, so the top bit of byte 31
         * is ignored.
         */
        @JvmStatic
        fun fieldElementFromBytes(input: ByteArray): LongArray {
            val out = LongArray(10)
            for (i in 0 until 10) {
                val offset = PACKED_BYTE_OFFSETS[i]
                val word = (input[offset].toInt() and 0xff).toLong() or
                        ((input[offset + 1].toInt() and 0xff).toLong() shl 8) or
                        ((input[offset + 2].toInt() and 0xff).toLong() shl 16) or
                        ((input[offset + 3].toInt() and 0xff).toLong() shl 24)
                out[i] = (word shr PACKED_BYTE_SHIFTS[i]) and PACKED_BYTE_MASKS[i and 1].toLong()
            }
            return out
        }

        /**
         * Appends a GloballyPositionedElement after the existing chain, so it sees the layout the
         * earlier modifiers produced.
         */
        @JvmStatic
        fun withGlobalPositionCallback(
            modifier: Modifier,
            onGloballyPositioned: (Any?) -> Unit
        ): Modifier = modifier.then(GloballyPositionedElement(onGloballyPositioned, InspectableValueKt.a))

        /**
         * Takes a one-time snapshot of density and fontScale; later configuration changes do not
         * update the returned Density.
         */
        @JvmStatic
        fun createDensity(context: Context): Density {
            val density = context.resources.displayMetrics.density
            val fontScale = context.resources.configuration.fontScale
            return SimpleDensity(density, fontScale)
        }

        /**
         * The groups opened here must close in the same order on every path: the outer group ends
         * at the bottom, and each branch opens and closes its own. Slices of the changed bit flags
         * are forwarded to the nested composable calls unchanged.
         */
        @JvmStatic
        fun rememberBorderStroke(
            enableComponent: Boolean,
            isErrorComponent: Boolean,
            interactionSource: InteractionSource,
            colors: TextFieldColors,
            focusedBorderThickness: Float,
            unfocusedBorderThickness: Float,
            composer: Composer,
            changed: Int,
        ): State<BorderStroke> {
            composer.startReplaceableGroup(1097899920)
            val focused = FocusInteractionKt.collectIsFocusedAsState(interactionSource, composer, (changed shr 6) and 0xe)
            val containerColor =
                colors.indicatorColor(
                    enableComponent, isErrorComponent, interactionSource, composer,
                    (changed and 0xe) or (changed and 0x70) or (changed and 0x380) or (changed and 0x1c00))

            // Focus only chooses the target; a disabled component ignores it in the branch below.
            val targetThickness = if (focused.value) focusedBorderThickness else unfocusedBorderThickness
            val animatedThickness: State<*>
            // When enabled, the thickness state comes from AnimateAsStateKt.b with
            // Dp(targetThickness) as its target. When disabled, it is fixed at the unfocused
            // thickness.
            if (enableComponent) {
                composer.startReplaceableGroup(1685712037)
                val animSpec = we.j0(150, 0, null, 6)
                composer.startReplaceableGroup(-1364859110)
                animatedThickness = AnimateAsStateKt.b(
                    Dp(targetThickness), VectorConvertersKt.c, animSpec, null, null, composer, 384, 8)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1685712135)
                animatedThickness = androidx.compose.runtime.a_2.h(Dp(unfocusedBorderThickness), composer)
                composer.endReplaceableGroup()
            }
            // Combines the current thickness and indicator color into one BorderStroke, held in
            // state through the composer.
            val borderStroke = androidx.compose.runtime.a_2.h(
                BorderStroke((animatedThickness.value as Dp).value, SolidColor(containerColor.value.packedValue)),
                composer)
            composer.endReplaceableGroup()
            return borderStroke
        }

        /**
         * True when every element is an Element.Leaf. An empty list gives true.
         */
        @JvmStatic
        fun allOfSubtype(list: List<Element>) =
            list.all { it is Element.Leaf }

        /**
         * True only when every element is an Element.Nested.Leaf. An empty list also gives true.
         */
        @JvmStatic
        fun noneOfSubtype(list: List<Element>) =
            list.all { it is Element.Nested.Leaf }

        /**
         * Keeps reading until size bytes are in the buffer, since one read may return fewer. A
         * stream that ends early throws IllegalStateException. A size of 0 returns an empty array.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readFully(inputStream: InputStream, size: Int):ByteArray {
            val buffer = ByteArray(size)
            var bytesRead = 0
            while (bytesRead < size) {
                val actualRead =
                    inputStream.read(buffer, /* off= */ bytesRead, /* len= */ size - bytesRead)
                if (actualRead < 0) {
                    throw IllegalStateException(
                        "Not enough bytes to read: $size"
                    )
                }
                bytesRead += actualRead
            }
            return buffer
        }

        @JvmStatic
        @Throws(IOException::class)
        fun deflate(data: ByteArray): ByteArray {
            var bytes = ByteArray(0)
            // Uses the fastest compression level.
            val deflater = Deflater(Deflater.BEST_SPEED)
            try {
                val arrayOutputStream = ByteArrayOutputStream()
                val os = DeflaterOutputStream(arrayOutputStream, deflater)
                // Closing through use makes the stream finish, writing all compressed bytes before
                // toByteArray is called.
                os.use {
                    it.write(data)
                }
                bytes = arrayOutputStream.toByteArray()
            } finally {
                // A Deflater passed into DeflaterOutputStream is not ended by close, so its native
                // memory is freed here.
                deflater.end()
            }
            return bytes
        }

        /**
         * size is the exact compressed length to consume. The output array is always
         * expectedInflatedSize long, even if fewer bytes were inflated.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun inflate(inputStream: InputStream, size: Int, expectedInflatedSize: Int): ByteArray {
            var totalBytesRead = 0

            val inflater = Inflater()

            try {
                val outputBuffer = ByteArray(expectedInflatedSize)
                val inputBuffer = ByteArray(2048)
                var totalInflated = 0

                // Stops when the stream is finished, when it asks for a preset dictionary, or once
                // size input bytes have been counted.
                while (!inflater.finished() && !inflater.needsDictionary() && totalBytesRead < size) {
                    val bytesRead = inputStream.read(inputBuffer)
                    if (bytesRead < 0) {
                        throw IllegalStateException(
                            "Invalid zip data. Stream ended after $totalBytesRead bytes. Expected $size bytes"
                        )
                    }

                    // Each chunk goes through a single inflate call, which writes into the
                    // remaining space of outputBuffer.
                    inflater.setInput(inputBuffer, 0, bytesRead)

                    try {
                        val bytesInflated =
                            inflater.inflate(outputBuffer, totalInflated, expectedInflatedSize - totalInflated)
                        totalInflated += bytesInflated
                        totalBytesRead += bytesRead
                    } catch (e: DataFormatException) {
                        throw IllegalStateException(e.message)
                    }
                }

                // Running out of loop iterations early, for example because of a dictionary
                // request, leaves fewer than size bytes counted and lands here.
                if (totalBytesRead != size) {
                    throw IllegalStateException(
                        "Didn't read enough bytes during decompression. expected=$size actual=$totalBytesRead"
                    )
                }
                if (!inflater.finished()) {
                    throw IllegalStateException("Inflater did not finish")
                }
                return outputBuffer
            } finally {
                inflater.end()
            }
        }

        // Walks the child chain and returns the first node whose kind set matches the mask,
        // stopping at a node of kind 2.
        @JvmStatic
        fun findModifierNode(layoutNode: LayoutNode, mask: Int): Any? {
            // aggregateChildKindSet covers this node and its descendants, so a zero AND skips the
            // walk when nothing further down can match.
            var node: Modifier.Node? = layoutNode.node.child
            if (node != null && (node.aggregateChildKindSet and mask) != 0) {
                while (node != null) {
                    val kindSet = node.kindSet
                    if ((kindSet and 2) != 0) {
                        break
                    }
                    if ((kindSet and mask) != 0) {
                        return node
                    }
                    node = node.child
                }
            }
            return null
        }

        @JvmStatic
        fun drawTextLayout(canvas: Canvas, textLayoutResult: TextLayoutResult) {
            // IntSize packs the width into the upper 32 bits, which shr 32 extracts; the height
            // comes from IntSize.heightOf.
            val size = textLayoutResult.size
            val multiParagraph = textLayoutResult.multiParagraph
            // Overflow mode 3 is drawn without clipping.
            val needClipping =
                ((size shr 32).toInt().toFloat() < multiParagraph.width ||
                        multiParagraph.didExceedMaxLines ||
                        IntSize.heightOf(size) < textLayoutResult.multiParagraph.height) &&
                        textLayoutResult.layoutInput.overflow != 3

            // Clipping applies when the text is wider or taller than the layout or hit its maximum
            // line count.
            if (needClipping) {
                val layoutSize = textLayoutResult.size
                val height = IntSize.heightOf(layoutSize).toFloat()
                val clippingRect =
                    androidx.activity.p_2.a(Offset.ZERO, Sizes.of((layoutSize shr 32).toInt(), height))
                // save must precede clipRect so that restore in the finally block removes the clip
                // after painting.
                canvas.save()
                canvas.clipRect(clippingRect, 1)
            }
            try {
                val brush = textLayoutResult.layoutInput.style.brush()
                if (brush != null) {
                    val alpha = textLayoutResult.layoutInput.style.alpha()
                    val spanStyle = textLayoutResult.layoutInput.style.spanStyle
                    textLayoutResult.multiParagraph.paintWithBrush(
                        canvas,
                        brush,
                        alpha,
                        spanStyle.shadow,
                        spanStyle.textDecoration)
                } else {
                    val color = textLayoutResult.layoutInput.style.color()
                    val spanStyle = textLayoutResult.layoutInput.style.spanStyle
                    textLayoutResult.multiParagraph.paintWithColor(
                        canvas,
                        color,
                        spanStyle.shadow,
                        spanStyle.textDecoration)
                }
            } finally {
                // Runs even when painting throws, keeping canvas saves and restores balanced.
                if (needClipping) canvas.restore()
            }
        }

        @JvmStatic
        fun resolveWeight(font: LottieCompositionHolder?, descriptor: WeightDescriptor?, desiredWeight: Float):Float {
            // Only the sign of desiredWeight matters. With no font, a negative value gives 1 and
            // anything else 0. With a font, the descriptor's value is used, with 1 or 0 as the
            // fallback when descriptor is null.
            return when {
                desiredWeight < 0f && font == null -> 1f
                font == null -> 0f
                desiredWeight < 0f -> descriptor?.forNegative() ?: 1f
                else -> descriptor?.forPositive() ?: 0f
            }
        }

        /**
         * Checks the view's own tag first, then walks up through parents that are Views. The walk
         * stops with null at the first non-View parent, such as the root of the hierarchy.
         */
        @JvmStatic
        fun findViewModelStoreOwner(view: View): ViewModelStoreOwner? {
            var resolvedViewTreeViewModelStoreOwner: ViewModelStoreOwner? =
                view.getTag(R.id.view_tree_view_model_store_owner) as ViewModelStoreOwner?
            if (resolvedViewTreeViewModelStoreOwner != null) {
                return resolvedViewTreeViewModelStoreOwner
            }
            var parent = view.parent

            while (resolvedViewTreeViewModelStoreOwner == null && parent is View) {
                val parentView = parent
                resolvedViewTreeViewModelStoreOwner =
                    parentView.getTag(R.id.view_tree_view_model_store_owner) as ViewModelStoreOwner?
                parent = parentView.parent
            }

            return resolvedViewTreeViewModelStoreOwner
        }

        /**
         * Writes the tag that findViewModelStoreOwner reads. Passing null clears it, so lookups
         * fall through to ancestors.
         */
        @JvmStatic
        fun setViewModelStoreOwner(view: View, owner: ViewModelStoreOwner?) {
            view.setTag(R.id.view_tree_view_model_store_owner, owner)
        }

        /**
         * The cast throws when there is no current activity or when it is a different type.
         */
        @JvmStatic
        fun requireSuperDashboardActivity(): SuperDashboardActivity = currentActivity() as SuperDashboardActivity

        /**
         * Delegates to DictApplication's companion, so the result depends on what that holder
         * currently stores and may be null.
         */
        @JvmStatic
        fun currentActivity(): Activity? {
            return DictApplication.Companion.currentActivity()
        }
    }
}
