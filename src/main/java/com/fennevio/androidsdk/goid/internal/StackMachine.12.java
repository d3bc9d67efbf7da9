/*
 * Runs one opcode per call to execute against fixed eight-slot arrays, two cursors and a set of
 * public registers that callers fill before a call and read after it. The int and object stacks
 * share the single pointer sp, so a push onto either array advances the same index, and a pop from
 * either lowers it. The constructors seed fixed slots 4 to 7 with their arguments, and opcodes 4,
 * 30, 36, 38 and 60 read or replace those slots. Inputs arrive through pending and scratchInt, and
 * results leave through flag and popped. Because pc starts at -1, opcode 1 has to run before
 * opcodes 2 or 13 read through it.
 */
package com.fennevio.androidsdk.goid.internal;

/**
 * Small stack interpreter: each opcode passed to {@link #execute(int)} works on the
 * int and object stacks and on the public registers.
 */
public class StackMachine {
    /**
     * Condition register written by opcodes 13, 15, 20, 27, 54, 55 and 59 and read by none of
     * them, so the caller checks it after execute returns.
     */
    public int flag;
    public double scratchDouble;
    public float scratchFloat;
    public long scratchLong;
    /**
     * Receives the object that opcode 2 or 9 takes off the object stack; that object's old slot is
     * set to null in the same step.
     */
    public Object popped;
    public double doubleSlot;
    public float floatValue;
    /**
     * Input register: opcode 1 subtracts it from sp and opcode 10 pushes it as an int.
     */
    public int scratchInt;
    public long longValue;
    /**
     * Input register that opcode 3 pushes and that opcode 23 places alone at the bottom of a
     * freshly cleared object stack.
     */
    public Object pending;
    /**
     * Indexed by the same sp as objectStack, so depth n means index n in both arrays; index 6
     * holds the constructor's slotValue.
     */
    private final int[] intStack = new int[8];
    private final long[] longStack = new long[8];
    private final float[] floatStack = new float[8];
    private final double[] doubleStack = new double[8];
    /**
     * Index 4 holds primary, index 5 holds secondary and index 7 holds extra; opcode 23 nulls only
     * the indices below sp.
     */
    private final Object[] objectStack = new Object[8];
    /**
     * Second cursor, kept apart from sp: opcode 2 reads objects upward from it and clears them,
     * and opcode 13 reads ints through it.
     */
    private int pc;
    /**
     * Index of the next free slot, so the top sits at sp - 1; binary operations read sp - 2 and sp
     * - 1 and leave their result at sp - 2.
     */
    private int sp;

    /**
     * Only the primary slot is filled, so index 5 stays null and opcode 30 pushes null until
     * opcode 38 or 60 stores something there.
     */
    public StackMachine(Object primary) {
        this.objectStack[4] = primary;
        this.sp = 0;
        this.pc = -1;
    }

    public StackMachine(Object primary, Object secondary) {
        this.objectStack[4] = primary;
        this.objectStack[5] = secondary;
        this.sp = 0;
        this.pc = -1;
    }

    /**
     * slotValue goes into the int array at index 6 and extra into the object array at index 7; the
     * other array's slot at each of those indices keeps its default.
     */
    public StackMachine(Object primary, Object secondary, int slotValue, Object extra) {
        this.objectStack[4] = primary;
        this.objectStack[5] = secondary;
        this.intStack[6] = slotValue;
        this.objectStack[7] = extra;
        this.sp = 0;
        this.pc = -1;
    }

