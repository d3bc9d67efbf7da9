/*
 * Interprets single opcodes passed to execute against fixed ten-slot arrays. The constructors load
 * up to three objects into object slots 5 to 7, an int into int slot 8 and an object into slot 9.
 * Callers then issue opcodes one at a time, feeding inputs through delta and pending and reading
 * outcomes from result and popped. The int and object arrays share one top counter, so a slot
 * index holds whichever kind the last opcode wrote there. A second cursor, ip, starts at -1 and
 * must be set by opcode 2 before opcodes 3 or 16 read through it. Unknown opcodes are returned
 * unchanged, and handled ones return 0 when they complete.
 */
package com.fennevio.androidsdk.goid.internal;

/**
 * Small stack machine: {@link #execute(int)} runs one opcode against the int and object
 * stacks and returns 0, or returns the opcode itself when it is not known.
 */
public class SessionHandle {

    /**
     * Slots from 0 upward serve as the operand stack, and slots 5 to 9 also hold the constructor
     * arguments. Keeping the stack below index 5 leaves those arguments intact, and pushing past
     * index 9 throws ArrayIndexOutOfBoundsException.
     */
    private final int[] intStack = new int[10];
    private final long[] longStack = new long[10];
    private final float[] floatStack = new float[10];
    private final double[] doubleStack = new double[10];
    private final Object[] objStack = new Object[10];
    /**
     * Next free slot for both intStack and objStack: pushes write at top and then increment, and
     * pops decrement and then read.
     */
    private int top;
    /**
     * Read cursor for opcodes 3 and 16, which read upward from it. Its initial -1 makes those
     * opcodes throw until opcode 2 has run.
     */
    private int ip;

    /**
     * Number of slots opcode 2 drops from top; opcode 10 also pushes it as an int.
     */
    public int delta;
    public double offset;
    public float speed;
    public double weight;
    public float gain;
    public long timestamp;
    public long deadline;
    /**
     * Object pushed by opcode 4 and left as the sole entry by opcode 25.
     */
    public Object pending;
    /**
     * Receives the object taken off the arrays by opcodes 3 and 8.
     */
    public Object popped;
    /**
     * Output of the test, peek and read opcodes (16, 17, 21, 22, 63, 65, 71); the tests store only
     * 0 or 1.
     */
    public int result;

    /**
     * Places the single argument in object slot 5, where opcodes 1, 45 and 72 read it; top 0 means
     * an empty stack.
     */
    public SessionHandle(Object arg0) {
        this.objStack[5] = arg0;
        this.top = 0;
        this.ip = -1;
    }

    /**
     * Slot 6 is pushed by opcodes 37, 45 and 70, and can be overwritten by opcodes 42 and 72.
     */
    public SessionHandle(Object arg0, Object arg1) {
        this.objStack[5] = arg0;
        this.objStack[6] = arg1;
        this.top = 0;
        this.ip = -1;
    }

    /**
     * Slot 7 is pushed by opcodes 37 and 46, and can be overwritten by opcode 44.
     */
    public SessionHandle(Object arg0, Object arg1, Object arg2) {
        this.objStack[5] = arg0;
        this.objStack[6] = arg1;
        this.objStack[7] = arg2;
        this.top = 0;
        this.ip = -1;
    }

    /**
     * The int argument goes to int slot 8, where opcodes 40 and 49 push copies of it.
     */
    public SessionHandle(Object arg0, Object arg1, Object arg2, int arg3, Object arg4) {
        this.objStack[5] = arg0;
        this.objStack[6] = arg1;
        this.objStack[7] = arg2;
        this.intStack[8] = arg3;
        this.objStack[9] = arg4;
        this.top = 0;
        this.ip = -1;
    }

