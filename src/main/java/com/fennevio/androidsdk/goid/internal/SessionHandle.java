/*
 * Runs a small interpreter over five parallel arrays that share one depth counter, so an int
 * pushed at depth 3 and an object pushed at depth 3 use the same index in their own arrays. A
 * constructor seeds the object registers, and the public fields weight and ratio feed values in
 * while flag and objectResult carry results out. Each execute call pushes, pops or copies between
 * operand slots and registers, does int arithmetic, or sets flag from a null, identity or zero
 * test. Opcode 2 marks a block that opcodes 3 and 21 then read from its bottom upward.
 */
package com.fennevio.androidsdk.goid.internal;

/**
 * Small stack machine. Object registers live in slots 8 to 14 of the object stack;
 * {@link #execute(int)} runs one opcode and returns 0, or the opcode itself when it is unknown.
 */
public class SessionHandle {
    public long longValue;
    /**
     * Receives an object removed from the stack by opcode 3 (via the base cursor) or opcode 24
     * (from the top).
     */
    public Object objectResult;
    /**
     * Pushed by opcode 1, and left as the single entry once opcode 54 empties the object stack.
     */
    public Object weight;
    public long cancel;
    public float input;
    public double extra;
    /**
     * Opcode 2 lowers the stack depth by this amount and opcode 4 pushes it as an int.
     */
    public int ratio;
    /**
     * Set to 0 or 1 by the test opcodes 11, 22, 37, 47 and 58, and loaded as a raw int by opcodes
     * 6 and 21.
     */
    public int flag;
    public float result;
    public double doubleValue;

    /**
     * All five arrays have 15 slots and are indexed by the same stackTop, so nothing separates the
     * operand area from the registers: a push at depth 8 or more lands in a register slot, and
     * depth 15 throws ArrayIndexOutOfBoundsException.
     */
    private final int[] intStack;
    private final long[] longStack;
    private final float[] floatStack;
    private final double[] doubleStack;
    private final Object[] objectStack;
    private int stackTop;
    /**
     * Read cursor for opcodes 3 and 21; it stays -1 until opcode 2 runs, and reading at -1 throws
     * ArrayIndexOutOfBoundsException.
     */
    private int base;

    /**
     * Leaves registers 10 to 14 null and the stack empty.
     */
    public SessionHandle(Object first, Object second) {
        this.intStack = new int[15];
        this.longStack = new long[15];
        this.floatStack = new float[15];
        this.doubleStack = new double[15];
        this.objectStack = new Object[15];
        this.objectStack[8] = first;
        this.objectStack[9] = second;
        this.stackTop = 0;
        this.base = -1;
    }

    /**
     * Same start state as the two-argument form, with register 10 also filled.
     */
    public SessionHandle(Object first, Object second, Object third) {
        this.intStack = new int[15];
        this.longStack = new long[15];
        this.floatStack = new float[15];
        this.doubleStack = new double[15];
        this.objectStack = new Object[15];
        this.objectStack[8] = first;
        this.objectStack[9] = second;
        this.objectStack[10] = third;
        this.stackTop = 0;
        this.base = -1;
    }

