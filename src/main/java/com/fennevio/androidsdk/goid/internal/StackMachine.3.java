/*
 * Runs a small interpreter one opcode at a time: the caller sets param or input, calls execute,
 * then reads result or returnValue. Four primitive arrays and one object array all share a single
 * stackTop, and object slots 7 to 13 double as registers that opcodes copy to and from the stack.
 * Opcode 3 must run before opcodes 35 and 4, since it sets the read position they consume.
 */
package com.fennevio.androidsdk.goid.internal;

/**
 * Small stack machine that executes one opcode per call. The upper slots of the
 * object stack also serve as registers.
 */
public class StackMachine {

    /**
     * Each array has 14 slots and all are indexed by the same stackTop, so an int and an object
     * pushed at the same depth sit in parallel slots; opcodes such as 31 and 25 pop object and int
     * entries in one sequence.
     */
    private static final int STACK_SIZE = 14;

    // operand stacks
    private final int[] intStack = new int[STACK_SIZE];
    private final long[] longStack = new long[STACK_SIZE];
    private final float[] floatStack = new float[STACK_SIZE];
    private final double[] doubleStack = new double[STACK_SIZE];
    // object stack; slots 7..13 also serve as registers
    private final Object[] objectStack = new Object[STACK_SIZE];

    /**
     * Index of the next free slot in every stack; pushes write here and post-increment, pops
     * pre-decrement.
     */
    private int stackTop;
    /**
     * Starts at -1, so running opcode 35 or 4 before opcode 3 indexes slot -1 and throws
     * ArrayIndexOutOfBoundsException.
     */
    private int readIndex;

    // Values exchanged with the caller
    public int result;

    public long valueX;
    public long nextLong;

    public float floatY;
    public float floatZ;

    public double doubleValue;
    public double getCallValue;

    public Object returnValue;

    /**
     * Read by opcode 16, which pushes it, and by opcode 3, which uses it as the number of slots to
     * drop.
     */
    public int param;
    /**
     * Object pushed by opcodes 1 and 55.
     */
    public Object input;

    /**
     * Seeds register slots 7 and 8; slots 9 to 13 stay null until one of opcodes 2, 6, 7, 8, 9, 21
     * or 22 stores into them.
     */
    public StackMachine(Object baseValue4, Object baseValue5) {
        objectStack[7] = baseValue4;
        objectStack[8] = baseValue5;
        stackTop = 0;
        readIndex = -1;
    }

