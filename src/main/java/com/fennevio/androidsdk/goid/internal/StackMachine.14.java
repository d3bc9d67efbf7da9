/*
 * Five typed arrays share a single stack pointer, so an int pushed and an object pushed at the
 * same depth occupy the same index in different arrays. Callers set intOperand, longOperand or
 * pushedValue, call execute with an opcode, and then read intValue or poppedObject. The
 * constructors seed object slots 7, 8 and 9, which several opcodes copy onto the stack, and opcode
 * 2 rewrites slot 9. frameBase is a second read cursor: opcode 3 sets it, and opcodes 4 and 9 read
 * from it and move it upward.
 */
package com.fennevio.androidsdk.goid.internal;

/**
 * Registers and operand stacks of a small stack-based interpreter;
 * {@link #execute(int)} runs a single instruction.
 */
public class StackMachine {

    /**
     * All five arrays hold ten entries and are indexed by the same stackPointer, so a push at
     * depth ten raises ArrayIndexOutOfBoundsException.
     */
    private final int[] intStack = new int[10];
    private final long[] longStack = new long[10];
    private final float[] floatStack = new float[10];
    private final double[] doubleStack = new double[10];
    private final Object[] objectStack = new Object[10];

    /**
     * Index of the next free slot; the top value sits at stackPointer - 1.
     */
    private int stackPointer;
    /**
     * Starts at -1, so opcodes 4 and 9 need opcode 3 to run first, or they index -1 and throw.
     */
    private int frameBase;

    /**
     * intOperand, longOperand and pushedValue are inputs to opcodes; intValue and poppedObject
     * receive their results.
     */
    public int intOperand, intValue;
    public Object pushedValue, poppedObject;
    public float floatOperand, floatValue;
    public double doubleOperand, doubleValue;
    public long longOperand, longValue;

    /**
     * Slot 9 stays null here until opcode 2 fills it.
     */
    public StackMachine(Object r, Object aData) {
        objectStack[7] = r;
        objectStack[8] = aData;
        stackPointer = 0;
        frameBase = -1;
    }

    public StackMachine(Object r, Object aData, Object initialValue) {
        objectStack[7] = r;
        objectStack[8] = aData;
        objectStack[9] = initialValue;
        stackPointer = 0;
        frameBase = -1;
    }

