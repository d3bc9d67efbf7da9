/*
 * Interprets single opcodes of a small stack program. A caller sets operand when an opcode needs
 * it, calls execute once per opcode, and reads register or result afterward. Integer and object
 * values share one stack pointer, stackTop, so slot i of intStack and slot i of objectStack belong
 * to the same stack position, and many int pops also null the matching object slot. Opcode 1
 * rewinds stackTop by operand and points readPos at the first dropped slot, after which opcodes 2
 * and 26 read the dropped entries in push order. Each stack has eight slots, and objectStack[7]
 * holds the constructor's argument until an object write at slot 7 replaces it.
 */
package com.fennevio.androidsdk.goid.internal;

/**
 * Small stack interpreter: {@link #execute(int)} runs one opcode against the typed stacks
 * and returns 0, or the opcode itself when it is unknown.
 */
public class StackMachine {
    private final double[] doubleStack;
    public double doubleValue;
    private final float[] floatStack;
    public float floatValue;
    private final int[] intStack;
    /**
     * Set by opcodes 2 and 29 to an object taken off the object stack; each of them also nulls the
     * slot it read.
     */
    public Object result;
    /**
     * Input for opcodes 1 and 3: the count of entries opcode 1 drops, or the value opcode 3
     * pushes; execute never changes it.
     */
    public int operand = 0;
    /**
     * Output of opcodes 8, 26, 28, 47 and 49; opcodes 28 and 47 write only 0 or 1, the others a
     * raw int taken from the stack.
     */
    public int register = 0;
    /**
     * Placed in object slot 0 by opcode 54; it is a separate value from the constructor argument
     * kept in objectStack[7].
     */
    public Object initialValue = null;
    public long longValue = 0;
    public long tempLong = 0;
    public double doubleScratch = 0.0d;
    public float floatScratch = 0.0f;
    private final long[] longStack = new long[8];
    private final Object[] objectStack = new Object[8];
    /**
     * Next slot that opcodes 2 and 26 read, advancing by one per read; it starts at -1, so either
     * opcode run before opcode 1 indexes slot -1 and throws ArrayIndexOutOfBoundsException.
     */
    private int readPos = -1;
    /**
     * Count of live entries, shared by intStack and objectStack; the top entry sits at stackTop -
     * 1.
     */
    private int stackTop = 0;

    /**
     * Allocates the eight-slot int, float and double stacks; the long and object stacks get their
     * eight slots from their field initializers.
     */
    public StackMachine(Object initial) {
        this.intStack = new int[8];
        this.floatStack = new float[8];
        this.doubleStack = new double[8];
        // the last object slot holds the value the machine was created with
        this.objectStack[7] = initial;
    }

