/*
 * Executes one numeric instruction at a time against parallel typed stacks that share a single top
 * index, stackTop, so slot k of intStack and slot k of objectStack belong to the same stack
 * position. The constructors preload slots 5 to 8, which instructions such as 1, 33, 41 and 43
 * push back. The public fields operand and value feed instructions, and result and flag receive
 * their outputs. Instruction 2 must run before 3 or 13, because it sets readPos, the start of the
 * popped region those two walk upward.
 */
package com.fennevio.androidsdk.goid.internal;

public class StackMachine {
    public double doubleOther;
    public int flag;
    public Object result;
    public double doubleValue;
    public int operand;
    public long longOther;
    /**
     * Each stack has nine slots, so stackTop must stay within 0..8 or an
     * ArrayIndexOutOfBoundsException follows; a push that reaches positions 5 to 8 writes over the
     * same typed slot a constructor filled.
     */
    private final int[] intStack = new int[9];
    private final long[] longStack = new long[9];
    private final float[] floatStack = new float[9];
    private final double[] doubleStack = new double[9];
    private final Object[] objectStack = new Object[9];
    private int stackTop;
    /**
     * Stays -1 until instruction 2 runs, so running instruction 3 or 13 first indexes -1 and
     * throws.
     */
    private int readPos;
    public Object value;
    public long longValue;
    public float floatValue;
    public float secondFloat;

    /**
     * Only objectStack[5] is filled here; slot 6 stays null and intStack[7] stays 0, and
     * instructions 33 and 43 push exactly those.
     */
    public StackMachine(final Object signature) {
        objectStack[5] = signature;
        stackTop = 0;
        readPos = -1;
    }

    public StackMachine(final Object signature, final Object value) {
        objectStack[5] = signature;
        objectStack[6] = value;
        stackTop = 0;
        readPos = -1;
    }

    /**
     * The int argument goes to intStack[7], which instructions 38 and 43 read back.
     */
    public StackMachine(final Object signature, final Object value, final int order, final Object pub) {
        objectStack[5] = signature;
        objectStack[6] = value;
        intStack[7] = order;
        objectStack[8] = pub;
        stackTop = 0;
        readPos = -1;
    }

