/*
 * Executes one opcode per execute call against five typed arrays that share a single stackTop
 * index, so an int pushed at index 2 and an object pushed at index 2 take the same position.
 * Opcodes push constants, operand, the public input field or the constructor slots, do int
 * arithmetic and comparisons, and report through result and output. Opcode 3 marks a window that
 * opcodes 4 and 10 then read forward through readIndex. execute returns 0 after a handled opcode
 * and the opcode itself otherwise, so a caller can spot unknown codes.
 */
package com.fennevio.androidsdk.goid.internal;

/**
 * Small stack machine. Slots 5 to 7 of the object stack hold the constructor arguments.
 */
public class StackInterpreter {
    /**
     * Pushed by opcodes 1 and 50; the constructors store their arguments in objectStack, not here.
     */
    public Object input;
    public Object output;
    /**
     * Read by opcodes 3 and 5; callers set it before execute.
     */
    public int operand;
    /**
     * Written by opcodes 7, 10, 12, 24 and 39.
     */
    public int result;
    public long longA;
    public long longB;
    public double doubleValue;
    public float scratchFloat;
    public float resultFloat;
    public double doubleResult;
    /**
     * Eight slots each; driving stackTop past 7 or below 0 throws ArrayIndexOutOfBoundsException.
     */
    private final int[] intStack = new int[8];
    private final long[] longStack = new long[8];
    private final float[] floatStack = new float[8];
    private final double[] doubleStack = new double[8];
    private final Object[] objectStack = new Object[8];
    private int stackTop;
    /**
     * Starts at -1, so opcode 4 or 10 before any opcode 3 reads index -1 and throws.
     */
    private int readIndex;

    public StackInterpreter(Object input, Object output) {
        objectStack[5] = input;
        objectStack[6] = output;
        stackTop = 0;
        readIndex = -1;
    }

    public StackInterpreter(Object input, Object output, Object extra) {
        objectStack[5] = input;
        objectStack[6] = output;
        objectStack[7] = extra;
        stackTop = 0;
        readIndex = -1;
    }

