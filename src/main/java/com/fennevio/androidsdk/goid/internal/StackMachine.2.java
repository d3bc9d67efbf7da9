/*
 * Interprets one numbered opcode per execute call against parallel fixed-size stacks indexed by a
 * single pointer, moving values between those stacks, three argument slots and public result
 * fields. Callers set initialObject and operand before a call and read intResult or
 * lastPoppedValue after it. markIndex is a second cursor: opcode 4 sets it, and opcodes 5 and 9
 * read upward from it.
 */
package com.fennevio.androidsdk.goid.internal;

/**
 * Small stack machine working on an int stack and an object stack that share one stack pointer.
 * Object slots 9 to 11 hold the constructor arguments.
 */
public class StackMachine {
    public float floatValue;
    public float floatOperand;
    public Object initialObject;
    public long longValue;
    public double doubleValue;
    public Object lastPoppedValue;
    public long longOperand;
    public int intResult;
    public int operand;
    public double doubleOperand;
    /**
     * Every array has 12 slots; the int and object stacks share stackTop, so a push to one leaves
     * the other's slot at that index holding an older value.
     */
    private final int[] intStack = new int[12];
    private final long[] longStack = new long[12];
    private final float[] floatStack = new float[12];
    private final double[] doubleStack = new double[12];
    private final Object[] objectStack = new Object[12];
    /**
     * Next free slot; pushing once it passes 8 writes over the argument slots 9 to 11.
     */
    private int stackTop;
    /**
     * Stays -1 until opcode 4 sets it; running opcode 5 or 9 before that throws
     * ArrayIndexOutOfBoundsException.
     */
    private int markIndex;

    /**
     * Slot 11 stays null here until opcode 2 or 32 stores into it.
     */
    public StackMachine(Object first, Object second) {
        super();
        objectStack[9] = first;
        objectStack[10] = second;
        stackTop = 0;
        markIndex = -1;
    }

    public StackMachine(Object first, Object second, Object third) {
        super();
        objectStack[9] = first;
        objectStack[10] = second;
        objectStack[11] = third;
        stackTop = 0;
        markIndex = -1;
    }

