/*
 * Holds three public int fields and two static helpers: an in-place array reversal and a mixing
 * step that reads the shared S-box tables of CipherState.instance.
 */
package com.fennevio.androidsdk.goid.internal;

public final class IntWords {

    public int word0;
    public int word1;
    public int word2;

    /**
     * Swaps mirrored pairs up to the midpoint, so an odd-length array keeps its middle element,
     * e.g. {1,2,3} becomes {3,2,1}.
     */
    public static void reverse(int[] input) {
        for (int left = 0; left < input.length / 2; ++left) {
            final int x = input[left];
            input[left] = input[input.length - left - 1];
            input[input.length - left - 1] = x;
        }
    }

    // Round function: combines one lookup per input byte from the four S-box tables
    public static int transform(final int i4) {
        return ((CipherState.instance.sBoxes[0][(i4 >>> 24) & 0xFF] +
                CipherState.instance.sBoxes[1][(i4 >>> 16) & 0xFF]) ^
                CipherState.instance.sBoxes[2][(i4 >>>  8) & 0xFF]) +
                CipherState.instance.sBoxes[3][ i4         & 0xFF];
    }
}
