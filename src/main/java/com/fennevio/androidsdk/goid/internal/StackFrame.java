/*
 * Interprets small integer opcodes against a seven-slot frame made of parallel int, long, float,
 * double and Object arrays that share one top index, stackTop. Each runOp call applies one opcode:
 * pushing constants, the two constructor objects or initialValue, popping, or combining the top
 * two ints with add, subtract or remainder. Results leave through intResult, longResult and
 * resultObject. Op 3 uses offset to set readIndex so that ops 4, 13 and 24 can read slots upward
 * from that point. Callers set offset and initialValue before the ops that read them and collect
 * the result fields after each op.
 */
package com.fennevio.androidsdk.goid.internal;

public class StackFrame {

    public double doubleResult;
    public double doubleValue;
    public float floatResult;
    public float floatValue;
    /**
     * Set by ops 13, 15, 18 and 32; every other op leaves it unchanged.
     */
    public int intResult;
    /**
     * Set only by op 24.
     */
    public long longResult;
    public long longValue;
    /**
     * Set by ops 4 and 16, each of which also nulls the slot it reads.
     */
    public Object resultObject;
    /**
     * Read when ops 2 and 21 run, so it must be set before them.
     */
    public Object initialValue;
    /**
     * Number of slots op 3 drops from the top; op 10 pushes it as an int.
     */
    public int offset;
    /**
     * All five arrays are indexed by the same stackTop, so a push into one typed array also moves
     * the position for the others and leaves their slots at that index untouched.
     */
    private final int[] intStack;
    private final long[] longStack;
    private final float[] floatStack;
    private final double[] doubleStack;
    private final Object[] objectStack;
    /**
     * Next free slot: pushes write here and then increment, pops decrement first. Going above 6 or
     * below 0 throws ArrayIndexOutOfBoundsException.
     */
    private int stackTop;
    /**
     * Starts at -1, so a read op before op 3 throws ArrayIndexOutOfBoundsException.
     */
    private int readIndex;

    /**
     * Seeds object slots 5 and 6 with the two arguments, which ops 5, 28 and 1 later copy to the
     * top; stackTop starts at 0 below them.
     */
    public StackFrame(Object obj, Object obj2) {
        this.stackTop = 0;
        this.readIndex = -1;
        this.intStack = new int[7];
        this.longStack = new long[7];
        this.floatStack = new float[7];
        this.doubleStack = new double[7];
        this.objectStack = new Object[7];
        this.objectStack[5] = obj;
        this.objectStack[6] = obj2;
    }

