/*
 * Runs a tiny instruction set one opcode at a time: callers set operand where needed, call step,
 * and read outcomes from result or lastObject. The int and object stacks are parallel arrays
 * addressed by one shared stackTop, so a push or pop moves both, and several pops null the object
 * slot to drop its reference. Opcode 8 must come before opcode 9, since 8 sets readIndex to the
 * start of a block it drops and 9 then reads that block upward. Each array holds nine slots, so
 * going past index 8 or below 0 throws ArrayIndexOutOfBoundsException.
 */
package com.fennevio.androidsdk.goid.internal;

/**
 * Small stack-based interpreter: each opcode passed to {@link #step(int)}
 * works on the int and object stacks.
 */
public class StackMachine {
    public long pendingLong;
    /**
     * Opcode 32 places this alone on the object stack; step only reads it.
     */
    public Object rootValue;
    public double doubleValue;
    public long longValue;
    /**
     * Receives the object taken off the top by opcode 26.
     */
    public Object lastObject;
    public double accumulatorDouble;
    /**
     * Input for opcode 1, which pushes it, and opcode 8, which drops this many entries; set it
     * before those calls.
     */
    public int operand;
    /**
     * Output of opcodes 4, 9, 11, 25 and 29; other opcodes leave it unchanged.
     */
    public int result;
    public float floatValue1;
    public float floatValue2;
    /**
     * Slot 8 also holds the two-argument constructor's int, which opcode 33 pushes; a stack that
     * grows to nine entries writes over it.
     */
    private final int[] intStack = new int[9];
    private final long[] longStack = new long[9];
    private final float[] floatStack = new float[9];
    private final double[] doubleStack = new double[9];
    /**
     * Shares stackTop with intStack, so entry n of both arrays belongs to the same stack position.
     */
    private final Object[] objectStack = new Object[9];
    /**
     * Index of the next free slot; 0 means the stack is empty.
     */
    private int stackTop;
    /**
     * Starts at -1 and is set only by opcode 8; opcode 9 reads from it and advances it.
     */
    private int readIndex;

    public StackMachine(Object obj) {
        // The object goes to slot 7, which the clearing loop of opcode 32 reaches only once
        // stackTop is at least 8.
        this.objectStack[7] = obj;
        this.stackTop = 0;
        this.readIndex = -1;
    }

    public StackMachine(Object obj, int i) {
        this.objectStack[7] = obj;
        // Stored in the top int slot for opcode 33 to push later.
        this.intStack[8] = i;
        this.stackTop = 0;
        this.readIndex = -1;
    }

