/*
 * Mutable holder for three public int values, with no behavior of its own.
 */
package com.fennevio.androidsdk.goid.internal;

public final class IntTriple {
    public int first;
    public int second;
    public int third;
}
