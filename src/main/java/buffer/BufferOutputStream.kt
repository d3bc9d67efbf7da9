package buffer

import okio.Buffer

import java.io.OutputStream

/** An output stream that writes to a buffer. */
internal class BufferOutputStream(
  val buffer: Buffer,
) : OutputStream() {
  /**
   * The OutputStream contract ignores the high 24 bits of data. Only the low byte is meaningful.
   */
  override fun write(data: Int) {
    buffer.writeByte(data)
  }

  override fun write(data: ByteArray, offset: Int, byteCount: Int) {
    buffer.write(data, offset, byteCount)
  }

  override fun flush() {
    // Writes go straight into the buffer, so there is nothing to flush.
  }

  override fun close() {
    // Closing has no effect on the buffer.
  }

  /**
   * Renders the buffer's own string followed by the literal text ".outputStream()".
   */
  override fun toString(): String = "$buffer.outputStream()"
}
