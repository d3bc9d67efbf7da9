/*
 * Abstract Record base storing a long creation value and an int flags value, both fixed at
 * construction.
 */
package com.fennevio.androidsdk.goid.internal;

@Deprecated
public abstract class AbstractRecord implements Record {
    private final long createdAt;
    private final int flags;

    public AbstractRecord(long j, int i) {
        this.createdAt = j;
        this.flags = i;
    }
}