    // Runs one instruction; returns 0 when it is known, otherwise the instruction itself.
    public int execute(final int instruction) {
        // An instruction of 0 reaches default and also returns 0, so it cannot be told apart from
        // a handled one.
        switch (instruction) {
            case 1:
                objectStack[this.stackTop++] = objectStack[5];
                return 0;
            case 2:
                // Pops operand entries at once without clearing them, and readPos marks the lowest
                // popped slot so that 3 and 13 consume them in push order; with stackTop 4 and
                // operand 3, both become 1.
                this.stackTop -= this.operand;
                this.readPos = this.stackTop;
                return 0;
            case 3:
                // Repeated 3s take the popped objects oldest first, clearing each slot as they go.
                this.result = objectStack[this.readPos];
                objectStack[this.readPos++] = null;
                return 0;
            case 4:
                objectStack[this.stackTop++] = this.value;
                return 0;
            case 5:
                intStack[this.stackTop++] = 2;
                return 0;
            case 6:
                // Computes second % top and then drops both entries: with 7 and 3, the remainder 1
                // is written to the lower slot, but stackTop ends two lower.
                this.stackTop--;
                intStack[this.stackTop - 1] = intStack[this.stackTop - 1] % intStack[this.stackTop];
                this.stackTop = this.stackTop - 1;
                objectStack[this.stackTop] = null;
                return 0;
            case 7:
                break;
            case 8:
                // The top slot is cleared but stackTop is not lowered, so the null slot still
                // counts as on the stack.
                this.result = objectStack[this.stackTop - 1];
                objectStack[this.stackTop - 1] = null;
                break;
            case 9:
                intStack[this.stackTop++] = this.operand;
                return 0;
            case 10:
                // Pushing 21 and adding leaves the top 21 larger: 5 becomes 26.
                intStack[this.stackTop++] = 21;
                this.stackTop--;
                intStack[this.stackTop - 1] = intStack[this.stackTop - 1] + intStack[this.stackTop];
                return 0;
            case 11:
                // The left index is taken before ++ runs, so with t as the old stackTop this
                // copies intStack[t-1] into slot t, duplicating the top int.
                intStack[this.stackTop] = intStack[++this.stackTop - 2];
                return 0;
            case 12:
                intStack[this.stackTop++] = 128;
                return 0;
            case 13:
                this.flag = intStack[this.readPos++];
                return 0;
            case 14:
                this.stackTop--;
                // Java % keeps the dividend's sign, so -7 % 3 is -1; a zero divisor throws
                // ArithmeticException.
                intStack[this.stackTop - 1] = intStack[this.stackTop - 1] % intStack[this.stackTop];
                return 0;
            case 15:
                // flag is 1 only when the popped int is zero; 22 gives the inverse and 23 gives
                // the popped value itself.
                this.flag = intStack[--this.stackTop] == 0 ? 1 : 0;
                return 0;
            case 16:
                intStack[this.stackTop++] = 55;
                intStack[this.stackTop++] = 0;
                return 0;
            case 17:
                this.stackTop--;
                // Division truncates toward zero, so 7 / 2 is 3 and -7 / 2 is -3.
                intStack[this.stackTop - 1] = intStack[this.stackTop - 1] / intStack[this.stackTop];
                return 0;
            case 18:
                objectStack[--this.stackTop] = null;
                return 0;
            case 19:
                intStack[this.stackTop++] = 57;
                return 0;
            case 20:
                this.stackTop--;
                // Adds the top two ints and then duplicates the sum as in instruction 11, so 4 and
                // 6 leave 10, 10.
                intStack[this.stackTop - 1] = intStack[this.stackTop - 1] + intStack[this.stackTop];
                intStack[this.stackTop++] = intStack[this.stackTop - 2];
                return 0;
            case 21:
                intStack[this.stackTop++] = 128;
                this.stackTop--;
                // Replaces the top with top % 128: 300 becomes 44, while -5 stays -5.
                intStack[this.stackTop - 1] = intStack[this.stackTop - 1] % intStack[this.stackTop];
                return 0;
            case 22:
                this.flag = intStack[--this.stackTop] == 0 ? 0 : 1;
                return 0;
            case 23:
                this.flag = intStack[--this.stackTop];
                return 0;
            case 24:
                intStack[this.stackTop++] = 0;
                return 0;
            case 25:
                intStack[this.stackTop++] = 1;
                return 0;
            case 26:
                // Clears every object slot below stackTop, including slots 5 to 8 when stackTop is
                // above them, and then restarts the stack with value as its only entry.
                for (int k = this.stackTop - 1; k >= 0; --k) {
                    objectStack[k] = null;
                }
                objectStack[0] = this.value;
                this.stackTop = 1;
                return 0;
            case 27:
                // The net effect is one pushed 0, since 2 % 2 replaces both pushed 2s.
                intStack[this.stackTop++] = 2;
                intStack[this.stackTop++] = 2;
                this.stackTop--;
                intStack[this.stackTop - 1] = intStack[this.stackTop - 1] % intStack[this.stackTop];
                return 0;
            case 28:
                intStack[this.stackTop++] = 25;
                return 0;
            case 29:
                objectStack[this.stackTop++] = null;
                return 0;
            case 30: {
                // The top object must be an int[]; its length replaces it in the int slot, and a
                // null or any other type throws.
                Object array = objectStack[this.stackTop - 1];
                objectStack[this.stackTop - 1] = null;
                intStack[this.stackTop - 1] = ((int[]) array).length;
                return 0;
            }
            case 31:
                intStack[this.stackTop++] = 96;
                return 0;
            case 32:
                intStack[this.stackTop++] = 35;
                return 0;
            case 33:
                objectStack[this.stackTop++] = objectStack[6];
                return 0;
            case 34:
                intStack[this.stackTop++] = 2;
                intStack[this.stackTop++] = 2;
                return 0;
            case 35:
                intStack[this.stackTop++] = 61;
                return 0;
            case 36:
                this.stackTop--;
                intStack[this.stackTop - 1] = intStack[this.stackTop - 1] + intStack[this.stackTop];
                // After adding, pushes a copy of the sum and then 128: 100 and 200 leave 300, 300,
                // 128.
                this.stackTop = this.stackTop + 1;
                intStack[this.stackTop - 1] = intStack[this.stackTop - 2];
                this.stackTop = this.stackTop + 1;
                intStack[this.stackTop - 1] = 128;
                return 0;
            case 37:
                intStack[this.stackTop++] = 2;
                this.stackTop--;
                // top % 2 gives 0 or 1 for non-negative values and -1 for negative odd ones.
                intStack[this.stackTop - 1] = intStack[this.stackTop - 1] % intStack[this.stackTop];
                return 0;
            case 38:
                intStack[this.stackTop++] = intStack[7];
                intStack[this.stackTop++] = 1;
                return 0;
            case 39:
                this.stackTop--;
                intStack[this.stackTop - 1] = intStack[this.stackTop] & intStack[this.stackTop - 1];
                return 0;
            case 40: {
                Object popped = objectStack[--this.stackTop];
                objectStack[this.stackTop] = null;
                // Later instructions 33 and 41 push this popped object in place of the
                // constructor's value.
                objectStack[6] = popped;
                return 0;
            }
            case 41:
                objectStack[this.stackTop++] = objectStack[5];
                objectStack[this.stackTop++] = objectStack[6];
                return 0;
            case 42:
                intStack[this.stackTop++] = 27;
                this.stackTop--;
                intStack[this.stackTop - 1] = intStack[this.stackTop - 1] + intStack[this.stackTop];
                intStack[this.stackTop++] = intStack[this.stackTop - 2];
                return 0;
            case 43:
                intStack[this.stackTop++] = intStack[7];
                return 0;
            case 44:
                intStack[this.stackTop++] = 1;
                this.stackTop--;
                // OR with 1 sets the lowest bit, so 6 becomes 7.
                intStack[this.stackTop - 1] = intStack[this.stackTop - 1] | intStack[this.stackTop];
                return 0;
            case 45:
                intStack[this.stackTop++] = 97;
                this.stackTop--;
                intStack[this.stackTop - 1] = intStack[this.stackTop - 1] + intStack[this.stackTop];
                return 0;
            case 46:
                this.stackTop--;
                intStack[this.stackTop - 1] = intStack[this.stackTop - 1] * intStack[this.stackTop];
                return 0;
            case 47:
                intStack[this.stackTop++] = 20;
                intStack[this.stackTop++] = 0;
                return 0;
            case 48:
                this.stackTop--;
                // Subtracts the top from the entry below it, so 10 then 3 leaves 7.
                intStack[this.stackTop - 1] = intStack[this.stackTop - 1] - intStack[this.stackTop];
                return 0;
            case 49:
                intStack[this.stackTop++] = 41;
                return 0;
            case 50:
                intStack[this.stackTop++] = 125;
                this.stackTop--;
                intStack[this.stackTop - 1] = intStack[this.stackTop - 1] + intStack[this.stackTop];
                intStack[this.stackTop++] = intStack[this.stackTop - 2];
                return 0;
            case 51:
                intStack[this.stackTop++] = 42;
                return 0;
            case 52:
                intStack[this.stackTop++] = 56;
                return 0;
            case 53:
                this.flag = intStack[this.stackTop - 1];
                return 0;
            case 54:
                intStack[this.stackTop++] = 117;
                return 0;
            case 55:
                this.stackTop--;
                intStack[this.stackTop - 1] = intStack[this.stackTop - 1] + intStack[this.stackTop];
                return 0;
            case 56:
                // Keeps the original entry and pushes its remainder by 128, so 300 leaves 300, 44.
                intStack[this.stackTop++] = intStack[this.stackTop - 2];
                intStack[this.stackTop++] = 128;
                this.stackTop--;
                intStack[this.stackTop - 1] = intStack[this.stackTop - 1] % intStack[this.stackTop];
                return 0;
            case 57:
                objectStack[this.stackTop++] = null;
                intStack[this.stackTop - 1] = ((int[]) objectStack[this.stackTop - 1]).length;
                objectStack[this.stackTop - 1] = null;
                return 0;
            case 58:
                this.stackTop = this.stackTop - 2;
                // Compares the objects by reference, not by equals, and clears both slots.
                this.flag = objectStack[this.stackTop] == objectStack[this.stackTop + 1] ? 1 : 0;
                objectStack[this.stackTop] = null;
                objectStack[this.stackTop + 1] = null;
                return 0;
            case 59:
                intStack[this.stackTop++] = 2;
                this.stackTop--;
                intStack[this.stackTop - 1] = intStack[this.stackTop - 1] % intStack[this.stackTop];
                // As in instruction 6, the remainder is computed and then the entry is dropped, so
                // stackTop ends one lower than before.
                this.stackTop = this.stackTop - 1;
                objectStack[this.stackTop] = null;
                return 0;
            case 60:
                intStack[this.stackTop++] = 45;
                return 0;
            default:
                // A non-zero return marks an instruction this switch does not handle.
                return instruction;
        }

        return 0;
    }
}
