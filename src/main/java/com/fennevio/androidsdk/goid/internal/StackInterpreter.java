/*
 * Executes one opcode per call against five typed arrays of eleven slots that share a single stack
 * pointer, so each push takes the next index whichever array it writes. Callers feed values in
 * through operand and seedValue and read outputs from result and poppedValue after each call.
 * Opcode 4 must run before the indexed reads of opcodes 5 and 11, since readIndex starts at -1 and
 * those reads would otherwise throw ArrayIndexOutOfBoundsException. Pushing past index 7
 * overwrites the argument slots.
 */
package com.fennevio.androidsdk.goid.internal;

/**
 * Small stack machine: {@link #execute(int)} runs one opcode against typed stacks.
 * Object slots 8 to 10 hold the constructor arguments.
 */
public class StackInterpreter {
    /**
     * Receives the object taken by opcodes 5 and 15.
     */
    public Object poppedValue;
    /**
     * Input for opcode 4, which uses it as the number of slots to drop, and opcode 6, which uses
     * it as the int to push.
     */
    public int operand;
    public float scratchFloat;
    /**
     * Pushed by opcodes 1 and 34.
     */
    public Object seedValue;
    public long scratchLong;
    /**
     * Set by the pop, read and test opcodes; callers read it after execute returns.
     */
    public int result;
    public float extraFloat;
    public double savedDouble;
    public long savedLong;
    public double scratchDouble;


    private final int[] intStack = new int[11];
    private final long[] longStack = new long[11];
    private final float[] floatStack = new float[11];
    private final double[] doubleStack = new double[11];
    private final Object[] objectStack = new Object[11];
    /**
     * Count of used slots, shared by all five arrays, so the top element sits at sp - 1.
     */
    private int sp;
    /**
     * Cursor for reading a dropped block bottom-up after opcode 4.
     */
    private int readIndex;

    /**
     * Slot 10 stays null until opcode 2 stores into it.
     */
    public StackInterpreter(Object arg1, Object arg2) {
        objectStack[8] = arg1;
        objectStack[9] = arg2;
        sp = 0;
        readIndex = -1;
    }

    public StackInterpreter(Object arg1, Object arg2, Object arg3) {
        objectStack[8] = arg1;
        objectStack[9] = arg2;
        objectStack[10] = arg3;
        sp = 0;
        readIndex = -1;
    }