    /**
     * Binary int opcodes combine the value at top-2 with the one at top-1, leave the outcome at
     * top-2 and lower top by one, so [7, 2] under opcode 15 becomes [1].
     */
    public int execute(int arg0) {
        int i;
        Object[] objArr;
        switch (arg0) {
            // Pushes the first constructor argument from object slot 5.
            case 1:
                objArr = this.objStack;
                i = this.top;
                this.top = i + 1;
                objArr[i] = objArr[5];
                return 0;
            // Discards delta slots and moves ip to the new top, so later reads through opcodes 3
            // or 16 start at the first discarded slot; with top 4 and delta 2, both end at 2.
            case 2:
                this.top -= this.delta;
                this.ip = this.top;
                return 0;
            // Reads the object at ip into popped, nulls that slot so the array no longer holds the
            // reference, and advances ip; top is left alone.
            case 3:
                objArr = this.objStack;
                i = this.ip;
                this.ip = i + 1;
                Object obj = objArr[i];
                objArr[i] = null;
                this.popped = obj;
                return 0;
            case 4:
                objArr = this.objStack;
                int i3 = this.top;
                this.top = i3 + 1;
                objArr[i3] = this.pending;
                return 0;
            // Pushes a fixed int. Opcodes 11, 14, 23, 24, 28, 31 to 35, 48, 52 to 56, 58, 59, 61,
            // 62, 68 and 69 differ only in the constant.
            case 5:
                int[] iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 2;
                return 0;
            // Replaces the top int with its remainder mod 2 and leaves top unchanged. 7 becomes 1,
            // and -7 becomes -1 because Java's remainder keeps the sign of the dividend.
            case 6:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 2;
                iArr = this.intStack;
                i3 = this.top - 1;
                this.top = i3;
                iArr[i3 - 1] = iArr[i3 - 1] % iArr[i3];
                return 0;
            // Pops an object and nulls its slot.
            case 7:
                i3 = this.top - 1;
                this.top = i3;
                objArr = this.objStack;
                objArr[i3] = null;
                return 0;
            // Moves the top object into popped and nulls the slot but keeps top, so the slot still
            // counts as occupied, now holding null.
            case 8:
                objArr = this.objStack;
                i3 = this.top;
                Object obj2 = objArr[i3 - 1];
                objArr[i3 - 1] = null;
                this.popped = obj2;
                return 0;
            // Does nothing: the break falls through to the final return 0.
            case 9:
                break;
            case 10:
                // Pushes the current delta as an int.
                this.intStack[this.top] = this.delta;
                this.top++;
                return 0;
            case 11:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 105;
                return 0;
            case 12:
                // Pops two ints and pushes their sum: [4, 5] becomes [9].
                this.top--;
                iArr = this.intStack;
                i3 = this.top;
                iArr[i3 - 1] = iArr[i3 - 1] + iArr[i3];
                return 0;
            // Duplicates the top int: [5] becomes [5, 5].
            case 13:
                iArr = this.intStack;
                int i4 = this.top;
                iArr[i4] = iArr[i4 - 1];
                this.top = i4 + 1;
                return 0;
            case 14:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 128;
                return 0;
            case 15:
                // Pops two ints and pushes the remainder; a zero divisor throws
                // ArithmeticException.
                this.top--;
                iArr = this.intStack;
                i3 = this.top;
                iArr[i3 - 1] = iArr[i3 - 1] % iArr[i3];
                return 0;
            // Copies the int at ip into result and advances ip, reading values that opcode 2 left
            // above top.
            case 16:
                iArr = this.intStack;
                i3 = this.ip;
                this.ip = i3 + 1;
                this.result = iArr[i3];
                return 0;
            // Pops an int and sets result to 1 when it is non-zero and 0 when it is zero; opcode
            // 21 gives the inverse.
            case 17:
                i3 = this.top - 1;
                this.top = i3;
                this.result = this.intStack[i3] == 0 ? 0 : 1;
                return 0;
            // Replaces the int[] at top-1 with its length, written to the int array at the same
            // index. A temporary null is pushed and popped again, so top ends where it started. A
            // non-int[] object gives ClassCastException, and null gives NullPointerException.
            case 18:
                objArr = this.objStack;
                i3 = this.top;
                this.top = i3 + 1;
                objArr[i3] = null;
                iArr = this.intStack;
                i3 = this.top - 2;
                Object obj3 = objArr[i3];
                objArr[i3] = null;
                iArr[i3] = ((int[]) obj3).length;
                i3 = this.top - 1;
                this.top = i3;
                objArr[i3] = null;
                return 0;
            // Adds 75 to the top int without changing top. Opcodes 27, 36, 38, 51 and 74 do the
            // same with 21, 85, 101, 125 and 103; for example, 10 under opcode 27 becomes 31.
            case 19:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 75;
                iArr = this.intStack;
                this.top--;
                iArr[i3 - 1] = iArr[i3 - 1] + iArr[i3];
                return 0;
            // Keeps the top int and pushes its remainder mod 128 above it: [300] becomes [300,
            // 44].
            case 20:
                iArr = this.intStack;
                i4 = this.top;
                this.top = i4 + 1;
                iArr[i4] = iArr[i4 - 1];
                i4 = this.top;
                this.top = i4 + 1;
                iArr[i4] = 128;
                iArr = this.intStack;
                this.top--;
                iArr[i4 - 1] = iArr[i4 - 1] % iArr[i4];
                return 0;
            case 21:
                i3 = this.top - 1;
                this.top = i3;
                this.result = this.intStack[i3] != 0 ? 0 : 1;
                return 0;
            // Pops the top int into result.
            case 22:
                iArr = this.intStack;
                this.top--;
                this.result = iArr[this.top];
                return 0;
            case 23:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 84;
                return 0;
            case 24:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 40;
                return 0;
            // Nulls every object slot below top, then makes pending the only entry, so top ends at
            // 1.
            case 25:
                for (int i5 = this.top - 1; i5 >= 0; i5--) {
                    this.objStack[i5] = null;
                }
                objArr = this.objStack;
                this.top = 1;
                objArr[0] = this.pending;
                return 0;
            // Takes the int at top-1 mod 2, then lowers top by one and nulls the object slot at
            // the new top. The computed parity ends just above the stack, and top drops by one
            // overall.
            case 26:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 2;
                iArr = this.intStack;
                this.top--;
                iArr[i3 - 1] = iArr[i3 - 1] % iArr[i3];
                i3 = this.top - 1;
                this.top = i3;
                this.objStack[i3] = null;
                return 0;
            case 27:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 21;
                iArr = this.intStack;
                this.top--;
                iArr[i3 - 1] = iArr[i3 - 1] + iArr[i3];
                return 0;
            case 28:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 5;
                return 0;
            // Duplicates the top int and pushes 128 over it without dividing, raising top by two,
            // so opcode 15 can take the remainder afterwards.
            case 29:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = iArr[i3 - 1];
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 128;
                return 0;
            // Pushes a null object.
            case 30:
                objArr = this.objStack;
                i3 = this.top;
                this.top = i3 + 1;
                objArr[i3] = null;
                return 0;
            case 31:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 16;
                return 0;
            case 32:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 15;
                return 0;
            case 33:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 113;
                return 0;
            case 34:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 0;
                return 0;
            case 35:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 1;
                return 0;
            case 36:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 85;
                iArr = this.intStack;
                this.top--;
                iArr[i3 - 1] = iArr[i3 - 1] + iArr[i3];
                return 0;
            // Pushes slot 6 and then slot 7, leaving slot 7's object on top.
            case 37:
                objArr = this.objStack;
                i3 = this.top;
                this.top = i3 + 1;
                objArr[i3] = objArr[6];
                this.top = i3 + 2;
                objArr[i3 + 1] = objArr[7];
                return 0;
            case 38:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 101;
                iArr = this.intStack;
                this.top--;
                iArr[i3 - 1] = iArr[i3 - 1] + iArr[i3];
                return 0;
            // Reduces the top int mod 128 in place: 300 becomes 44, and -5 stays -5 because the
            // remainder keeps the sign.
            case 39:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 128;
                iArr = this.intStack;
                this.top--;
                iArr[i3 - 1] = iArr[i3 - 1] % iArr[i3];
                return 0;
            // Pushes the constructor int from slot 8.
            case 40:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = iArr[8];
                return 0;
            // Masks the top int to its lowest bit: 6 becomes 0 and 7 becomes 1.
            case 41:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 1;
                iArr = this.intStack;
                this.top--;
                i4 = iArr[i3 - 1];
                iArr[i3 - 1] = iArr[i3] & i4;
                return 0;
            // Pops an object into slot 6, replacing the second constructor argument; opcode 44
            // does the same for slot 7.
            case 42:
                objArr = this.objStack;
                this.top--;
                Object obj4 = objArr[this.top];
                objArr[this.top] = null;
                objArr[6] = obj4;
                return 0;
            // Pops two ints and pushes their bitwise AND; opcode 50 pushes the OR instead, so [12,
            // 10] gives 8 or 14.
            case 43:
                this.top--;
                iArr = this.intStack;
                i3 = this.top;
                i4 = iArr[i3 - 1];
                iArr[i3 - 1] = iArr[i3] & i4;
                return 0;
            case 44:
                objArr = this.objStack;
                this.top--;
                int i6 = this.top;
                Object obj5 = objArr[i6];
                objArr[i6] = null;
                objArr[7] = obj5;
                return 0;
            // Pushes slot 5 and then slot 6, leaving slot 6's object on top.
            case 45:
                objArr = this.objStack;
                i3 = this.top;
                this.top = i3 + 1;
                objArr[i3] = objArr[5];
                this.top = i3 + 2;
                objArr[i3 + 1] = objArr[6];
                return 0;
            case 46:
                objArr = this.objStack;
                i3 = this.top;
                this.top = i3 + 1;
                objArr[i3] = objArr[7];
                return 0;
            // Does what opcode 15 does, then pops one more slot as an object, lowering top by two
            // overall. The remainder is left at the new top index, above the stack.
            case 47:
                this.top--;
                iArr = this.intStack;
                i3 = this.top;
                iArr[i3 - 1] = iArr[i3 - 1] % iArr[i3];
                i3 = this.top - 1;
                this.top = i3;
                this.objStack[i3] = null;
                return 0;
            case 48:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 71;
                return 0;
            // Pushes the slot 8 int with a 1 above it, which opcode 43 can then use to extract the
            // int's lowest bit.
            case 49:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = iArr[8];
                iArr = this.intStack;
                this.top = i3 + 2;
                iArr[i3 + 1] = 1;
                return 0;
            case 50:
                this.top--;
                iArr = this.intStack;
                i3 = this.top;
                i4 = iArr[i3 - 1];
                iArr[i3 - 1] = iArr[i3] | i4;
                return 0;
            case 51:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 125;
                this.top--;
                iArr[i3 - 1] = iArr[i3 - 1] + iArr[i3];
                return 0;
            case 52:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 9;
                return 0;
            case 53:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 29;
                return 0;
            case 54:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 26;
                return 0;
            case 55:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 36;
                return 0;
            case 56:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 41;
                // Pushes 2 twice and replaces the pair with 2 % 2, so the net effect is pushing 0
                // and raising top by one.
                return 0;
            case 57:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 2;
                iArr = this.intStack;
                this.top++;
                iArr[i3 + 1] = 2;
                iArr = this.intStack;
                this.top--;
                iArr[i3] = iArr[i3] % iArr[i3 + 1];
                return 0;
            case 58:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 79;
                return 0;
            case 59:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 25;
                return 0;
            case 60:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 0;
                this.top--;
                iArr[i3 - 1] = iArr[i3 - 1] / iArr[i3];
                return 0;
            case 61:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 68;
                return 0;
            case 62:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 11;
                return 0;
            // Pops an object and sets result to 1 if it was null, otherwise 0.
            case 63:
                i3 = this.top - 1;
                this.top = i3;
                objArr = this.objStack;
                Object obj6 = objArr[i3];
                objArr[i3] = null;
                this.result = obj6 != null ? 0 : 1;
                return 0;
            // Multiplies the top int by 31 in place: 3 becomes 93. Overflow wraps as in any Java
            // int arithmetic.
            case 64:
                iArr = this.intStack;
                i3 = this.top;
                this.top = i3 + 1;
                iArr[i3] = 31;
                iArr = this.intStack;
                this.top--;
                iArr[i3 - 1] = iArr[i3 - 1] * iArr[i3];
                return 0;
            // Copies the top int into result without popping it.
            case 65:
                iArr = this.intStack;
                i4 = this.top - 1;
                this.result = iArr[i4];
                return 0;
            // Adds the top two ints and duplicates the sum, so top ends unchanged: [4, 5] becomes
            // [9, 9].
            case 66:
                iArr = this.intStack;
                this.top--;
                int i7 = this.top;
                iArr[i7 - 1] = iArr[i7 - 1] + iArr[i7];
                iArr = this.intStack;
                i4 = this.top;
                this.top = i4 + 1;
                iArr[i4] = iArr[i4 - 1];
                return 0;
            // Adds 41 to the top int and duplicates it, raising top by one: [1] becomes [42, 42].
            // Opcode 73 does the same with 51.
            case 67:
                iArr = this.intStack;
                i4 = this.top;
                this.top = i4 + 1;
                iArr[i4] = 41;
                iArr = this.intStack;
                this.top--;
                iArr[i4 - 1] = iArr[i4 - 1] + iArr[i4];
                iArr = this.intStack;
                i4 = this.top;
                this.top = i4 + 1;
                iArr[i4] = iArr[i4 - 1];
                return 0;
            case 68:
                iArr = this.intStack;
                i4 = this.top;
                this.top = i4 + 1;
                iArr[i4] = 83;
                return 0;
            case 69:
                iArr = this.intStack;
                i4 = this.top;
                this.top = i4 + 1;
                iArr[i4] = 33;
                return 0;
            case 70:
                objArr = this.objStack;
                i3 = this.top;
                this.top = i3 + 1;
                objArr[i3] = objArr[6];
                return 0;
            // Pops two objects, nulls both slots, and sets result to 1 when they are the same
            // reference by ==. Otherwise result is 0, even for distinct objects that are equal.
            case 71:
                i3 = this.top - 2;
                this.top = i3;
                objArr = this.objStack;
                Object obj7 = objArr[i3];
                objArr[i3] = null;
                Object obj8 = objArr[i3 + 1];
                objArr[i3 + 1] = null;
                this.result = obj7 != obj8 ? 0 : 1;
                return 0;
            // Pops an object into slot 6, then pushes slot 5, so top is unchanged but the popped
            // value now stands as the second argument.
            case 72:
                i3 = this.top - 1;
                this.top = i3;
                objArr = this.objStack;
                Object obj9 = objArr[i3];
                objArr[i3] = null;
                objArr[6] = obj9;
                i6 = this.top;
                this.top = i6 + 1;
                objArr[i6] = objArr[5];
                return 0;
            case 73:
                iArr = this.intStack;
                i4 = this.top;
                this.top = i4 + 1;
                iArr[i4] = 51;
                iArr = this.intStack;
                this.top--;
                iArr[i4 - 1] = iArr[i4 - 1] + iArr[i4];
                iArr = this.intStack;
                i4 = this.top;
                this.top = i4 + 1;
                iArr[i4] = iArr[i4 - 1];
                return 0;
            case 74:
                iArr = this.intStack;
                i4 = this.top;
                this.top = i4 + 1;
                iArr[i4] = 103;
                iArr = this.intStack;
                this.top--;
                iArr[i4 - 1] = iArr[i4 - 1] + iArr[i4];
                return 0;
            // Returns the opcode so callers can tell it was not handled. Opcode 0 also yields 0,
            // so its result looks the same as a handled opcode's.
            default:
                return arg0;
        }
        // Reached only by opcode 9.
        return 0;
    }
}
