package buffer

import okio.Buffer
import okio.Sink
import okio.Source
import okio.Options

import java.io.EOFException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

import okio.ByteString

/**
 * A source which keeps a buffer internally so that callers can do small reads without a
 * performance penalty.
 */
interface BufferedSource : Source, ReadableByteChannel {
  /**
   * This source's internal buffer.
   */
  val buffer: Buffer

  /**
   * Both this function and the buffer property return the same internal buffer. Calls still
   * compile but warn. ReplaceWith lets the IDE rewrite them to the property.
   */
  @Deprecated(
    message = "moved to val: use getBuffer() instead",
    replaceWith = ReplaceWith(expression = "buffer"),
    level = DeprecationLevel.WARNING)
  fun buffer(): Buffer

  /**
   * Returns true if there are no bytes left in this source.
   */
  fun exhausted(): Boolean

  /**
   * Returns when the buffer contains at least `byteCount` bytes, expanding it as
   * necessary.
   */
  fun require(byteCount: Long)

  /**
   * Returns true when the buffer contains at least `byteCount` bytes, expanding it as
   * necessary.
   */
  fun request(byteCount: Long): Boolean

  /**
   * Removes a byte from this source and returns it.
   */
  fun readByte(): Byte

  /**
   * Reads and discards `byteCount` bytes from this source.
   */
  fun skip(byteCount: Long)

  /**
   * Returns a new [ByteString] containing the next `byteCount` bytes from this
   * source.
   */
  fun readByteString(byteCount: Long): ByteString

  /**
   * Removes all bytes from this and returns them as a byte array.
   */
  fun readByteArray(): ByteArray

  /**
   * Removes `byteCount` bytes from this and returns them as a byte array.
   */
  fun readByteArray(byteCount: Long): ByteArray

  /**
   * Removes `byteCount` bytes from this and appends them to `sink`.
   */
  @Throws(EOFException::class)
  fun readFully(sink: Buffer, byteCount: Long)

  /**
   * Removes all bytes from this and appends them to `sink`. Returns the number of
   * bytes copied.
   */
  fun readAll(sink: Sink): Long

  /**
   * Removes all bytes from this, decodes them as UTF-8, and returns the string.
   */
  fun readUtf8(): String

  /**
   * Removes all bytes from this, decodes them as `charset`, and returns the string.
   */
  fun readString(charset: Charset): String

  /**
   * Removes and returns characters up to but not including the next line break.
   */
  @Throws(EOFException::class)
  fun readUtf8LineStrict(): String

  /**
   * Like [readUtf8LineStrict], but no more than `limit` characters are returned,
   * not including the line break.
   */
  @Throws(EOFException::class)
  fun readUtf8LineStrict(limit: Long): String

  /**
   * Removes a short, which is two bytes, from this source.
   */
  fun readShort(): Short

  /**
   * Removes an int, which is four bytes, from this source.
   */
  fun readInt(): Int

  /**
   * Returns true if the bytes at `offset` in this source equal `bytes`.
   */
  fun rangeEquals(offset: Long, bytes: ByteString): Boolean

  /**
   * Removes and returns a long from this source.
   */
  @Throws(EOFException::class)
  fun readLong(): Long

  /**
   * Finds the first option in `options` that is a prefix of this source, consumes it and
   * returns its index, or `-1` if there was no match.
   */
  fun select(options: Options): Int

  /**
   * Removes a hexadecimal long from this source and returns it.
   */
  @Throws(EOFException::class)
  fun readHexadecimalUnsignedLong(): Long

  /** Returns an input stream that reads from this source.  */
  fun inputStream(): InputStream

  /**
   * Fills all of dst, or throws EOFException when the source ends before dst.size bytes are
   * available.
   */
  @Throws(EOFException::class)
  fun readFully(dst: ByteArray)

  /**
   * Parses a long written in decimal ASCII, the form BufferedSink.writeDecimalLong produces. It
   * may throw EOFException.
   */
  @Throws(EOFException::class)
  fun readDecimalLong(): Long

  /**
   * Unlike readByteString(byteCount), this removes everything that remains in this source.
   */
  fun readByteString(): ByteString

  /**
   * Returns a new [BufferedSource] that reads ahead from this source.
   */
  fun peek(): BufferedSource

  /**
   * Returns the index of `bytes` in this, or -1 if this source does not contain `bytes`.
   */
  fun indexOf(bytes: ByteString): Long
}