    // Executes a single stack operation; returns 0 when the opcode is handled, otherwise the opcode itself.
    public int runOp(int op) {
        switch (op) {
            // Pushes the second constructor object from slot 6.
            case 1:
                Object[] objArr = this.objectStack;
                int i = this.stackTop;
                this.stackTop = i + 1;
                objArr[i] = this.objectStack[6];
                break;
            case 2:
                Object[] objArr2 = this.objectStack;
                int i2 = this.stackTop;
                this.stackTop = i2 + 1;
                objArr2[i2] = this.initialValue;
                break;
            // Drops offset slots and points readIndex at the new top: with stackTop 5 and offset
            // 2, both become 3 and reads start at slot 3.
            case 3:
                this.stackTop -= this.offset;
                this.readIndex = this.stackTop;
                break;
            // Reads the object at readIndex, clears that slot and advances readIndex, so repeated
            // op 4 calls walk upward.
            case 4:
                Object[] objArr3 = this.objectStack;
                int i3 = this.readIndex;
                this.readIndex = i3 + 1;
                Object obj = objArr3[i3];
                objArr3[i3] = null;
                this.resultObject = obj;
                break;
            case 5:
                Object[] objArr4 = this.objectStack;
                int i4 = this.stackTop;
                this.stackTop = i4 + 1;
                objArr4[i4] = this.objectStack[5];
                break;
            // Cases that push a literal int only move stackTop and read nothing from the stack.
            case 6:
                int[] iArr = this.intStack;
                int i5 = this.stackTop;
                this.stackTop = i5 + 1;
                iArr[i5] = 2;
                break;
            // Pops the divisor and replaces the new top with the remainder, so ints [9, 4] become
            // [1]. A zero divisor throws ArithmeticException, and Java's % keeps the dividend's
            // sign.
            case 7:
                this.stackTop--;
                int[] iArr2 = this.intStack;
                int i6 = this.stackTop;
                iArr2[i6 - 1] = iArr2[i6 - 1] % this.intStack[this.stackTop];
                break;
            // Pops one slot and clears its object reference.
            case 8:
                this.stackTop--;
                this.objectStack[this.stackTop] = null;
                break;
            case 9:
                break;
            // Unknown opcodes come back unchanged; opcode 0 also lands here and so returns 0, the
            // same value a handled opcode returns.
            default:
                return op;
            case 10:
                int[] iArr3 = this.intStack;
                int i7 = this.stackTop;
                this.stackTop = i7 + 1;
                iArr3[i7] = this.offset;
                break;
            // Adds 25 to the top int and duplicates the sum. The final push reads stackTop - 2
            // because stackTop has already advanced, so [5] becomes [30, 30].
            case 11:
                int[] iArr4 = this.intStack;
                int i8 = this.stackTop;
                this.stackTop = i8 + 1;
                iArr4[i8] = 25;
                this.stackTop--;
                int[] iArr5 = this.intStack;
                int i9 = this.stackTop;
                iArr5[i9 - 1] = iArr5[i9 - 1] + this.intStack[this.stackTop];
                int[] iArr6 = this.intStack;
                int i10 = this.stackTop;
                this.stackTop = i10 + 1;
                iArr6[i10] = this.intStack[this.stackTop - 2];
                break;
            case 12:
                int[] iArr7 = this.intStack;
                int i11 = this.stackTop;
                this.stackTop = i11 + 1;
                iArr7[i11] = 128;
                break;
            // Reads the int at readIndex without clearing it and advances readIndex.
            case 13:
                int i12 = this.intStack[this.readIndex];
                this.readIndex++;
                this.intResult = i12;
                break;
            // Replaces the top int with its remainder mod 2, so 7 gives 1 and -7 gives -1.
            case 14:
                int[] iArr8 = this.intStack;
                int i13 = this.stackTop;
                this.stackTop = i13 + 1;
                iArr8[i13] = 2;
                this.stackTop--;
                int[] iArr9 = this.intStack;
                int i14 = this.stackTop;
                iArr9[i14 - 1] = iArr9[i14 - 1] % this.intStack[this.stackTop];
                break;
            // Pops the top int and reports 1 if it is nonzero and 0 if it is zero; op 32 gives the
            // opposite.
            case 15:
                this.stackTop--;
                int[] iArr10 = this.intStack;
                int i15 = this.stackTop;
                this.intResult = iArr10[i15] == 0 ? 0 : 1;
                break;
            // Takes the top object without moving stackTop, leaving a null in that slot.
            case 16:
                Object[] objArr5 = this.objectStack;
                int i16 = this.stackTop;
                Object obj2 = objArr5[i16 - 1];
                objArr5[i16 - 1] = null;
                this.resultObject = obj2;
                break;
            case 17:
                Object[] objArr6 = this.objectStack;
                int i17 = this.stackTop;
                this.stackTop = i17 + 1;
                objArr6[i17] = null;
                break;
            case 18:
                this.stackTop--;
                this.intResult = this.intStack[this.stackTop];
                break;
            case 19:
                int[] iArr11 = this.intStack;
                int i18 = this.stackTop;
                this.stackTop = i18 + 1;
                iArr11[i18] = 81;
                break;
            case 20:
                int[] iArr12 = this.intStack;
                int i19 = this.stackTop;
                this.stackTop = i19 + 1;
                iArr12[i19] = 84;
                break;
            // Clears every object slot below stackTop, resets to an empty stack and pushes
            // initialValue as the only entry; int and long slots are not cleared.
            case 21:
                for (int i20 = this.stackTop - 1; i20 >= 0; i20--) {
                    this.objectStack[i20] = null;
                }
                this.stackTop = 0;
                Object[] objArr7 = this.objectStack;
                int i21 = this.stackTop;
                this.stackTop = i21 + 1;
                objArr7[i21] = this.initialValue;
                break;
            case 22:
                int[] iArr13 = this.intStack;
                int i22 = this.stackTop;
                this.stackTop = i22 + 1;
                iArr13[i22] = 126;
                break;
            // Subtracts the popped int from the one beneath it, then pushes two null objects, so
            // stackTop ends one higher than before the op.
            case 23:
                this.stackTop--;
                int[] iArr14 = this.intStack;
                int i23 = this.stackTop;
                iArr14[i23 - 1] = iArr14[i23 - 1] - this.intStack[this.stackTop];
                Object[] objArr8 = this.objectStack;
                int i24 = this.stackTop;
                this.stackTop = i24 + 1;
                objArr8[i24] = null;
                Object[] objArr9 = this.objectStack;
                int i25 = this.stackTop;
                this.stackTop = i25 + 1;
                objArr9[i25] = null;
                break;
            // Works like op 13 but reads from the long array into longResult.
            case 24:
                long j = this.longStack[this.readIndex];
                this.readIndex++;
                this.longResult = j;
                break;
            // Pushes 127 as an int and then 0 as a long into the following slot, using two
            // positions.
            case 25:
                int[] iArr15 = this.intStack;
                int i26 = this.stackTop;
                this.stackTop = i26 + 1;
                iArr15[i26] = 127;
                long[] jArr = this.longStack;
                int i27 = this.stackTop;
                this.stackTop = i27 + 1;
                jArr[i27] = 0;
                break;
            case 26:
                this.stackTop--;
                int[] iArr16 = this.intStack;
                int i28 = this.stackTop;
                iArr16[i28 - 1] = iArr16[i28 - 1] + this.intStack[this.stackTop];
                break;
            case 27:
                Object[] objArr10 = this.objectStack;
                int i29 = this.stackTop;
                this.stackTop = i29 + 1;
                objArr10[i29] = null;
                Object[] objArr11 = this.objectStack;
                int i30 = this.stackTop;
                this.stackTop = i30 + 1;
                objArr11[i30] = null;
                break;
            // Replaces the top slot with the first constructor object from slot 5.
            case 28:
                this.stackTop--;
                this.objectStack[this.stackTop] = null;
                Object[] objArr12 = this.objectStack;
                int i31 = this.stackTop;
                this.stackTop = i31 + 1;
                objArr12[i31] = this.objectStack[5];
                break;
            // Applies the op 7 remainder and then pops and clears one more slot, so two positions
            // are consumed.
            case 29:
                this.stackTop--;
                int[] iArr17 = this.intStack;
                int i32 = this.stackTop;
                iArr17[i32 - 1] = iArr17[i32 - 1] % this.intStack[this.stackTop];
                this.stackTop--;
                this.objectStack[this.stackTop] = null;
                break;
            case 30:
                int[] iArr18 = this.intStack;
                int i33 = this.stackTop;
                this.stackTop = i33 + 1;
                iArr18[i33] = 91;
                break;
            // Adds the top two ints and duplicates the sum, like op 11 without the constant, so
            // [4, 6] becomes [10, 10].
            case 31:
                this.stackTop--;
                int[] iArr19 = this.intStack;
                int i34 = this.stackTop;
                iArr19[i34 - 1] = iArr19[i34 - 1] + this.intStack[this.stackTop];
                int[] iArr20 = this.intStack;
                int i35 = this.stackTop;
                this.stackTop = i35 + 1;
                iArr20[i35] = this.intStack[this.stackTop - 2];
                break;
            case 32:
                this.stackTop--;
                int[] iArr21 = this.intStack;
                int i36 = this.stackTop;
                this.intResult = iArr21[i36] != 0 ? 0 : 1;
                break;
            // Adds 3 to the top int and duplicates the result, so [2] becomes [5, 5].
            case 33:
                int[] iArr22 = this.intStack;
                int i37 = this.stackTop;
                this.stackTop = i37 + 1;
                iArr22[i37] = 3;
                this.stackTop--;
                int[] iArr23 = this.intStack;
                int i38 = this.stackTop;
                iArr23[i38 - 1] = iArr23[i38 - 1] + this.intStack[this.stackTop];
                int[] iArr24 = this.intStack;
                int i39 = this.stackTop;
                this.stackTop = i39 + 1;
                iArr24[i39] = this.intStack[this.stackTop - 2];
                break;
            // Reduces the top int mod 128, so 300 becomes 44; negative values stay negative or
            // zero.
            case 34:
                int[] iArr25 = this.intStack;
                int i40 = this.stackTop;
                this.stackTop = i40 + 1;
                iArr25[i40] = 128;
                this.stackTop--;
                int[] iArr26 = this.intStack;
                int i41 = this.stackTop;
                iArr26[i41 - 1] = iArr26[i41 - 1] % this.intStack[this.stackTop];
                break;
            case 35:
                int[] iArr27 = this.intStack;
                int i42 = this.stackTop;
                this.stackTop = i42 + 1;
                iArr27[i42] = 10;
                break;
            case 36:
                int[] iArr28 = this.intStack;
                int i43 = this.stackTop;
                this.stackTop = i43 + 1;
                iArr28[i43] = 74;
                break;
        }
        // Reached by every case that breaks, including the no-op case 9.
        return 0;
    }
}