    /** Returns 0 when the opcode was handled, otherwise the opcode itself. */
    public int execute(int operator) {
        // The default case comes before opcodes 28 to 49, but switch matching does not depend on
        // case order, so those opcodes are still handled.
        switch (operator) {
            case 1:
                objectStack[sp++] = seedValue;
                return 0;
            // Pops the top object into slot 10, replacing the third constructor argument.
            case 2: {
                --sp;
                Object temp = objectStack[sp];
                objectStack[sp] = null;
                objectStack[10] = temp;
                return 0;
            }
            case 3: {
                objectStack[sp++] = objectStack[8];
                return 0;
            }
            // Drops operand slots without clearing them and points readIndex at the lowest dropped
            // slot; e.g. sp 5 and operand 2 give sp 3 and readIndex 3.
            case 4: {
                sp -= operand;
                readIndex = sp;
                return 0;
            }
            // Reads the object at readIndex, clears that slot and advances the cursor; sp is
            // untouched.
            case 5: {
                Object[] arr = objectStack;
                int slot = readIndex;
                readIndex = slot + 1;
                Object value = arr[slot];
                arr[slot] = null;
                poppedValue = value;
                return 0;
            }
            case 6: {
                intStack[sp++] = operand;
                return 0;
            }
            case 7: {
                result = intStack[--sp];
                return 0;
            }
            case 8: {
                objectStack[sp++] = objectStack[9];
                return 0;
            }
            // Int 0 goes to index sp and the first argument to sp + 1, since both arrays advance
            // the same pointer.
            case 9:
                intStack[sp++] = 0;
                objectStack[sp++] = objectStack[8];
                return 0;
            // Advances sp by three: int 2 at sp, a null object at sp + 1, and the first argument
            // on top.
            case 10: {
                intStack[sp++] = 2;
                objectStack[sp++] = null;
                objectStack[sp++] = objectStack[8];
                return 0;
            }
            // Reads ints upward from readIndex without clearing them, sharing the cursor with
            // opcode 5.
            case 11: {
                result = intStack[readIndex++];
                return 0;
            }
            case 12: {
                intStack[sp++] = 1;
                return 0;
            }
            case 13: {
                objectStack[sp++] = objectStack[10];
                return 0;
            }
            // Pops two objects and compares references, not equals(), so the result is 1 only for
            // the same instance or two nulls.
            case 14: {
                sp -= 2;
                Object first = objectStack[sp];
                objectStack[sp] = null;
                Object second = objectStack[sp + 1];
                objectStack[sp + 1] = null;
                result = (first == second) ? 1 : 0;
                return 0;
            }
            // Takes and clears the top object but leaves sp unchanged, so the emptied slot still
            // counts as on the stack.
            case 15: {
                Object[] arr = objectStack;
                Object value = arr[sp - 1];
                arr[sp - 1] = null;
                poppedValue = value;
                return 0;
            }
            case 16: {
                intStack[sp++] = 47;
                return 0;
            }
            case 17: {
                intStack[sp++] = 16;
                return 0;
            }
            // Pops the shift count and arithmetic-shifts the int below it right, keeping the sign:
            // [20, 2] becomes [5], and [-8, 1] becomes [-4].
            case 18: {
                --sp;
                int[] arr = intStack;
                int below = sp - 1;
                int value = arr[below];
                int top = sp;
                arr[below] = value >> arr[top];
                return 0;
            }
            // Subtracts the top from the int below: [9, 4] becomes [5].
            case 19: {
                --sp;
                int[] arr = intStack;
                int below = sp - 1;
                arr[below] = arr[below] - arr[sp];
                return 0;
            }
            case 20: {
                intStack[sp++] = 2;
                return 0;
            }
            // The remainder takes the dividend's sign, so [-7, 3] becomes [-1]; a zero top throws
            // ArithmeticException.
            case 21: {
                --sp;
                int[] arr = intStack;
                int below = sp - 1;
                arr[below] %= arr[sp];
                return 0;
            }
            case 22: {
                --sp;
                objectStack[sp] = null;
                return 0;
            }
            case 23:
                return 0;
            // Pushes 75 and adds it into the int below, for a net effect of adding 75 to the top:
            // [10] becomes [85].
            case 24: {
                int[] arr = intStack;
                sp++;
                arr[sp - 1] = 75;
                --sp;
                arr[sp - 1] += arr[sp];
                return 0;
            }
            // Duplicates the top int and reduces the copy modulo 128, keeping the original below:
            // [300] becomes [300, 44].
            case 25: {
                int[] arr = intStack;
                sp++;
                arr[sp - 1] = arr[sp - 2];
                sp++;
                arr[sp - 1] = 128;
                --sp;
                arr[sp - 1] %= arr[sp];
                return 0;
            }
            // Pops an int and sets result to 1 when it is zero; opcode 39 is the inverse test.
            case 26: {
                --sp;
                result = (intStack[sp] == 0) ? 1 : 0;
                return 0;
            }
            case 27: {
                objectStack[sp++] = null;
                return 0;
            }
            default:
                return operator;
            // Adds 121 to the top int in place.
            case 28: {
                int[] arr = intStack;
                sp++;
                arr[sp - 1] = 121;
                --sp;
                arr[sp - 1] += arr[sp];
                return 0;
            }
            // Replaces the top int with its remainder by 2, so 7 becomes 1 and -7 becomes -1.
            case 29: {
                int[] arr = intStack;
                sp++;
                arr[sp - 1] = 2;
                --sp;
                arr[sp - 1] %= arr[sp];
                return 0;
            }
            case 30: {
                Object[] arr = objectStack;
                arr[sp++] = null;
                Object value = arr[sp - 1];
                arr[sp - 1] = null;
                intStack[sp - 1] = ((int[]) value).length;
                arr[--sp] = null;
                return 0;
            }
            case 31: {
                intStack[sp++] = 84;
                return 0;
            }
            case 32: {
                intStack[sp++] = 53;
                return 0;
            }
            case 33: {
                intStack[sp++] = 0;
                return 0;
            }
            // Clears every object slot below sp, then leaves seedValue as the only entry; the int
            // and other typed arrays keep their old values.
            case 34: {
                int slot = sp - 1;
                while (slot >= 0) {
                    objectStack[slot] = null;
                    --slot;
                }

                sp = 0 + 1;
                objectStack[0] = seedValue;
                return 0;
            }
            // Pushes 2 twice and takes the remainder, so the net effect is pushing a single 0.
            case 35: {
                int[] arr = intStack;
                sp++;
                arr[sp - 1] = 2;
                sp++;
                arr[sp - 1] = 2;
                --sp;
                arr[sp - 1] %= arr[sp];
                return 0;
            }
            case 36: {
                intStack[sp++] = 91;
                return 0;
            }
            // Leaves two copies of the sum because the left-hand index is taken before ++sp runs:
            // [3, 4] becomes [7, 7] with sp back where it started.
            case 37: {
                --sp;
                int[] arr = intStack;
                arr[sp - 1] += arr[sp];
                arr[sp] = arr[++sp - 2];
                return 0;
            }
            // Reduces the top int modulo 128 in place, e.g. 200 becomes 72.
            case 38: {
                int[] arr = intStack;
                sp++;
                arr[sp - 1] = 128;
                --sp;
                arr[sp - 1] %= arr[sp];
                return 0;
            }
            case 39: {
                --sp;
                result = (intStack[sp] != 0) ? 1 : 0;
                return 0;
            }
            case 40: {
                objectStack[sp++] = objectStack[9];
                objectStack[sp++] = objectStack[10];
                return 0;
            }
            case 41: {
                intStack[sp++] = 3;
                return 0;
            }
            // Pushes the arguments in slot order, so slot 10's value ends up on top.
            case 42: {
                objectStack[sp++] = objectStack[8];
                objectStack[sp++] = objectStack[9];
                objectStack[sp++] = objectStack[10];
                return 0;
            }
            case 43: {
                Object[] arr = objectStack;
                arr[sp++] = null;
                Object value = arr[sp - 1];
                arr[sp - 1] = null;
                intStack[sp - 1] = ((int[]) value).length;
                return 0;
            }
            case 44: {
                objectStack[sp++] = objectStack[8];
                objectStack[sp++] = objectStack[9];
                return 0;
            }
            // Adds 21 to the top int and then duplicates it, growing the stack by one: [5] becomes
            // [26, 26].
            case 45: {
                int[] arr = intStack;
                sp++;
                arr[sp - 1] = 21;
                --sp;
                arr[sp - 1] += arr[sp];
                arr[sp] = arr[++sp - 2];
                return 0;
            }
            case 46: {
                intStack[sp++] = 128;
                return 0;
            }
            case 47: {
                intStack[sp++] = 99;
                return 0;
            }
            // Pops the top int and adds it to the one below: [2, 3] becomes [5].
            case 48: {
                --sp;
                int[] arr = intStack;
                arr[sp - 1] += arr[sp];
                return 0;
            }
            // Duplicates the top int: [4] becomes [4, 4].
            case 49: {
                int[] arr = intStack;
                sp++;
                arr[sp - 1] = arr[sp - 2];
                return 0;
            }
        }
    }
}