    /**
     * Runs one opcode and returns 0, or returns pc unchanged when no case matches, so a caller can
     * tell unknown opcodes apart; pc 0 has no case and therefore also returns 0. Nothing checks
     * depth: popping from an empty stack or pushing past slot 7 throws
     * ArrayIndexOutOfBoundsException.
     */
    public int execute(int pc) {
        switch (pc) {
            case 1:
                // Drops operand entries at once and aims readPos at the lowest dropped slot; with
                // stackTop 5 and operand 3 both become 2, so opcodes 2 or 26 then read slots 2, 3
                // and 4. The dropped values stay in place until read or overwritten.
                this.readPos = this.stackTop -= this.operand;
                break;
            case 2:
                Object[] objArr = this.objectStack;
                int i = this.readPos;
                this.readPos = i + 1;
                Object[] objArr2 = this.objectStack;
                // Reads the object at readPos and clears that slot so the array no longer
                // references it; stackTop is left as is.
                this.result = objArr[i];
                objArr2[i] = null;
                break;
            case 3:
                int[] iArr = this.intStack;
                int i2 = this.stackTop;
                this.stackTop = i2 + 1;
                // Pushes the caller-supplied operand; the matching object slot keeps whatever it
                // held before.
                iArr[i2] = this.operand;
                break;
            case 4:
                Object[] objArr3 = this.objectStack;
                int i3 = this.stackTop;
                this.stackTop = i3 + 1;
                // Pushes the constructor argument kept in slot 7; slot 7 keeps its copy as well.
                objArr3[i3] = objArr3[7];
                break;
            case 5:
                int[] iArr2 = this.intStack;
                int i4 = this.stackTop;
                this.stackTop = i4 + 1;
                iArr2[i4] = 2;
                break;
            case 6:
                int[] iArr3 = this.intStack;
                int i5 = this.stackTop;
                this.stackTop = i5 + 1;
                iArr3[i5] = 2;
                int i6 = this.stackTop - 1;
                this.stackTop = i6;
                // Pushes 2 and takes the Java remainder, leaving x % 2: 7 gives 1, and -7 gives -1
                // because the sign follows the dividend.
                this.intStack[i6 - 1] = this.intStack[i6 - 1] % this.intStack[i6];
                break;
            case 7:
                int i7 = this.stackTop - 1;
                this.stackTop = i7;
                // Pops one entry and nulls its object slot; the int slot keeps its old value.
                this.objectStack[i7] = null;
                break;
            case 8:
                // Copies the top int into register without popping it.
                this.register = this.intStack[this.stackTop - 1];
                break;
            case 10:
                int[] iArr4 = this.intStack;
                int i8 = this.stackTop;
                this.stackTop = i8 + 1;
                // No break here: control falls into case 9, whose break ends the switch, so case
                // 10 only pushes while case 9 does nothing and still returns 0.
                iArr4[i8] = 95;
            case 9:
                break;
            case 11:
                // duplicate the top two values twice, then xor the top two
                int[] iArr5 = this.intStack;
                int i9 = this.stackTop;
                int i10 = i9 + 2;
                this.stackTop = i10;
                iArr5[i10 - 1] = iArr5[i10 - 3];
                iArr5[i9] = iArr5[i10 - 4];
                int i11 = i10 + 2;
                this.stackTop = i11;
                iArr5[i11 - 1] = iArr5[i11 - 3];
                iArr5[i10] = iArr5[i11 - 4];
                int i12 = i11 - 1;
                this.stackTop = i12;
                // Trace with a=6 below b=3 on top: after the two copies the stack reads
                // 6,3,6,3,6,3, and the xor pops once to leave 6,3,6,3,5, a net growth of three
                // entries.
                iArr5[i12 - 1] = iArr5[i12] ^ iArr5[i12 - 1];
                break;
            case 12:
                // move the top value below the next three
                int[] iArr11 = this.intStack;
                int i15 = this.stackTop;
                int i16 = i15 + 1;
                this.stackTop = i16;
                // With a,b,c (c on top) this stores a spare copy of c one slot above, shifts b and
                // a up by one and puts c at the bottom, giving c,a,b,c; the pop below then leaves
                // c,a,b.
                int i17 = iArr11[i15] = iArr11[i16 - 2];
                iArr11[i16 - 2] = iArr11[i16 - 3];
                iArr11[i16 - 3] = iArr11[i16 - 4];
                iArr11[i16 - 4] = i17;
                int i18 = i16 - 1;
                this.stackTop = i18;
                // Dropping the spare copy also nulls its object slot, so stackTop returns to its
                // starting value.
                this.objectStack[i18] = null;
                break;
            case 13:
                this.stackTop--;
                int[] iArr15 = this.intStack;
                // Two pops fold three entries into one: x,y,z becomes x | (y & z); for 8,6,3 that
                // is 8 | 2 = 10.
                iArr15[this.stackTop - 1] = iArr15[this.stackTop - 1] & this.intStack[this.stackTop];
                this.stackTop--;
                int[] iArr16 = this.intStack;
                iArr16[this.stackTop - 1] = iArr16[this.stackTop - 1] | this.intStack[this.stackTop];
                break;
            case 14:
                int[] iArr17 = this.intStack;
                int i21 = this.stackTop;
                this.stackTop = i21 + 1;
                iArr17[i21] = 1;
                int i22 = this.stackTop - 1;
                this.stackTop = i22;
                // Shifts the top left by one bit, doubling it: 5 becomes 10, and bits shifted past
                // bit 31 are lost.
                this.intStack[i22 - 1] = this.intStack[i22 - 1] << this.intStack[i22];
                break;
            case 15:
                // move the top value below the next three, then duplicate the top two
                int[] iArr18 = this.intStack;
                int i23 = this.stackTop;
                int i24 = i23 + 1;
                this.stackTop = i24;
                int i25 = iArr18[i23] = iArr18[i24 - 2];
                iArr18[i24 - 2] = iArr18[i24 - 3];
                iArr18[i24 - 3] = iArr18[i24 - 4];
                iArr18[i24 - 4] = i25;
                int i26 = i24 - 1;
                this.stackTop = i26;
                this.objectStack[i26] = null;
                // After the same rotation as opcode 12 (a,b,c to c,a,b) the top two are
                // duplicated, so a,b,c ends as c,a,b,a,b.
                int i27 = i26 + 2;
                this.stackTop = i27;
                iArr18[i27 - 1] = iArr18[i27 - 3];
                iArr18[i26] = iArr18[i27 - 4];
                break;
            case 16:
                int[] iArr24 = this.intStack;
                int i31 = this.stackTop;
                this.stackTop = i31 + 1;
                // Xor with -1 flips every bit of the top, and the following and yields x & ~y; for
                // x=12, y=10 the result is 4.
                iArr24[i31] = -1;
                int i32 = this.stackTop - 1;
                this.stackTop = i32;
                this.intStack[i32 - 1] = this.intStack[i32 - 1] ^ this.intStack[i32];
                int i33 = this.stackTop - 1;
                this.stackTop = i33;
                this.intStack[i33 - 1] = this.intStack[i33 - 1] & this.intStack[i33];
                break;
            case 17:
                // move the top value below the next three, then swap the top two
                int[] iArr25 = this.intStack;
                int i34 = this.stackTop;
                int i35 = i34 + 1;
                this.stackTop = i35;
                int i36 = iArr25[i34] = iArr25[i35 - 2];
                iArr25[i35 - 2] = iArr25[i35 - 3];
                iArr25[i35 - 3] = iArr25[i35 - 4];
                iArr25[i35 - 4] = i36;
                int i37 = i35 - 1;
                this.stackTop = i37;
                this.objectStack[i37] = null;
                // Swapping after the rotation turns a,b,c into c,b,a, reversing the three entries.
                int i38 = iArr25[i37 - 1];
                iArr25[i37 - 1] = iArr25[i37 - 2];
                iArr25[i37 - 2] = i38;
                break;
            case 18:
                int[] iArr31 = this.intStack;
                int i42 = this.stackTop;
                this.stackTop = i42 + 1;
                iArr31[i42] = -1;
                int i43 = this.stackTop - 1;
                this.stackTop = i43;
                // Xor with -1 replaces the top with its bitwise complement, so 5 becomes -6.
                this.intStack[i43 - 1] = this.intStack[i43 - 1] ^ this.intStack[i43];
                break;
            case 19:
                this.stackTop--;
                int[] iArr32 = this.intStack;
                iArr32[this.stackTop - 1] = iArr32[this.stackTop - 1] & this.intStack[this.stackTop];
                break;
            case 20:
                this.stackTop--;
                int[] iArr33 = this.intStack;
                iArr33[this.stackTop - 1] = iArr33[this.stackTop - 1] | this.intStack[this.stackTop];
                int[] iArr34 = this.intStack;
                int i44 = this.stackTop;
                this.stackTop = i44 + 1;
                // stackTop has already moved up, so stackTop - 2 is the fresh or-result; the push
                // duplicates it.
                iArr34[i44] = iArr34[this.stackTop - 2];
                break;
            case 21:
                int[] iArr35 = this.intStack;
                // Negating and then complementing gives x - 1, since ~(-x) equals x - 1 in two's
                // complement: 5 becomes -5 and then 4.
                iArr35[this.stackTop - 1] = -iArr35[this.stackTop - 1];
                int[] iArr36 = this.intStack;
                int i45 = this.stackTop;
                this.stackTop = i45 + 1;
                iArr36[i45] = -1;
                int i46 = this.stackTop - 1;
                this.stackTop = i46;
                this.intStack[i46 - 1] = this.intStack[i46 - 1] ^ this.intStack[i46];
                break;
            case 22:
                int[] iArr37 = this.intStack;
                int i47 = iArr37[this.stackTop - 1];
                iArr37[this.stackTop - 1] = iArr37[this.stackTop - 2];
                iArr37[this.stackTop - 2] = i47;
                int i48 = this.stackTop - 1;
                this.stackTop = i48;
                this.objectStack[i48] = null;
                // The swap moves the old second entry to the top, where the pop discards it; the
                // subtraction then uses the old top, so w,a,b becomes w - b: for 10,3,4 the result
                // is 6.
                this.stackTop--;
                int[] iArr38 = this.intStack;
                iArr38[this.stackTop - 1] = iArr38[this.stackTop - 1] - this.intStack[this.stackTop];
                break;
            case 23:
                int[] iArr39 = this.intStack;
                int i49 = this.stackTop;
                this.stackTop = i49 + 1;
                iArr39[i49] = 1;
                break;
            case 24:
                this.stackTop--;
                int[] iArr40 = this.intStack;
                iArr40[this.stackTop - 1] = iArr40[this.stackTop - 1] - this.intStack[this.stackTop];
                int[] iArr41 = this.intStack;
                int i50 = this.stackTop;
                this.stackTop = i50 + 1;
                // Subtracts the top from the entry below and pushes a copy of the difference: 9,4
                // becomes 5,5.
                iArr41[i50] = iArr41[this.stackTop - 2];
                break;
            case 25:
                int[] iArr42 = this.intStack;
                int i51 = this.stackTop;
                this.stackTop = i51 + 1;
                iArr42[i51] = 128;
                break;
            case 26:
                int[] iArr43 = this.intStack;
                int i53 = this.readPos;
                this.readPos = i53 + 1;
                // Reads an int at readPos into register; like opcode 2 it walks upward through
                // entries that opcode 1 released.
                this.register = iArr43[i53];
                break;
            case 27:
                this.stackTop--;
                int[] iArr44 = this.intStack;
                // Remainder of the second entry by the top; a zero top throws ArithmeticException.
                iArr44[this.stackTop - 1] = iArr44[this.stackTop - 1] % this.intStack[this.stackTop];
                break;
            case 28:
                int[] iArr45 = this.intStack;
                int i54 = this.stackTop - 1;
                this.stackTop = i54;
                // Pops the top and sets register to 1 for any nonzero value and 0 otherwise;
                // opcode 47 performs the inverse test.
                this.register = iArr45[i54] == 0 ? 0 : 1;
                break;
            case 29:
                Object[] objArr4 = this.objectStack;
                int i55 = this.stackTop - 1;
                Object[] objArr5 = this.objectStack;
                int i56 = this.stackTop - 1;
                // Takes the top object into result and nulls its slot but leaves stackTop alone,
                // so the int at that position stays live.
                this.result = objArr4[i55];
                objArr5[i56] = null;
                break;
            case 30:
                Object[] objArr6 = this.objectStack;
                int i57 = this.stackTop;
                this.stackTop = i57 + 1;
                objArr6[i57] = null;
                break;
            case 31:
                int[] iArr46 = this.intStack;
                int i58 = this.stackTop - 1;
                Object[] objArr7 = this.objectStack;
                int i59 = this.stackTop - 1;
                Object obj = objArr7[i59];
                objArr7[i59] = null;
                // The cast throws ClassCastException unless the object is an int[], and a null
                // slot throws NullPointerException; the length is written to the int slot of the
                // same position.
                iArr46[i58] = ((int[]) obj).length;
                Object[] objArr8 = this.objectStack;
                int i60 = this.stackTop - 1;
                this.stackTop = i60;
                // Lowering stackTop here leaves the length in the slot just above the new top;
                // opcode 48 instead keeps stackTop unchanged.
                objArr8[i60] = null;
                break;
            case 32:
                int[] iArr47 = this.intStack;
                int i61 = this.stackTop;
                this.stackTop = i61 + 1;
                iArr47[i61] = 71;
                int[] iArr48 = this.intStack;
                // Pushes 71 and negates it in place, leaving -71.
                iArr48[this.stackTop - 1] = -iArr48[this.stackTop - 1];
                break;
            case 33:
                // duplicate the top two values
                int[] iArr49 = this.intStack;
                int i62 = this.stackTop;
                int i63 = i62 + 2;
                this.stackTop = i63;
                iArr49[i63 - 1] = iArr49[i63 - 3];
                iArr49[i62] = iArr49[i63 - 4];
                break;
            case 34:
                int[] iArr52 = this.intStack;
                iArr52[this.stackTop - 1] = -iArr52[this.stackTop - 1];
                int i65 = this.stackTop;
                int i66 = i65 + 2;
                this.stackTop = i66;
                // After negating the top, the top two are duplicated: 4,9 becomes 4,-9,4,-9.
                iArr52[i66 - 1] = iArr52[i66 - 3];
                iArr52[i65] = iArr52[i66 - 4];
                break;
            case 35:
                this.stackTop--;
                int[] iArr56 = this.intStack;
                iArr56[this.stackTop - 1] = iArr56[this.stackTop - 1] ^ this.intStack[this.stackTop];
                break;
            case 36:
                // push a copy of the top value and move the old top below the next two
                int[] iArr57 = this.intStack;
                int i68 = this.stackTop;
                int i69 = i68 + 1;
                this.stackTop = i69;
                int i70 = iArr57[i68] = iArr57[i69 - 2];
                iArr57[i69 - 2] = iArr57[i69 - 3];
                iArr57[i69 - 3] = iArr57[i69 - 4];
                iArr57[i69 - 4] = i70;
                // Unlike opcode 12, no pop follows, so a,b,c becomes c,a,b,c and the stack grows
                // by one.
                break;
            case 37:
                int i71 = this.stackTop - 1;
                this.stackTop = i71;
                // The top is discarded with its object slot cleared, then the next two are anded:
                // x,y,z becomes x & y.
                this.objectStack[i71] = null;
                this.stackTop--;
                int[] iArr60 = this.intStack;
                iArr60[this.stackTop - 1] = iArr60[this.stackTop - 1] & this.intStack[this.stackTop];
                break;
            case 38:
                this.stackTop--;
                int[] iArr61 = this.intStack;
                iArr61[this.stackTop - 1] = iArr61[this.stackTop - 1] | this.intStack[this.stackTop];
                break;
            case 39:
                int[] iArr62 = this.intStack;
                iArr62[this.stackTop - 1] = -iArr62[this.stackTop - 1];
                break;
            case 40:
                int[] iArr63 = this.intStack;
                int i72 = this.stackTop;
                int i73 = i72 + 2;
                this.stackTop = i73;
                iArr63[i73 - 1] = iArr63[i73 - 3];
                iArr63[i72] = iArr63[i73 - 4];
                this.stackTop = i73 + 1;
                // Leaves a,b,a,b,-1; following it with opcode 41 gives a,b,a & ~b, so 12,10 ends
                // as 12,10,4.
                iArr63[i73] = -1;
                break;
            case 41:
                this.stackTop--;
                int[] iArr67 = this.intStack;
                iArr67[this.stackTop - 1] = iArr67[this.stackTop - 1] ^ this.intStack[this.stackTop];
                this.stackTop--;
                int[] iArr68 = this.intStack;
                // Combines three entries as x & (y ^ z); with z = -1 this is x & ~y.
                iArr68[this.stackTop - 1] = iArr68[this.stackTop - 1] & this.intStack[this.stackTop];
                break;
            case 42:
                int[] iArr69 = this.intStack;
                int i77 = iArr69[this.stackTop - 1];
                iArr69[this.stackTop - 1] = iArr69[this.stackTop - 2];
                iArr69[this.stackTop - 2] = i77;
                break;
            case 43:
                int[] iArr70 = this.intStack;
                int i78 = this.stackTop;
                this.stackTop = i78 + 1;
                iArr70[i78] = -1;
                break;
            case 44:
                this.stackTop--;
                int[] iArr71 = this.intStack;
                iArr71[this.stackTop - 1] = iArr71[this.stackTop - 1] & this.intStack[this.stackTop];
                this.stackTop--;
                int[] iArr72 = this.intStack;
                iArr72[this.stackTop - 1] = iArr72[this.stackTop - 1] | this.intStack[this.stackTop];
                int[] iArr73 = this.intStack;
                int i79 = this.stackTop;
                this.stackTop = i79 + 1;
                // Same folding as opcode 13 with a copy of the result pushed: x,y,z becomes r,r
                // where r = x | (y & z).
                iArr73[i79] = iArr73[this.stackTop - 2];
                break;
            case 45:
                int[] iArr74 = this.intStack;
                int i80 = this.stackTop;
                this.stackTop = i80 + 1;
                iArr74[i80] = 1;
                int i81 = this.stackTop - 1;
                this.stackTop = i81;
                // Pushes 1 and subtracts, lowering the top by one; Integer.MIN_VALUE wraps to
                // Integer.MAX_VALUE.
                this.intStack[i81 - 1] = this.intStack[i81 - 1] - this.intStack[i81];
                break;
            case 46:
                int[] iArr75 = this.intStack;
                int i82 = this.stackTop;
                this.stackTop = i82 + 1;
                // The read uses the already raised stackTop, so stackTop - 2 is the old top: the
                // top is duplicated and 128 pushed above it, giving x,x,128.
                iArr75[i82] = iArr75[this.stackTop - 2];
                int[] iArr76 = this.intStack;
                int i83 = this.stackTop;
                this.stackTop = i83 + 1;
                iArr76[i83] = 128;
                break;
            case 47:
                int[] iArr77 = this.intStack;
                int i84 = this.stackTop - 1;
                this.stackTop = i84;
                // Sets register to 1 only when the popped value is zero.
                this.register = iArr77[i84] != 0 ? 0 : 1;
                break;
            case 48:
                Object[] objArr9 = this.objectStack;
                int i85 = this.stackTop;
                this.stackTop = i85 + 1;
                objArr9[i85] = null;
                int[] iArr78 = this.intStack;
                int i86 = this.stackTop - 2;
                Object[] objArr10 = this.objectStack;
                int i87 = this.stackTop - 2;
                Object obj2 = objArr10[i87];
                objArr10[i87] = null;
                // The null push above makes stackTop - 2 the original top object; its int[] length
                // takes the int slot at that same position, and the temporary slot is popped
                // again, so stackTop ends where it began.
                iArr78[i86] = ((int[]) obj2).length;
                Object[] objArr11 = this.objectStack;
                int i88 = this.stackTop - 1;
                this.stackTop = i88;
                objArr11[i88] = null;
                break;
            case 49:
                int[] iArr79 = this.intStack;
                int i89 = this.stackTop - 1;
                this.stackTop = i89;
                // Pops the top int into register.
                this.register = iArr79[i89];
                break;
            case 50:
                int[] iArr80 = this.intStack;
                int i90 = this.stackTop;
                this.stackTop = i90 + 1;
                iArr80[i90] = 66;
                break;
            case 51:
                int[] iArr81 = this.intStack;
                int i91 = this.stackTop;
                this.stackTop = i91 + 1;
                iArr81[i91] = 90;
                break;
            case 52:
                int[] iArr82 = this.intStack;
                int i92 = this.stackTop;
                this.stackTop = i92 + 1;
                iArr82[i92] = 69;
                break;
            case 53:
                int[] iArr83 = this.intStack;
                int i93 = this.stackTop;
                this.stackTop = i93 + 1;
                iArr83[i93] = 72;
                break;
            case 54:
                // Clears each object slot up to the current top; slots at or above stackTop,
                // including objectStack[7] when the stack is shallower than eight, keep their
                // contents, and intStack is not touched.
                for (int i94 = this.stackTop - 1; i94 >= 0; i94--) {
                    this.objectStack[i94] = null;
                }
                Object[] objArr12 = this.objectStack;
                this.stackTop = 0 + 1;
                // The stack restarts with exactly one entry: initialValue in object slot 0, next
                // to whatever int already sits in intStack[0].
                objArr12[0] = this.initialValue;
                break;
            default:
                // Opcode 0 and any value outside 1 to 54 end up here.
                return pc;
        }
        // Each handled opcode, including the empty case 9, reports 0.
        return 0;
    }
}
