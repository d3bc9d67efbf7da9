/*
 * Holds one certificate entry with an options object, an optional X509 certificate, an active flag
 * and a counter; a nested Builder creates the entry and swaps in caller-supplied options, while a
 * private static routine steps the opState and stateSeed pair.
 */
package com.fennevio.androidsdk.goid.internal;

import java.security.cert.X509Certificate;

public final class CertificateEntry {

    private static int opState = 1;
    private static int stateSeed;

    public EntryOptions helper = new EntryOptions(0);
    private X509Certificate certificate = null;
    private boolean active = true;
    private long counter = 0L;

    private static void checkState() {
        int seed = stateSeed;
        int common = seed & 0x1d;
        // (seed & 0x1d) + (seed | 0x1d) equals seed + 0x1d, so a seed of 0 gives opState 29.
        int sum = common + (seed ^ 0x1d | common);
        opState = sum % 128;
        int lastFlag = sum % 2;
        if (StateCheck.current.isSet()) {
            int seed2 = stateSeed;
            int either = seed2 | 0x6f;
            int doubled = either << 1;
            int negated = -(~(seed2 & 0x6f) & either);
            int total = (doubled & negated) + (negated | doubled);
            opState = total % 128;
            int check = total % 2;
            StateHandler.handle();
            int state = opState;
            int diff = state ^ 0xd;
            int next = ((state & 0xd | diff) << 1) - diff;
            stateSeed = next % 128;
            int check2 = next % 2;
        }
        int state = opState;
        int common2 = state & 0x3b;
        int either2 = state ^ 0x3b | common2;
        // j works out to opState + 0x3b; from opState 29 it is 88, which is even, so no exception
        // follows.
        int j = (common2 ^ either2) + ((either2 & common2) << 1);
        stateSeed = j % 128;
        // An odd state deliberately ends in an ArithmeticException.
        if (j % 2 != 0) {
            int r = 25 / 0;
        }
    }

    public static final class Builder {
        public final CertificateEntry entry = new CertificateEntry();

        public Builder(EntryOptions helper) {
            // Replaces the EntryOptions(0) built by the field initializer.
            entry.helper = helper;
        }
    }

}