    /** Executes one instruction; returns 0 when it is known, otherwise the opcode itself. */
    public int execute(int pc) {
        switch (pc) {
            case 1:
                objectStack[stackPointer++] = pushedValue;
                return 0;
            case 2: {
                // moves the top object into slot 9 and replaces it with slot 7
                stackPointer -= 1;
                Object top = objectStack[stackPointer];
                objectStack[stackPointer] = null;
                objectStack[9] = top;
                objectStack[stackPointer++] = objectStack[7];
                return 0;
            }
            case 3:
                // Drops intOperand entries and points frameBase at the lowest dropped one; with
                // stackPointer 5 and intOperand 2 both become 3, so opcodes 4 and 9 then read
                // index 3 and then 4.
                stackPointer -= intOperand;
                frameBase = stackPointer;
                return 0;
            case 4:
                // The slot is cleared after reading so the array no longer holds the reference.
                poppedObject = objectStack[frameBase];
                objectStack[frameBase] = null;
                frameBase += 1;
                return 0;
            case 5:
                intStack[stackPointer++] = intOperand;
                return 0;
            case 6:
                intValue = intStack[--stackPointer];
                return 0;
            case 7:
                objectStack[stackPointer++] = objectStack[8];
                return 0;
            case 8:
                objectStack[stackPointer++] = objectStack[7];
                return 0;
            case 9:
                // Same cursor walk as opcode 4, but over the int array, and nothing is cleared.
                intValue = intStack[frameBase++];
                return 0;
            case 10:
                intStack[stackPointer++] = 1;
                return 0;
            case 11:
                // Duplicates the reference on top of the stack; the object itself is not copied.
                objectStack[stackPointer] = objectStack[stackPointer - 1];
                stackPointer += 1;
                return 0;
            case 12:
                objectStack[stackPointer++] = objectStack[9];
                return 0;
            case 13: {
                // Pops two objects and compares them by identity, not equals, so two distinct but
                // equal strings give 0.
                stackPointer -= 2;
                Object first = objectStack[stackPointer];
                objectStack[stackPointer] = null;
                Object second = objectStack[stackPointer + 1];
                objectStack[stackPointer + 1] = null;
                intValue = first == second ? 1 : 0;
                return 0;
            }
            case 14:
                longStack[stackPointer++] = longOperand;
                return 0;
            case 15:
                longStack[stackPointer++] = 0L;
                return 0;
            case 16: {
                // The comparison result overwrites the lower slot in the int array, so two longs
                // become one int; for longs 3 and 7 the result is -1.
                stackPointer -= 1;
                long left = longStack[stackPointer - 1];
                long right = longStack[stackPointer];
                intStack[stackPointer - 1] = left < right ? -1 : left == right ? 0 : 1;
                return 0;
            }
            case 17:
                // Reads and clears the top object but leaves stackPointer unchanged, so that slot
                // still counts as occupied and now holds null.
                poppedObject = objectStack[stackPointer - 1];
                objectStack[stackPointer - 1] = null;
                return 0;
            case 18:
                intStack[stackPointer++] = 2;
                intStack[stackPointer++] = 2;
                return 0;
            case 19:
                // Computes the remainder of the second int by the top one, then also drops that
                // result and clears its object slot, so the net effect is two pops.
                stackPointer -= 1;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
                stackPointer -= 1;
                objectStack[stackPointer] = null;
                return 0;

            case 20:
                // A no-op that still returns 0, so callers treat it as a known opcode.
                return 0;
            case 21:
                // Pushes a fixed int constant; opcodes 10, 24, 29, 32, 33, 34, 37, 41, 42, 44, 47
                // and 49 do the same with their own values.
                intStack[stackPointer++] = 113;
                return 0;

            case 22:
                // Adds the top two ints, duplicates the sum and pushes 128; [3, 5] becomes [8, 8,
                // 128].
                stackPointer -= 1;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] + intStack[stackPointer];
                intStack[stackPointer] = intStack[stackPointer - 1];
                stackPointer += 1;
                intStack[stackPointer++] = 128;
                return 0;
            case 23:
                stackPointer -= 1;
                // Java's % keeps the sign of the dividend, so [-7, 3] gives -1.
                intStack[stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
                return 0;
            case 24:
                intStack[stackPointer++] = 2;
                return 0;
            case 25:
                // Pops an int and sets intValue to 1 for any nonzero value; opcode 39 gives the
                // inverse.
                intValue = intStack[--stackPointer] == 0 ? 0 : 1;
                return 0;
            case 26:
                // Adds 91 to the top int and duplicates the result; [10] becomes [101, 101].
                intStack[stackPointer++] = 91;
                stackPointer -= 1;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] + intStack[stackPointer];
                intStack[stackPointer] = intStack[stackPointer - 1];
                stackPointer += 1;
                return 0;

            case 27:
                // Replaces the top int with its remainder by 128; 300 gives 44, while -1 stays -1
                // because the sign follows the dividend.
                intStack[stackPointer++] = 128;
                stackPointer -= 1;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
                return 0;
            case 28:
                // Replaces the top int with its remainder by 2, giving 0, 1 or -1 for negative odd
                // values.
                intStack[stackPointer++] = 2;
                stackPointer -= 1;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
                return 0;

            case 29:
                intStack[stackPointer++] = 37;
                return 0;
            case 30:
                intStack[stackPointer++] = 0;
                stackPointer -= 1;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] / intStack[stackPointer];
                return 0;
            case 31:
                objectStack[--stackPointer] = null;
                return 0;
            case 32:
                intStack[stackPointer++] = 0;
                return 0;
            case 33:
                intStack[stackPointer++] = 20;
                return 0;
            case 34:
                intStack[stackPointer++] = 42;
                return 0;
            case 35:
                // Nulls every occupied object slot, then leaves pushedValue as the only stack
                // entry.
                for (int i = stackPointer - 1; i >= 0; i--) {
                    objectStack[i] = null;
                }
                stackPointer = 1;
                objectStack[0] = pushedValue;
                return 0;
            case 36:
                // Pushes 2 and 2 and reduces them to 2 % 2, so the net effect is pushing 0; [x]
                // becomes [x, 0].
                intStack[stackPointer++] = 2;
                intStack[stackPointer++] = 2;
                stackPointer -= 1;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
                return 0;
            case 37:
                intStack[stackPointer++] = 15;
                return 0;
            case 38:
                stackPointer -= 1;
                // Adds the top two ints and duplicates the sum; [3, 5] becomes [8, 8].
                intStack[stackPointer - 1] = intStack[stackPointer - 1] + intStack[stackPointer];
                intStack[stackPointer] = intStack[stackPointer - 1];
                stackPointer += 1;
                return 0;
            case 39:
                intValue = intStack[--stackPointer] != 0 ? 0 : 1;
                return 0;
            case 40:
                objectStack[stackPointer++] = null;
                return 0;
            case 41:
                intStack[stackPointer++] = 90;
                return 0;
            case 42:
                intStack[stackPointer++] = 96;
                return 0;
            case 43:
                // Pushes slot 8 and then slot 9, so slot 9 ends on top; opcode 45 pushes slots 7
                // and 8 in the same way.
                objectStack[stackPointer++] = objectStack[8];
                objectStack[stackPointer++] = objectStack[9];
                return 0;
            case 44:
                intStack[stackPointer++] = 87;
                return 0;
            case 45:
                objectStack[stackPointer++] = objectStack[7];
                objectStack[stackPointer++] = objectStack[8];
                return 0;
            case 46: {
                objectStack[stackPointer++] = null;
                Object top = objectStack[stackPointer - 1];
                objectStack[stackPointer - 1] = null;
                intStack[stackPointer - 1] = ((int[]) top).length;
                stackPointer -= 1;
                objectStack[stackPointer] = null;
                return 0;
            }
            case 47:
                intStack[stackPointer++] = 33;
                return 0;
            case 48:
                // Reduces the top int modulo 2, then drops the result and clears its object slot,
                // so the net effect is one pop.
                intStack[stackPointer++] = 2;
                stackPointer -= 1;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
                stackPointer -= 1;
                objectStack[stackPointer] = null;
                return 0;
            case 49:
                intStack[stackPointer++] = 11;
                return 0;
            case 50:
                // Adds the top two ints without duplicating; [3, 5] becomes [8], and sums past
                // Integer.MAX_VALUE wrap to negative values.
                stackPointer -= 1;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] + intStack[stackPointer];
                return 0;
            case 51:
                // Duplicates the top int and replaces the copy with its remainder by 128; [300]
                // becomes [300, 44].
                intStack[stackPointer] = intStack[stackPointer - 1];
                stackPointer += 1;
                intStack[stackPointer++] = 128;
                stackPointer -= 1;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
                return 0;
            case 52:
                intStack[stackPointer++] = 55;
                intStack[stackPointer++] = 0;
                stackPointer -= 1;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] / intStack[stackPointer];
                return 0;
            default:
                // Opcode 0 also lands here and returns 0, the same value a handled opcode returns.
                return pc;
        }
    }
}
