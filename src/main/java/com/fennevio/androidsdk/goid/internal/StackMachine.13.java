/*
 * Runs one instruction per execute call against two parallel eight-slot arrays, an int stack and
 * an object stack, which share a single top index, so an int push and an object push each take the
 * same slot number. Callers set operand or objectInput before a call and read flag or result after
 * it. Opcode 3 sets a frame index that opcodes 4 and 10 then walk upward, so it has to run before
 * them. The constructors place fixed objects in slots 5 to 7 and reset the top to 0, and opcodes
 * 6, 8, 9, 12, 13, 41 and 44 copy those objects onto the stack.
 */
package com.fennevio.androidsdk.goid.internal;

/**
 * Small stack interpreter: each opcode pushes, pops or combines values on the
 * int and object stacks. Slots 5 to 7 of the object stack hold fixed operands.
 */
public class StackMachine {
    /**
     * Input for opcode 3, where it is the number of slots to drop, and for opcode 5, where it is
     * the int that gets pushed.
     */
    public int operand;
    public double doubleResult = 0.0d;
    /**
     * Output of opcodes 4 and 14, each of which moves an object out of its slot and clears that
     * slot.
     */
    public Object result = null;
    public double doubleInput = 0.0d;
    /**
     * Output of opcodes 7, 10, 11 and 24; opcodes 11 and 24 store 1 for true and 0 for false.
     */
    public int flag;
    public float valueX;
    public float valueZ;
    /**
     * Indexed by the same stackTop as objectStack; with eight slots, pushing past index 7 throws
     * ArrayIndexOutOfBoundsException.
     */
    private final int[] intStack = new int[8];
    private final long[] finished = new long[8];
    private final float[] floatStack = new float[8];
    private final double[] doubleStack = new double[8];
    private final Object[] objectStack = new Object[8];
    /**
     * Frame index set by opcode 3; while it is still -1, opcodes 4 and 10 would read index -1 and
     * throw.
     */
    private int publicKey = -1;
    /**
     * Next free slot for both stacks; each constructor resets it to 0, so this initial 5 never
     * survives construction.
     */
    private int stackTop = 5;
    public long valueLong = 0;
    public long valueY;
    /**
     * Pushed by opcode 1 and placed at the bottom of a fresh stack by opcode 33.
     */
    public Object objectInput = null;