    /**
     * Executes one opcode. Returns 0 when the opcode is known, otherwise the opcode itself.
     */
    public int step(int opcode) {
        switch(opcode) {
            // Opcode 54 pushes 1 and opcode 53 pushes 0.
            case 54:
                intStack[stackTop++] = 1;
                return 0;
            case 53:
                intStack[stackTop++] = 0;
                return 0;
            // For [4, 9] the result is [4, 9, 9, 128].
            case 52:
                // duplicate the top value, then push 128
                intStack[stackTop++] = intStack[stackTop - 2];
                intStack[stackTop++] = 128;
                return 0;
            // Pops the top two and pushes their sum; int overflow wraps, so 2147483647 + 1 gives
            // -2147483648.
            case 51:
                stackTop -= 1;
                intStack[stackTop-1] = (intStack[stackTop-1] +
                        intStack[stackTop]);
                return 0;
            case 50:
                stackTop -= 1;
                intStack[stackTop-1] = (intStack[stackTop-1] |
                        intStack[stackTop]);
                return 0;
            // Without the ++stackTop used by the other rotations, this block rotates the top three
            // in place, then negates the new top: [1, 2, 3] becomes [3, 1, -2].
            case 49:
                {
                    // copy the top value below the three topmost ones
                    int tempValue = intStack[stackTop] =
                            intStack[stackTop + 1 - 2];
                    intStack[stackTop + 1 - 2] = intStack[stackTop + 1 - 3];
                    intStack[stackTop + 1 - 3] = intStack[stackTop + 1 - 4];
                    intStack[stackTop + 1 - 4] = tempValue;
                }
                objectStack[stackTop] = null;
                intStack[stackTop-1] = -intStack[stackTop-1];
                return 0;
            // Negates the top, then ANDs it into the value below: [6, 4] gives 6 & -4 = 4.
            case 48:
                intStack[stackTop-1] = -intStack[stackTop-1];
                stackTop -= 1;
                intStack[stackTop-1] = (intStack[stackTop-1] &
                        intStack[stackTop]);
                return 0;
            // [7, 1, 2] becomes [7, -3] after the OR and negation, then [7, -3, 7, -3] once the
            // top pair is copied.
            case 47:
                stackTop -= 1;
                intStack[stackTop-1] = (intStack[stackTop-1] |
                        intStack[stackTop]);
                intStack[stackTop-1] = -intStack[stackTop-1];
                // duplicate the top two values
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                return 0;
            // Discards the top value, then ANDs the next two: [6, 3, 9] becomes [2].
            case 46:
                --stackTop;
                objectStack[stackTop] = null;
                --stackTop;
                intStack[stackTop-1] = (intStack[stackTop-1] &
                        intStack[stackTop]);
                return 0;
            // Copies the top pair, XORs the copies and tucks the result below the original pair:
            // [5, 3] becomes [6, 5, 3, 6].
            case 45:
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                stackTop -= 1;
                intStack[stackTop-1] = (intStack[stackTop-1] ^
                        intStack[stackTop]);
                {
                    int tempValue = intStack[stackTop] =
                            intStack[stackTop + 1 - 2];
                    intStack[stackTop + 1 - 2] = intStack[stackTop + 1 - 3];
                    intStack[stackTop + 1 - 3] = intStack[stackTop + 1 - 4];
                    intStack[stackTop + 1 - 4] = tempValue;
                    ++stackTop;
                }
                return 0;
            // ANDs the top two, puts a copy of the result under the two values below, then drops
            // the top copy, so [1, 2, 6, 3] ends as [2, 1, 2].
            case 44:
                stackTop -= 1;
                intStack[stackTop-1] = (intStack[stackTop-1] &
                        intStack[stackTop]);
                {
                    int tempValue = intStack[stackTop] =
                            intStack[stackTop + 1 - 2];
                    intStack[stackTop + 1 - 2] = intStack[stackTop + 1 - 3];
                    intStack[stackTop + 1 - 3] = intStack[stackTop + 1 - 4];
                    intStack[stackTop + 1 - 4] = tempValue;
                    ++stackTop;
                }
                --stackTop;
                objectStack[stackTop] = null;
                return 0;
            // XORs the top two and then discards that result, leaving what was below: [8, 5, 1]
            // becomes [8].
            case 43:
                stackTop -= 1;
                intStack[stackTop-1] = (intStack[stackTop-1] ^
                        intStack[stackTop]);
                --stackTop;
                objectStack[stackTop] = null;
                return 0;
            // Pushing -1 and XORing flips every bit, so [4, 9] becomes [4, 9, 4, -10].
            case 42:
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                intStack[stackTop++] = -1;
                stackTop -= 1;
                intStack[stackTop-1] = (intStack[stackTop-1] ^
                        intStack[stackTop]);
                return 0;
            // [4, 9] becomes [4, 9, 4, -9].
            case 41:
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                intStack[stackTop-1] = -intStack[stackTop-1];
                return 0;
            // Pushes 113 and negates it, leaving -113; opcode 12 does the same with 109.
            case 40:
                intStack[stackTop++] = 113;
                intStack[stackTop-1] = -intStack[stackTop-1];
                return 0;
            // Copies the top value: [5] becomes [5, 5].
            case 39:
                {
                    intStack[stackTop] = intStack[stackTop + 1 - 2];
                    ++stackTop;
                }
                return 0;
            // Computes below + (second | -top): [10, 4, 2] gives 10 + (4 | -2) = 8.
            case 38:
                intStack[stackTop-1] = -intStack[stackTop-1];
                stackTop -= 1;
                intStack[stackTop-1] = (intStack[stackTop-1] |
                        intStack[stackTop]);
                stackTop -= 1;
                intStack[stackTop-1] = (intStack[stackTop-1] +
                        intStack[stackTop]);
                return 0;
            // ANDs the top two, then puts a copy of the result under the two values below: [1, 2,
            // 6, 3] becomes [2, 1, 2, 2].
            case 37:
                stackTop -= 1;
                intStack[stackTop-1] = (intStack[stackTop-1] &
                        intStack[stackTop]);
                {
                    int tempValue = intStack[stackTop] =
                            intStack[stackTop + 1 - 2];
                    intStack[stackTop + 1 - 2] = intStack[stackTop + 1 - 3];
                    intStack[stackTop + 1 - 3] = intStack[stackTop + 1 - 4];
                    intStack[stackTop + 1 - 4] = tempValue;
                    ++stackTop;
                }
                return 0;
            // The top is negated before and after the pair is copied, so [3, 5] gives [3, -5, 3,
            // 5].
            case 36:
                intStack[stackTop-1] = -intStack[stackTop-1];
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                intStack[stackTop-1] = -intStack[stackTop-1];
                return 0;
            case 35:
                intStack[stackTop++] = 31;
                return 0;
            // Takes the remainder, then discards it; Java's % keeps the dividend's sign and throws
            // ArithmeticException on a zero divisor, here and in opcodes 23, 10, 7 and 2.
            case 34:
                stackTop -= 1;
                intStack[stackTop-1] = (intStack[stackTop-1] %
                        intStack[stackTop]);
                --stackTop;
                objectStack[stackTop] = null;
                return 0;
            // Pushes int slot 8: the two-argument constructor's value unless the stack has
            // overwritten it, or 0 with the one-argument constructor.
            case 33:
                intStack[stackTop++] = intStack[8];
                return 0;
            // Releases every object reference below stackTop and restarts the stack with rootValue
            // as its only object entry; the int slots keep their old values.
            case 32:
                for (int index = stackTop - 1; index >= 0; --index) {
                    objectStack[index] = null;
                }
                stackTop = 0;
                objectStack[stackTop++] = rootValue;
                return 0;
            case 31:
                intStack[stackTop++] = 26;
                return 0;
            case 30:
                intStack[stackTop++] = 80;
                return 0;
            // Pops the top int into result.
            case 29:
                result = intStack[--stackTop];
                return 0;
            // The top object must be an int[], or the cast throws ClassCastException, and a null
            // entry throws NullPointerException; its length takes its place in the same stack
            // position.
            case 28:
                int arrayLength = ((int[])objectStack[stackTop-1]).length;
                objectStack[stackTop-1] = null;
                intStack[stackTop-1] = arrayLength;
                return 0;
            // Pushes a null object; the int slot at that position keeps its old value.
            case 27:
                objectStack[stackTop++] = null;
                return 0;
            // Moves the top object into lastObject without changing stackTop.
            case 26:
                lastObject = objectStack[stackTop-1];
                objectStack[stackTop-1] = null;
                return 0;
            // Pops the top int and sets result to 1 if it was 0, else 0, the inverse of opcode 11.
            case 25:
                --stackTop;
                result = (intStack[stackTop] != 0) ? 0 : 1;
                return 0;
            case 24:
                intStack[stackTop++] = 2;
                return 0;
            case 23:
                stackTop -= 1;
                intStack[stackTop-1] = (intStack[stackTop-1] %
                        intStack[stackTop]);
                return 0;
            case 22:
                intStack[stackTop++] = 128;
                return 0;
            // Subtracts the top from the value below and duplicates the difference: [9, 4] becomes
            // [5, 5].
            case 21:
                stackTop -= 1;
                intStack[stackTop-1] = (intStack[stackTop-1] -
                        intStack[stackTop]);
                intStack[stackTop++] = intStack[stackTop - 2];
                return 0;
            // Folds four values into w | (x & (y ^ z)): [1, 6, 3, 5] gives 1 | (6 & 6) = 7.
            case 20:
                stackTop -= 1;
                intStack[stackTop-1] = (intStack[stackTop-1] ^
                        intStack[stackTop]);
                stackTop -= 1;
                intStack[stackTop-1] = (intStack[stackTop-1] &
                        intStack[stackTop]);
                stackTop -= 1;
                intStack[stackTop-1] = (intStack[stackTop-1] |
                        intStack[stackTop]);
                return 0;
            // [7, 1, 2] becomes [1, 7, -1].
            case 19:
                --stackTop;
                objectStack[stackTop] = null;
                {
                    // swap the top two values, then push -1
                    int tempValue2 = intStack[stackTop-1];
                    intStack[stackTop-1] = intStack[stackTop - 2];
                    intStack[stackTop - 2] = tempValue2;
                    intStack[stackTop++] = -1;
                }
                return 0;
            // Puts a copy of the top under the two values below it, so at least three entries are
            // needed: [1, 2, 3] becomes [3, 1, 2, 3].
            case 18:
                {
                    int tempValue = intStack[stackTop] =
                            intStack[stackTop + 1 - 2];
                    intStack[stackTop + 1 - 2] = intStack[stackTop + 1 - 3];
                    intStack[stackTop + 1 - 3] = intStack[stackTop + 1 - 4];
                    intStack[stackTop + 1 - 4] = tempValue;
                    ++stackTop;
                }
                return 0;
            // Pushing -1 and XORing inverts the top, so the result is second & ~top: [7, 2] gives
            // 5.
            case 17:
                intStack[stackTop++] = -1;
                stackTop -= 1;
                intStack[stackTop-1] = (intStack[stackTop-1] ^
                        intStack[stackTop]);
                stackTop -= 1;
                intStack[stackTop-1] = (intStack[stackTop-1] &
                        intStack[stackTop]);
                return 0;
            // Copies the top pair: [4, 9] becomes [4, 9, 4, 9].
            case 16:
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                return 0;
            case 15:
                intStack[stackTop-1] = -intStack[stackTop-1];
                return 0;
            // Doubles the top with a left shift of one and tucks a copy under the two values
            // below: [1, 2, 3] becomes [6, 1, 2, 6].
            case 14:
                intStack[stackTop++] = 1;
                stackTop -= 1;
                intStack[stackTop-1] = (intStack[stackTop-1] <<
                        intStack[stackTop]);
                {
                    int tempValue = intStack[stackTop] =
                            intStack[stackTop + 1 - 2];
                    intStack[stackTop + 1 - 2] = intStack[stackTop + 1 - 3];
                    intStack[stackTop + 1 - 3] = intStack[stackTop + 1 - 4];
                    intStack[stackTop + 1 - 4] = tempValue;
                    ++stackTop;
                }
                return 0;
            // Copies the pair, negates the copied top and ORs: [6, 4] becomes [6, 4, 6 | -4] = [6,
            // 4, -2].
            case 13:
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                intStack[stackTop-1] = -intStack[stackTop-1];
                stackTop -= 1;
                intStack[stackTop-1] = (intStack[stackTop-1] |
                        intStack[stackTop]);
                return 0;
            case 12:
                intStack[stackTop++] = 109;
                intStack[stackTop-1] = -intStack[stackTop-1];
                return 0;
            // Pops the top and sets result to 0 when it was 0, else 1.
            case 11:
                --stackTop;
                result = (intStack[stackTop] == 0) ? 0 : 1;
                return 0;
            // Top % 2 keeps the dividend's sign: 7 gives 1 and -7 gives -1.
            case 10:
                intStack[stackTop++] = 2;
                stackTop -= 1;
                intStack[stackTop-1] = (intStack[stackTop-1] %
                        intStack[stackTop]);
                return 0;
            // Reads the entry at readIndex and advances it; since readIndex starts at -1, opcode 8
            // must run first or the read throws ArrayIndexOutOfBoundsException.
            case 9:
                result = intStack[readIndex++];
                return 0;
            // Drops operand entries and marks where they start: with [5, 6, 7] and operand 2,
            // stackTop and readIndex become 1, so two opcode-9 steps yield 6 and then 7.
            case 8:
                readIndex = stackTop -= operand;
                return 0;
            // [200] becomes [200, 72], since 200 % 128 is 72.
            case 7:
                {
                    intStack[stackTop] = intStack[stackTop + 1 - 2];
                    ++stackTop;
                }
                intStack[stackTop++] = 128;
                stackTop -= 1;
                intStack[stackTop-1] = (intStack[stackTop-1] %
                        intStack[stackTop]);
                return 0;
            // Adds 83 to the top value.
            case 6:
                intStack[stackTop++] = 83;
                stackTop -= 1;
                intStack[stackTop-1] = (intStack[stackTop-1] +
                        intStack[stackTop]);
                return 0;
            // A known no-op that returns 0 without touching any state.
            case 5:
                return 0;
            // Copies the top into result without popping it.
            case 4:
                result = intStack[stackTop-1];
                return 0;
            // Pops one entry and clears its object slot.
            case 3:
                --stackTop;
                objectStack[stackTop] = null;
                return 0;
            // Pushes two 2s and replaces them with 2 % 2, so the net effect is a push of 0.
            case 2:
                intStack[stackTop++] = 2;
                intStack[stackTop++] = 2;
                stackTop -= 1;
                intStack[stackTop-1] = (intStack[stackTop-1] %
                        intStack[stackTop]);
                return 0;
            // Pushes the operand field.
            case 1:
                intStack[stackTop++] = operand;
                return 0;
            // Unknown opcodes change nothing and come back as the return value.
            default:
                return opcode;
        }
    }
}
