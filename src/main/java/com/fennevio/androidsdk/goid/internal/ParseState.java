/*
 * Mutable holder of three ints, two chars and two more ints that callers share as parse state.
 */
package com.fennevio.androidsdk.goid.internal;

public final class ParseState {
    public int first;
    public int second;
    public int third;
    public int mode;
    public char firstChar;
    public int thirdValue;
    public char secondChar;
}