    public int execute(int op) {
        switch (op) {
            case 1: {
                Object[] s = objectStack;
                int top = stackTop++;
                s[top] = input;
                break;
            }
            case 2: {
                // Pops the top object and moves it into slot 7, replacing the third constructor
                // argument.
                Object[] s = objectStack;
                int top = --stackTop;
                Object val = s[top];
                s[top] = null;
                s[7] = val;
                break;
            }
            case 3: {
                // Drops operand entries and points readIndex at the first of them, so opcodes 4
                // and 10 read them in push order; with stackTop 3 and operand 2, readIndex becomes
                // 1.
                stackTop -= operand;
                readIndex = stackTop;
                break;
            }
            case 4: {
                Object[] s = objectStack;
                // Reads and clears the next marked object but leaves stackTop alone.
                int idx = readIndex++;
                Object val = s[idx];
                s[idx] = null;
                output = val;
                break;
            }
            case 5: {
                int[] s = intStack;
                int top = stackTop++;
                s[top] = operand;
                break;
            }
            case 6: {
                Object[] s = objectStack;
                int top = stackTop++;
                s[top] = s[5];
                break;
            }
            case 7: {
                int[] s = intStack;
                int top = --stackTop;
                result = s[top];
                break;
            }
            case 8: {
                Object[] s = objectStack;
                int top = stackTop++;
                s[top] = s[6];
                break;
            }
            case 9: {
                // Both pushes share the index counter, so slot 5's object lands at n and the int 1
                // at n+1 of the int array.
                Object[] s = objectStack;
                int t1 = stackTop++;
                s[t1] = s[5];
                int[] i = intStack;
                int t2 = stackTop++;
                i[t2] = 1;
                break;
            }
            case 10: {
                int[] s = intStack;
                // Unlike opcode 4, the int slot is read without clearing.
                int idx = readIndex++;
                result = s[idx];
                break;
            }
            case 11: {
                Object[] s = objectStack;
                int t1 = stackTop++;
                // Duplicates the top object, then pushes slot 7 above it.
                s[t1] = s[t1 - 1];
                int t2 = stackTop++;
                s[t2] = s[7];
                break;
            }
            case 12: {
                Object[] s = objectStack;
                int t2 = stackTop -= 2;
                Object a = s[t2];
                s[t2] = null;
                Object b = s[t2 + 1];
                s[t2 + 1] = null;
                // Compares references with !=, not equals, so two equal but distinct objects yield
                // 0.
                result = (a != b) ? 0 : 1;
                break;
            }
            case 13: {
                Object[] s = objectStack;
                int top = stackTop++;
                s[top] = s[7];
                break;
            }
            case 14: {
                Object[] s = objectStack;
                // Peeks rather than pops: the slot is cleared yet stackTop keeps counting it.
                int idx = stackTop - 1;
                Object val = s[idx];
                s[idx] = null;
                output = val;
                break;
            }
            case 15: {
                int[] i = intStack;
                int t1 = stackTop++;
                i[t1] = 22;
                int t2 = --stackTop;
                // Arithmetic shift keeps the sign; 8388608 becomes 2 and -8388608 becomes -2.
                i[t2 - 1] = i[t2 - 1] >> i[t2];
                break;
            }
            case 16: {
                int[] s = intStack;
                int top = stackTop++;
                s[top] = 2;
                break;
            }
            case 17: {
                int[] s = intStack;
                int t2 = --stackTop;
                // Java remainder follows the dividend's sign, so -5 % 2 is -1; a zero divisor
                // throws ArithmeticException.
                s[t2 - 1] = s[t2 - 1] % s[t2];
                break;
            }
            case 18: {
                int t2 = --stackTop;
                objectStack[t2] = null;
                break;
            }
            case 19: {
                int[] s = intStack;
                int t1 = stackTop++;
                s[t1] = 2;
                int t2 = --stackTop;
                s[t2 - 1] = s[t2 - 1] % s[t2];
                // This second pop drops the remainder just stored and clears the object slot at
                // that index, so the net effect is one entry removed.
                stackTop--;
                objectStack[stackTop] = null;
                break;
            }
            case 20: {
                // No-op that still returns 0.
                break;
            }
            case 21: {
                int[] i = intStack;
                int t1 = stackTop++;
                i[t1] = 61;
                int t2 = --stackTop;
                i[t2 - 1] = i[t2 - 1] + i[t2];
                break;
            }
            case 22: {
                int[] s = intStack;
                int t1 = stackTop++;
                // Leaves a, a, 128 on top.
                s[t1] = s[t1 - 1];
                int t2 = stackTop++;
                s[t2] = 128;
                break;
            }
            case 23: {
                int[] s = intStack;
                int t1 = stackTop++;
                s[t1] = 2;
                int t2 = --stackTop;
                s[t2 - 1] = s[t2 - 1] % s[t2];
                break;
            }
            case 24: {
                int[] s = intStack;
                int t2 = --stackTop;
                // Pops the int and sets result to 1 only when it was zero; opcode 39 is the
                // reverse.
                result = (s[t2] == 0) ? 1 : 0;
                break;
            }
            case 25: {
                int[] i = intStack;
                int t1 = stackTop++;
                i[t1] = 93;
                int t2 = --stackTop;
                // Sums wrap on int overflow; the sum is then duplicated.
                i[t2 - 1] = i[t2 - 1] + i[t2];
                int t3 = stackTop++;
                i[t3] = i[t3 - 1];
                break;
            }
            case 26: {
                int[] s = intStack;
                int top = stackTop++;
                s[top] = 128;
                break;
            }
            case 27: {
                int[] s = intStack;
                int top = stackTop++;
                s[top] = 1;
                break;
            }
            case 28: {
                int[] s = intStack;
                int top = stackTop++;
                s[top] = 0;
                break;
            }
            case 29: {
                int[] s = intStack;
                int t1 = stackTop++;
                s[t1] = 2;
                int t2 = stackTop++;
                s[t2] = 2;
                break;
            }
            case 30: {
                int[] i = intStack;
                int t2 = --stackTop;
                i[t2 - 1] = i[t2 - 1] % i[t2];
                // Pops the divisor, stores the remainder, then pops that too, so two ints are
                // consumed and nothing is kept.
                stackTop--;
                objectStack[stackTop] = null;
                break;
            }
            case 31: {
                int[] s = intStack;
                int top = stackTop++;
                s[top] = 61;
                break;
            }
            case 32: {
                int[] i = intStack;
                int t2 = --stackTop;
                // From a, b this leaves a+b, a+b, 128.
                i[t2 - 1] = i[t2 - 1] + i[t2];
                int t3 = stackTop++;
                i[t3] = i[t3 - 1];
                int t4 = stackTop++;
                i[t4] = 128;
                break;
            }
            case 33: {
                Object[] s = objectStack;
                int t1 = stackTop++;
                s[t1] = s[5];
                int t2 = stackTop++;
                s[t2] = s[6];
                break;
            }
            case 34: {
                int[] s = intStack;
                int top = stackTop++;
                s[top] = 91;
                break;
            }
            case 35: {
                int[] s = intStack;
                int t2 = --stackTop;
                s[t2 - 1] = s[t2 - 1] + s[t2];
                break;
            }
            case 36: {
                int[] i = intStack;
                int t1 = stackTop++;
                // Keeps the original and pushes its remainder by 128: 300 becomes 300, 44.
                i[t1] = i[t1 - 1];
                int t2 = stackTop++;
                i[t2] = 128;
                int t3 = --stackTop;
                i[t3 - 1] = i[t3 - 1] % i[t3];
                break;
            }
            case 37: {
                int[] s = intStack;
                int t1 = stackTop++;
                s[t1] = 103;
                int t2 = --stackTop;
                s[t2 - 1] = s[t2 - 1] + s[t2];
                break;
            }
            case 38: {
                int[] s = intStack;
                int t1 = stackTop++;
                s[t1] = s[t1 - 1];
                break;
            }
            case 39: {
                int[] s = intStack;
                int top = --stackTop;
                result = (s[top] == 0) ? 0 : 1;
                break;
            }
            case 40: {
                int[] s = intStack;
                int top = stackTop++;
                s[top] = 45;
                break;
            }
            case 41: {
                int[] s = intStack;
                int top = stackTop++;
                s[top] = 41;
                break;
            }
            case 42: {
                int[] s = intStack;
                int top = stackTop++;
                s[top] = 0;
                break;
            }
            case 43: {
                int[] i = intStack;
                int t2 = --stackTop;
                // Division truncates toward zero, so -7 / 2 is -3; the quotient is then popped as
                // in opcode 30.
                i[t2 - 1] = i[t2 - 1] / i[t2];
                stackTop--;
                objectStack[stackTop] = null;
                break;
            }
            case 44: {
                int[] i = intStack;
                int t1 = stackTop++;
                i[t1] = 49;
                int t2 = --stackTop;
                i[t2 - 1] = i[t2 - 1] + i[t2];
                break;
            }
            case 45: {
                int[] i = intStack;
                int t1 = stackTop++;
                i[t1] = 21;
                int t2 = stackTop++;
                i[t2] = 0;
                int t3 = --stackTop;
                // Divides 21 by the 0 just pushed, so this opcode always throws
                // ArithmeticException and leaves stackTop one above its start.
                i[t3 - 1] = i[t3 - 1] / i[t3];
                break;
            }
            case 46: {
                int[] s = intStack;
                int top = stackTop++;
                s[top] = 46;
                break;
            }
            case 47: {
                int[] s = intStack;
                int top = stackTop++;
                s[top] = 24;
                break;
            }
            case 48: {
                int[] s = intStack;
                int top = stackTop++;
                s[top] = 67;
                break;
            }
            case 49: {
                int[] s = intStack;
                int top = stackTop++;
                s[top] = 19;
                break;
            }
            case 50: {
                int top = 0;
                // Clears object slots from stackTop - 1 down to 0, which wipes any constructor
                // slot below stackTop; the other typed arrays keep their values.
                for (int i = stackTop - 1; i >= top; i--) {
                    objectStack[i] = null;
                }
                // Resets to a one-entry stack holding the input field.
                objectStack[top] = input;
                stackTop = top + 1;
                break;
            }
            default: {
                // Opcode 0 also lands here and returns 0, the same value a handled opcode returns.
                return op;
            }
        }
        return 0;
    }
}
