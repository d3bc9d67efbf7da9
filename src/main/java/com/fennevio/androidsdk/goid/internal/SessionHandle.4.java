package com.fennevio.androidsdk.goid.internal;

/**
 * Both arrays share one index, top, so an int push and an object push land in the same slot
 * number. objects[7] and objects[8] hold the constructor arguments, so a push that reaches index 7
 * overwrites them.
 */
public class SessionHandle {

    private final int[] finished = new int[9];
    public int flag;
    public Object pending;
    public Object popped;
    public int count;
    public long scratchLong1;
    public long scratchLong2;
    public float scratchFloat;
    public double scratchDouble1;
    public double scratchDouble2;
    private int top;
    private int readPos;
    public float opState;
    private final long[] publicKey = new long[9];
    private final float[] floats = new float[9];
    private final double[] doubles = new double[9];
    private final Object[] objects = new Object[9];

    public SessionHandle(Object self, Object lookup) {
        objects[7] = self;
        objects[8] = lookup;
        top = 0;
        // With readPos at -1, codes 4 and 26 throw until code 3 has set a read position.
        readPos = -1;
    }

    // Runs one stack-machine instruction; returns 0 when handled, otherwise the code itself.
    public int execute(int code) {
        switch (code) {
            case 1: {
                objects[top++] = pending;
                return 0;
            }
            case 2: {
                objects[top++] = objects[8];
                return 0;
            }
            case 3: {
                // Drops count entries and points readPos at the first one dropped, so codes 4 and
                // 26 read them in push order.
                top -= count;
                readPos = top;
                return 0;
            }
            case 4: {
                Object val = objects[readPos];
                // The slot is cleared as it is read, so each object can be taken only once.
                objects[readPos++] = null;
                popped = val;
                return 0;
            }
            case 5: {
                objects[top++] = objects[7];
                return 0;
            }
            case 6: {
                objects[top++] = null;
                return 0;
            }
            case 7: {
                finished[top++] = 2;
                return 0;
            }
            case 8: {
                top--;
                // Java's % keeps the dividend's sign: -5 % 2 is -1. A zero divisor throws
                // ArithmeticException.
                finished[top - 1] = finished[top - 1] % finished[top];
                return 0;
            }
            case 9: {
                objects[--top] = null;
                return 0;
            }
            case 10: {
                return 0;
            }
            case 11: {
                finished[top++] = count;
                return 0;
            }
            case 12: {
                finished[top++] = 17;
                return 0;
            }
            case 13: {
                // Stack a b becomes a b a b (a^b).
                top += 2;
                finished[top - 1] = finished[top - 3];
                finished[top - 2] = finished[top - 4];
                top += 2;
                finished[top - 1] = finished[top - 3];
                finished[top - 2] = finished[top - 4];
                top--;
                finished[top - 1] = finished[top] ^ finished[top - 1];
                return 0;
            }
            case 14: {
                // Needs at least three entries: a b c becomes c a b c.
                int tmp = finished[top - 1];
                finished[top++] = tmp;
                finished[top - 2] = finished[top - 3];
                finished[top - 3] = finished[top - 4];
                finished[top - 4] = tmp;
                return 0;
            }
            case 15: {
                top--;
                finished[top - 1] = finished[top - 1] & finished[top];
                return 0;
            }
            case 16: {
                top--;
                finished[top - 1] = finished[top - 1] | finished[top];
                return 0;
            }
            case 17: {
                finished[top++] = 1;
                top--;
                // Java uses only the low five bits of the shift count. A shift by 1 can move a bit
                // into the sign.
                finished[top - 1] = finished[top - 1] << finished[top];
                return 0;
            }
            case 18: {
                int tmp = finished[top - 1];
                finished[top++] = tmp;
                finished[top - 2] = finished[top - 3];
                finished[top - 3] = finished[top - 4];
                finished[top - 4] = tmp;
                top--;
                objects[top] = null;
                top += 2;
                finished[top - 1] = finished[top - 3];
                finished[top - 2] = finished[top - 4];
                return 0;
            }
            case 19: {
                top--;
                finished[top - 1] = finished[top - 1] & finished[top];
                // XOR with -1 inverts every bit, so the result is ~(a & b).
                finished[top++] = -1;
                top--;
                finished[top - 1] = finished[top - 1] ^ finished[top];
                return 0;
            }
            case 20: {
                top--;
                finished[top - 1] = finished[top - 1] & finished[top];
                // Negates a & b, then copies the top two entries.
                finished[top - 1] = -finished[top - 1];
                top += 2;
                finished[top - 1] = finished[top - 3];
                finished[top - 2] = finished[top - 4];
                return 0;
            }
            case 21: {
                top--;
                finished[top - 1] = finished[top - 1] | finished[top];
                finished[top++] = 1;
                top--;
                finished[top - 1] = finished[top - 1] << finished[top];
                return 0;
            }
            case 22: {
                objects[--top] = null;
                top--;
                // Clears the object slot at the top, then combines the two int entries below it.
                finished[top - 1] = finished[top - 1] ^ finished[top];
                return 0;
            }
            case 23: {
                top--;
                finished[top - 1] = finished[top - 1] - finished[top];
                return 0;
            }
            case 24: {
                finished[top] = finished[top - 1];
                top++;
                return 0;
            }
            case 25: {
                finished[top++] = 128;
                top--;
                // The result lies in -127..127 and takes the dividend's sign.
                finished[top - 1] = finished[top - 1] % finished[top];
                return 0;
            }
            case 26: {
                flag = finished[readPos++];
                return 0;
            }
            case 27: {
                // Sets flag to 1 only when the popped value is zero. Code 36 is the inverse.
                flag = finished[--top] != 0 ? 0 : 1;
                return 0;
            }
            case 28: {
                finished[top++] = 2;
                top--;
                finished[top - 1] = finished[top - 1] % finished[top];
                return 0;
            }
            case 29: {
                finished[top++] = 57;
                return 0;
            }
            case 30: {
                top += 2;
                finished[top - 1] = finished[top - 3];
                finished[top - 2] = finished[top - 4];
                return 0;
            }
            case 31: {
                top += 2;
                finished[top - 1] = finished[top - 3];
                finished[top - 2] = finished[top - 4];
                finished[top++] = -1;
                top--;
                finished[top - 1] = finished[top - 1] ^ finished[top];
                return 0;
            }
            case 32: {
                top--;
                finished[top - 1] = finished[top - 1] ^ finished[top];
                return 0;
            }
            case 33: {
                top--;
                objects[top] = null;
                top--;
                finished[top - 1] = finished[top - 1] & finished[top];
                return 0;
            }
            case 34: {
                top--;
                // Stack a b c x becomes (a + (b | c)).
                objects[top] = null;
                top--;
                finished[top - 1] = finished[top - 1] | finished[top];
                top--;
                finished[top - 1] = finished[top - 1] + finished[top];
                return 0;
            }
            case 35: {
                finished[top++] = 128;
                return 0;
            }
            case 36: {
                flag = finished[--top] == 0 ? 0 : 1;
                return 0;
            }
        }
        return code;
    }
}
