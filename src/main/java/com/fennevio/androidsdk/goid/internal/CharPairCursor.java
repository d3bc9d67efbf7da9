/*
 * Plain mutable holder for an index, a high and a low char, and a count.
 */
package com.fennevio.androidsdk.goid.internal;

public final class CharPairCursor {
    public int index;
    public char high;
    public char low;
    public int count;
}