    /**
     * Opcodes 55 and default both leave all state untouched; the return value alone tells them
     * apart.
     */
    public int execute(int opcode) {
        switch (opcode) {
            case 1:
                this.objectStack[this.stackTop++] = this.weight;
                return 0;
            case 2:
                // Drops ratio entries and points base at the first dropped one; with depth 5 and
                // ratio 2, both stackTop and base become 3, so opcodes 3 or 21 then read slots 3
                // and 4 in that order.
                this.base = this.stackTop -= this.ratio;
                return 0;
            case 3: {
                // Clears the slot after reading so the popped block holds no stale references.
                int index = this.base++;
                Object value = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectResult = value;
                return 0;
            }
            case 4:
                this.intStack[this.stackTop++] = this.ratio;
                return 0;
            case 5: {
                // Net effect: the top object moves into register 14 and register 8 takes its
                // place, so the depth is unchanged; with [a] at depth 1, register 14 becomes a and
                // the stack reads [register 8].
                int top = --this.stackTop;
                Object value = this.objectStack[top];
                this.objectStack[top] = null;
                this.objectStack[14] = value;
                this.stackTop = top + 1;
                this.objectStack[top] = this.objectStack[8];
                return 0;
            }
            case 6:
                this.flag = this.intStack[--this.stackTop];
                return 0;
            case 7:
                this.objectStack[this.stackTop++] = this.objectStack[9];
                return 0;
            case 8:
                this.objectStack[this.stackTop++] = this.objectStack[8];
                return 0;
            case 9: {
                int top = --this.stackTop;
                Object value = this.objectStack[top];
                this.objectStack[top] = null;
                this.objectStack[10] = value;
                return 0;
            }
            case 10: {
                int top = this.stackTop++;
                // Duplicates the top object; on an empty stack index -1 throws.
                this.objectStack[top] = this.objectStack[top - 1];
                return 0;
            }
            case 11: {
                int top = --this.stackTop;
                Object value = this.objectStack[top];
                this.objectStack[top] = null;
                // Pops an object and sets flag to 1 when it is non-null; opcode 37 is the inverse
                // test.
                this.flag = value == null ? 0 : 1;
                return 0;
            }
            case 12: {
                // Same replace-in-place pattern as opcode 5, but the popped object goes into
                // register 9.
                int top = --this.stackTop;
                Object value = this.objectStack[top];
                this.objectStack[top] = null;
                this.objectStack[9] = value;
                this.stackTop = top + 1;
                this.objectStack[top] = this.objectStack[8];
                return 0;
            }
            case 13: {
                int top = --this.stackTop;
                Object value = this.objectStack[top];
                this.objectStack[top] = null;
                this.objectStack[11] = value;
                return 0;
            }
            case 14: {
                // Net effect: register 12 receives a copy of register 9, then register 11 is
                // pushed, using the free slot at the top as a staging cell.
                int top = this.stackTop;
                this.objectStack[top] = this.objectStack[9];
                Object value = this.objectStack[top];
                this.objectStack[top] = null;
                this.objectStack[12] = value;
                this.stackTop = top + 1;
                this.objectStack[top] = this.objectStack[11];
                return 0;
            }
            case 15:
                this.objectStack[this.stackTop++] = this.objectStack[11];
                return 0;
            case 16: {
                // Pushes register 12 followed by two copies of register 8, raising the depth by 3.
                int top = this.stackTop;
                this.objectStack[top] = this.objectStack[12];
                this.objectStack[top + 1] = this.objectStack[8];
                this.objectStack[top + 2] = this.objectStack[top + 1];
                this.stackTop = top + 3;
                return 0;
            }
            case 17:
                this.objectStack[this.stackTop++] = this.objectStack[10];
                return 0;
            case 18: {
                // Pushes register 8 and then register 11.
                int top = this.stackTop;
                this.objectStack[top] = this.objectStack[8];
                this.objectStack[top + 1] = this.objectStack[11];
                this.stackTop = top + 2;
                return 0;
            }
            case 19:
                this.objectStack[this.stackTop++] = this.objectStack[12];
                return 0;
            case 20:
                this.intStack[this.stackTop++] = 1;
                return 0;
            case 21:
                this.flag = this.intStack[this.base++];
                return 0;
            case 22: {
                // Pops two objects and compares them by reference, not with equals, so two
                // distinct but equal objects give flag 0.
                int top = this.stackTop - 2;
                this.stackTop = top;
                Object left = this.objectStack[top];
                this.objectStack[top] = null;
                Object right = this.objectStack[top + 1];
                this.objectStack[top + 1] = null;
                this.flag = left != right ? 0 : 1;
                return 0;
            }
            case 23: {
                // Duplicates the top object and then pushes register 14 above it.
                int top = this.stackTop;
                this.objectStack[top] = this.objectStack[top - 1];
                this.objectStack[top + 1] = this.objectStack[14];
                this.stackTop = top + 2;
                return 0;
            }
            case 24: {
                // Takes the top object into objectResult without lowering stackTop, so the depth
                // still counts that slot, which now holds null.
                int index = this.stackTop - 1;
                Object value = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectResult = value;
                return 0;
            }
            case 25:
                this.objectStack[this.stackTop++] = this.objectStack[14];
                return 0;
            case 26: {
                int top = --this.stackTop;
                Object value = this.objectStack[top];
                this.objectStack[top] = null;
                this.objectStack[12] = value;
                return 0;
            }
            case 27: {
                // Net effect: register 9 receives a copy of the top object while the stack keeps
                // its depth and contents.
                int top = this.stackTop;
                this.objectStack[top] = this.objectStack[top - 1];
                this.stackTop = top;
                Object value = this.objectStack[top];
                this.objectStack[top] = null;
                this.objectStack[9] = value;
                return 0;
            }
            case 28: {
                // Same replace-in-place pattern as opcode 5: the popped object goes to register 13
                // and register 12 takes its slot.
                int top = --this.stackTop;
                Object value = this.objectStack[top];
                this.objectStack[top] = null;
                this.objectStack[13] = value;
                this.stackTop = top + 1;
                this.objectStack[top] = this.objectStack[12];
                return 0;
            }
            case 29: {
                // The slot above the top is nulled and then moved into register 12, so the net
                // effect is that register 12 becomes null and the stack is unchanged.
                int top = this.stackTop;
                this.objectStack[top] = null;
                this.stackTop = top;
                Object value = this.objectStack[top];
                this.objectStack[top] = null;
                this.objectStack[12] = value;
                return 0;
            }
            case 30:
                // Discards the top object, clearing its slot.
                this.objectStack[--this.stackTop] = null;
                return 0;
            case 31:
                this.objectStack[this.stackTop++] = this.objectStack[13];
                return 0;
            case 32: {
                // Pushes register 8 twice and then register 10.
                int top = this.stackTop;
                this.objectStack[top] = this.objectStack[8];
                this.objectStack[top + 1] = this.objectStack[top];
                this.objectStack[top + 2] = this.objectStack[10];
                this.stackTop = top + 3;
                return 0;
            }
            case 33:
                this.objectStack[this.stackTop++] = null;
                return 0;
            case 34: {
                // Mixes types across adjacent indices: register 8 goes into the object slot at the
                // old top and the int 2 into the int slot just above it.
                int top = this.stackTop;
                this.objectStack[top] = this.objectStack[8];
                this.intStack[top + 1] = 2;
                this.stackTop = top + 2;
                return 0;
            }
            case 35: {
                // Same replace-in-place pattern as opcode 5, into register 11.
                int top = --this.stackTop;
                Object value = this.objectStack[top];
                this.objectStack[top] = null;
                this.objectStack[11] = value;
                this.stackTop = top + 1;
                this.objectStack[top] = this.objectStack[8];
                return 0;
            }
            case 36: {
                // Replaces the top object with register 9, leaving the depth unchanged.
                int top = --this.stackTop;
                this.objectStack[top] = null;
                this.stackTop = top + 1;
                this.objectStack[top] = this.objectStack[9];
                return 0;
            }
            case 37: {
                int top = --this.stackTop;
                Object value = this.objectStack[top];
                this.objectStack[top] = null;
                this.flag = value != null ? 0 : 1;
                return 0;
            }
            case 38: {
                int top = --this.stackTop;
                Object value = this.objectStack[top];
                this.objectStack[top] = null;
                this.objectStack[13] = value;
                return 0;
            }
            case 39: {
                int top = this.stackTop;
                // Pushes three ints at once, raising the depth by 3.
                this.intStack[top] = 127;
                this.intStack[top + 1] = 0;
                this.intStack[top + 2] = 0;
                this.stackTop = top + 3;
                return 0;
            }
            case 40: {
                int top = --this.stackTop;
                // Pops two ints and leaves their sum: [3, 4] becomes [7]; the addition wraps on
                // int overflow.
                this.intStack[top - 1] = this.intStack[top - 1] + this.intStack[top];
                return 0;
            }
            case 41: {
                // Both pushed values are 2, so 2 % 2 leaves a single 0 on top and the depth rises
                // by one.
                int top = this.stackTop;
                this.intStack[top] = 2;
                this.intStack[top + 1] = 2;
                this.stackTop = top + 1;
                this.intStack[top] = this.intStack[top] % this.intStack[top + 1];
                return 0;
            }
            case 42:
                this.intStack[this.stackTop++] = 2;
                return 0;
            case 43: {
                // Divides the second int by the top one and keeps the remainder in that slot, but
                // then lowers the depth past it: [7, 2] at depth 2 leaves 1 in slot 0 with depth
                // 0, and object slot 0 is nulled. A zero divisor throws ArithmeticException.
                int top = --this.stackTop;
                this.intStack[top - 1] = this.intStack[top - 1] % this.intStack[top];
                this.stackTop = top - 1;
                this.objectStack[top - 1] = null;
                return 0;
            }
            case 44: {
                int top = this.stackTop;
                this.intStack[top] = 2;
                this.intStack[top + 1] = 2;
                this.stackTop = top + 2;
                return 0;
            }
            case 45: {
                // Adds 79 to the top int and duplicates the sum: [10] becomes [89, 89].
                int top = this.stackTop;
                this.intStack[top] = 79;
                this.intStack[top - 1] = this.intStack[top - 1] + this.intStack[top];
                this.intStack[top] = this.intStack[top - 1];
                this.stackTop = top + 1;
                return 0;
            }
            case 46: {
                // Reduces the top int modulo 128 in place, parking 128 just above the top; 300
                // becomes 44, while a negative value keeps its sign, so -5 stays -5.
                int top = this.stackTop;
                this.intStack[top] = 128;
                this.intStack[top - 1] = this.intStack[top - 1] % this.intStack[top];
                return 0;
            }
            case 47:
                // Pops an int and sets flag to 1 for any non-zero value; opcode 58 gives the
                // opposite result.
                this.flag = this.intStack[--this.stackTop] == 0 ? 0 : 1;
                return 0;
            case 48: {
                int top = --this.stackTop;
                // Pops two ints and leaves the remainder: [17, 5] becomes [2]; a zero divisor
                // throws ArithmeticException.
                this.intStack[top - 1] = this.intStack[top - 1] % this.intStack[top];
                return 0;
            }
            case 49:
                this.intStack[this.stackTop++] = 103;
                return 0;
            case 50: {
                // Adds the top two ints, duplicates the sum and pushes 128: [5, 6] becomes [11,
                // 11, 128].
                int top = --this.stackTop;
                this.intStack[top - 1] = this.intStack[top - 1] + this.intStack[top];
                this.intStack[top] = this.intStack[top - 1];
                this.intStack[top + 1] = 128;
                this.stackTop = top + 2;
                return 0;
            }
            case 51: {
                // Pops the top object into register 14 without putting anything back.
                int top = --this.stackTop;
                Object value = this.objectStack[top];
                this.objectStack[top] = null;
                this.objectStack[14] = value;
                return 0;
            }
            case 52: {
                // The top object must be an int array: anything else throws ClassCastException,
                // and null throws NullPointerException. The length is written to the int slot at
                // the popped index, which lies just above the new top.
                int index = this.stackTop - 1;
                Object value = this.objectStack[index];
                this.objectStack[index] = null;
                this.intStack[index] = ((int[]) value).length;
                this.stackTop = index;
                this.objectStack[index] = null;
                return 0;
            }
            case 53:
                this.intStack[this.stackTop++] = 0;
                return 0;
            case 54:
                // Clears only the object slots below the current top; the int slots keep their old
                // values.
                for (int index = this.stackTop - 1; index >= 0; index--) {
                    this.objectStack[index] = null;
                }
                this.stackTop = 1;
                this.objectStack[0] = this.weight;
                return 0;
            case 55:
                return 0;
            case 56:
                this.intStack[this.stackTop++] = 17;
                return 0;
            case 57: {
                // Duplicates the top int: [9] becomes [9, 9].
                int top = this.stackTop++;
                this.intStack[top] = this.intStack[top - 1];
                return 0;
            }
            case 58:
                this.flag = this.intStack[--this.stackTop] != 0 ? 0 : 1;
                return 0;
            case 59: {
                int top = this.stackTop;
                this.objectStack[top] = this.objectStack[8];
                this.objectStack[top + 1] = this.objectStack[9];
                this.stackTop = top + 2;
                return 0;
            }
            case 60: {
                // Adds 23 to the top int in place, using the slot above as scratch; opcodes 63, 67
                // and 70 follow the same pattern with 121, 107 and 47.
                int top = this.stackTop;
                this.intStack[top] = 23;
                this.intStack[top - 1] = this.intStack[top - 1] + this.intStack[top];
                return 0;
            }
            case 61: {
                int top = this.stackTop;
                // Duplicates the top int and pushes 128 above it: [300] becomes [300, 300, 128].
                this.intStack[top] = this.intStack[top - 1];
                this.intStack[top + 1] = 128;
                this.stackTop = top + 2;
                return 0;
            }
            case 62: {
                int top = this.stackTop;
                // Replaces the top int with its remainder by 2: 7 gives 1 and 6 gives 0, while -7
                // gives -1 because Java keeps the dividend's sign.
                this.intStack[top] = 2;
                this.intStack[top - 1] = this.intStack[top - 1] % this.intStack[top];
                return 0;
            }
            case 63: {
                int top = this.stackTop;
                this.intStack[top] = 121;
                this.intStack[top - 1] = this.intStack[top - 1] + this.intStack[top];
                return 0;
            }
            case 64: {
                int top = this.stackTop;
                // Pushes a copy of the top int reduced modulo 128 and leaves the original below
                // it: [300] becomes [300, 44].
                this.intStack[top] = this.intStack[top - 1];
                this.intStack[top + 1] = 128;
                this.stackTop = top + 1;
                this.intStack[top] = this.intStack[top] % this.intStack[top + 1];
                return 0;
            }
            case 65: {
                int top = this.stackTop;
                // Pushes two ints, 56 and then 0.
                this.intStack[top] = 56;
                this.intStack[top + 1] = 0;
                this.stackTop = top + 2;
                return 0;
            }
            case 66: {
                // Same shape as opcode 43, but it keeps the quotient: [7, 2] at depth 2 leaves 3
                // in slot 0 with depth 0. Dividing by zero throws ArithmeticException.
                int top = --this.stackTop;
                this.intStack[top - 1] = this.intStack[top - 1] / this.intStack[top];
                this.stackTop = top - 1;
                this.objectStack[top - 1] = null;
                return 0;
            }
            case 67: {
                int top = this.stackTop;
                this.intStack[top] = 107;
                this.intStack[top - 1] = this.intStack[top - 1] + this.intStack[top];
                return 0;
            }
            case 68: {
                // Pushes two ints, 5 and then 0.
                int top = this.stackTop;
                this.intStack[top] = 5;
                this.intStack[top + 1] = 0;
                this.stackTop = top + 2;
                return 0;
            }
            case 69: {
                // Pops two ints and leaves their quotient, truncated toward zero: 7 / 2 gives 3
                // and -7 / 2 gives -3.
                int top = --this.stackTop;
                this.intStack[top - 1] = this.intStack[top - 1] / this.intStack[top];
                return 0;
            }
            case 70: {
                int top = this.stackTop;
                this.intStack[top] = 47;
                this.intStack[top - 1] = this.intStack[top - 1] + this.intStack[top];
                return 0;
            }
            default:
                return opcode;
        }
    }
}
