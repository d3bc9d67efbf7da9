/*
 * Runs a cancel call on a holder's target when used as a Runnable, while a static initialize step
 * recomputes stateCode from counter and, when StateCheck reports set, calls StateHandler.handle
 * first.
 */
package com.fennevio.androidsdk.goid.internal;

public class CancelTask implements Runnable {

    private static int stateCode;
    private static int counter = 1;

    private final CancellationHolder helper;

    public static void initialize(InitContext params) {
        int current = counter;
        int common = current & 0x79;
        int exclusive = (current | 0x79) & ~common;
        int carry = -(-(common << 1));
        // The XOR/AND pair is an add, so sum is counter + 0x79; with counter 1 that is 122, giving
        // stateCode 122.
        int sum = (exclusive ^ carry) + ((exclusive & carry) << 1);
        stateCode = sum % 128;
        int k = sum % 2;
        int condValue = StateCheck.current.isSet() ? 24 : 81;
        if (condValue != 81) {
            int current2 = counter;
            int next = (current2 ^ 0x4b) + ((current2 & 0x4b) << 1);
            stateCode = next % 128;
            // ok is 0 when next (counter + 0x4b) is odd, which leads to the throw below.
            int ok = next % 2 != 0 ? 0 : 1;
            StateHandler.handle();
            if (ok != 1) {
                // Deliberately raises a NullPointerException.
                throw null;
            }
        }
        int shifted = counter + 116;
        // Adding shifted | -1, which is -1, makes this counter + 115.
        int decremented = (shifted & ~0) + (shifted | 0xffffffff);
        stateCode = decremented % 128;
        int l = decremented % 2;
    }

    public CancelTask(CancellationHolder helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        this.helper.target.cancel();
    }
}
