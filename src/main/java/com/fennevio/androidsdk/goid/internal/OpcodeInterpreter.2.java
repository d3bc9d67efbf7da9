/*
 * Interprets a small stack machine that the caller drives one opcode at a time: the caller sets
 * the input fields objectValue, operand, longValue or floatValue, calls execute, and then reads
 * the outputs flag, objectResult, savedLong or savedFloat. A single index, stackTop, is shared by
 * the parallel typed arrays, so each stack position has an int, a long, a float and an object
 * cell, and each opcode chooses which array it reads or writes at each depth. Object cells 8 to
 * 15, int cells 12 and 13 and long cell 13 also act as named registers that opcodes load from and
 * store into. Opcode 3 must run before any opcode that reads through readIndex, because readIndex
 * starts at -1.
 */
package com.fennevio.androidsdk.goid.internal;

/**
 * Small stack machine: each call to {@link #execute(int)} runs one opcode against
 * the typed stacks and registers, returning 0 when the opcode was handled and the
 * opcode itself when it is unknown.
 */
public class OpcodeInterpreter {
    /**
     * Every typed array holds 16 cells, so a push past position 15 throws
     * ArrayIndexOutOfBoundsException. The same indices 8 and above serve as registers, so a stack
     * that grows to depth 9 or more writes into those register cells.
     */
    private final int[] intStack = new int[16];
    private final long[] longStack = new long[16];
    private final float[] floatStack = new float[16];
    private final double[] doubleStack = new double[16];
    private final Object[] objectStack = new Object[16];
    /**
     * Next free position, shared by all the typed arrays; a push writes at this index and then
     * increments it, and a pop decrements it first and then reads.
     */
    private int stackTop;
    /**
     * Cursor for opcodes 4, 11, 74 and 99, which read upward from the position opcode 3 leaves
     * behind; -1 until opcode 3 runs, so reading earlier indexes -1 and throws.
     */
    private int readIndex;
    /**
     * Input object pushed by opcode 1, and the single value left on the stack after opcode 60
     * resets it.
     */
    public Object objectValue;
    /**
     * Output written by opcodes 4 and 16; each of them also nulls the object cell it read, so the
     * value survives only here.
     */
    public Object objectResult;
    /**
     * Output of every test opcode: 1 when the tested condition holds and 0 otherwise. Opcodes 7
     * and 11 instead copy a raw int into it, which can be any value.
     */
    public int flag;
    /**
     * Input read by opcode 3 as the number of positions to drop and by opcode 5 as the int to
     * push.
     */
    public int operand;
    /**
     * Input long pushed by opcode 39.
     */
    public long longValue;
    /**
     * Input float pushed by opcode 75.
     */
    public float floatValue;
    /**
     * Output of opcode 99, read from longStack at readIndex.
     */
    public long savedLong;
    public double extraDouble;
    public double savedDouble;
    /**
     * Output of opcode 74, read from floatStack at readIndex.
     */
    public float savedFloat;

    /**
     * Stores the two arguments in object registers 8 and 9 and starts with an empty stack.
     * Register 10 keeps its array default of null until opcode 9 or 113 fills it.
     */
    public OpcodeInterpreter(Object obj, Object obj2) {
        objectStack[8] = obj;
        objectStack[9] = obj2;
        stackTop = 0;
        readIndex = -1;
    }

    /**
     * Same as the two-argument form, but also fills object register 10, which opcodes 10, 34 and
     * 126 push.
     */
    public OpcodeInterpreter(Object obj, Object obj2, Object obj3) {
        objectStack[8] = obj;
        objectStack[9] = obj2;
        objectStack[10] = obj3;
        stackTop = 0;
        readIndex = -1;
    }

