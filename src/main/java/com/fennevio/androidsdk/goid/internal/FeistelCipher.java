package com.fennevio.androidsdk.goid.internal;

public final class FeistelCipher {

    private static void reverse(int[] n) {
        for (int i = 0; i < n.length / 2; i++) {
            int t = n[i];
            n[i] = n[n.length - i - 1];
            n[n.length - i - 1] = t;
        }
    }

    /**
     * key needs count + 2 words. Decryption reverses key in place and restores it, so other users
     * see it reversed meanwhile. The halves are returned swapped.
     */
    public static void crypt(int l, int r, boolean enc, int count, int[] key, int[][] sBox, int[] xy) {
        if (!enc) {
            reverse(key);
        }
        for (int i = 0; i < count; i++) {
            int q = l ^ key[i];
            l = r ^ mix(q, sBox);
            r = q;
        }
        int outL = l ^ key[key.length - 2];
        int outR = r ^ key[key.length - 1];
        if (!enc) {
            reverse(key);
        }
        xy[0] = outR;
        xy[1] = outL;
    }

    private static int mix(int val, int[][] sBox) {
        return ((sBox[0][val >>> 24] + sBox[1][(val >>> 16) & 0xff]) ^ sBox[2][(val >>> 8) & 0xff]) + sBox[3][val & 0xff];
    }

}
