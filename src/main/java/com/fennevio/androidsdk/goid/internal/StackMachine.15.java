package com.fennevio.androidsdk.goid.internal;

/**
 * Small operand machine. Five typed stacks of depth five share one top index, so a push of any
 * type advances it for all. Nothing checks bounds: a sixth push or a pop from empty throws
 * ArrayIndexOutOfBoundsException.
 */
public class StackMachine {
    public int result;
    private final int[] intStack = new int[5];
    public long offset;
    public float floatResult;
    public int count;
    public float floatValue;
    public long timestamp;
    private int top;
    public Object popped;
    public Object constantObject;
    public double doubleResult;
    private final Object[] objectStack = new Object[5];
    public double doubleValue;
    private final double[] doubleStack = new double[5];
    private final float[] floatStack = new float[5];
    private int readIndex;
    private final long[] longStack = new long[5];

    /**
     * The argument goes in the last object slot, index 4, which opcode 24 copies from. Filling the
     * stack to five entries overwrites it.
     */
    public StackMachine(Object p1) {
        this.objectStack[4] = p1;
        this.top = 0;
        // -1 means no read window is open. Opcodes 11 and 25 throw until opcode 10 sets one.
        this.readIndex = -1;
    }

    public StackMachine() {
        this.top = 0;
        this.readIndex = -1;
    }