    /**
     * Runs one opcode and returns 0 when the opcode is handled, or the opcode itself when no case
     * matches. No opcode checks the stack depth, so a pop on an empty stack indexes -1 and throws
     * ArrayIndexOutOfBoundsException.
     */
    public int execute(int i) {
        // Default result of the test opcodes; a case sets it to 1 only when its condition holds,
        // and the value is then copied into flag.
        int i2 = 0;
        switch (i) {
            // Pushes the caller-supplied objectValue.
            case 1:
                this.objectStack[this.stackTop] = this.objectValue;
                this.stackTop++;
                return 0;
            // Pops the top object into register 15 and nulls the cell it came from, so the object
            // is no longer referenced from the stack.
            case 2:
                int i3 = this.stackTop - 1;
                this.stackTop = i3;
                Object obj = this.objectStack[i3];
                this.objectStack[i3] = null;
                this.objectStack[15] = obj;
                return 0;
            // Drops operand positions and points readIndex at the lowest dropped one, so the
            // following read opcodes return the dropped values in the order they were pushed.
            // Example: stackTop 5 with operand 3 gives stackTop 2 and readIndex 2, and the next
            // opcode 4 reads cell 2 and advances readIndex to 3. An operand larger than stackTop
            // makes both indices negative.
            case 3:
                this.stackTop -= this.operand;
                this.readIndex = this.stackTop;
                return 0;
            // Reads the object at readIndex into objectResult, nulls that cell and advances
            // readIndex by one; stackTop does not move.
            case 4:
                Object[] objArr = this.objectStack;
                int i4 = this.readIndex;
                this.readIndex = i4 + 1;
                Object obj2 = objArr[i4];
                this.objectStack[i4] = null;
                this.objectResult = obj2;
                return 0;
            // Pushes operand as an int.
            case 5:
                int[] iArr = this.intStack;
                int i5 = this.stackTop;
                this.stackTop = i5 + 1;
                iArr[i5] = this.operand;
                return 0;
            // Pushes object register 8, which a constructor filled.
            case 6:
                Object[] objArr2 = this.objectStack;
                int i6 = this.stackTop;
                this.stackTop = i6 + 1;
                objArr2[i6] = this.objectStack[8];
                return 0;
            // Pops an int straight into flag without reducing it to 0 or 1.
            case 7:
                int[] iArr2 = this.intStack;
                this.stackTop--;
                this.flag = iArr2[this.stackTop];
                return 0;
            // Pushes object register 9.
            case 8:
                Object[] objArr3 = this.objectStack;
                int i7 = this.stackTop;
                this.stackTop = i7 + 1;
                objArr3[i7] = this.objectStack[9];
                return 0;
            // Pops the top object into register 10, replacing what the three-argument constructor
            // stored there.
            case 9:
                int i8 = this.stackTop - 1;
                this.stackTop = i8;
                Object obj3 = this.objectStack[i8];
                this.objectStack[i8] = null;
                this.objectStack[10] = obj3;
                return 0;
            // Pushes object register 10.
            case 10:
                Object[] objArr4 = this.objectStack;
                int i9 = this.stackTop;
                this.stackTop = i9 + 1;
                objArr4[i9] = this.objectStack[10];
                return 0;
            // Reads the int at readIndex into flag and advances readIndex; the int cell is not
            // cleared.
            case 11:
                int[] iArr3 = this.intStack;
                int i10 = this.readIndex;
                this.readIndex = i10 + 1;
                this.flag = iArr3[i10];
                return 0;
            // Pushes the int constant 1.
            case 12:
                int[] iArr4 = this.intStack;
                int i11 = this.stackTop;
                this.stackTop = i11 + 1;
                iArr4[i11] = 1;
                return 0;
            // Duplicates the top object: stackTop is incremented first, so stackTop - 2 is the old
            // top. Example: with stackTop 3, cell 2 is copied into cell 3 and stackTop becomes 4.
            case 13:
                Object[] objArr5 = this.objectStack;
                int i12 = this.stackTop;
                this.stackTop = i12 + 1;
                objArr5[i12] = this.objectStack[this.stackTop - 2];
                return 0;
            // Pops two objects and sets flag to 1 only when they are the same reference; the test
            // uses == rather than equals, so two distinct but equal objects give 0. Both cells are
            // nulled.
            case 14:
                int i13 = this.stackTop - 2;
                this.stackTop = i13;
                Object obj4 = this.objectStack[i13];
                this.objectStack[i13] = null;
                Object obj5 = this.objectStack[i13 + 1];
                this.objectStack[i13 + 1] = null;
                if (obj4 == obj5) {
                    i2 = 1;
                }
                this.flag = i2;
                return 0;
            // Pushes object register 15, the value that opcode 2 stored there.
            case 15:
                Object[] objArr6 = this.objectStack;
                int i14 = this.stackTop;
                this.stackTop = i14 + 1;
                objArr6[i14] = this.objectStack[15];
                return 0;
            // Copies the top object into objectResult and nulls its cell, but leaves stackTop
            // unchanged, so the position still counts as used and now holds null.
            case 16:
                Object[] objArr7 = this.objectStack;
                int i15 = this.stackTop;
                Object obj6 = objArr7[i15 - 1];
                this.objectStack[i15 - 1] = null;
                this.objectResult = obj6;
                return 0;
            // Pops the top object into register 9.
            case 17:
                int i16 = this.stackTop - 1;
                this.stackTop = i16;
                Object obj7 = this.objectStack[i16];
                this.objectStack[i16] = null;
                this.objectStack[9] = obj7;
                return 0;
            // Pops the top object and sets flag to 1 when it is non-null.
            case 18:
                int i17 = this.stackTop - 1;
                this.stackTop = i17;
                Object obj8 = this.objectStack[i17];
                this.objectStack[i17] = null;
                if (obj8 != null) {
                    i2 = 1;
                }
                this.flag = i2;
                return 0;
            // Pops the top object into register 11.
            case 19:
                int i18 = this.stackTop - 1;
                this.stackTop = i18;
                Object obj9 = this.objectStack[i18];
                this.objectStack[i18] = null;
                this.objectStack[11] = obj9;
                return 0;
            // Pops the top object into register 12.
            case 20:
                int i19 = this.stackTop - 1;
                this.stackTop = i19;
                Object obj10 = this.objectStack[i19];
                this.objectStack[i19] = null;
                this.objectStack[12] = obj10;
                return 0;
            // Copies the top object into register 13 without changing the stack. It pushes a
            // duplicate of the top and then pops that duplicate into the register, so stackTop
            // ends where it started.
            case 21:
                Object[] objArr8 = this.objectStack;
                int i20 = this.stackTop;
                int i21 = i20 + 1;
                this.stackTop = i21;
                objArr8[i20] = this.objectStack[i21 - 2];
                int i22 = i21 - 1;
                this.stackTop = i22;
                Object obj11 = this.objectStack[i22];
                this.objectStack[i22] = null;
                this.objectStack[13] = obj11;
                return 0;
            // Pops the top object into register 14.
            case 22:
                int i23 = this.stackTop - 1;
                this.stackTop = i23;
                Object obj12 = this.objectStack[i23];
                this.objectStack[i23] = null;
                this.objectStack[14] = obj12;
                return 0;
            // Pushes object register 14.
            case 23:
                Object[] objArr9 = this.objectStack;
                int i24 = this.stackTop;
                this.stackTop = i24 + 1;
                objArr9[i24] = this.objectStack[14];
                return 0;
            // Pops an int and sets flag to 1 when it is zero. The int cell is left as it was,
            // since only stackTop moves.
            case 24:
                int[] iArr5 = this.intStack;
                int i25 = this.stackTop - 1;
                this.stackTop = i25;
                if (iArr5[i25] == 0) {
                    i2 = 1;
                }
                this.flag = i2;
                return 0;
            // Pushes the int constant 0.
            case 25:
                int[] iArr6 = this.intStack;
                int i26 = this.stackTop;
                this.stackTop = i26 + 1;
                iArr6[i26] = 0;
                return 0;
            // Pops an int and sets flag to 1 when it is non-zero; the opposite test of opcode 24.
            case 26:
                int[] iArr7 = this.intStack;
                int i27 = this.stackTop - 1;
                this.stackTop = i27;
                if (iArr7[i27] != 0) {
                    i2 = 1;
                }
                this.flag = i2;
                return 0;
            // Pushes object register 11.
            case 27:
                Object[] objArr10 = this.objectStack;
                int i28 = this.stackTop;
                this.stackTop = i28 + 1;
                objArr10[i28] = this.objectStack[11];
                return 0;
            // Pushes register 12 and then register 11, so register 11 ends on top.
            case 28:
                Object[] objArr11 = this.objectStack;
                int i29 = this.stackTop;
                int i30 = i29 + 1;
                this.stackTop = i30;
                objArr11[i29] = this.objectStack[12];
                this.stackTop = i30 + 1;
                objArr11[i30] = this.objectStack[11];
                return 0;
            // Replaces the top object: pops it into register 14 and then pushes register 12 at the
            // same position.
            case 29:
                int i31 = this.stackTop - 1;
                this.stackTop = i31;
                Object obj13 = this.objectStack[i31];
                this.objectStack[i31] = null;
                this.objectStack[14] = obj13;
                this.stackTop = i31 + 1;
                this.objectStack[i31] = this.objectStack[12];
                return 0;
            // Pushes null and pops it straight into register 12, so the net effect is clearing
            // register 12 while the stack keeps its depth.
            case 30:
                Object[] objArr12 = this.objectStack;
                int i32 = this.stackTop;
                this.stackTop = i32 + 1;
                objArr12[i32] = null;
                int i33 = this.stackTop - 1;
                this.stackTop = i33;
                Object obj14 = this.objectStack[i33];
                this.objectStack[i33] = null;
                this.objectStack[12] = obj14;
                return 0;
            // Drops the top object and nulls its cell.
            case 31:
                Object[] objArr13 = this.objectStack;
                int i34 = this.stackTop - 1;
                this.stackTop = i34;
                objArr13[i34] = null;
                return 0;
            // Pushes register 13 and then register 12, so register 12 ends on top.
            case 32:
                Object[] objArr14 = this.objectStack;
                int i35 = this.stackTop;
                int i36 = i35 + 1;
                this.stackTop = i36;
                objArr14[i35] = this.objectStack[13];
                this.stackTop = i36 + 1;
                objArr14[i36] = this.objectStack[12];
                return 0;
            // Pushes register 14 and then register 11, so register 11 ends on top.
            case 33:
                Object[] objArr15 = this.objectStack;
                int i37 = this.stackTop;
                int i38 = i37 + 1;
                this.stackTop = i38;
                objArr15[i37] = this.objectStack[14];
                this.stackTop = i38 + 1;
                objArr15[i38] = this.objectStack[11];
                return 0;
            // Pushes register 8 twice and then register 10. The middle copy reads stackTop - 2
            // after stackTop has already grown by two, which is the cell just written with
            // register 8, so the stack grows by [r8, r8, r10].
            case 34:
                Object[] objArr16 = this.objectStack;
                int i39 = this.stackTop;
                int i40 = i39 + 1;
                this.stackTop = i40;
                objArr16[i39] = this.objectStack[8];
                int i41 = i40 + 1;
                this.stackTop = i41;
                objArr16[i40] = this.objectStack[i41 - 2];
                this.stackTop = i41 + 1;
                objArr16[i41] = this.objectStack[10];
                return 0;
            // Pushes register 8 as an object and then the int 2 at the next position.
            case 35:
                Object[] objArr17 = this.objectStack;
                int i42 = this.stackTop;
                int i43 = i42 + 1;
                this.stackTop = i43;
                objArr17[i42] = this.objectStack[8];
                int[] iArr8 = this.intStack;
                this.stackTop = i43 + 1;
                iArr8[i43] = 2;
                return 0;
            // Replaces the top object with register 9; the cell is nulled first and then
            // overwritten at the same position.
            case 36:
                int i44 = this.stackTop - 1;
                this.stackTop = i44;
                Object[] objArr18 = this.objectStack;
                objArr18[i44] = null;
                this.stackTop = i44 + 1;
                objArr18[i44] = this.objectStack[9];
                return 0;
            // Pushes null onto the object stack.
            case 37:
                Object[] objArr19 = this.objectStack;
                int i45 = this.stackTop;
                this.stackTop = i45 + 1;
                objArr19[i45] = null;
                return 0;
            // Pops the top object and sets flag to 1 when it is null; the opposite test of opcode
            // 18.
            case 38:
                int i46 = this.stackTop - 1;
                this.stackTop = i46;
                Object obj15 = this.objectStack[i46];
                this.objectStack[i46] = null;
                if (obj15 == null) {
                    i2 = 1;
                }
                this.flag = i2;
                return 0;
            // Pushes the caller-supplied longValue.
            case 39:
                long[] jArr = this.longStack;
                int i47 = this.stackTop;
                this.stackTop = i47 + 1;
                jArr[i47] = this.longValue;
                return 0;
            // Compares the top long with 0 and leaves -1, 0 or 1 as an int where the long was. The
            // 0 is pushed and popped again, so the depth ends as it began. Example: -5L gives -1,
            // 0L gives 0 and 7L gives 1.
            case 40:
                long[] jArr2 = this.longStack;
                int i48 = this.stackTop;
                this.stackTop = i48 + 1;
                jArr2[i48] = 0;
                int i49 = this.stackTop - 1;
                this.stackTop = i49;
                int i50 = i49 - 1;
                long j = jArr2[i50];
                long j2 = jArr2[i49];
                int[] iArr9 = this.intStack;
                iArr9[i50] = j < j2 ? -1 : j == j2 ? 0 : 1;
                return 0;
            // Pops two ints and pushes their sum; overflow wraps, so Integer.MAX_VALUE + 1 gives
            // Integer.MIN_VALUE.
            case 41:
                int i51 = this.stackTop - 1;
                this.stackTop = i51;
                int i52 = i51 - 1;
                int[] iArr10 = this.intStack;
                iArr10[i52] = iArr10[i52] + iArr10[i51];
                return 0;
            // Pushes the int constant 2.
            case 42:
                int[] iArr11 = this.intStack;
                int i53 = this.stackTop;
                this.stackTop = i53 + 1;
                iArr11[i53] = 2;
                return 0;
            // Replaces the top int x with x % 2, then drops that position and nulls its object
            // cell, so the remainder stays only in the int array just above stackTop. The sign of
            // x is kept: -7 % 2 is -1.
            case 43:
                int[] iArr12 = this.intStack;
                int i54 = this.stackTop;
                this.stackTop = i54 + 1;
                iArr12[i54] = 2;
                int i55 = this.stackTop - 1;
                this.stackTop = i55;
                int i56 = i55 - 1;
                int[] iArr13 = this.intStack;
                iArr13[i56] = iArr13[i56] % iArr13[i55];
                this.stackTop = i55 - 1;
                this.objectStack[this.stackTop] = null;
                return 0;
            // Pops two ints and pushes the remainder of the lower one divided by the upper one; a
            // zero divisor throws ArithmeticException. Example: [17, 5] gives 2 and [-17, 5] gives
            // -2.
            case 44:
                int i57 = this.stackTop - 1;
                this.stackTop = i57;
                int i58 = i57 - 1;
                int[] iArr14 = this.intStack;
                iArr14[i58] = iArr14[i58] % iArr14[i57];
                return 0;
            // Handled opcode that changes no state.
            case 45:
                return 0;
            // Replaces the top int x with x % 2: 7 gives 1, 6 gives 0 and -7 gives -1.
            case 46:
                int[] iArr17 = this.intStack;
                int i62 = this.stackTop;
                this.stackTop = i62 + 1;
                iArr17[i62] = 2;
                int i63 = this.stackTop - 1;
                this.stackTop = i63;
                int i64 = i63 - 1;
                int[] iArr18 = this.intStack;
                iArr18[i64] = iArr18[i64] % iArr18[i63];
                return 0;
            // Computes the remainder of the top two ints as opcode 44 does, then drops that result
            // position and nulls its object cell, so the depth falls by two in all.
            case 47:
                int i65 = this.stackTop - 1;
                this.stackTop = i65;
                int i66 = i65 - 1;
                int[] iArr19 = this.intStack;
                iArr19[i66] = iArr19[i66] % iArr19[i65];
                this.stackTop = i65 - 1;
                this.objectStack[this.stackTop] = null;
                return 0;
            // Adds the constant 51 to the top int in place; the push and pop of the constant leave
            // the depth unchanged.
            case 48:
                int[] iArr20 = this.intStack;
                int i67 = this.stackTop;
                this.stackTop = i67 + 1;
                iArr20[i67] = 51;
                int i68 = this.stackTop - 1;
                this.stackTop = i68;
                int i69 = i68 - 1;
                int[] iArr21 = this.intStack;
                iArr21[i69] = iArr21[i69] + iArr21[i68];
                return 0;
            // Duplicates the top int; after the increment, stackTop - 2 is the old top.
            case 49:
                int[] iArr22 = this.intStack;
                int i70 = this.stackTop;
                this.stackTop = i70 + 1;
                iArr22[i70] = iArr22[this.stackTop - 2];
                return 0;
            // Pushes the int constant 128.
            case 50:
                int[] iArr23 = this.intStack;
                int i71 = this.stackTop;
                this.stackTop = i71 + 1;
                iArr23[i71] = 128;
                return 0;
            // Pushes the ints 43 and then 0, so 0 ends on top.
            case 51:
                int[] iArr24 = this.intStack;
                int i72 = this.stackTop;
                this.stackTop = i72 + 1;
                iArr24[i72] = 43;
                this.stackTop = i72 + 1 + 1;
                iArr24[i72 + 1] = 0;
                return 0;
            // Pops two ints and pushes the quotient of the lower one divided by the upper one,
            // truncated toward zero: [-7, 2] gives -3. A zero divisor throws ArithmeticException.
            case 52:
                int i73 = this.stackTop - 1;
                this.stackTop = i73;
                int i74 = i73 - 1;
                int[] iArr25 = this.intStack;
                iArr25[i74] = iArr25[i74] / iArr25[i73];
                return 0;
            // Adds 31 to the top int and then duplicates the sum. Example: 10 becomes [41, 41], so
            // the depth grows by one.
            case 53:
                int[] iArr26 = this.intStack;
                int i75 = this.stackTop;
                this.stackTop = i75 + 1;
                iArr26[i75] = 31;
                int i76 = this.stackTop - 1;
                this.stackTop = i76;
                int i77 = i76 - 1;
                int[] iArr27 = this.intStack;
                iArr27[i77] = iArr27[i77] + iArr27[i76];
                this.stackTop = i76 + 1;
                iArr27[i76] = iArr27[this.stackTop - 2];
                return 0;
            // Replaces the top int x with x % 128; the sign of x is kept, so 300 gives 44 and -1
            // gives -1.
            case 54:
                int[] iArr28 = this.intStack;
                int i80 = this.stackTop;
                this.stackTop = i80 + 1;
                iArr28[i80] = 128;
                int i81 = this.stackTop - 1;
                this.stackTop = i81;
                int i82 = i81 - 1;
                int[] iArr29 = this.intStack;
                iArr29[i82] = iArr29[i82] % iArr29[i81];
                return 0;
            // Pushes the int constant 107.
            case 55:
                int[] iArr30 = this.intStack;
                int i83 = this.stackTop;
                this.stackTop = i83 + 1;
                iArr30[i83] = 107;
                return 0;
            // Pushes the int constant 4.
            case 56:
                int[] iArr31 = this.intStack;
                int i84 = this.stackTop;
                this.stackTop = i84 + 1;
                iArr31[i84] = 4;
                return 0;
            // Adds the top two ints, then drops the sum position and nulls its object cell, so the
            // depth falls by two and the sum stays only in the int array just above stackTop.
            case 57:
                int i85 = this.stackTop - 1;
                this.stackTop = i85;
                int i86 = i85 - 1;
                int[] iArr32 = this.intStack;
                iArr32[i86] = iArr32[i86] + iArr32[i85];
                this.stackTop = i85 - 1;
                this.objectStack[this.stackTop] = null;
                return 0;
            // Pushes the int constant 19.
            case 58:
                int[] iArr33 = this.intStack;
                int i87 = this.stackTop;
                this.stackTop = i87 + 1;
                iArr33[i87] = 19;
                return 0;
            // Pushes the int constant 46.
            case 59:
                int[] iArr34 = this.intStack;
                int i88 = this.stackTop;
                this.stackTop = i88 + 1;
                iArr34[i88] = 46;
                return 0;
            // Resets the stack to a single entry holding objectValue. It nulls every object cell
            // below the old stackTop, which also clears register cells 8 and up when the old depth
            // was greater than 8. Int, long and float cells are not cleared.
            case 60:
                int i89 = this.stackTop - 1;
                while (i89 >= 0) {
                    this.objectStack[i89] = null;
                    i89--;
                }
                Object[] objArr20 = this.objectStack;
                int i90 = 0 + 1;
                this.stackTop = i90;
                objArr20[0] = this.objectValue;
                return 0;
            // Copies register 8 into register 11 by pushing it and popping it again; the stack
            // depth is unchanged.
            case 61:
                Object[] objArr21 = this.objectStack;
                int i91 = this.stackTop;
                this.stackTop = i91 + 1;
                objArr21[i91] = this.objectStack[8];
                int i92 = this.stackTop - 1;
                this.stackTop = i92;
                Object obj16 = this.objectStack[i92];
                this.objectStack[i92] = null;
                this.objectStack[11] = obj16;
                return 0;
            // Copies the top long into long register 13 and leaves the stack as it was: it
            // duplicates the top and then pops the duplicate into cell 13.
            case 62:
                long[] jArr3 = this.longStack;
                int i93 = this.stackTop;
                this.stackTop = i93 + 1;
                jArr3[i93] = jArr3[this.stackTop - 2];
                long[] jArr4 = this.longStack;
                int i94 = this.stackTop - 1;
                this.stackTop = i94;
                jArr4[13] = jArr4[i94];
                return 0;
            // Pops two longs and writes -1, 0 or 1 as an int at the lower position, by comparing
            // the lower one with the upper one. Example: [3L, 9L] gives -1, and equal values give
            // 0.
            case 63:
                int i95 = this.stackTop - 1;
                this.stackTop = i95;
                int[] iArr35 = this.intStack;
                int i96 = i95 - 1;
                long[] jArr5 = this.longStack;
                long j3 = jArr5[i96];
                long j4 = jArr5[i95];
                iArr35[i96] = j3 >= j4 ? j3 == j4 ? 0 : 1 : -1;
                return 0;
            // Pushes long register 13, which opcode 62 fills.
            case 64:
                long[] jArr6 = this.longStack;
                int i97 = this.stackTop;
                this.stackTop = i97 + 1;
                jArr6[i97] = jArr6[13];
                return 0;
            // Pops two longs and pushes their sum; overflow wraps like int addition.
            case 65:
                int i98 = this.stackTop - 1;
                this.stackTop = i98;
                int i99 = i98 - 1;
                long[] jArr7 = this.longStack;
                jArr7[i99] = jArr7[i99] + jArr7[i98];
                return 0;
            // Pushes the int constant 21.
            case 66:
                int[] iArr36 = this.intStack;
                int i100 = this.stackTop;
                this.stackTop = i100 + 1;
                iArr36[i100] = 21;
                return 0;
            // Subtracts the top int from the one below and then pushes 0 above the difference.
            // Example: [9, 4] becomes [5, 0].
            case 67:
                int i101 = this.stackTop - 1;
                this.stackTop = i101;
                int i102 = i101 - 1;
                int[] iArr37 = this.intStack;
                iArr37[i102] = iArr37[i102] - iArr37[i101];
                this.stackTop = i101 + 1;
                iArr37[i101] = 0;
                return 0;
            // Pushes the int constant 20.
            case 68:
                int[] iArr38 = this.intStack;
                int i103 = this.stackTop;
                this.stackTop = i103 + 1;
                iArr38[i103] = 20;
                return 0;
            // Adds the top two ints and then pushes 6 above the sum. Example: [2, 3] becomes [5,
            // 6].
            case 69:
                int i104 = this.stackTop - 1;
                this.stackTop = i104;
                int[] iArr39 = this.intStack;
                int i105 = i104 - 1;
                iArr39[i105] = iArr39[i105] + iArr39[i104];
                this.stackTop = i104 + 1;
                iArr39[i104] = 6;
                return 0;
            // Takes three ints [a, b, s] and leaves (char)(a + (b >> s)). The shift is arithmetic
            // and Java uses only the low five bits of s, so s = 33 shifts by 1. Example: a = 65, b
            // = 8, s = 2 gives 65 + 2 = 67; a negative sum such as -1 becomes 65535.
            case 70:
                int i106 = this.stackTop - 1;
                this.stackTop = i106;
                int i107 = i106 - 1;
                int[] iArr40 = this.intStack;
                iArr40[i107] = iArr40[i107] >> iArr40[i106];
                int i108 = this.stackTop - 1;
                this.stackTop = i108;
                int i109 = i108 - 1;
                int[] iArr41 = this.intStack;
                iArr41[i109] = iArr41[i109] + iArr41[i108];
                int i110 = this.stackTop - 1;
                iArr41[i110] = (char) iArr41[i110];
                return 0;
            // Pushes the int constant 16.
            case 71:
                int[] iArr42 = this.intStack;
                int i111 = this.stackTop;
                this.stackTop = i111 + 1;
                iArr42[i111] = 16;
                return 0;
            // Pushes the int constant 48.
            case 72:
                int[] iArr43 = this.intStack;
                int i112 = this.stackTop;
                this.stackTop = i112 + 1;
                iArr43[i112] = 48;
                return 0;
            // Pushes the int 22 and then two 0.0f floats, so three positions are used: one int
            // cell and two float cells.
            case 73:
                int[] iArr44 = this.intStack;
                int i113 = this.stackTop;
                this.stackTop = i113 + 1;
                iArr44[i113] = 22;
                float[] fArr = this.floatStack;
                int i114 = this.stackTop;
                this.stackTop = i114 + 1;
                fArr[i114] = 0.0f;
                this.stackTop++;
                fArr[i114 + 1] = 0.0f;
                return 0;
            // Reads the float at readIndex into savedFloat and advances readIndex, in the same way
            // opcodes 11 and 99 read ints and longs.
            case 74:
                float[] fArr2 = this.floatStack;
                int i115 = this.readIndex;
                this.readIndex = i115 + 1;
                this.savedFloat = fArr2[i115];
                return 0;
            // Pushes the caller-supplied floatValue.
            case 75:
                float[] fArr3 = this.floatStack;
                int i116 = this.stackTop;
                this.stackTop = i116 + 1;
                fArr3[i116] = this.floatValue;
                return 0;
            // Pushes the float 0.0f.
            case 76:
                float[] fArr4 = this.floatStack;
                int i117 = this.stackTop;
                this.stackTop = i117 + 1;
                fArr4[i117] = 0.0f;
                return 0;
            // Pops two floats and writes -1, 0 or 1 as an int at the lower position. NaN fails
            // both the greater-than and the equality test, so any comparison involving NaN gives
            // -1.
            case 77:
                int i118 = this.stackTop - 1;
                this.stackTop = i118;
                int i119 = i118 - 1;
                int[] iArr45 = this.intStack;
                float[] fArr5 = this.floatStack;
                float f = fArr5[i119];
                float f2 = fArr5[i118];
                iArr45[i119] = f > f2 ? 1 : f == f2 ? 0 : -1;
                return 0;
            // Compares the top float with 0.0f in place and leaves -1, 0 or 1 as an int. Example:
            // 2.5f gives 1, and NaN gives -1. Since 0.0f == -0.0f, negative zero gives 0.
            case 78:
                float[] fArr6 = this.floatStack;
                int i120 = this.stackTop;
                this.stackTop = i120 + 1;
                fArr6[i120] = 0.0f;
                int i121 = this.stackTop - 1;
                this.stackTop = i121;
                int i122 = i121 - 1;
                int[] iArr46 = this.intStack;
                float f3 = fArr6[i122];
                float f4 = fArr6[i121];
                iArr46[i122] = f3 > f4 ? 1 : f3 == f4 ? 0 : -1;
                return 0;
            // Truncates the top int to its low 16 bits as an unsigned char: -1 becomes 65535, and
            // 70000 becomes 4464.
            case 79:
                int[] iArr47 = this.intStack;
                int i123 = this.stackTop - 1;
                iArr47[i123] = (char) iArr47[i123];
                return 0;
            // Pops an int and sets flag to 1 when it is zero or positive.
            case 80:
                int[] iArr48 = this.intStack;
                int i124 = this.stackTop - 1;
                this.stackTop = i124;
                if (iArr48[i124] >= 0) {
                    i2 = 1;
                }
                this.flag = i2;
                return 0;
            // Swaps the top two objects. Both cells are nulled before they are written back, and
            // the stack depth does not change.
            case 81:
                Object[] objArr22 = this.objectStack;
                int i125 = this.stackTop - 1;
                Object obj17 = objArr22[i125];
                objArr22[i125] = null;
                int i126 = this.stackTop - 2;
                Object[] objArr23 = this.objectStack;
                Object obj18 = objArr23[i126];
                objArr23[i126] = null;
                objArr23[i125] = obj18;
                objArr23[i126] = obj17;
                return 0;
            // Turns [a, b] into [b, a, b]: the top is copied one position up and the old lower
            // cell receives a copy of it, so the depth grows by one.
            case 82:
                Object[] objArr24 = this.objectStack;
                int i127 = this.stackTop;
                int i128 = i127 + 1;
                this.stackTop = i128;
                Object obj19 = objArr24[i128 - 2];
                objArr24[i128 - 2] = null;
                objArr24[i127] = obj19;
                int i129 = i128 - 3;
                Object[] objArr25 = this.objectStack;
                Object obj20 = objArr25[i129];
                objArr25[i129] = null;
                objArr25[i128 - 2] = obj20;
                objArr25[i129] = obj19;
                return 0;
            // Swaps the top two objects [x, y] into [y, x], then moves x up one position and puts
            // the int 0 in the position it left. The result is object y, then int 0, then object x
            // on top, with the depth one larger.
            case 83:
                Object[] objArr26 = this.objectStack;
                int i130 = this.stackTop - 1;
                Object obj21 = objArr26[i130];
                objArr26[i130] = null;
                int i131 = this.stackTop - 2;
                Object[] objArr27 = this.objectStack;
                Object obj22 = objArr27[i131];
                objArr27[i131] = null;
                objArr27[i130] = obj22;
                objArr27[i131] = obj21;
                int[] iArr49 = this.intStack;
                int i132 = this.stackTop;
                this.stackTop = i132 + 1;
                iArr49[i132] = 0;
                Object obj23 = this.objectStack[this.stackTop - 2];
                Object[] objArr28 = this.objectStack;
                objArr28[this.stackTop - 2] = null;
                objArr28[this.stackTop - 1] = obj23;
                iArr49[this.stackTop - 2] = iArr49[this.stackTop - 1];
                return 0;
            // Pops three positions as an array store: the Object[] in the lowest object cell, the
            // index in the middle int cell and the value in the top object cell. A wrong array
            // type throws ClassCastException, a bad index throws ArrayIndexOutOfBoundsException
            // and an incompatible element throws ArrayStoreException. The array and value cells
            // are nulled.
            case 84:
                int i134 = this.stackTop - 3;
                this.stackTop = i134;
                Object obj24 = this.objectStack[i134];
                this.objectStack[i134] = null;
                Object[] objArr29 = (Object[]) obj24;
                int i135 = this.intStack[i134 + 1];
                Object[] objArr30 = this.objectStack;
                int i136 = i134 + 2;
                Object obj45 = objArr30[i136];
                objArr30[i136] = null;
                objArr29[i135] = obj45;
                return 0;
            // Pushes the int constant 5.
            case 85:
                int[] iArr52 = this.intStack;
                int i137 = this.stackTop;
                this.stackTop = i137 + 1;
                iArr52[i137] = 5;
                return 0;
            // Loads a byte: the byte[] sits in the object cell one below the top and the index in
            // the top int cell. The element is sign-extended into the int cell where the array
            // was, so a stored -1 stays -1 and does not become 255. The depth falls by one.
            case 86:
                int i138 = this.stackTop - 1;
                this.stackTop = i138;
                int i139 = i138 - 1;
                int[] iArr53 = this.intStack;
                Object[] objArr31 = this.objectStack;
                int i140 = i138 - 1;
                Object obj25 = objArr31[i140];
                objArr31[i140] = null;
                iArr53[i139] = ((byte[]) obj25)[iArr53[i138]];
                return 0;
            // Adds 1 to the top int in place; Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
            case 87:
                int[] iArr54 = this.intStack;
                int i141 = this.stackTop;
                this.stackTop = i141 + 1;
                iArr54[i141] = 1;
                int i142 = this.stackTop - 1;
                this.stackTop = i142;
                int i143 = i142 - 1;
                int[] iArr55 = this.intStack;
                iArr55[i143] = iArr55[i143] + iArr55[i142];
                return 0;
            // Narrows the top int to a signed byte: 200 becomes -56, and 128 becomes -128.
            case 88:
                int[] iArr56 = this.intStack;
                int i144 = this.stackTop - 1;
                iArr56[i144] = (byte) iArr56[i144];
                return 0;
            // Loads a byte from the array at the given index, as opcode 86 does, and negates it. A
            // byte of -128 gives 128, which fits in an int.
            case 89:
                int i145 = this.stackTop - 1;
                this.stackTop = i145;
                int i146 = i145 - 1;
                int[] iArr57 = this.intStack;
                Object[] objArr32 = this.objectStack;
                int i147 = i145 - 1;
                Object obj26 = objArr32[i147];
                objArr32[i147] = null;
                iArr57[i146] = ((byte[]) obj26)[iArr57[i145]];
                int i148 = this.stackTop - 1;
                iArr57[i148] = -iArr57[i148];
                return 0;
            // Adds the top two ints and narrows the sum to a signed byte: 127 + 1 gives -128.
            case 90:
                int i149 = this.stackTop - 1;
                this.stackTop = i149;
                int[] iArr58 = this.intStack;
                int i150 = i149 - 1;
                iArr58[i150] = iArr58[i150] + iArr58[i149];
                int i151 = this.stackTop - 1;
                iArr58[i151] = (byte) iArr58[i151];
                return 0;
            // Loads a byte from the array at the given index, as opcode 86 does, and then applies
            // a byte cast; a value already in -128 to 127 is unchanged by that cast.
            case 91:
                int i152 = this.stackTop - 1;
                this.stackTop = i152;
                int i153 = i152 - 1;
                int[] iArr59 = this.intStack;
                Object[] objArr33 = this.objectStack;
                int i154 = i152 - 1;
                Object obj27 = objArr33[i154];
                objArr33[i154] = null;
                iArr59[i153] = ((byte[]) obj27)[iArr59[i152]];
                int i155 = this.stackTop - 1;
                iArr59[i155] = (byte) iArr59[i155];
                return 0;
            // Duplicates the top object and pushes the int 0 above it, so [arr] becomes [arr, arr,
            // 0], ready for an index-0 load.
            case 92:
                Object[] objArr34 = this.objectStack;
                int i156 = this.stackTop;
                int i157 = i156 + 1;
                this.stackTop = i157;
                objArr34[i156] = objArr34[i157 - 2];
                int[] iArr60 = this.intStack;
                this.stackTop = i157 + 1;
                iArr60[i157] = 0;
                return 0;
            // Swaps the top two objects and then pushes null, so [x, y] becomes [y, x, null].
            case 93:
                Object[] objArr35 = this.objectStack;
                int i158 = this.stackTop - 1;
                Object obj28 = objArr35[i158];
                objArr35[i158] = null;
                int i159 = this.stackTop - 2;
                Object[] objArr36 = this.objectStack;
                Object obj29 = objArr36[i159];
                objArr36[i159] = null;
                objArr36[i158] = obj29;
                objArr36[i159] = obj28;
                Object[] objArr37 = this.objectStack;
                int i160 = this.stackTop;
                this.stackTop = i160 + 1;
                objArr37[i160] = null;
                return 0;
            // Pushes the int constant 22.
            case 94:
                int[] iArr61 = this.intStack;
                int i161 = this.stackTop;
                this.stackTop = i161 + 1;
                iArr61[i161] = 22;
                return 0;
            // Pops two ints and pushes the lower one minus the upper one; [3, 10] gives -7, and
            // overflow wraps.
            case 95:
                int i162 = this.stackTop - 1;
                this.stackTop = i162;
                int i163 = i162 - 1;
                int[] iArr62 = this.intStack;
                iArr62[i163] = iArr62[i163] - iArr62[i162];
                return 0;
            // Adds the top two ints and truncates the sum to an unsigned char, so 65535 + 1 gives
            // 0.
            case 96:
                int i164 = this.stackTop - 1;
                this.stackTop = i164;
                int i165 = i164 - 1;
                int[] iArr63 = this.intStack;
                iArr63[i165] = iArr63[i165] + iArr63[i164];
                int i166 = this.stackTop - 1;
                iArr63[i166] = (char) iArr63[i166];
                return 0;
            // Pushes the int 15 and then a 0.0f float at the next position.
            case 97:
                int[] iArr64 = this.intStack;
                int i167 = this.stackTop;
                this.stackTop = i167 + 1;
                iArr64[i167] = 15;
                float[] fArr7 = this.floatStack;
                this.stackTop = i167 + 1 + 1;
                fArr7[i167 + 1] = 0.0f;
                return 0;
            // Pushes a null object and then the int 0 at the next position.
            case 98:
                Object[] objArr38 = this.objectStack;
                int i168 = this.stackTop;
                this.stackTop = i168 + 1;
                objArr38[i168] = null;
                int[] iArr65 = this.intStack;
                this.stackTop = i168 + 1 + 1;
                iArr65[i168 + 1] = 0;
                return 0;
            // Reads the long at readIndex into savedLong and advances readIndex.
            case 99:
                long[] jArr8 = this.longStack;
                int i169 = this.readIndex;
                this.readIndex = i169 + 1;
                this.savedLong = jArr8[i169];
                return 0;
            // Pushes register 11 and the index 1, then replaces both with element 1 of register 11
            // viewed as Object[]. The net effect is one new position holding that element. A
            // register that is not an Object[] throws ClassCastException, and one of length 1 or
            // less throws ArrayIndexOutOfBoundsException.
            case 100:
                Object[] objArr39 = this.objectStack;
                int i170 = this.stackTop;
                this.stackTop = i170 + 1;
                objArr39[i170] = this.objectStack[11];
                int[] iArr66 = this.intStack;
                int i171 = this.stackTop;
                this.stackTop = i171 + 1;
                iArr66[i171] = 1;
                int i172 = this.stackTop - 1;
                this.stackTop = i172;
                int i173 = i172 - 1;
                Object[] objArr40 = this.objectStack;
                int i174 = i172 - 1;
                Object obj30 = objArr40[i174];
                objArr40[i174] = null;
                objArr40[i173] = ((Object[]) obj30)[this.intStack[i172]];
                return 0;
            // Pushes the index 0 and then loads element 0 of the int[] just below it into the int
            // cell where the array was. The array's object cell is nulled, and the depth is
            // unchanged.
            case 101:
                int[] iArr67 = this.intStack;
                int i175 = this.stackTop;
                this.stackTop = i175 + 1;
                iArr67[i175] = 0;
                int i176 = this.stackTop - 1;
                this.stackTop = i176;
                int i177 = i176 - 1;
                int[] iArr68 = this.intStack;
                Object[] objArr41 = this.objectStack;
                int i178 = i176 - 1;
                Object obj31 = objArr41[i178];
                objArr41[i178] = null;
                iArr68[i177] = ((int[]) obj31)[iArr68[i176]];
                return 0;
            // Pops the top int into int register 13.
            case 102:
                int[] iArr69 = this.intStack;
                int i179 = this.stackTop - 1;
                this.stackTop = i179;
                this.intStack[13] = iArr69[i179];
                return 0;
            // Replaces the Object[] on top with its element 0; the index 0 is pushed and popped
            // again, so the depth is unchanged.
            case 103:
                int[] iArr70 = this.intStack;
                int i180 = this.stackTop;
                this.stackTop = i180 + 1;
                iArr70[i180] = 0;
                int i181 = this.stackTop - 1;
                this.stackTop = i181;
                int i182 = i181 - 1;
                Object[] objArr42 = this.objectStack;
                int i183 = i181 - 1;
                Object obj32 = objArr42[i183];
                objArr42[i183] = null;
                objArr42[i182] = ((Object[]) obj32)[this.intStack[i181]];
                return 0;
            // Pops the top int into int register 12 and pushes int register 13 in its place.
            case 104:
                int[] iArr71 = this.intStack;
                int i184 = this.stackTop - 1;
                this.stackTop = i184;
                this.intStack[12] = iArr71[i184];
                int[] iArr72 = this.intStack;
                int i185 = this.stackTop;
                this.stackTop = i185 + 1;
                iArr72[i185] = this.intStack[13];
                return 0;
            // Pops two ints and sets flag to 1 when they differ: the equality result is inverted
            // with ^ 1, so [4, 4] gives 0 and [4, 5] gives 1.
            case 105:
                int[] iArr73 = this.intStack;
                int i186 = this.stackTop - 2;
                this.stackTop = i186;
                if (iArr73[i186] == iArr73[i186 + 1]) {
                    i2 = 1;
                }
                this.flag = i2 ^ 1;
                return 0;
            // Pushes register 11 as an object and then the int 2, in the same way opcode 35 does
            // for register 8.
            case 106:
                Object[] objArr44 = this.objectStack;
                int i187 = this.stackTop;
                this.stackTop = i187 + 1;
                objArr44[i187] = this.objectStack[11];
                int[] iArr74 = this.intStack;
                int i188 = this.stackTop;
                this.stackTop = i188 + 1;
                iArr74[i188] = 2;
                return 0;
            // Loads an element of an Object[]: the array is in the object cell one below the top
            // and the index in the top int cell. The element replaces the array, and the depth
            // falls by one.
            case 107:
                int i189 = this.stackTop - 1;
                this.stackTop = i189;
                Object[] objArr45 = this.objectStack;
                int i190 = i189 - 1;
                Object obj33 = objArr45[i190];
                objArr45[i190] = null;
                objArr45[i189 - 1] = ((Object[]) obj33)[this.intStack[this.stackTop]];
                return 0;
            // Pushes int register 12, which opcode 104 fills.
            case 108:
                int[] iArr75 = this.intStack;
                int i191 = this.stackTop;
                this.stackTop = i191 + 1;
                iArr75[i191] = iArr75[12];
                return 0;
            // Pushes int register 13 and then the constant 16.
            case 109:
                int[] iArr76 = this.intStack;
                int i192 = this.stackTop;
                this.stackTop = i192 + 1;
                iArr76[i192] = this.intStack[13];
                int[] iArr77 = this.intStack;
                int i193 = this.stackTop;
                this.stackTop = i193 + 1;
                iArr77[i193] = 16;
                return 0;
            // Turns [a, b] into [b, a, b] in the same way as opcode 82, then swaps the top two
            // cells, so the final order is [b, b, a] with the depth one larger.
            case 110:
                Object[] objArr46 = this.objectStack;
                int i194 = this.stackTop;
                int i195 = i194 + 1;
                this.stackTop = i195;
                Object obj34 = objArr46[i195 - 2];
                objArr46[i195 - 2] = null;
                objArr46[i194] = obj34;
                int i196 = i195 - 3;
                Object[] objArr47 = this.objectStack;
                Object obj35 = objArr47[i196];
                objArr47[i196] = null;
                objArr47[i195 - 2] = obj35;
                objArr47[i196] = obj34;
                Object obj36 = objArr47[i195 - 1];
                objArr47[i195 - 1] = null;
                Object[] objArr48 = this.objectStack;
                int i197 = i195 - 2;
                Object obj37 = objArr48[i197];
                objArr48[i197] = null;
                objArr48[i195 - 1] = obj37;
                objArr48[i197] = obj36;
                return 0;
            // Pushes the int 0, moves the object below it up one position and copies the 0 down.
            // This puts int 0 under the previous top object, which now sits one position higher.
            case 111:
                int[] iArr78 = this.intStack;
                int i198 = this.stackTop;
                this.stackTop = i198 + 1;
                iArr78[i198] = 0;
                Object obj38 = this.objectStack[this.stackTop - 2];
                Object[] objArr49 = this.objectStack;
                objArr49[this.stackTop - 2] = null;
                objArr49[this.stackTop - 1] = obj38;
                int[] iArr79 = this.intStack;
                iArr79[this.stackTop - 2] = iArr79[this.stackTop - 1];
                return 0;
            // Swaps the top two objects [x, y] into [y, x], pushes null and swaps again, giving
            // [y, null, x] with the depth one larger.
            case 112:
                Object[] objArr50 = this.objectStack;
                int i199 = this.stackTop - 1;
                Object obj39 = objArr50[i199];
                objArr50[i199] = null;
                int i200 = this.stackTop - 2;
                Object[] objArr51 = this.objectStack;
                Object obj40 = objArr51[i200];
                objArr51[i200] = null;
                objArr51[i199] = obj40;
                objArr51[i200] = obj39;
                Object[] objArr52 = this.objectStack;
                int i201 = this.stackTop;
                this.stackTop = i201 + 1;
                objArr52[i201] = null;
                Object obj41 = objArr52[i201];
                objArr52[i201] = null;
                Object[] objArr53 = this.objectStack;
                int i202 = i201 - 1;
                Object obj42 = objArr53[i202];
                objArr53[i202] = null;
                objArr53[i201] = obj42;
                objArr53[i202] = obj41;
                return 0;
            // Copies the top object into register 10 and then replaces the top with register 9; it
            // duplicates the top, pops the copy into cell 10 and pushes register 9, so the depth
            // ends one larger than it began.
            case 113:
                Object[] objArr54 = this.objectStack;
                int i203 = this.stackTop;
                this.stackTop = i203 + 1;
                objArr54[i203] = objArr54[i203 - 1];
                int i204 = this.stackTop - 1;
                this.stackTop = i204;
                Object obj43 = objArr54[i204];
                objArr54[i204] = null;
                objArr54[10] = obj43;
                this.stackTop = i204 + 1;
                objArr54[i204] = this.objectStack[9];
                return 0;
            // Pushes the int 2 twice.
            case 114:
                int[] iArr80 = this.intStack;
                int i205 = this.stackTop;
                this.stackTop = i205 + 1;
                iArr80[i205] = 2;
                this.stackTop = i205 + 1 + 1;
                iArr80[i205 + 1] = 2;
                return 0;
            // Adds 93 to the top int in place.
            case 115:
                int[] iArr81 = this.intStack;
                int i206 = this.stackTop;
                this.stackTop = i206 + 1;
                iArr81[i206] = 93;
                int i207 = this.stackTop - 1;
                this.stackTop = i207;
                int i208 = i207 - 1;
                int[] iArr82 = this.intStack;
                iArr82[i208] = iArr82[i208] + iArr82[i207];
                return 0;
            // Duplicates the top int and replaces the copy with its remainder by 128, so [300]
            // becomes [300, 44] and [-5] becomes [-5, -5].
            case 116:
                int[] iArr83 = this.intStack;
                int i209 = this.stackTop;
                this.stackTop = i209 + 1;
                iArr83[i209] = iArr83[this.stackTop - 2];
                int[] iArr84 = this.intStack;
                int i210 = this.stackTop;
                this.stackTop = i210 + 1;
                iArr84[i210] = 128;
                int i211 = this.stackTop - 1;
                this.stackTop = i211;
                int i212 = i211 - 1;
                int[] iArr85 = this.intStack;
                iArr85[i212] = iArr85[i212] % iArr85[i211];
                return 0;
            // Replaces the int[] on top with its length at the same position: the object cell is
            // nulled and the int cell receives the length, so stackTop does not move. A null top
            // throws NullPointerException.
            case 117:
                int[] iArr86 = this.intStack;
                int i213 = this.stackTop;
                Object[] objArr55 = this.objectStack;
                int i214 = i213 - 1;
                Object obj44 = objArr55[i214];
                objArr55[i214] = null;
                iArr86[i213 - 1] = ((int[]) obj44).length;
                return 0;
            // Adds 85 to the top int in place.
            case 118:
                int[] iArr87 = this.intStack;
                int i215 = this.stackTop;
                this.stackTop = i215 + 1;
                iArr87[i215] = 85;
                int i216 = this.stackTop - 1;
                this.stackTop = i216;
                int i217 = i216 - 1;
                int[] iArr88 = this.intStack;
                iArr88[i217] = iArr88[i217] + iArr88[i216];
                return 0;
            // Pushes the int constant 81.
            case 119:
                int[] iArr89 = this.intStack;
                int i218 = this.stackTop;
                this.stackTop = i218 + 1;
                iArr89[i218] = 81;
                return 0;
            // Adds 119 to the top int in place.
            case 120:
                int[] iArr90 = this.intStack;
                int i219 = this.stackTop;
                this.stackTop = i219 + 1;
                iArr90[i219] = 119;
                int i220 = this.stackTop - 1;
                this.stackTop = i220;
                int i221 = i220 - 1;
                int[] iArr91 = this.intStack;
                iArr91[i221] = iArr91[i221] + iArr91[i220];
                return 0;
            // Duplicates the top int and then pushes 128, so [x] becomes [x, x, 128].
            case 121:
                int[] iArr92 = this.intStack;
                int i222 = this.stackTop;
                this.stackTop = i222 + 1;
                iArr92[i222] = iArr92[this.stackTop - 2];
                int[] iArr93 = this.intStack;
                this.stackTop = i222 + 1 + 1;
                iArr93[i222 + 1] = 128;
                return 0;
            // Pushes the int constant 59.
            case 122:
                int[] iArr94 = this.intStack;
                int i223 = this.stackTop;
                this.stackTop = i223 + 1;
                iArr94[i223] = 59;
                return 0;
            // Pushes the int constant 4, the same as opcode 56.
            case 123:
                int[] iArr95 = this.intStack;
                int i224 = this.stackTop;
                this.stackTop = i224 + 1;
                iArr95[i224] = 4;
                return 0;
            // Pushes the int constant 54.
            case 124:
                int[] iArr96 = this.intStack;
                int i225 = this.stackTop;
                this.stackTop = i225 + 1;
                iArr96[i225] = 54;
                return 0;
            // Pushes the int constant 55.
            case 125:
                int[] iArr97 = this.intStack;
                int i226 = this.stackTop;
                this.stackTop = i226 + 1;
                iArr97[i226] = 55;
                return 0;
            // Pushes register 9 and then register 10, so register 10 ends on top.
            case 126:
                Object[] objArr56 = this.objectStack;
                int i227 = this.stackTop;
                this.stackTop = i227 + 1;
                objArr56[i227] = this.objectStack[9];
                this.stackTop = i227 + 1 + 1;
                objArr56[i227 + 1] = this.objectStack[10];
                return 0;
            // Pushes 2 and 2 and then takes the remainder, so the net effect is pushing 0 (2 % 2).
            case 127:
                int[] iArr15 = this.intStack;
                int i59 = this.stackTop;
                this.stackTop = i59 + 1;
                iArr15[i59] = 2;
                this.stackTop = i59 + 1 + 1;
                iArr15[i59 + 1] = 2;
                int i60 = this.stackTop - 1;
                this.stackTop = i60;
                int i61 = i60 - 1;
                int[] iArr16 = this.intStack;
                iArr16[i61] = iArr16[i61] % iArr16[i60];
                return 0;
            // Adds 89 to the top int and then duplicates the sum: 11 becomes [100, 100].
            case 128:
                int[] iArr98 = this.intStack;
                int i228 = this.stackTop;
                this.stackTop = i228 + 1;
                iArr98[i228] = 89;
                int i229 = this.stackTop - 1;
                this.stackTop = i229;
                int i230 = i229 - 1;
                int[] iArr99 = this.intStack;
                iArr99[i230] = iArr99[i230] + iArr99[i229];
                this.stackTop = i229 + 1;
                iArr99[i229] = iArr99[this.stackTop - 2];
                return 0;
            // Adds 93 to the top int and then duplicates the sum: 7 becomes [100, 100].
            case 129:
                int[] iArr100 = this.intStack;
                int i231 = this.stackTop;
                this.stackTop = i231 + 1;
                iArr100[i231] = 93;
                int i232 = this.stackTop - 1;
                this.stackTop = i232;
                int i233 = i232 - 1;
                int[] iArr101 = this.intStack;
                iArr101[i233] = iArr101[i233] + iArr101[i232];
                this.stackTop = i232 + 1;
                iArr101[i232] = iArr101[this.stackTop - 2];
                return 0;
            // Pushes register 8 and then register 9, so register 9 ends on top.
            case 130:
                Object[] objArr57 = this.objectStack;
                int i234 = this.stackTop;
                this.stackTop = i234 + 1;
                objArr57[i234] = this.objectStack[8];
                this.stackTop = i234 + 1 + 1;
                objArr57[i234 + 1] = this.objectStack[9];
                return 0;
            // Adds 13 to the top int in place.
            case 131:
                int[] iArr102 = this.intStack;
                int i235 = this.stackTop;
                this.stackTop = i235 + 1;
                iArr102[i235] = 13;
                int i236 = this.stackTop - 1;
                this.stackTop = i236;
                int i237 = i236 - 1;
                int[] iArr103 = this.intStack;
                iArr103[i237] = iArr103[i237] + iArr103[i236];
                return 0;
            // Adds 89 to the top int in place, without the duplicate that opcode 128 makes.
            case 132:
                int[] iArr104 = this.intStack;
                int i238 = this.stackTop;
                this.stackTop = i238 + 1;
                iArr104[i238] = 89;
                int i239 = this.stackTop - 1;
                this.stackTop = i239;
                int i240 = i239 - 1;
                int[] iArr105 = this.intStack;
                iArr105[i240] = iArr105[i240] + iArr105[i239];
                return 0;
            // Reports an unknown opcode by returning it. Opcode 0 also lands here and returns 0,
            // the same value that handled opcodes return.
            default:
                return i;
        }
    }
}