    /**
     * Returns 0 for a handled opcode and returns any opcode outside 1 to 68 unchanged, so a
     * non-zero result marks an unknown opcode; opcode 0 also returns 0 and does nothing. No case
     * checks sp against 0 or 8, so pushing past index 7 or popping an empty stack throws
     * ArrayIndexOutOfBoundsException.
     */
    public int execute(int opcode) {
        switch (opcode) {
            case 1:
                // Drops scratchInt entries by lowering sp, then sets pc to the new sp so opcode 2
                // can read upward from there; with sp 5 and scratchInt 2, both sp and pc become 3.
                this.pc = this.sp -= this.scratchInt;
                return 0;
            case 2: {
                Object[] objectStack = this.objectStack;
                // Reads at pc and then advances it; unlike the other pops, this leaves sp where it
                // was.
                int index = this.pc;
                this.pc = index + 1;
                Object obj = objectStack[index];
                objectStack[index] = null;
                this.popped = obj;
                return 0;
            }
            case 3:
                this.objectStack[this.sp++] = this.pending;
                return 0;
            case 4: {
                Object[] objectStack = this.objectStack;
                objectStack[this.sp++] = objectStack[4];
                return 0;
            }
            case 5:
                this.intStack[this.sp++] = 2;
                return 0;
            case 6: {
                int top = this.sp - 1;
                this.sp = top;
                int[] intStack = this.intStack;
                intStack[top - 1] = intStack[top - 1] % intStack[top];
                return 0;
            }
            case 7: {
                int top = --this.sp;
                this.objectStack[top] = null;
                return 0;
            }
            // Does nothing: the break reaches the final return 0.
            case 8:
                break;
            // Moves the top object into popped and nulls its slot but leaves sp unchanged, so the
            // next object push lands above the emptied slot.
            case 9: {
                Object[] objectStack = this.objectStack;
                int index = this.sp;
                Object obj = objectStack[index - 1];
                objectStack[index - 1] = null;
                this.popped = obj;
                break;
            }
            case 10:
                this.intStack[this.sp++] = this.scratchInt;
                return 0;
            case 11:
                this.intStack[this.sp++] = 83;
                return 0;
            // Adds the top two ints, duplicates the sum and pushes 128: [3, 4] becomes [7, 7,
            // 128], and sp goes from 2 to 3.
            case 12: {
                int top = this.sp - 1;
                this.sp = top;
                int[] intStack = this.intStack;
                intStack[top - 1] = intStack[top - 1] + intStack[top];
                int next = top + 1;
                this.sp = next;
                intStack[top] = intStack[next - 2];
                this.sp = next + 1;
                intStack[next] = 128;
                return 0;
            }
            // Reads the int at pc, then advances pc; sp is not used or changed.
            case 13:
                this.flag = this.intStack[this.pc++];
                return 0;
            // Replaces the top int with its remainder by 2 and leaves sp unchanged; Java's % keeps
            // the sign of the dividend, so 7 gives 1 and -7 gives -1.
            case 14: {
                int[] intStack = this.intStack;
                int index = this.sp;
                int next = this.sp = index + 1;
                intStack[index] = 2;
                int top = next - 1;
                this.sp = top;
                intStack[top - 1] = intStack[top - 1] % intStack[top];
                return 0;
            }
            // Pops an int and sets flag to 1 for any non-zero value and 0 for zero; opcode 27
            // gives the opposite result.
            case 15: {
                int top = --this.sp;
                this.flag = this.intStack[top] == 0 ? 0 : 1;
                return 0;
            }
            case 16:
                this.intStack[this.sp++] = 105;
                return 0;
            case 17:
                this.intStack[this.sp++] = 15;
                return 0;
            case 18:
                this.intStack[this.sp++] = 0;
                return 0;
            // Integer division truncates toward zero: [-7, 2] gives [-3]. A zero divisor throws
            // ArithmeticException.
            case 19: {
                int top = this.sp - 1;
                this.sp = top;
                int[] intStack = this.intStack;
                intStack[top - 1] = intStack[top - 1] / intStack[top];
                return 0;
            }
            // Pops the top int into flag, while opcode 55 copies it into flag and leaves it on the
            // stack.
            case 20:
                this.flag = this.intStack[--this.sp];
                return 0;
            case 21:
                this.intStack[this.sp++] = 81;
                return 0;
            case 22:
                this.intStack[this.sp++] = 9;
                return 0;
            // Nulls the object slots from sp - 1 down to 0, then restarts with pending as the only
            // element. The int slots are not touched, so intStack[0] keeps its old value under the
            // new sp of 1.
            case 23: {
                for (int index = this.sp - 1; index >= 0; index--) {
                    this.objectStack[index] = null;
                }
                Object[] objectStack = this.objectStack;
                this.sp = 1 + 0;
                objectStack[0] = this.pending;
                return 0;
            }
            // Adds 87 to the top int in place, with sp unchanged overall; opcodes 28 and 56 do the
            // same with 81 and 91. Overflow wraps as in normal int arithmetic.
            case 24: {
                int[] intStack = this.intStack;
                int index = this.sp;
                int next = this.sp = index + 1;
                intStack[index] = 87;
                int top = next - 1;
                this.sp = top;
                intStack[top - 1] = intStack[top - 1] + intStack[top];
                return 0;
            }
            // Duplicates the top int: [5] becomes [5, 5].
            case 25: {
                int[] intStack = this.intStack;
                int index = this.sp;
                intStack[index] = intStack[(this.sp = index + 1) - 2];
                return 0;
            }
            case 26:
                this.intStack[this.sp++] = 128;
                return 0;
            case 27: {
                int top = --this.sp;
                this.flag = this.intStack[top] != 0 ? 0 : 1;
                return 0;
            }
            case 28: {
                int[] intStack = this.intStack;
                int index = this.sp;
                int next = this.sp = index + 1;
                intStack[index] = 81;
                int top = next - 1;
                this.sp = top;
                intStack[top - 1] = intStack[top - 1] + intStack[top];
                return 0;
            }
            // Takes the top int modulo 128 in place: 200 becomes 72, while -5 stays -5 because the
            // remainder takes the dividend's sign.
            case 29: {
                int[] intStack = this.intStack;
                int index = this.sp;
                int next = this.sp = index + 1;
                intStack[index] = 128;
                int top = next - 1;
                this.sp = top;
                intStack[top - 1] = intStack[top - 1] % intStack[top];
                return 0;
            }
            case 30: {
                Object[] objectStack = this.objectStack;
                objectStack[this.sp++] = objectStack[5];
                return 0;
            }
            case 31:
                this.intStack[this.sp++] = 45;
                return 0;
            case 32: {
                int top = this.sp - 1;
                this.sp = top;
                int[] intStack = this.intStack;
                intStack[top - 1] = intStack[top - 1] + intStack[top];
                return 0;
            }
            case 33:
                this.objectStack[this.sp++] = null;
                return 0;
            case 34:
                this.intStack[this.sp++] = 39;
                return 0;
            case 35:
                this.intStack[this.sp++] = 77;
                return 0;
            case 36: {
                int[] intStack = this.intStack;
                intStack[this.sp++] = intStack[6];
                return 0;
            }
            // Keeps only the low bit of the top int: 6 becomes 0 and -3 becomes 1 under two's
            // complement.
            case 37: {
                int[] intStack = this.intStack;
                int index = this.sp;
                int next = this.sp = index + 1;
                intStack[index] = 1;
                int top = next - 1;
                this.sp = top;
                int value = intStack[top - 1];
                intStack[top - 1] = intStack[top] & value;
                return 0;
            }
            // Pops the top object into fixed slot 5, replacing secondary or whatever an earlier
            // store left there.
            case 38: {
                int top = this.sp - 1;
                this.sp = top;
                Object[] objectStack = this.objectStack;
                Object obj = objectStack[top];
                objectStack[top] = null;
                objectStack[5] = obj;
                return 0;
            }
            // Pushes 2 twice and takes the remainder, so the net effect is a single pushed 0.
            case 39: {
                int[] intStack = this.intStack;
                int index = this.sp;
                int next = index + 1;
                this.sp = next;
                intStack[index] = 2;
                int afterNext = this.sp = next + 1;
                intStack[next] = 2;
                int top = afterNext - 1;
                this.sp = top;
                intStack[top - 1] = intStack[top - 1] % intStack[top];
                return 0;
            }
            case 40: {
                int[] intStack = this.intStack;
                int index = this.sp;
                int next = index + 1;
                this.sp = next;
                intStack[index] = 2;
                this.sp = next + 1;
                intStack[next] = 2;
                return 0;
            }
            // Computes the remainder of the top two ints, then lowers sp once more and nulls the
            // object slot at that index. For example, sp 4 over [9, 4] writes 1 at index 2 and
            // ends with sp 2, so the result sits just above the live stack. A zero divisor still
            // throws.
            case 41: {
                int top = this.sp - 1;
                this.sp = top;
                int[] intStack = this.intStack;
                intStack[top - 1] = intStack[top - 1] % intStack[top];
                int below = this.sp = top - 1;
                this.objectStack[below] = null;
                return 0;
            }
            case 42:
                this.intStack[this.sp++] = 51;
                return 0;
            // Adds 75 to the top int and duplicates the result: [10] becomes [85, 85]. Opcodes 53,
            // 61 and 65 do the same with 37, 65 and 17.
            case 43: {
                int[] intStack = this.intStack;
                int index = this.sp;
                int next = this.sp = index + 1;
                intStack[index] = 75;
                int top = next - 1;
                this.sp = top;
                intStack[top - 1] = intStack[top - 1] + intStack[top];
                intStack[top] = intStack[(this.sp = top + 1) - 2];
                return 0;
            }
            // ORs the top int with a pushed 0, which leaves its value unchanged and returns sp to
            // where it started.
            case 44: {
                int[] intStack = this.intStack;
                int index = this.sp;
                int next = this.sp = index + 1;
                intStack[index] = 0;
                int top = next - 1;
                this.sp = top;
                int value = intStack[top - 1];
                intStack[top - 1] = intStack[top] | value;
                return 0;
            }
            case 45:
                this.intStack[this.sp++] = 0;
                return 0;
            case 46:
                this.intStack[this.sp++] = 1;
                return 0;
            case 47:
                this.intStack[this.sp++] = 67;
                return 0;
            case 48:
                this.intStack[this.sp++] = 22;
                return 0;
            case 49:
                this.intStack[this.sp++] = 13441;
                return 0;
            // Subtracts the top int from the one below it: [10, 3] gives [7].
            case 50: {
                int top = this.sp - 1;
                this.sp = top;
                int[] intStack = this.intStack;
                intStack[top - 1] = intStack[top - 1] - intStack[top];
                return 0;
            }
            case 51:
                this.intStack[this.sp++] = 41;
                return 0;
            // Follows the pattern of opcode 41 with a fixed divisor of 2. The top int becomes its
            // remainder by 2, then sp drops below it and that index's object slot is nulled, so sp
            // ends one lower than before.
            case 52: {
                int[] intStack = this.intStack;
                int index = this.sp;
                int next = this.sp = index + 1;
                intStack[index] = 2;
                int top = next - 1;
                this.sp = top;
                intStack[top - 1] = intStack[top - 1] % intStack[top];
                int below = this.sp = top - 1;
                this.objectStack[below] = null;
                return 0;
            }
            case 53: {
                int[] intStack = this.intStack;
                int index = this.sp;
                int next = this.sp = index + 1;
                intStack[index] = 37;
                int top = next - 1;
                this.sp = top;
                intStack[top - 1] = intStack[top - 1] + intStack[top];
                intStack[top] = intStack[(this.sp = top + 1) - 2];
                return 0;
            }
            // Pops an object and sets flag to 1 when it is null and 0 otherwise.
            case 54: {
                int top = this.sp - 1;
                this.sp = top;
                Object[] objectStack = this.objectStack;
                Object obj = objectStack[top];
                objectStack[top] = null;
                this.flag = obj != null ? 0 : 1;
                return 0;
            }
            case 55:
                this.flag = this.intStack[this.sp - 1];
                return 0;
            case 56: {
                int[] intStack = this.intStack;
                int index = this.sp;
                int next = this.sp = index + 1;
                intStack[index] = 91;
                int top = next - 1;
                this.sp = top;
                intStack[top - 1] = intStack[top - 1] + intStack[top];
                return 0;
            }
            case 57:
                this.intStack[this.sp++] = 59;
                return 0;
            // Keeps the top int and pushes its remainder by 128 above it: [300] becomes [300, 44].
            case 58: {
                int[] intStack = this.intStack;
                int index = this.sp;
                int next = index + 1;
                this.sp = next;
                intStack[index] = intStack[next - 2];
                int afterNext = this.sp = next + 1;
                intStack[next] = 128;
                int top = afterNext - 1;
                this.sp = top;
                intStack[top - 1] = intStack[top - 1] % intStack[top];
                return 0;
            }
            // Pops two objects and sets flag to 1 only when they are the same reference, including
            // both null; equals is never called.
            case 59: {
                int bottom = this.sp - 2;
                this.sp = bottom;
                Object[] objectStack = this.objectStack;
                Object first = objectStack[bottom];
                objectStack[bottom] = null;
                Object second = objectStack[bottom + 1];
                objectStack[bottom + 1] = null;
                this.flag = first != second ? 0 : 1;
                return 0;
            }
            // Moves the top object into slot 5, then pushes slot 4 into the freed position, so sp
            // ends where it started.
            case 60: {
                int top = this.sp - 1;
                this.sp = top;
                Object[] objectStack = this.objectStack;
                Object obj = objectStack[top];
                objectStack[top] = null;
                objectStack[5] = obj;
                this.sp = top + 1;
                objectStack[top] = objectStack[4];
                return 0;
            }
            case 61: {
                int[] intStack = this.intStack;
                int index = this.sp;
                int next = this.sp = index + 1;
                intStack[index] = 65;
                int top = next - 1;
                this.sp = top;
                intStack[top - 1] = intStack[top - 1] + intStack[top];
                intStack[top] = intStack[(this.sp = top + 1) - 2];
                return 0;
            }
            case 62:
                this.intStack[this.sp++] = 91;
                return 0;
            case 63: {
                int[] intStack = this.intStack;
                int index = this.sp;
                int next = this.sp = index + 1;
                intStack[index] = 0;
                int top = next - 1;
                this.sp = top;
                intStack[top - 1] = intStack[top - 1] / intStack[top];
                int below = this.sp = top - 1;
                this.objectStack[below] = null;
                return 0;
            }
            case 64:
                this.intStack[this.sp++] = 47;
                return 0;
            case 65: {
                int[] intStack = this.intStack;
                int index = this.sp;
                int next = this.sp = index + 1;
                intStack[index] = 17;
                int top = next - 1;
                this.sp = top;
                intStack[top - 1] = intStack[top - 1] + intStack[top];
                intStack[top] = intStack[(this.sp = top + 1) - 2];
                return 0;
            }
            case 66:
                this.intStack[this.sp++] = 55;
                return 0;
            case 67:
                this.intStack[this.sp++] = 1;
                return 0;
            case 68:
                this.intStack[this.sp++] = 8;
                return 0;
            default:
                return opcode;
        }
        return 0;
    }
}