    /**
     * Returns 0 after a listed opcode from 1 to 49 has run and returns the opcode itself
     * otherwise, so execute(50) gives 50; 0 is not listed, so execute(0) does nothing and also
     * returns 0.
     */
    public int execute(int opcode) {
        switch (opcode) {
            case 1: {
                Object[] objects = this.objectStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                objects[top] = this.objectInput;
                break;
            }
            // Pops the top object into slot 7, replacing any third constructor object there, which
            // opcodes 12, 13 and 41 later push.
            case 2: {
                int top = this.stackTop - 1;
                this.stackTop = top;
                Object[] objects = this.objectStack;
                Object value = objects[top];
                objects[top] = null;
                objects[7] = value;
                break;
            }
            // Drops operand slots at once without clearing them and records the new top as the
            // frame start; with top 4 and operand 3 both become 1, and slots 1 to 3 stay readable
            // by opcodes 4 and 10.
            case 3: {
                int top = this.stackTop - this.operand;
                this.publicKey = top;
                this.stackTop = top;
                break;
            }
            // Reads the object at the frame index, clears it and advances the frame, so repeated
            // calls return the dropped objects in the order they were pushed.
            case 4: {
                Object[] objects = this.objectStack;
                int frame = this.publicKey;
                this.publicKey = frame + 1;
                Object value = objects[frame];
                objects[frame] = null;
                this.result = value;
                break;
            }
            case 5: {
                int[] ints = this.intStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                ints[top] = this.operand;
                break;
            }
            case 6: {
                Object[] objects = this.objectStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                objects[top] = objects[5];
                break;
            }
            // Pops the top int into flag without touching the object slot at that index.
            case 7: {
                int[] ints = this.intStack;
                int top = this.stackTop - 1;
                this.stackTop = top;
                this.flag = ints[top];
                break;
            }
            case 8: {
                Object[] objects = this.objectStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                objects[top] = objects[6];
                break;
            }
            // Uses two slots, an object then an int: with top 2, slot 5's object goes to object
            // slot 2, the int 1 goes to int slot 3, and the top ends at 4.
            case 9: {
                Object[] objects = this.objectStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                objects[top] = objects[5];
                int[] ints = this.intStack;
                this.stackTop = top + 2;
                ints[top + 1] = 1;
                break;
            }
            case 10: {
                int[] ints = this.intStack;
                int frame = this.publicKey;
                this.publicKey = frame + 1;
                this.flag = ints[frame];
                break;
            }
            // Pops two objects and compares them by reference rather than equals(), setting flag
            // to 1 only when both are the same instance; two nulls also give 1.
            case 11: {
                int top = this.stackTop - 2;
                this.stackTop = top;
                Object[] objects = this.objectStack;
                Object first = objects[top];
                objects[top] = null;
                Object second = objects[top + 1];
                objects[top + 1] = null;
                this.flag = first != second ? 0 : 1;
                break;
            }
            // Duplicates the top object and then pushes slot 7; with top 3 it copies slot 2 into
            // slot 3, slot 7 into slot 4, and leaves the top at 5.
            case 12: {
                Object[] objects = this.objectStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                objects[top] = objects[(top + 1) - 2];
                this.stackTop = top + 2;
                objects[top + 1] = objects[7];
                break;
            }
            case 13: {
                Object[] objects = this.objectStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                objects[top] = objects[7];
                break;
            }
            // Moves the top object into result and clears its slot, but unlike opcode 2 it does
            // not lower the top, so the emptied slot still counts as used.
            case 14: {
                Object[] objects = this.objectStack;
                int top = this.stackTop;
                Object value = objects[top - 1];
                objects[top - 1] = null;
                this.result = value;
                break;
            }
            case 15: {
                int[] ints = this.intStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                ints[top] = 8059;
                this.stackTop = top + 2;
                ints[top + 1] = 0;
                break;
            }
            // Pops the top int and subtracts it from the one below, leaving the difference in
            // place: 10, 3 becomes 7.
            case 16: {
                int top = this.stackTop - 1;
                this.stackTop = top;
                int[] ints = this.intStack;
                int below = top - 1;
                ints[below] = ints[below] - ints[top];
                break;
            }
            case 17: {
                int[] ints = this.intStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                ints[top] = 2;
                break;
            }
            // Remainder of the lower int by the popped top; Java's % keeps the dividend's sign, so
            // -7, 2 gives -1, and a zero divisor throws ArithmeticException.
            case 18: {
                int top = this.stackTop - 1;
                this.stackTop = top;
                int[] ints = this.intStack;
                int below = top - 1;
                ints[below] = ints[below] % ints[top];
                break;
            }
            case 19: {
                int top = this.stackTop - 1;
                this.stackTop = top;
                this.objectStack[top] = null;
                break;
            }
            case 20:
                // no operation
                break;
            // Pushes 65 and adds it straight back, so the net effect adds 65 to the top int in
            // place and leaves the top index unchanged: 3 becomes 68.
            case 21: {
                int[] ints = this.intStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                ints[top] = 65;
                top = this.stackTop - 1;
                this.stackTop = top;
                int below = top - 1;
                ints[below] = ints[below] + ints[top];
                break;
            }
            // Duplicates the top int into the next slot.
            case 22: {
                int[] ints = this.intStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                ints[top] = ints[(top + 1) - 2];
                break;
            }
            case 23: {
                int[] ints = this.intStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                ints[top] = 128;
                break;
            }
            // Pops an int and sets flag to 1 when it is zero, otherwise to 0.
            case 24: {
                int top = this.stackTop - 1;
                this.stackTop = top;
                int[] ints = this.intStack;
                this.flag = ints[top] != 0 ? 0 : 1;
                break;
            }
            // Adds 97 to the top int and then duplicates the sum, growing the stack by one: 1
            // becomes 98, 98.
            case 25: {
                int[] ints = this.intStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                ints[top] = 97;
                top = this.stackTop - 1;
                this.stackTop = top;
                int below = top - 1;
                ints[below] = ints[below] + ints[top];
                this.stackTop = top + 1;
                ints[top] = ints[(top + 1) - 2];
                break;
            }
            // Replaces the top int with its remainder modulo 128 in place: 300 becomes 44 and -1
            // stays -1.
            case 26: {
                int[] ints = this.intStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                ints[top] = 128;
                top = this.stackTop - 1;
                this.stackTop = top;
                int below = top - 1;
                ints[below] = ints[below] % ints[top];
                break;
            }
            // Replaces the top int with its remainder modulo 2, giving 0, 1, or -1 for negative
            // odd values.
            case 27: {
                int[] ints = this.intStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                ints[top] = 2;
                top = this.stackTop - 1;
                this.stackTop = top;
                int below = top - 1;
                ints[below] = ints[below] % ints[top];
                break;
            }
            case 28: {
                Object[] objects = this.objectStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                objects[top] = null;
                break;
            }
            case 29: {
                int[] ints = this.intStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                ints[top] = 54;
                break;
            }
            case 30: {
                int[] ints = this.intStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                ints[top] = 83;
                break;
            }
            case 31: {
                int[] ints = this.intStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                ints[top] = 43;
                break;
            }
            case 32: {
                int[] ints = this.intStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                ints[top] = 63;
                break;
            }
            // Clears object slots 0 up to the current top minus one, which includes slots 5 to 7
            // only when the top is above them. It then starts a fresh stack whose single entry is
            // objectInput at slot 0; int slots keep their values.
            case 33: {
                for (int index = this.stackTop; index - 1 >= 0; index--) {
                    this.objectStack[index - 1] = null;
                }
                this.stackTop = 1;
                this.objectStack[0] = this.objectInput;
                break;
            }
            // Computes the same remainder as opcode 18, including the ArithmeticException on a
            // zero divisor, then lowers the top once more and clears that object slot, so the
            // stack shrinks by two in total.
            case 34: {
                int top = this.stackTop - 1;
                this.stackTop = top;
                int[] ints = this.intStack;
                int below = top - 1;
                ints[below] = ints[below] % ints[top];
                this.stackTop = top - 1;
                this.objectStack[top - 1] = null;
                break;
            }
            case 35: {
                int[] ints = this.intStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                ints[top] = 5;
                break;
            }
            case 36: {
                int top = this.stackTop - 1;
                this.stackTop = top;
                int[] ints = this.intStack;
                int below = top - 1;
                ints[below] = ints[below] + ints[top];
                break;
            }
            case 37: {
                int[] ints = this.intStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                // Duplicates the top int and pushes 128 above it, adding two slots.
                ints[top] = ints[(top + 1) - 2];
                this.stackTop = top + 2;
                ints[top + 1] = 128;
                break;
            }
            // The top object must be an int[], or a ClassCastException is thrown (null gives
            // NullPointerException). Its length goes into the int slot at the same index, then the
            // top is lowered past it, so the stack shrinks by one.
            case 38: {
                int top = this.stackTop;
                Object value = this.objectStack[top - 1];
                this.objectStack[top - 1] = null;
                this.intStack[top - 1] = ((int[]) value).length;
                this.stackTop = top - 1;
                this.objectStack[top - 1] = null;
                break;
            }
            case 39: {
                int[] ints = this.intStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                ints[top] = 86;
                break;
            }
            case 40: {
                int[] ints = this.intStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                ints[top] = 47;
                break;
            }
            case 41: {
                Object[] objects = this.objectStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                objects[top] = objects[6];
                this.stackTop = top + 2;
                objects[top + 1] = objects[7];
                break;
            }
            // Adds 61 to the top int and duplicates the sum: 5 becomes 66, 66.
            case 42: {
                int[] ints = this.intStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                ints[top] = 61;
                top = this.stackTop - 1;
                this.stackTop = top;
                int below = top - 1;
                ints[below] = ints[below] + ints[top];
                this.stackTop = top + 1;
                ints[top] = ints[(top + 1) - 2];
                break;
            }
            // Increments the top int and duplicates it: 4 becomes 5, 5.
            case 43: {
                int[] ints = this.intStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                ints[top] = 1;
                top = this.stackTop - 1;
                this.stackTop = top;
                int below = top - 1;
                ints[below] = ints[below] + ints[top];
                this.stackTop = top + 1;
                ints[top] = ints[(top + 1) - 2];
                break;
            }
            case 44: {
                Object[] objects = this.objectStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                objects[top] = objects[5];
                this.stackTop = top + 2;
                objects[top + 1] = objects[6];
                break;
            }
            case 45: {
                int[] ints = this.intStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                ints[top] = 53;
                break;
            }
            // Pops and adds like opcode 36, then duplicates the sum and pushes 128, so 7, 3 ends
            // as 10, 10, 128 and the stack grows by one.
            case 46: {
                int top = this.stackTop - 1;
                this.stackTop = top;
                int[] ints = this.intStack;
                int below = top - 1;
                ints[below] = ints[below] + ints[top];
                int next = top + 1;
                this.stackTop = next;
                ints[top] = ints[next - 2];
                this.stackTop = next + 1;
                ints[next] = 128;
                break;
            }
            // Same int[] length conversion as opcode 38, but it keeps the top, leaving the length
            // as the top int.
            case 47: {
                int top = this.stackTop;
                Object value = this.objectStack[top - 1];
                this.objectStack[top - 1] = null;
                this.intStack[top - 1] = ((int[]) value).length;
                break;
            }
            case 48: {
                int[] ints = this.intStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                ints[top] = 0;
                break;
            }
            case 49: {
                int[] ints = this.intStack;
                int top = this.stackTop;
                this.stackTop = top + 1;
                ints[top] = 1;
                break;
            }
            default:
                return opcode;
        }
        return 0;
    }

    /**
     * Fills slots 5 and 6 and resets the top, leaving slot 7 null until opcode 2 stores into it;
     * any push that reaches slot 5 or beyond overwrites these fixed objects.
     */
    public StackMachine(Object obj, Object obj2) {
        Object[] objArr = this.objectStack;
        objArr[5] = obj;
        objArr[6] = obj2;
        this.stackTop = 0;
    }

    /**
     * Like the two-argument form, but it also seeds slot 7, which opcodes 12, 13 and 41 push.
     */
    public StackMachine(Object obj, Object obj2, Object obj3) {
        Object[] objArr = this.objectStack;
        objArr[5] = obj;
        objArr[6] = obj2;
        objArr[7] = obj3;
        this.stackTop = 0;
    }
}