    /**
     * Execute a single opcode.
     *
     * @param opcode operation code
     * @return {@code 0} if the opcode was handled, otherwise the unrecognized opcode
     */
    public int execute(int opcode) {
        // Every case returns 0; only the default returns something else, so a nonzero return means
        // the opcode was not handled.
        switch (opcode) {
            case 1: // 0x01
                objectStack[stackTop++] = input;
                return 0;

            case 51: // 0x33
                int sp = --stackTop;
                result = intStack[sp];
                return 0;

            case 55: // 0x37
                // Opcode 55 nulls every occupied slot below stackTop, which releases those
                // references, then restarts the stack with input as its only entry.
                for (int i = stackTop - 1; i >= 0; i--) {
                    objectStack[i] = null;
                }
                stackTop = 0;
                objectStack[stackTop++] = input;
                return 0;

            case 37: // 0x25
                int p = --stackTop;
                result = intStack[p] == 0 ? 0 : 1;
                return 0;

            case 35: // 0x23
                // Reads the int at readIndex and advances it, so repeated calls return the block
                // that opcode 3 set aside, in the order it was pushed.
                result = intStack[readIndex++];
                return 0;

            case 20: // 0x14
                objectStack[stackTop++] = objectStack[8];
                objectStack[stackTop++] = objectStack[9];
                return 0;

            case 21: // 0x15
                // Moves the top object into register 10 and pushes register 8 in its place, so
                // stack depth is unchanged.
                objectStack[10] = objectStack[--stackTop];
                objectStack[stackTop] = null;
                objectStack[stackTop++] = objectStack[8];
                return 0;

            case 22: // 0x16
                objectStack[11] = objectStack[--stackTop];
                objectStack[stackTop] = null;
                objectStack[stackTop++] = objectStack[9];
                return 0;

            case 16: // 0x10
                intStack[stackTop++] = param;
                return 0;

            case 2: // 0x2
                // Pop-to-register opcodes null the vacated slot so the stack keeps no stale
                // reference to the moved object.
                objectStack[9] = objectStack[--stackTop];
                objectStack[stackTop] = null;
                return 0;

            case 5: // 0x5
                objectStack[stackTop++] = objectStack[8];
                return 0;

            case 23: // 0x17
                objectStack[stackTop++] = objectStack[8];
                objectStack[stackTop++] = objectStack[10];
                return 0;

            case 18: // 0x12
                // Replaces the top object with register 8 without changing depth.
                objectStack[--stackTop] = null;
                int top = stackTop++;
                objectStack[top] = objectStack[8];
                return 0;

            case 6: // 0x6
                objectStack[10] = objectStack[--stackTop];
                objectStack[stackTop] = null;
                return 0;

            case 10: // 0xa
                objectStack[stackTop++] = objectStack[9];
                return 0;

            case 17: // 0x11
                objectStack[stackTop++] = objectStack[13];
                return 0;

            case 7: // 0x7
                objectStack[11] = objectStack[--stackTop];
                objectStack[stackTop] = null;
                return 0;

            case 11: // 0xb
                objectStack[stackTop++] = objectStack[10];
                return 0;

            case 3: // 0x3
                // For example, with stackTop 5 and param 2, stackTop becomes 3 and readIndex 3, so
                // slots 3 and 4 are then read by opcodes 35 or 4.
                stackTop -= param;
                readIndex = stackTop;
                return 0;

            case 8: // 0x8
                objectStack[12] = objectStack[--stackTop];
                objectStack[stackTop] = null;
                return 0;

            case 12: // 0xc
                objectStack[stackTop++] = objectStack[11];
                return 0;

            case 9: // 0x9
                objectStack[13] = objectStack[--stackTop];
                objectStack[stackTop] = null;
                return 0;

            case 13: // 0xd
                objectStack[stackTop++] = objectStack[12];
                objectStack[stackTop++] = objectStack[13];
                return 0;

            case 14: // 0xe
                --stackTop;
                objectStack[stackTop] = null;
                return 0;

            case 53: // 0x35
                intStack[stackTop++] = 89;
                return 0;

            case 34: // 0x22
                intStack[stackTop++] = 128;
                // Java % keeps the dividend's sign, so a top of -130 becomes -2, not 126.
                intStack[stackTop - 2] = intStack[stackTop - 2] % intStack[stackTop - 1];
                stackTop--;
                return 0;

            case 45: // 0x2d
                // duplicate the top two values, OR the copies, then push 1
                stackTop += 2;
                // For example, [5, 3] becomes [5, 3, 5, 3], then [5, 3, 7], then [5, 3, 7, 1].
                intStack[stackTop - 1] = intStack[stackTop - 3];
                intStack[stackTop - 2] = intStack[stackTop - 4];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                intStack[stackTop++] = 1;
                return 0;

            case 41: // 0x29
                intStack[stackTop - 2] = intStack[stackTop - 2] ^ intStack[--stackTop];
                return 0;

            case 29: // 0x1d
                // push 47, then duplicate the top two values
                intStack[stackTop++] = 47;
                // For example, [x] becomes [x, 47, x, 47].
                stackTop += 2;
                intStack[stackTop - 1] = intStack[stackTop - 3];
                intStack[stackTop - 2] = intStack[stackTop - 4];
                return 0;

            case 30: // 0x1e
                // XOR the top two values, then insert a copy of the result three slots down
                stackTop--;
                // For example, [1, 2, 6, 3] gives 6 ^ 3 = 5, then [1, 2, 5, 5], and finally [5, 1,
                // 2, 5].
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                int xorValue = intStack[stackTop - 1];
                intStack[stackTop++] = xorValue;
                intStack[stackTop - 2] = intStack[stackTop - 3];
                intStack[stackTop - 3] = intStack[stackTop - 4];
                intStack[stackTop - 4] = xorValue;
                return 0;

            case 43: // 0x2b
                intStack[stackTop - 2] = intStack[stackTop - 2] - intStack[--stackTop];
                return 0;

            case 44: // 0x2c
                intStack[stackTop++] = 1;
                // The net effect is a push of -1.
                intStack[stackTop - 1] = -intStack[stackTop - 1];
                return 0;

            case 48: // 0x30
                stackTop--;
                // For example, [9, 4] becomes [5] after subtracting, then [5, 5], then [5, 5,
                // 128].
                intStack[stackTop - 1] = intStack[stackTop - 1] - intStack[stackTop];
                intStack[stackTop] = intStack[stackTop - 1];
                stackTop++;
                intStack[stackTop++] = 128;
                return 0;

            case 31: // 0x1f
                // Pops the object slot at the top, then pops one int and ANDs it into the int
                // below, so three entries shrink to one.
                objectStack[--stackTop] = null;
                --stackTop;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                return 0;

            case 19: // 0x13
                stackTop--;
                // The inverse of opcode 37: result is 1 only when the popped int is 0.
                result = intStack[stackTop] != 0 ? 0 : 1;
                return 0;

            case 15: // 0xf
                objectStack[--stackTop] = null;
                objectStack[stackTop++] = objectStack[9];
                return 0;

            case 27: // 0x1b
                return 0;

            case 42: // 0x2a
                int swapped = intStack[stackTop - 1];
                intStack[stackTop - 1] = intStack[stackTop - 2];
                intStack[stackTop - 2] = swapped;
                return 0;

            case 25: // 0x19
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                // After the remainder, the slot holding it is popped as an object slot, so the
                // remainder is discarded along with that reference.
                objectStack[--stackTop] = null;
                return 0;

            case 32: // 0x20
                intStack[stackTop++] = 1;
                stackTop--;
                // Shifting left by 1 doubles the top, which is then added to the value below,
                // giving a + 2b; for example, [3, 4] gives 11.
                intStack[stackTop - 1] = intStack[stackTop - 1] << intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                return 0;

            case 52: // 0x34
                intStack[stackTop++] = 26;
                return 0;

            case 49: // 0x31
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                return 0;

            case 38: // 0x26
                intStack[stackTop++] = 53;
                return 0;

            case 39: // 0x27
                intStack[stackTop - 1] = -intStack[stackTop - 1];
                return 0;

            case 36: // 0x24
                intStack[stackTop++] = 2;
                intStack[stackTop - 2] = intStack[stackTop - 2] % intStack[stackTop - 1];
                stackTop--;
                return 0;

            case 47: // 0x2f
                // The left-hand index is evaluated before stackTop changes, so this pushes a copy
                // of the top. For example, [1, 2, 4] becomes [4, 1, 2, 4], the copy is dropped
                // through the object slot, and 1 ^ 2 is taken, leaving [4, 3].
                intStack[stackTop++] = intStack[stackTop - 2];
                intStack[stackTop - 2] = intStack[stackTop - 3];
                intStack[stackTop - 3] = intStack[stackTop - 4];
                intStack[stackTop - 4] = intStack[stackTop - 1];
                objectStack[--stackTop] = null;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                return 0;

            case 28: // 0x1c
                // Hands the top object to returnValue and nulls its slot, but stackTop is not
                // decremented.
                Object temp = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                returnValue = temp;
                return 0;

            case 50: // 0x32
                objectStack[stackTop++] = null;
                return 0;

            case 40: // 0x28
                intStack[stackTop++] = -1;
                return 0;

            case 46: // 0x2e
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] << intStack[stackTop];
                return 0;

            case 26: // 0x1a
                // 2 % 2 is 0, so the net effect is a push of 0.
                intStack[stackTop++] = 2;
                intStack[stackTop++] = 2;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                return 0;

            case 33: // 0x21
                // The target index is taken before the increment, so the right side reads the old
                // top and this duplicates it.
                intStack[stackTop++] = intStack[stackTop - 2];
                return 0;

            case 24: // 0x18
                intStack[stackTop++] = 2;
                return 0;

            case 4: // 0x4
                // Like opcode 35, but for objects: hands over the object at readIndex, nulls that
                // slot and advances.
                returnValue = objectStack[readIndex];
                objectStack[readIndex++] = null;
                return 0;

            case 54: // 0x36
                intStack[stackTop++] = 93;
                return 0;

            default: // unrecognized opcode
                // Returning the opcode itself lets the caller see which value was unrecognized;
                // the machine state is left untouched.
                return opcode;
        }
    }
}
