/*
 * Interprets integer opcodes against five-slot parallel stacks that share one stack pointer, so an
 * int push and an object clear at the same depth touch the same index. Callers set operand or
 * rootObject before calling execute, then read result or pendingObject afterwards. Each opcode
 * leaves the pointer where the next one expects it, so callers must issue opcodes in a matching
 * order. The one-argument constructor seeds slot 4, which opcode 17 pushes back later.
 */
package com.fennevio.androidsdk.goid.internal;

public class StackInterpreter {
    /**
     * Input to opcodes 1, which pushes it, and 10, which uses it as the number of slots to drop.
     */
    public int operand;
    /**
     * Opcode 27 places this in the bottom object slot.
     */
    public Object rootObject;
    /**
     * Opcode 22 moves the top object into this field.
     */
    public Object pendingObject;
    /**
     * Output written by opcodes 6, 11, 13, 16 and 24.
     */
    public int result;
    public double scratchDoubleA;
    public double scratchDoubleB;
    public long scratchLong;
    public float scratchFloat;
    public long scratchLongB;
    public float scratchFloatB;
    /**
     * Every stack holds five slots, so a sixth live push throws ArrayIndexOutOfBoundsException.
     */
    private final int[] stack = new int[5];
    private final long[] longStack = new long[5];
    private final float[] floatStack = new float[5];
    private final double[] doubleStack = new double[5];
    private final Object[] objectStack = new Object[5];
    /**
     * Index of the next free slot; all five arrays share it.
     */
    private int stackPointer;
    /**
     * Stays at -1 until opcode 10 sets it; opcode 11 then reads from it and advances it.
     */
    private int savedPointer;

    public StackInterpreter() {
        this.stackPointer = 0;
        this.savedPointer = -1;
    }

    public StackInterpreter(int initialValue) {
        // Slot 4 is the highest slot, so a fifth push overwrites this seed before opcode 17 can
        // read it.
        this.stack[4] = initialValue;
        this.stackPointer = 0;
        this.savedPointer = -1;
    }

