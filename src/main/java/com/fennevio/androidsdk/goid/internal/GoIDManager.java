/*
 * Interprets one opcode per call against a small stack machine in which an int array and an object
 * array share a single stack index. Object slots 8 to 16 act as named registers, and the
 * constructors seed the first two or three of them with their arguments. A caller calls execute
 * repeatedly, setting operand beforehand for the opcodes that read it. Outcomes are read back from
 * intResult and resultObject. Frame reads work only after the frame-setting opcode, which rewinds
 * the stack by operand entries and records where those entries begin.
 */
package com.fennevio.androidsdk.goid.internal;

public class GoIDManager {
    public float floatRegister;
    public double doubleRegister;
    /**
     * Receives the object taken from the stack top or from the current frame position.
     */
    public Object resultObject;
    public long longRegister;
    /**
     * Pushed by the push-source opcode, and left as the only entry when the stack is reset.
     */
    public Object sourceObject;
    public float tempFloat;
    /**
     * Argument for the opcodes that take one: either pushed as an int literal or used as the
     * number of entries to rewind when setting the frame, so it must be set before that execute
     * call.
     */
    public int operand;
    /**
     * Outcome of the test and comparison opcodes as 1 or 0, or an int popped from the stack or
     * read from the frame.
     */
    public int intResult;
    public long longResult;
    public double doubleResult;
    /**
     * Int and object entries at the same depth use the same index because one stackTop serves both
     * arrays, so an opcode may pop an int and then clear the object slot at that same position.
     */
    private final int[] intStack = new int[17];
    private final long[] longStack = new long[17];
    private final float[] floatStack = new float[17];
    private final double[] doubleStack = new double[17];
    /**
     * Pushed operands fill slots from 0 upward while slots 8 to 16 are addressed directly as
     * registers, so a stack deeper than eight entries reaches the register slots.
     */
    private final Object[] objectStack = new Object[17];
    /**
     * Next free index, shared by the int and object arrays.
     */
    private int stackTop;
    /**
     * Stays -1 until the frame-setting opcode runs; the frame reads then walk upward from it.
     */
    private int framePointer;

    /**
     * Starts with an empty stack, no frame, and the two arguments in registers 8 and 9.
     */
    public GoIDManager(Object first, Object second) {
        objectStack[8] = first;
        objectStack[9] = second;
        stackTop = 0;
        framePointer = -1;
    }

    /**
     * Same as the two-argument form, with the third argument in register 10.
     */
    public GoIDManager(Object first, Object second, Object third) {
        objectStack[8] = first;
        objectStack[9] = second;
        objectStack[10] = third;
        stackTop = 0;
        framePointer = -1;
    }

