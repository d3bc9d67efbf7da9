/*
 * Extends Identifier, passing mask XOR flags as the upper 32 bits of a long and keeping flags.
 */
package com.fennevio.androidsdk.goid.internal;

@Deprecated
public final class LegacyIdentifier extends Identifier {
    private final int flags;

    public LegacyIdentifier(int flags, int mask, int low) {
        super(((long) (mask ^ flags)) << 32, low);
        this.flags = flags;
    }
}
