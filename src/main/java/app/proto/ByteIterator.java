/*
 * Walks the bytes of a zbth from index 0 upward, returning one per call to a(). The bound is the
 * count zbd() returned at construction, and hasNext() reports whether a() can be called again
 * without NoSuchElementException.
 */
package app.proto;

import com.google.android.gms.internal.firebase_auth_api.r1_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbth;

import java.util.NoSuchElementException;

public final class ByteIterator extends r1_2 {
    public final zbth bytes;
    public int position = 0;
    public final int size;

    @Override
    public final byte a() {
        final int pos = this.position;
        if (pos >= this.size) {
            throw new NoSuchElementException();
        }
        this.position = pos + 1;
        return this.bytes.zbb(pos);
    }

    public ByteIterator(final zbth bytes) {
        super(1);
        this.bytes = bytes;
        this.size = bytes.zbd();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }
}
