/*
 * Interprets one opcode per execute call against parallel arrays that all share one stackTop
 * index, so an int push and an object push move the same cursor. Object slots 9 and 10 hold the
 * constructor arguments and are pushed by opcodes 5 and 2. Opcode 3 drops offset entries and marks
 * where they start, and opcodes 4 and 14 then read forward from there into lastPopped or result.
 */
package com.fennevio.androidsdk.goid.internal;

/**
 * Small stack-based interpreter. Each opcode pushes values onto, or combines values on,
 * the int and object stacks; some opcodes store their outcome in {@link #result}.
 */
public class StackMachine {
    public double doubleScratch;
    public double extraDouble;
    /**
     * Opcode 1 pushes this value, so callers set it before running that opcode.
     */
    public Object firstObject;
    public float floatScratch;
    public float floatScratch2;
    public long longScratch;
    public long longScratch2;
    /**
     * Holds the most recent object read out by opcode 4.
     */
    public Object lastPopped;
    /**
     * Opcode 3 drops this many entries, and opcode 11 pushes this value.
     */
    public int offset;
    public int result;
    private final int[] intStack = new int[11];
    private final long[] longStack = new long[11];
    private final float[] floatStack = new float[11];
    private final double[] doubleStack = new double[11];
    private final Object[] objectStack = new Object[11];
    private int stackTop;
    private int readIndex;

    public StackMachine(Object parentNonce, Object nonce) {
        this.objectStack[9] = parentNonce;
        this.objectStack[10] = nonce;
        this.stackTop = 0;
        // A value of -1 means there is no read window yet, so opcodes 4 and 14 throw
        // ArrayIndexOutOfBoundsException unless opcode 3 has run first.
        this.readIndex = -1;
    }

    /** Runs one opcode; returns 0 for known opcodes and the opcode itself otherwise. */
    public int execute(int opcode) {
        switch (opcode) {
            case 1:
                objectStack[stackTop++] = firstObject;
                break;

            case 2:
                objectStack[stackTop++] = objectStack[10];
                break;

            case 3:
                // With stackTop 5 and offset 2, both stackTop and readIndex become 3, so slots 3
                // and 4 are read in that order.
                stackTop -= offset;
                readIndex = stackTop;
                break;

            case 4:
                lastPopped = objectStack[readIndex];
                // The slot is cleared as it is read, and readIndex moves on to the next slot.
                objectStack[readIndex++] = null;
                break;

            case 5:
                objectStack[stackTop++] = objectStack[9];
                break;

            case 6:
                objectStack[stackTop++] = null;
                break;

            case 7:
                intStack[stackTop++] = 2;
                intStack[stackTop++] = 2;
                break;

            case 8:
                stackTop--;
                // Java's remainder keeps the sign of the dividend, so -7 % 2 is -1, and a zero
                // divisor throws ArithmeticException.
                intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                break;

            case 9:
                stackTop--;
                objectStack[stackTop] = null;
                break;

            case 10:
                break;

            case 11:
                intStack[stackTop++] = offset;
                break;

            case 12:
                intStack[stackTop++] = 3;
                break;

            case 13:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                // The index is taken before the increment, so the sum in slot 0 is copied to slot
                // 1, leaving sum, sum, 128 on the stack.
                intStack[stackTop++] = intStack[stackTop - 2];
                intStack[stackTop++] = 128;
                break;

            case 14:
                this.result = intStack[readIndex++];
                break;

            case 15:
                intStack[stackTop++] = 2;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                break;

            case 16:
                stackTop--;
                this.result = intStack[stackTop] != 0 ? 1 : 0;
                break;

            case 17:
                intStack[stackTop++] = 0;
                intStack[stackTop++] = 0;
                break;

            case 18:
                intStack[stackTop++] = 0;
                break;

            case 19:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] - intStack[stackTop];
                break;

            case 20:
                intStack[stackTop++] = 48;
                intStack[stackTop++] = 0;
                break;

            case 21:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                // The sum is cut down to an unsigned 16-bit char, so 48 plus 5 gives 53.
                intStack[stackTop - 1] = (char) intStack[stackTop - 1];
                break;

            case 22:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                stackTop--;
                // This leaves stackTop two lower, with the remainder in the int slot at the new
                // top and the object slot there cleared.
                objectStack[stackTop] = null;
                break;

            case 23:
                intStack[stackTop++] = 105;
                break;

            case 24:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                break;

            case 25:
                // Copies the current top int and then replaces the copy with it modulo 128, so a
                // top of 300 leaves 300 and 44.
                intStack[stackTop++] = intStack[stackTop - 2];
                intStack[stackTop++] = 128;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                break;

            case 26:
                intStack[stackTop++] = 2;
                break;

            case 27:
                stackTop--;
                this.result = intStack[stackTop] == 0 ? 1 : 0;
                break;

            default:
                // Opcode 0 also lands here and returns 0, the same value a handled opcode returns.
                return opcode;
        }

        return 0;
    }
}