    // Runs one opcode against the stacks; returns 0 when the opcode is known, otherwise the opcode itself.
    public int execute(int opcode) {
        switch(opcode) {
            case 1:
                this.stack[this.stackPointer++] = this.operand;
                return 0;
            case 2:
                this.stack[this.stackPointer++] = 2;
                return 0;
            case 3:
                int[] modStack = this.stack;
                int modTop = this.stackPointer;
                this.stackPointer = modTop + 1;
                modStack[modTop] = 2;
                --this.stackPointer;
                // Cases 3, 7 and 14 push a constant and pop it straight into the slot below. The
                // depth stays the same, and the top changes in place: for example, 7 becomes 7 % 2
                // = 1.
                modStack[this.stackPointer - 1] %= modStack[this.stackPointer];
                return 0;
            case 4:
                --this.stackPointer;
                this.objectStack[this.stackPointer] = null;
                return 0;
            case 5:
                return 0;
            default:
                // Unknown opcodes leave every field untouched.
                return opcode;
            case 6:
                this.result = this.stack[this.stackPointer - 1];
                return 0;
            case 7:
                int[] addStack = this.stack;
                int addTop = this.stackPointer;
                this.stackPointer = addTop + 1;
                addStack[addTop] = 99;
                --this.stackPointer;
                // Example: a top value of 1 becomes 1 + 99 = 100.
                addStack[this.stackPointer - 1] += addStack[this.stackPointer];
                return 0;
            case 8:
                int[] dupStack = this.stack;
                int dupTop = this.stackPointer;
                this.stackPointer = dupTop + 1;
                // After the increment, stackPointer - 2 is the old top, so this duplicates it.
                dupStack[dupTop] = this.stack[this.stackPointer - 2];
                return 0;
            case 9:
                this.stack[this.stackPointer++] = 128;
                return 0;
            case 10:
                // Drops operand slots and records the new top index as the frame start for opcode
                // 11.
                this.stackPointer -= this.operand;
                this.savedPointer = this.stackPointer;
                return 0;
            case 11:
                // Reads slots upward from the frame start without moving stackPointer.
                this.result = this.stack[this.savedPointer++];
                return 0;
            case 12:
                --this.stackPointer;
                modStack = this.stack;
                // Pops the divisor and reduces the value below it; a zero divisor throws
                // ArithmeticException.
                modStack[this.stackPointer - 1] %= modStack[this.stackPointer];
                return 0;
            case 13:
                --this.stackPointer;
                // Pops the top and sets result to 1 when it was zero, otherwise 0. Opcode 16 gives
                // the opposite value.
                this.result = this.stack[this.stackPointer] != 0 ? 0 : 1;
                return 0;
            case 14:
                int[] addConstStack = this.stack;
                int addConstTop = this.stackPointer;
                this.stackPointer = addConstTop + 1;
                addConstStack[addConstTop] = 27;
                --this.stackPointer;
                addConstStack[this.stackPointer - 1] += addConstStack[this.stackPointer];
                return 0;
            case 15:
                int[] pushStack = this.stack;
                int pushTop = this.stackPointer;
                this.stackPointer = pushTop + 1;
                // Duplicates the top and pushes 128 above the copy, so the stack grows by two.
                pushStack[pushTop] = this.stack[this.stackPointer - 2];
                this.stackPointer = this.stackPointer + 1;
                pushStack[this.stackPointer - 1] = 128;
                return 0;
            case 16:
                --this.stackPointer;
                this.result = this.stack[this.stackPointer] == 0 ? 0 : 1;
                return 0;
            case 17:
                pushStack = this.stack;
                pushTop = this.stackPointer;
                this.stackPointer = pushTop + 1;
                // Pushes whatever slot 4 currently holds.
                pushStack[pushTop] = this.stack[4];
                return 0;
            case 18:
                --this.stackPointer;
                modStack = this.stack;
                modStack[this.stackPointer - 1] %= modStack[this.stackPointer];
                // The second decrement also drops the remainder and clears the object slot at its
                // index, so the net effect is two pops.
                --this.stackPointer;
                this.objectStack[this.stackPointer] = null;
                return 0;
            case 19:
                pushStack = this.stack;
                pushTop = this.stackPointer;
                this.stackPointer = pushTop + 1;
                pushStack[pushTop] = this.stack[this.stackPointer - 2];
                this.stackPointer = this.stackPointer + 1;
                pushStack[this.stackPointer - 1] = 128;
                --this.stackPointer;
                // Leaves the original with its remainder mod 128 above it: a top of 300 becomes
                // 300, 44.
                pushStack[this.stackPointer - 1] %= pushStack[this.stackPointer];
                return 0;
            case 20:
                this.stack[this.stackPointer++] = 71;
                return 0;
            case 21:
                --this.stackPointer;
                addStack = this.stack;
                addStack[this.stackPointer - 1] += addStack[this.stackPointer];
                return 0;
            case 22:
                // Takes the top object without moving stackPointer, so the int at that depth stays
                // live.
                Object popped = this.objectStack[this.stackPointer - 1];
                this.objectStack[this.stackPointer - 1] = null;
                this.pendingObject = popped;
                return 0;
            case 23:
                int[] divStack = this.stack;
                int divTop = this.stackPointer;
                this.stackPointer = divTop + 1;
                divStack[divTop] = 8;
                this.stackPointer = this.stackPointer + 1;
                divStack[this.stackPointer - 1] = 0;
                --this.stackPointer;
                divStack[this.stackPointer - 1] /= divStack[this.stackPointer];
                return 0;
            case 24:
                // Pops the top int into result.
                this.result = this.stack[--this.stackPointer];
                return 0;
            case 25:
                this.stack[this.stackPointer++] = 1;
                return 0;
            case 26:
                this.stack[this.stackPointer++] = 0;
                return 0;
            case 27:
                // Clears every object slot in use, then resets the stack to one entry holding
                // rootObject. The int slots keep their old values.
                for(int index = this.stackPointer - 1; index >= 0; --index) {
                    this.objectStack[index] = null;
                }

                Object[] objects = this.objectStack;
                int bottom = 0;
                this.stackPointer = bottom + 1;
                objects[bottom] = this.rootObject;
                return 0;
        }
    }
}