    // Runs a single opcode against the operand stacks; unknown opcodes are returned unchanged.
    public int execute(int opcode) {
        // Handled opcodes fall through to return 0, so a nonzero return signals an unknown opcode;
        // opcode 0 is unhandled but still returns 0.
        switch (opcode) {
            default -> { return opcode; }
            case 61 -> { intStack[stackTop++] = 105; }
            case 71 -> { intStack[stackTop++] = 42; }
            case 63 -> { intStack[stackTop++] = 128; }
            case 57 -> { intStack[stackTop++] = 89; }
            case 9 -> {
                // Pop pattern used throughout: decrement stackTop, take the object, null the
                // vacated slot, then store the object in a register, here slot 10.
                int index = --stackTop;
                Object value = objectStack[index];
                objectStack[index] = null;
                objectStack[10] = value;
            }
            case 8 -> { objectStack[stackTop++] = objectStack[9]; }
            case 2 -> {
                int index = --stackTop;
                Object value = objectStack[index];
                objectStack[index] = null;
                objectStack[16] = value;
            }
            case 41 -> {
                // Pops into register 9 and pushes register 13 in its place, so the depth is
                // unchanged.
                int index = --stackTop;
                Object value = objectStack[index];
                objectStack[index] = null;
                objectStack[9] = value;
                objectStack[stackTop++] = objectStack[13];
            }
            case 11 -> { intStack[stackTop++] = 1; }
            case 56 -> { intStack[stackTop++] = 72; }
            case 1 -> { objectStack[stackTop++] = sourceObject; }
            case 30 -> {
                int index = --stackTop;
                Object value = objectStack[index];
                objectStack[index] = null;
                objectStack[14] = value;
                objectStack[stackTop++] = objectStack[12];
            }
            case 32 -> { objectStack[stackTop++] = objectStack[12]; }
            case 26 -> { objectStack[stackTop++] = objectStack[13]; }
            case 40 -> {
                int index = --stackTop;
                Object value = objectStack[index];
                objectStack[index] = null;
                objectStack[13] = value;
            }
            case 10 -> {
                int index = --stackTop;
                objectStack[index] = null;
            }
            case 59 -> {
                // The left-hand index is evaluated before the right side, so stackTop - 2 names
                // the previous top and this duplicates it; the pop that follows then moves the
                // copy into register 10, leaving the original on the stack.
                objectStack[stackTop++] = objectStack[stackTop - 2];
                int index = --stackTop;
                Object value = objectStack[index];
                objectStack[index] = null;
                objectStack[10] = value;
            }
            case 25 -> {
                int index = --stackTop;
                Object value = objectStack[index];
                objectStack[index] = null;
                objectStack[14] = value;
            }
            case 17 -> { objectStack[stackTop++] = objectStack[16]; }
            case 58 -> {
                // Clears every used object slot from the top down, then leaves sourceObject as the
                // only entry at index 0; int entries are not cleared.
                for (int index = stackTop - 1; index >= 0; index--)
                    objectStack[index] = null;
                stackTop = 1;
                objectStack[0] = sourceObject;
            }
            case 70 -> {
                // Replaces the top object with the length of its int array at the same index,
                // leaving the depth unchanged; a null or non-int[] top throws.
                Object value = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                intStack[stackTop - 1] = ((int[]) value).length;
            }
            case 19 -> {
                // Moves the top object into resultObject without decrementing stackTop, which
                // leaves a null at the top position.
                Object value = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                resultObject = value;
            }
            case 23 -> {
                int index = --stackTop;
                Object value = objectStack[index];
                objectStack[index] = null;
                objectStack[12] = value;
                objectStack[stackTop++] = objectStack[8];
            }
            case 22 -> {
                int index = --stackTop;
                Object value = objectStack[index];
                objectStack[index] = null;
                // 1 when the popped object is non-null.
                intResult = value == null ? 0 : 1;
            }
            case 20 -> {
                int index = --stackTop;
                Object value = objectStack[index];
                objectStack[index] = null;
                objectStack[10] = value;
                objectStack[stackTop++] = objectStack[9];
            }
            case 16 -> {
                objectStack[stackTop++] = objectStack[stackTop - 2];
            }
            case 3 -> {
                // Rewinds by operand entries without clearing them and marks the first rewound
                // index as the frame; for example, with stackTop 5 and operand 2 both become 3, so
                // frame reads start at old entry 3.
                framePointer = stackTop -= operand;
            }
            case 5 -> { intStack[stackTop++] = operand; }
            case 24 -> {
                int index = --stackTop;
                Object value = objectStack[index];
                objectStack[index] = null;
                objectStack[13] = value;
                objectStack[stackTop++] = objectStack[8];
            }
            case 31 -> {
                int index = --stackTop;
                Object value = objectStack[index];
                objectStack[index] = null;
                objectStack[12] = value;
            }
            case 60 -> {
            }
            case 46 -> {
                // Adds 17 to the top int in place: [5] becomes [5,17], and the pop folds this back
                // to [22].
                intStack[stackTop++] = 17;
                int index = --stackTop;
                intStack[index - 1] += intStack[index];
            }
            case 6 -> { objectStack[stackTop++] = objectStack[8]; }
            case 35 -> {
                objectStack[stackTop++] = objectStack[8];
                objectStack[stackTop++] = objectStack[stackTop - 2];
            }
            case 21 -> {
                objectStack[stackTop++] = objectStack[stackTop - 2];
                int index = --stackTop;
                Object value = objectStack[index];
                objectStack[index] = null;
                objectStack[9] = value;
                // Net effect: register 9 receives the top object and the top is duplicated, so [A]
                // becomes [A,A].
                int dupIndex = stackTop++;
                objectStack[dupIndex] = objectStack[stackTop - 2];
            }
            case 49 -> {
                // Replaces the top int with its remainder by 2; for example 7 becomes 1, and -7
                // becomes -1 under Java's sign rule.
                intStack[stackTop++] = 2;
                int index = --stackTop;
                intStack[index - 1] %= intStack[index];
            }
            case 64 -> {
                objectStack[stackTop++] = objectStack[8];
                objectStack[stackTop++] = objectStack[9];
                objectStack[stackTop++] = objectStack[10];
            }
            case 33 -> {
                objectStack[stackTop++] = objectStack[15];
                objectStack[stackTop++] = objectStack[13];
            }
            case 34 -> { objectStack[stackTop++] = objectStack[11]; }
            case 62 -> {
                int index = --stackTop;
                // Adds the top two ints and then duplicates the sum: [3,4] becomes [7,7].
                intStack[index - 1] += intStack[index];
                int dupIndex = stackTop++;
                intStack[dupIndex] = intStack[stackTop - 2];
            }
            case 28 -> { objectStack[stackTop++] = objectStack[14]; }
            case 29 -> { objectStack[stackTop++] = null; }
            case 53 -> {
                // Top int modulo 128; for example 300 becomes 44.
                intStack[stackTop++] = 128;
                int index = --stackTop;
                intStack[index - 1] %= intStack[index];
            }
            case 15 -> {
                objectStack[stackTop++] = objectStack[8];
                objectStack[stackTop++] = objectStack[11];
            }
            case 13 -> {
                int index = --stackTop;
                Object value = objectStack[index];
                objectStack[index] = null;
                objectStack[11] = value;
            }
            case 55 -> {
                intStack[stackTop++] = 83;
                int index = --stackTop;
                intStack[index - 1] += intStack[index];
                int dupIndex = stackTop++;
                intStack[dupIndex] = intStack[stackTop - 2];
            }
            case 66 -> {
                intStack[stackTop++] = 121;
                int index = --stackTop;
                intStack[index - 1] += intStack[index];
            }
            case 36 -> { objectStack[stackTop++] = objectStack[10]; }
            case 37 -> {
                objectStack[stackTop++] = objectStack[8];
                objectStack[stackTop++] = null;
            }
            case 14 -> {
                objectStack[stackTop++] = objectStack[8];
                objectStack[stackTop++] = objectStack[10];
            }
            case 4 -> {
                // Reads the entry at framePointer, advances the pointer, and clears the slot just
                // read, so successive calls walk the frame upward.
                Object value = objectStack[framePointer++];
                objectStack[framePointer - 1] = null;
                resultObject = value;
            }
            case 43 -> {
                // Reduces the top int modulo 2, then drops that same position and clears its
                // object slot.
                intStack[stackTop++] = 2;
                int divisorIndex = --stackTop;
                intStack[divisorIndex - 1] %= intStack[divisorIndex];
                int slot = --stackTop;
                objectStack[slot] = null;
            }
            case 65 -> {
                int divisorIndex = --stackTop;
                intStack[divisorIndex - 1] %= intStack[divisorIndex];
                int slot = --stackTop;
                objectStack[slot] = null;
            }
            case 48 -> {
                // 1 when the popped int is zero.
                intResult = intStack[--stackTop] != 0 ? 0 : 1;
            }
            case 27 -> {
                // Copies the top object into register 15 without consuming it.
                objectStack[stackTop++] = objectStack[stackTop - 2];
                int index = --stackTop;
                Object value = objectStack[index];
                objectStack[index] = null;
                objectStack[15] = value;
            }
            case 45 -> {
                int index = --stackTop;
                // Pops a divisor and replaces the new top with the remainder; a zero divisor
                // throws ArithmeticException.
                intStack[index - 1] %= intStack[index];
            }
            case 38 -> { intStack[stackTop++] = 2; }
            case 72 -> {
                intStack[stackTop++] = 0;
                int divisorIndex = --stackTop;
                intStack[divisorIndex - 1] /= intStack[divisorIndex];
                int slot = --stackTop;
                objectStack[slot] = null;
            }
            case 51 -> {
                int index = --stackTop;
                intStack[index - 1] += intStack[index];
            }
            case 67 -> {
                // Keeps the top int and pushes its remainder by 128 above it: [300] becomes
                // [300,44].
                intStack[stackTop++] = intStack[stackTop - 2];
                int pushIndex = stackTop++;
                intStack[pushIndex] = 128;
                int divisorIndex = --stackTop;
                intStack[divisorIndex - 1] %= intStack[divisorIndex];
            }
            case 44 -> {
                // Pushes 2 twice, then folds the pair with the remainder, so the net effect is a
                // single pushed 0.
                intStack[stackTop++] = 2;
                int pushIndex = stackTop++;
                intStack[pushIndex] = 2;
                int divisorIndex = --stackTop;
                intStack[divisorIndex - 1] %= intStack[divisorIndex];
            }
            case 69 -> {
                intStack[stackTop++] = 71;
                int index = --stackTop;
                intStack[index - 1] += intStack[index];
            }
            case 18 -> {
                // Pops two objects and sets intResult to 1 only when they are the same reference;
                // equals is not consulted.
                stackTop -= 2;
                Object first = objectStack[stackTop];
                objectStack[stackTop] = null;
                Object second = objectStack[stackTop + 1];
                objectStack[stackTop + 1] = null;
                intResult = first != second ? 0 : 1;
            }
            case 50 -> { intStack[stackTop++] = 9; }
            case 47 -> {
                // Duplicates the top int and pushes 128 above it: [x] becomes [x,x,128].
                intStack[stackTop++] = intStack[stackTop - 2];
                int pushIndex = stackTop++;
                intStack[pushIndex] = 128;
            }
            case 52 -> {
                intStack[stackTop++] = intStack[stackTop - 2];
            }
            case 39 -> {
                int index = --stackTop;
                Object value = objectStack[index];
                objectStack[index] = null;
                // 1 when the popped object is null.
                intResult = value != null ? 0 : 1;
            }
            case 68 -> {
                intStack[stackTop++] = 30;
                int zeroIndex = stackTop++;
                intStack[zeroIndex] = 0;
                int divisorIndex = --stackTop;
                intStack[divisorIndex - 1] /= intStack[divisorIndex];
            }
            case 54 -> {
                // 1 when the popped int is nonzero.
                intResult = intStack[--stackTop] == 0 ? 0 : 1;
            }
            case 7 -> {
                intResult = intStack[--stackTop];
            }
            case 12 -> {
                // Reads the int at the frame position and advances framePointer; unlike the object
                // frame read, it clears nothing.
                intResult = intStack[framePointer++];
            }
            case 42 -> { intStack[stackTop++] = 0; }
        }
        return 0;
    }
}
