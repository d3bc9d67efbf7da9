package buffer

import okio.Buffer
import okio.Sink
import okio.Source

import java.nio.channels.WritableByteChannel

import okio.ByteString

/**
 * This is also a WritableByteChannel, so it can be handed to NIO channel APIs. Every write method
 * returns this sink, which lets calls be chained. Data may stay in buffer until flush, emit or
 * emitCompleteSegments moves it on. Of these, only flush also flushes the underlying sink.
 */
interface BufferedSink : Sink, WritableByteChannel {
  /** Returns this sink's internal buffer. */
  val buffer: Buffer

  /**
   * Writes all buffered data to the underlying sink and flushes it.
   */
  override fun flush()

  /**
   * Writes all of `source` to this sink. Returns the number of bytes read.
   */
  fun writeAll(source: Source): Long

  /**
   * Encodes `string` in UTF-8 and writes it to this sink. Returns this sink.
   */
  fun writeUtf8(string: String): BufferedSink

  /**
   * Writes `byteCount` bytes from `source`, starting at `offset`, to this sink. Returns this sink.
   */
  fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink

  /**
   * Like [flush], but weaker. Returns this sink.
   */
  fun emit(): BufferedSink

  /**
   * Writes complete segments to the underlying sink. Like [flush], but less aggressive.
   * Returns this sink.
   */
  fun emitCompleteSegments(): BufferedSink

  /** Writes `source` to this sink. Returns this sink. */
  fun write(source: ByteArray): BufferedSink

  /**
   * Writes `byteString` to this sink. Returns this sink.
   */
  fun write(byteString: ByteString): BufferedSink

  /** Writes the integer `i` to this sink. Returns this sink. */
  fun writeInt(i: Int): BufferedSink

  /** Writes the byte `b` to this sink. Returns this sink. */
  fun writeByte(b: Int): BufferedSink

  /** Writes the short `s` to this sink. Returns this sink. */
  fun writeShort(s: Int): BufferedSink

  /** Writes the long `v` to this sink. Returns this sink. */
  fun writeLong(v: Long): BufferedSink

  /**
   * Writes the string representation of the long `v` to this sink in decimal
   * ASCII. Returns this sink.
   */
  fun writeDecimalLong(v: Long): BufferedSink
}