    /**
     * Runs one opcode. Returns 0 when the opcode was handled, the opcode itself otherwise.
     */
    public int execute(int opcode) {
        // Nothing checks bounds: popping an empty stack or pushing past index 11 throws
        // ArrayIndexOutOfBoundsException.
        int index;
        Object value;
        switch (opcode) {
            case 1:
                objectStack[stackTop++] = initialObject;
                return 0;
            // Pops the top object into slot 11, e.g. with stackTop 3, slot 2 moves to slot 11 and
            // stackTop becomes 2.
            case 2:
                index = stackTop - 1;
                stackTop = index;
                value = objectStack[index];
                objectStack[index] = null;
                objectStack[11] = value;
                return 0;
            case 3:
                objectStack[stackTop++] = objectStack[9];
                return 0;
            case 4:
                // Drops operand entries and sets markIndex to the new top, e.g. stackTop 5 and
                // operand 2 leave both at 3, so opcodes 5 and 9 can then walk the dropped entries
                // upward.
                markIndex = stackTop -= operand;
                return 0;
            case 5:
                // Reads and clears the object at markIndex, then advances the cursor; stackTop
                // does not move.
                index = markIndex;
                markIndex = index + 1;
                value = objectStack[index];
                objectStack[index] = null;
                lastPoppedValue = value;
                return 0;
            case 6:
                intStack[stackTop++] = operand;
                return 0;
            case 7:
                intResult = intStack[--stackTop];
                return 0;
            case 8:
                objectStack[stackTop++] = objectStack[10];
                return 0;
            case 9:
                // Reads the int at markIndex and advances the cursor without clearing the slot.
                intResult = intStack[markIndex++];
                return 0;
            case 10:
                intStack[stackTop++] = 1;
                return 0;
            case 11:
                // Duplicates the top object and pushes slot 11 above it: [a] becomes [a, a,
                // slot11].
                index = stackTop;
                objectStack[index] = objectStack[index - 1];
                objectStack[index + 1] = objectStack[11];
                stackTop = index + 2;
                return 0;
            case 12: {
                // Pops two objects and sets intResult to 1 only when both are the same reference;
                // equals is not consulted.
                index = stackTop - 2;
                stackTop = index;
                Object first = objectStack[index];
                objectStack[index] = null;
                Object second = objectStack[index + 1];
                objectStack[index + 1] = null;
                intResult = first != second ? 0 : 1;
                return 0;
            }
            case 13:
                objectStack[stackTop++] = objectStack[11];
                return 0;
            case 14:
                // takes the top object without moving the stack pointer
                index = stackTop;
                value = objectStack[index - 1];
                // Clearing the slot means a later read at this depth yields null.
                objectStack[index - 1] = null;
                lastPoppedValue = value;
                return 0;
            case 15:
                intStack[stackTop++] = 0;
                return 0;
            case 16:
                intStack[stackTop++] = 233;
                return 0;
            case 17:
                index = stackTop - 1;
                stackTop = index;
                // Pops and adds: [5, 3] becomes [8].
                intStack[index - 1] = intStack[index - 1] + intStack[index];
                return 0;
            case 18:
                intStack[stackTop++] = 46;
                return 0;
            case 19:
                index = stackTop - 1;
                // Subtracts in place and overwrites the top with 47, keeping the depth: [9, 4]
                // becomes [5, 47].
                intStack[index - 1] = intStack[index - 1] - intStack[index];
                intStack[index] = 47;
                stackTop = index + 1;
                return 0;
            case 20:
                index = stackTop - 1;
                stackTop = index;
                // Pops and subtracts: [9, 4] becomes [5].
                intStack[index - 1] = intStack[index - 1] - intStack[index];
                return 0;
            case 21:
                intStack[stackTop++] = 2;
                return 0;
            case 22:
                index = stackTop;
                // Reduces the top modulo 2 using slot stackTop as scratch, then drops it: [7, 3]
                // becomes [7], with 3 % 2 = 1 left just above the top.
                intStack[index] = 2;
                intStack[index - 1] = intStack[index - 1] % intStack[index];
                stackTop = index - 1;
                objectStack[index - 1] = null;
                return 0;
            // Opcodes 23 and 24 leave through break, and the return after the switch still reports
            // them as handled.
            case 23:
                break;
            case 24:
                intStack[stackTop++] = 45;
                break;
            case 25:
                index = stackTop - 1;
                // Adds the top two and pushes a copy of the sum and then 128, so depth grows by
                // one: [3, 4] becomes [7, 7, 128].
                intStack[index - 1] = intStack[index - 1] + intStack[index];
                intStack[index] = intStack[index - 1];
                intStack[index + 1] = 128;
                stackTop = index + 2;
                return 0;
            case 26:
                index = stackTop - 1;
                stackTop = index;
                intStack[index - 1] = intStack[index - 1] % intStack[index];
                return 0;
            case 27:
                // Pops and sets intResult to 1 for any nonzero value and 0 for zero; opcode 49 is
                // its inverse.
                intResult = intStack[--stackTop] == 0 ? 0 : 1;
                return 0;
            case 28:
                index = stackTop;
                // Replaces the top with top % 2 in place; Java's remainder keeps the dividend's
                // sign, so -3 gives -1.
                intStack[index] = 2;
                intStack[index - 1] = intStack[index - 1] % intStack[index];
                return 0;
            case 29:
                index = stackTop;
                // Adds 7 to the top in place, using the free slot as scratch.
                intStack[index] = 7;
                intStack[index - 1] = intStack[index - 1] + intStack[index];
                return 0;
            case 30:
                index = stackTop;
                // Duplicates the top int.
                intStack[index] = intStack[index - 1];
                stackTop = index + 1;
                return 0;
            case 31:
                index = stackTop;
                // Replaces the top with top % 128 in place, e.g. 200 becomes 72.
                intStack[index] = 128;
                intStack[index - 1] = intStack[index - 1] % intStack[index];
                return 0;
            case 32:
                index = stackTop - 1;
                // Moves the top object into slot 11 and puts slot 9 where it was; depth is
                // unchanged.
                value = objectStack[index];
                objectStack[index] = null;
                objectStack[11] = value;
                objectStack[index] = objectStack[9];
                return 0;
            case 33:
                objectStack[stackTop++] = null;
                return 0;
            case 34:
                index = stackTop;
                // Pops an object that must be an int[] (null or another type throws), writing its
                // length into the popped slot just above the new top.
                value = objectStack[index - 1];
                objectStack[index - 1] = null;
                intStack[index - 1] = ((int[]) value).length;
                stackTop = index - 1;
                objectStack[index - 1] = null;
                return 0;
            case 35:
                intStack[stackTop++] = 8;
                return 0;
            case 36:
                intStack[stackTop++] = 42;
                return 0;
            case 37:
                intStack[stackTop++] = 80;
                return 0;
            case 38:
                intStack[stackTop++] = 28;
                return 0;
            case 39:
                // Clears every live object slot and restarts the stack with initialObject alone;
                // int slots keep their values.
                for (index = stackTop - 1; index >= 0; index--) {
                    objectStack[index] = null;
                }
                stackTop = 1;
                objectStack[0] = initialObject;
                return 0;
            case 40:
                // Pops and discards the top object.
                objectStack[--stackTop] = null;
                return 0;
            case 41:
                intStack[stackTop++] = 19;
                return 0;
            case 42:
                intStack[stackTop++] = 128;
                return 0;
            case 43:
                intStack[stackTop++] = 90;
                intStack[stackTop++] = 0;
                return 0;
            case 44:
                index = stackTop - 1;
                stackTop = index;
                // Pops and divides with truncation toward zero: [7, 2] becomes [3]; a zero divisor
                // throws ArithmeticException.
                intStack[index - 1] = intStack[index - 1] / intStack[index];
                return 0;
            case 45:
                // Opcodes 45, 50 and 55 push argument slots in ascending index order.
                objectStack[stackTop++] = objectStack[10];
                objectStack[stackTop++] = objectStack[11];
                return 0;
            case 46:
                intStack[stackTop++] = 2;
                intStack[stackTop++] = 2;
                return 0;
            case 47:
                index = stackTop - 1;
                // Consumes both operands: [7, 3] drops to empty depth, with 7 % 3 = 1 left in the
                // slot just above the new top.
                intStack[index - 1] = intStack[index - 1] % intStack[index];
                stackTop = index - 1;
                objectStack[index - 1] = null;
                return 0;
            case 48:
                index = stackTop;
                // Adds 1 to the top and duplicates it: [4] becomes [5, 5].
                intStack[index] = 1;
                intStack[index - 1] = intStack[index - 1] + intStack[index];
                intStack[index] = intStack[index - 1];
                stackTop = index + 1;
                return 0;
            case 49:
                intResult = intStack[--stackTop] != 0 ? 0 : 1;
                return 0;
            case 50:
                objectStack[stackTop++] = objectStack[9];
                objectStack[stackTop++] = objectStack[10];
                objectStack[stackTop++] = objectStack[11];
                return 0;
            case 51:
                intStack[stackTop++] = 12;
                return 0;
            case 52:
                // divides by zero and so always throws ArithmeticException
                index = stackTop;
                intStack[index] = 0;
                intStack[index - 1] = intStack[index - 1] / intStack[index];
                return 0;
            case 53:
                intStack[stackTop++] = 81;
                return 0;
            case 54:
                intStack[stackTop++] = 7;
                return 0;
            case 55:
                objectStack[stackTop++] = objectStack[9];
                objectStack[stackTop++] = objectStack[10];
                return 0;
            case 56:
                index = stackTop;
                // Net effect is pushing 2 % 2 = 0; the slot above is scratch only.
                intStack[index] = 2;
                intStack[index + 1] = 2;
                intStack[index] = intStack[index] % intStack[index + 1];
                stackTop = index + 1;
                return 0;
            case 57:
                index = stackTop;
                // Adds 83 to the top in place.
                intStack[index] = 83;
                intStack[index - 1] = intStack[index - 1] + intStack[index];
                return 0;
            case 58:
                index = stackTop;
                // Pushes a copy of the top reduced modulo 128: [200] becomes [200, 72].
                intStack[index] = intStack[index - 1];
                intStack[index + 1] = 128;
                intStack[index] = intStack[index] % intStack[index + 1];
                stackTop = index + 1;
                return 0;
            case 59:
                index = stackTop;
                // Adds 5 to the top and duplicates it: [4] becomes [9, 9].
                intStack[index] = 5;
                intStack[index - 1] = intStack[index - 1] + intStack[index];
                intStack[index] = intStack[index - 1];
                stackTop = index + 1;
                return 0;
            default:
                // Unknown opcodes come back unchanged so the caller can tell them apart; opcode 0
                // also lands here and returns 0, the same value as a handled opcode.
                return opcode;
        }
        return 0;
    }
}
