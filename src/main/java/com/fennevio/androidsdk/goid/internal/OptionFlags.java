/*
 * A pair of boolean flags; Holder starts its cookie field as a fresh all-false instance.
 */
package com.fennevio.androidsdk.goid.internal;

public final class OptionFlags {
    public boolean hostOnly;
    public boolean secure;

    public static final class Holder {
        public OptionFlags cookie = new OptionFlags();
    }
}
