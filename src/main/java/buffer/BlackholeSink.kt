package buffer

import okio.Buffer as Buffer2
import okio.Sink
import okio.Timeout

/**
 * A [Sink] that discards everything written to it.
 */
class BlackholeSink : Sink {
  override fun write(source: Buffer2, byteCount: Long) {
    // The bytes are consumed from source, so the caller sees them as written even though they are
    // discarded.
    source.skip(byteCount)
  }

  override fun flush() {}

  override fun timeout(): Timeout = Timeout.NONE

  override fun close() {}
}