    // Runs a single instruction; returns 0 when the opcode is handled, otherwise the opcode itself.
    public int execute(int opcode) {
        int status;
        int zeroFlag = 0;
        // Opcode 0 falls to default and returns 0, so it looks handled just like a real
        // instruction.
        switch (opcode) {
            case 1:
                this.objectStack[this.top] = this.constantObject;
                this.top = (this.top + 1);
                status = 0;
                break;
            case 2: {
                int[] stack = this.intStack;
                int index = this.top;
                this.top = (index + 1);
                stack[index] = 2;
                status = 0;
                break;
            }
            // Replaces the top int with its remainder mod 2. Java keeps the dividend's sign, so -3
            // becomes -1.
            case 3: {
                int[] stack = this.intStack;
                int index = this.top;
                this.top = (index + 1);
                stack[index] = 2;
                this.top = (this.top - 1);
                stack[(this.top - 1)] = (stack[(this.top - 1)] % stack[this.top]);
                status = 0;
                break;
            }
            // Nulls the dropped slot so the stack keeps no stale reference.
            case 4:
                this.top = (this.top - 1);
                this.objectStack[this.top] = null;
                status = 0;
                break;
            case 5:
                status = 0;
                break;
            case 6:
                // Takes the top object without moving top. The slot becomes null but still counts
                // toward the depth.
                this.popped = this.objectStack[(this.top - 1)];
                this.objectStack[(this.top - 1)] = null;
                status = 0;
                break;
            case 7: {
                int[] stack = this.intStack;
                int index = this.top;
                this.top = (index + 1);
                stack[index] = this.count;
                status = 0;
                break;
            }
            case 8: {
                int[] stack = this.intStack;
                int index = this.top;
                this.top = (index + 1);
                stack[index] = 91;
                status = 0;
                break;
            }
            // Adds the top two ints and leaves the sum in both slots: [3, 4] becomes [7, 7], and
            // the depth is unchanged.
            case 9: {
                this.top = (this.top - 1);
                int[] stack = this.intStack;
                stack[(this.top - 1)] = (stack[(this.top - 1)] + stack[this.top]);
                stack[this.top] = stack[(this.top - 1)];
                this.top = (this.top + 1);
                status = 0;
                break;
            }
            // Drops the last count entries and opens them as a window read upward from their
            // lowest slot. With top 4 and count 3, readIndex and top both become 1.
            case 10:
                this.readIndex = (this.top - this.count);
                this.top = this.readIndex;
                status = 0;
                break;
            case 11:
                // Reads without clearing. Reading past the window returns stale slots at or above
                // top.
                this.result = this.intStack[this.readIndex];
                this.readIndex = (this.readIndex + 1);
                status = 0;
                break;
            // Example: a top of 200 becomes 72, and -130 becomes -2 because the sign follows the
            // dividend.
            case 12: {
                int[] stack = this.intStack;
                int index = this.top;
                this.top = (index + 1);
                stack[index] = 128;
                this.top = (this.top - 1);
                stack[(this.top - 1)] = (stack[(this.top - 1)] % stack[this.top]);
                status = 0;
                break;
            }
            case 13: {
                this.top = (this.top - 1);
                int[] stack = this.intStack;
                stack[(this.top - 1)] = (stack[(this.top - 1)] % stack[this.top]);
                status = 0;
                break;
            }
            // Pops an int and sets result to 1 if it was zero, otherwise 0.
            case 14: {
                this.top = (this.top - 1);
                int[] stack = this.intStack;
                if (stack[this.top] == 0) {
                    zeroFlag = 1;
                }
                this.result = zeroFlag;
                status = 0;
                break;
            }
            case 15: {
                int[] stack = this.intStack;
                int index = this.top;
                this.top = (index + 1);
                stack[index] = 69;
                this.top = (this.top - 1);
                stack[(this.top - 1)] = (stack[(this.top - 1)] + stack[this.top]);
                status = 0;
                break;
            }
            // Duplicates the top int, since after the increment top - 2 is the old top entry.
            case 16: {
                int[] stack = this.intStack;
                int index = this.top;
                this.top = (index + 1);
                stack[index] = stack[(this.top - 2)];
                status = 0;
                break;
            }
            case 17: {
                int[] stack = this.intStack;
                int index = this.top;
                this.top = (index + 1);
                stack[index] = 128;
                status = 0;
                break;
            }
            case 18: {
                int[] stack = this.intStack;
                int index = this.top;
                this.top = (index + 1);
                stack[index] = 72;
                status = 0;
                break;
            }
            case 19: {
                int[] stack = this.intStack;
                int index = this.top;
                this.top = (index + 1);
                stack[index] = 0;
                this.top = (this.top - 1);
                stack[(this.top - 1)] = (stack[(this.top - 1)] / stack[this.top]);
                this.top = (this.top - 1);
                this.objectStack[this.top] = null;
                status = 0;
                break;
            }
            case 20:
                this.top = (this.top - 1);
                this.result = this.intStack[this.top];
                status = 0;
                break;
            case 21: {
                int[] stack = this.intStack;
                int index = this.top;
                this.top = (index + 1);
                stack[index] = 1;
                status = 0;
                break;
            }
            case 22: {
                int[] stack = this.intStack;
                int index = this.top;
                this.top = (index + 1);
                stack[index] = 0;
                status = 0;
                break;
            }
            // Clears only slots below top, so slot 4 keeps the constructor argument unless the
            // stack was full. The stack then restarts holding only constantObject.
            case 23: {
                int index = (this.top - 1);
                while (index >= 0) {
                    this.objectStack[index] = null;
                    index = (index - 1);
                }
                Object[] objects = this.objectStack;
                this.top = (0 + 1);
                objects[0] = this.constantObject;
                status = 0;
                break;
            }
            case 24: {
                Object[] objects = this.objectStack;
                int index = this.top;
                this.top = (index + 1);
                objects[index] = objects[4];
                status = 0;
                break;
            }
            // Nulls each slot after reading, so each value is handed out once.
            case 25: {
                Object[] objects = this.objectStack;
                int index = this.readIndex;
                this.readIndex = (index + 1);
                this.popped = objects[index];
                objects[(this.readIndex - 1)] = null;
                status = 0;
                break;
            }
            // Pushes 2 twice and folds them, so the net effect is one push of 2 % 2 = 0.
            case 26: {
                int[] stack = this.intStack;
                int index = this.top;
                this.top = (index + 1);
                stack[index] = 2;
                int nextIndex = this.top;
                this.top = (nextIndex + 1);
                stack[nextIndex] = 2;
                this.top = (this.top - 1);
                stack[(this.top - 1)] = (stack[(this.top - 1)] % stack[this.top]);
                status = 0;
                break;
            }
            case 27: {
                int[] stack = this.intStack;
                int index = this.top;
                this.top = (index + 1);
                stack[index] = 7;
                status = 0;
                break;
            }
            case 28: {
                this.top = (this.top - 1);
                int[] stack = this.intStack;
                stack[(this.top - 1)] = (stack[(this.top - 1)] + stack[this.top]);
                status = 0;
                break;
            }
            case 29: {
                Object[] objects = this.objectStack;
                int index = this.top;
                this.top = (index + 1);
                objects[index] = null;
                this.intStack[(this.top - 1)] = ((int[]) objects[(this.top - 1)]).length;
                this.objectStack[(this.top - 1)] = null;
                status = 0;
                break;
            }
            case 30: {
                int[] stack = this.intStack;
                int index = this.top;
                this.top = (index + 1);
                stack[index] = 79;
                this.top = (this.top - 1);
                stack[(this.top - 1)] = (stack[(this.top - 1)] + stack[this.top]);
                status = 0;
                break;
            }
            // Keeps the value and pushes its remainder mod 128: [200] becomes [200, 72].
            case 31: {
                int[] stack = this.intStack;
                int index = this.top;
                this.top = (index + 1);
                stack[index] = stack[(this.top - 2)];
                int nextIndex = this.top;
                this.top = (nextIndex + 1);
                stack[nextIndex] = 128;
                this.top = (this.top - 1);
                stack[(this.top - 1)] = (stack[(this.top - 1)] % stack[this.top]);
                status = 0;
                break;
            }
            // Returns the opcode unchanged so the caller can handle it.
            default:
                status = opcode;
                break;
        }
        return status;
    }
}
