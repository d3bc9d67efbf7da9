package com.fennevio.androidsdk.goid.internal;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decrypts a stream of 8-byte blocks and strips the padding of the last block. The last block is
 * known by reading one byte ahead.
 */
public final class DecryptingInputStream extends FilterInputStream {
    private KeySchedule cipher;
    private int[] words;
    private byte[] chain;
    private byte[] previousBlock;
    private byte[] block;
    /**
     * Integer.MAX_VALUE means no byte has been read ahead yet. It is kept apart from -1 (end of
     * stream) and 0..255 (data).
     */
    private int pendingByte = Integer.MAX_VALUE;
    private int position;
    private int blockLimit;
    private int mode;
    private final int rounds;

    /**
     * Creates a DecryptingInputStream that decrypts the 8-byte blocks read from
     * the given source stream.
     *
     * @param source   the input stream to decrypt data from
     * @param key      the key as 32-bit words
     * @param iv       initialization vector for CBC mode
     * @param rounds   the number of cipher rounds (clamped to 3..16)
     * @param caller   unused parameter
     * @param mode     cipher mode (2 enables CBC chaining; any other value decrypts each block on its own)
     */
    public DecryptingInputStream(final InputStream source, final int[] key,
                                  final byte[] iv, final int rounds,
                                  final boolean caller, final int mode) {
        super(new BufferedInputStream(source, 4096));
        // For example, 2 becomes 3 and 20 becomes 16.
        this.rounds = Math.min(Math.max(rounds, 3), 16);
        this.block = new byte[8];
        this.chain = new byte[8];
        this.previousBlock = new byte[8];
        this.words = new int[2];
        // Starting at 8 marks the block as used up, so the first read fetches a block.
        this.position = 8;
        this.blockLimit = 8;
        this.mode = mode;
        if (mode == 2) {
            // In mode 2, iv must hold at least 8 bytes.
            System.arraycopy(iv, 0, this.chain, 0, 8);
        }
        this.cipher = new KeySchedule(key, this.rounds, true, false);
    }

    /**
     * Reads and decrypts the next 8-byte block once the current one is used up.
     * Returns the number of valid bytes in the current block.
     */
    private int fillBlock() throws IOException {
        int end;
        if (this.pendingByte == Integer.MAX_VALUE) {
            this.pendingByte = this.in.read();
        }
        if (this.position == 8) {
            this.block[0] = (byte) this.pendingByte;
            if (this.pendingByte < 0) {
                // An empty source, or one ending partway through a block, throws
                // IllegalStateException rather than returning -1.
                throw new IllegalStateException("unexpected block size");
            }
            int offset = 1;
            int bytesRead;
            do {
                bytesRead = this.in.read(this.block, offset, 8 - offset);
                // A read of 0 or -1 ends the fill, and the size check below rejects the short
                // block.
                if (bytesRead <= 0) break;
                offset += bytesRead;
            } while (offset < 8);
            if (offset < 8) {
                throw new IllegalStateException("unexpected block size");
            }
            this.decryptBlock();
            // The byte read ahead decides whether this block is the last one, and it becomes the
            // first byte of the next block.
            int nextByte = this.pendingByte = this.in.read();
            this.position = 0;
            if (nextByte >= 0) {
                end = 8;
            } else {
                // End of stream: last byte of block indicates number of padding bytes
                end = 8 - (this.block[7] & 0xFF);
            }
            // For example, a last byte of 3 leaves 5 readable bytes.
            this.blockLimit = end;
        }
        return this.blockLimit;
    }

    /**
     * Decrypts the current 8-byte block in place.
     */
    private void decryptBlock() {
        if (this.mode == 2) {
            // The ciphertext is saved before it is overwritten in place, because the next block is
            // XORed with it.
            System.arraycopy(this.block, 0, this.previousBlock, 0, this.block.length);
        }

        // Big-endian packing; the masks drop the sign extension of each byte.
        int hi = (this.block[0] << 24 & 0xFF000000) + (this.block[1] << 16 & 0xFF0000)
                + (this.block[2] << 8 & 0xFF00) + (this.block[3] & 0xFF);
        int lo = (this.block[4] << 24 & 0xFF000000) + (this.block[5] << 16 & 0xFF0000)
                + (this.block[6] << 8 & 0xFF00) + (this.block[7] & 0xFF);

        int roundCount = this.rounds;
        KeySchedule c = this.cipher;
        BlockCipher.processBlock(hi, lo, false, roundCount, c.primaryKeys, c.secondaryKeys, this.words);

        int h = this.words[0];
        int l = this.words[1];

        this.block[0] = (byte) (h >> 24);
        this.block[1] = (byte) (h >> 16);
        this.block[2] = (byte) (h >> 8);
        this.block[3] = (byte) h;
        this.block[4] = (byte) (l >> 24);
        this.block[5] = (byte) (l >> 16);
        this.block[6] = (byte) (l >> 8);
        this.block[7] = (byte) l;

        if (this.mode == 2) {
            for (int i = 0; i < 8; i++) {
                this.block[i] ^= this.chain[i];
            }
            // This block's ciphertext chains into the next block
            System.arraycopy(this.previousBlock, 0, this.chain, 0, this.previousBlock.length);
        }
    }

    @Override
    public int available() throws IOException {
        // This may block to read the next block, and it counts only what is left in the current
        // block.
        this.fillBlock();
        return this.blockLimit - this.position;
    }

    @Override
    public int read() throws IOException {
        this.fillBlock();
        if (this.position >= this.blockLimit) {
            return -1;
        }
        return this.block[this.position++] & 0xFF;
    }

    @Override
    public int read(final byte[] buf, final int off, final int len) throws IOException {
        int i = off;
        for (int end = off + len; i < end; i++) {
            this.fillBlock();
            if (this.position >= this.blockLimit) {
                if (i == off) {
                    return -1;
                }
                // Returns the bytes copied so far (i - off). It returns -1 only when nothing was
                // copied.
                return len - (end - i);
            }
            buf[i] = this.block[this.position++];
        }
        return len;
    }

    @Override
    public boolean markSupported() {
        // Decryption state and the byte read ahead cannot be rewound.
        return false;
    }

    @Override
    public long skip(final long n) throws IOException {
        long count;
        // Each skipped byte is still decrypted, so the chaining stays in step.
        for (count = 0L; count < n && this.read() != -1; count++) {
            // skip
        }
        return count;
    }
}
