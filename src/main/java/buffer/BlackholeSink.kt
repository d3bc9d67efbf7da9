package buffer

import okio.Buffer
import okio.Sink
import okio.Timeout

/**
 * A [Sink] that discards everything written to it.
 */
class BlackholeSink : Sink {
  override fun write(source: Buffer, byteCount: Long) {
    // The bytes are consumed from source, so the caller sees them as written even though they are
    // discarded.
    source.skip(byteCount)
  }

  override fun flush() {}

  override fun timeout(): Timeout = Timeout.NONE

  override fun close() {}
}
