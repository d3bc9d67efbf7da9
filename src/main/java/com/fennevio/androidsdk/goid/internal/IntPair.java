/*
 * Mutable holder for two public int values, with no checks.
 */
package com.fennevio.androidsdk.goid.internal;

public final class IntPair
{
    public int first;
    public int second;
}
