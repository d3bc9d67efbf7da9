/*
 * Holds one mutable int that every holder of the same instance can read and overwrite.
 */
package com.fennevio.androidsdk.goid.internal;

public final class IntWrapper {

    public IntWrapper(int value) {
        this.value = value;
    }

    public int value;
}
