/*
 * Runs a small interpreter that a caller drives one numeric instruction at a time through execute.
 * Values go in through the public input registers, and results come back through the result
 * registers. Five parallel arrays of 18 slots hold ints, longs, floats, doubles and objects. One
 * pointer indexes all five, so each instruction chooses which array a slot is read as. The stack
 * grows upward from slot 0, while slots 13 to 17 are fixed cells that the constructors seed and
 * that several instructions load from or store into; instruction 2 drops slots and marks where the
 * sequential read instructions start.
 */
package com.fennevio.androidsdk.goid.internal;

/**
 * Small stack machine: each call to {@link #execute(int)} runs one instruction
 * on typed operand stacks that share a single stack pointer.
 */
public class Random {
	
	/** Int result register, written by the test and pop instructions. */
	public int intResult;
	
	/** Long result register, read from the long slots at the read position. */
	public long longResult;
	
	/** Float result register, read from the float slots at the read position. */
	public float floatResult;
	
	/** Double result register. */
	public double doubleResult;
	
	/** Object result register, taken off the object slots. */
	public Object returnedObject;
	
	/** Int input register; also the count of slots dropped by instruction 2. */
	public int intValue;
	
	/** Long input register, pushed by instruction 32. */
	public long longValue;
	
	/** Float input register, pushed by instruction 43. */
	public float floatValue;
	
	/** Double input register, pushed by instruction 53. */
	public double doubleValue;

	/** Object input register, pushed by instructions 4 and 25. */
	public Object callObject;
	
	/**
	 * Slots from 0 upward form the operand stack, and slots 13 to 17 are fixed cells. With 18
	 * entries, a push at index 13 or higher lands on those cells, so the stack must stay below 13
	 * slots for them to survive.
	 */
	private final int[] ints = new int[18];
	
	/**
	 * Long slots share indices with the other arrays; slot 15 is the fixed long cell, loaded by
	 * instruction 35 and stored by instruction 33.
	 */
	private final long[] longs = new long[18];
	
	private final float[] floats = new float[18];
	
	/**
	 * Double slots are pushed by instruction 53 and compared against zero by instruction 54.
	 */
	private final double[] doubles = new double[18];
	
	/**
	 * Object cells 13 and 14 come from the constructors and cell 16 from the four-argument one.
	 * Cell 17 is written by instructions 30 and 117; cell 14 can be overwritten by 31 and 96, and
	 * cell 16 by 79 and 76.
	 */
	private final Object[] objects = new Object[18];
	
	/**
	 * Index of the next free slot, shared by all five arrays. Instructions that pop objects null
	 * out the vacated slot so the array stops holding that reference.
	 */
	private int stackTop;
	
	/**
	 * Start of the sequential reads done by instructions 3, 13, 75 and 101. It is -1 until
	 * instruction 2 sets it, so such a read before instruction 2 indexes -1 and throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private int readPos;
	
	/**
	 * Seeds object cell 13; every constructor also empties the stack and resets the read position
	 * to -1.
	 */
	public Random(Object firstObject) {
		objects[13] = firstObject;
		stackTop = 0;
		readPos = -1;
	}
	
	public Random(Object firstObject, Object secondObject) {
		objects[13] = firstObject;
		objects[14] = secondObject;
		stackTop = 0;
		readPos = -1;
	}
	
	/**
	 * Fills object cells 13, 14 and 16, and int cell 15, which instructions 121 and 141 read.
	 */
	public Random(Object firstObject, Object secondObject, int intArgument, Object thirdObject) {
		objects[13] = firstObject;
		objects[14] = secondObject;
		ints[15] = intArgument;
		objects[16] = thirdObject;
		stackTop = 0;
		readPos = -1;
	}
	
	/**
	 * Java evaluates an array index before the right-hand side. So ints[-- stackTop - 1] op=
	 * ints[stackTop] combines the top two ints and pops one, and ints[stackTop ++] = ints[stackTop
	 * - 2] pushes a copy of the top int.
	 */
	public int execute(int id) {
		switch(id) {
			case 161:
				ints[stackTop ++] = 14;
				return 0;
			case 160:
				ints[stackTop ++] = 43;
				return 0;
			case 159:
				ints[stackTop ++] = 53;
				return 0;
			case 158:
				ints[stackTop ++] = 16;
				ints[stackTop ++] = 0;
				ints[-- stackTop - 1] /= ints[stackTop];
				return 0;
			case 157:
				// Adds 3 to the top int and pushes a copy of the sum; a top of 4 becomes two slots
				// holding 7.
				ints[stackTop ++] = 3;
				ints[-- stackTop - 1] += ints[stackTop];
				ints[stackTop ++] = ints[stackTop - 2];
				return 0;
			case 156:
				// Pops two objects and sets intResult to 1 only when both slots hold the same
				// reference; both vacated slots are cleared.
				stackTop -= 2;
				intResult = objects[stackTop] == objects[stackTop + 1] ? 1 : 0;
				objects[stackTop] = null;
				objects[stackTop + 1] = null;
				return 0;
			case 155:
				ints[stackTop ++] = 63;
				return 0;
			case 154:
				ints[stackTop ++] = 87;
				ints[-- stackTop - 1] += ints[stackTop];
				return 0;
			case 153:
				// Copies the top int into intResult without popping it, unlike instruction 22.
				intResult = ints[stackTop - 1];
				return 0;
			case 152:
				ints[stackTop ++] = 81;
				ints[-- stackTop - 1] += ints[stackTop];
				return 0;
			case 151:
				ints[stackTop ++] = 41;
				return 0;
			case 150:
				// Shifts the second int right by the top count, drops the count, then keeps the
				// low 8 bits sign-extended; 0xF00 >> 4 is 0xF0, which becomes -16.
				ints[-- stackTop - 1] >>= ints[stackTop];
				ints[stackTop - 1] = (byte) ints[stackTop - 1];
				return 0;
			case 149:
				ints[-- stackTop - 1] -= ints[stackTop];
				ints[stackTop ++] = -13192;
				return 0;
			case 148:
				// Compares the two top floats into an int at the lower slot (1 if greater, 0 if
				// equal, -1 otherwise, NaN included), then adds that to the int below, leaving one
				// int where three slots were.
				ints[-- stackTop - 1] = floats[stackTop - 1] > floats[stackTop] ? 1 : (floats[stackTop - 1] == floats[stackTop] ? 0 : -1);
				ints[-- stackTop - 1] += ints[stackTop];
				return 0;
			case 147:
				ints[-- stackTop - 1] += ints[stackTop];
				ints[stackTop ++] = ints[stackTop - 2];
				return 0;
			case 146:
				ints[stackTop ++] = 1;
				return 0;
			case 145:
				ints[stackTop ++] = 5;
				ints[-- stackTop - 1] += ints[stackTop];
				ints[stackTop ++] = ints[stackTop - 2];
				return 0;
			case 144:
				// Pushes a copy of the top int reduced modulo 128 with Java's sign-following
				// remainder, keeping the original below; 300 gives 44, while -5 stays -5.
				ints[stackTop ++] = ints[stackTop - 2];
				ints[stackTop ++] = 128;
				ints[-- stackTop - 1] %= ints[stackTop];
				return 0;
			case 143:
				ints[stackTop ++] = 109;
				ints[-- stackTop - 1] += ints[stackTop];
				return 0;
			case 142:
				// Pushes object cells 13 and 14 in that order, so cell 14 ends on top.
				objects[stackTop ++] = objects[13];
				objects[stackTop ++] = objects[14];
				return 0;
			case 141:
				// Leaves the low bit of int cell 15; 7 leaves 1 and 6 leaves 0.
				ints[stackTop ++] = ints[15];
				ints[stackTop ++] = 1;
				ints[-- stackTop - 1] &= ints[stackTop];
				return 0;
			case 140:
				ints[stackTop ++] = 1;
				ints[-- stackTop - 1] += ints[stackTop];
				ints[stackTop ++] = ints[stackTop - 2];
				return 0;
			case 139:
				ints[stackTop ++] = 59;
				return 0;
			case 138:
				ints[stackTop ++] = 93;
				return 0;
			case 137: {
				objects[stackTop ++] = null;
				Object array = objects[stackTop - 1];
				objects[stackTop - 1] = null;
				ints[stackTop - 1] = ((int[]) array).length;
				return 0;
			}
			case 136:
				ints[-- stackTop - 1] += ints[stackTop];
				ints[stackTop ++] = ints[stackTop - 2];
				ints[stackTop ++] = 128;
				return 0;
			case 135:
				ints[stackTop ++] = 77;
				return 0;
			case 134:
				ints[stackTop ++] = 3;
				ints[-- stackTop - 1] *= ints[stackTop];
				objects[-- stackTop] = null;
				return 0;
			case 133:
				ints[stackTop ++] = 2;
				ints[-- stackTop - 1] %= ints[stackTop];
				return 0;
			case 132:
				ints[stackTop ++] = 121;
				return 0;
			case 131:
				ints[stackTop ++] = 13;
				return 0;
			case 130:
				ints[stackTop ++] = ints[stackTop - 2];
				ints[stackTop ++] = 128;
				return 0;
			case 129:
				ints[stackTop ++] = 83;
				return 0;
			case 128:
				ints[-- stackTop - 1] %= ints[stackTop];
				objects[-- stackTop] = null;
				return 0;
			case 127:
				// Pushes 2 and 2, then takes the remainder, so the net effect is one new slot
				// holding 0.
				ints[stackTop ++] = 2;
				ints[stackTop ++] = 2;
				ints[-- stackTop - 1] %= ints[stackTop];
				return 0;
			case 126:
				// push null, then swap it below the previous top
				objects[stackTop ++] = null;
				objects[stackTop - 1] = objects[stackTop - 2];
				objects[stackTop - 2] = null;
				return 0;
			case 125:
				// Pushes a copy of the top object, then an int 0 above it.
				objects[stackTop ++] = objects[stackTop - 2];
				ints[stackTop ++] = 0;
				return 0;
			case 124:
				// Moves the object in the second slot up to the top and the int on top down into
				// the second slot, so [o, 5] becomes [5, o] across the two typed arrays.
				objects[stackTop - 1] = objects[stackTop - 2];
				objects[stackTop - 2] = null;
				ints[stackTop - 2] = ints[stackTop - 1];
				return 0;
			// With a below b on the stack, the slots end, bottom up, as b, a, b.
			case 123:
				// duplicate the top object below the second one
				objects[stackTop ++] = objects[stackTop - 2];
				objects[stackTop - 2] = objects[stackTop - 3];
				objects[stackTop - 3] = objects[stackTop - 1];
				return 0;
			case 122:
				ints[stackTop ++] = 32;
				return 0;
			case 121:
				// Pops one object, then pushes int cells 15 and 16.
				objects[-- stackTop] = null;
				ints[stackTop ++] = ints[15];
				ints[stackTop ++] = ints[16];
				return 0;
			case 120:
				objects[stackTop ++] = objects[14];
				ints[stackTop ++] = 3;
				return 0;
			case 119:
				objects[-- stackTop] = null;
				objects[stackTop ++] = objects[17];
				return 0;
			case 118: {
				// Replaces the Object[] on top with its element at index 2; a shorter array throws
				// ArrayIndexOutOfBoundsException.
				ints[stackTop ++] = 2;
				Object array = objects[-- stackTop - 1];
				objects[stackTop - 1] = null;
				objects[stackTop - 1] = ((Object[]) array)[ints[stackTop]];
				return 0;
			}
			case 117:
				// Stores a copy of the top object into cell 17 while leaving the original on the
				// stack, then pushes object cell 14.
				objects[stackTop ++] = objects[stackTop - 2];
				objects[17] = objects[-- stackTop];
				objects[stackTop] = null;
				objects[stackTop ++] = objects[14];
				return 0;
			case 116:
				ints[stackTop ++] = ints[16];
				return 0;
			case 115:
				stackTop -= 2;
				intResult = ints[stackTop] != ints[stackTop + 1] ? 1 : 0;
				return 0;
			case 114:
				ints[15] = ints[-- stackTop];
				return 0;
			case 113: {
				// Treats the object below the top as an Object[] and the top int as its index,
				// replacing both with the element; [arr, 3] leaves arr[3].
				Object array = objects[-- stackTop - 1];
				objects[stackTop - 1] = null;
				objects[stackTop - 1] = ((Object[]) array)[ints[stackTop]];
				return 0;
			}
			case 112:
				// Pops the top int into int cell 16, then pushes object cell 14 and an index of 0.
				ints[16] = ints[-- stackTop];
				objects[stackTop ++] = objects[14];
				ints[stackTop ++] = 0;
				return 0;
			case 111: {
				ints[stackTop ++] = 0;
				Object array = objects[-- stackTop - 1];
				objects[stackTop - 1] = null;
				ints[stackTop - 1] = ((int[]) array)[ints[stackTop]];
				return 0;
			}
			case 110: {
				// Pushes element 1 of object cell 14, read as an Object[].
				objects[stackTop ++] = objects[14];
				ints[stackTop ++] = 1;
				Object array = objects[-- stackTop - 1];
				objects[stackTop - 1] = null;
				objects[stackTop - 1] = ((Object[]) array)[ints[stackTop]];
				return 0;
			}
			case 109:
				// Compares the top long with 0L, giving -1, 0 or 1, then subtracts that sign from
				// the int below; a long of -9 under an int of 5 leaves 6.
				longs[stackTop ++] = 0L;
				ints[-- stackTop - 1] = longs[stackTop - 1] < longs[stackTop] ? -1 : (longs[stackTop - 1] == longs[stackTop] ? 0 : 1);
				ints[-- stackTop - 1] -= ints[stackTop];
				return 0;
			case 108:
				ints[stackTop ++] = 30478;
				ints[stackTop ++] = 0;
				return 0;
			case 107:
				ints[-- stackTop - 1] = floats[stackTop - 1] > floats[stackTop] ? 1 : (floats[stackTop - 1] == floats[stackTop] ? 0 : -1);
				ints[stackTop - 1] = (short) ints[stackTop - 1];
				return 0;
			case 106:
				ints[stackTop - 1] = (byte) ints[stackTop - 1];
				ints[stackTop ++] = 0;
				return 0;
			case 105:
				// With slots [a, b, s], leaves a - (b >> s); for 20, 64 and 3 that is 20 - 8 = 12.
				ints[-- stackTop - 1] >>= ints[stackTop];
				ints[-- stackTop - 1] -= ints[stackTop];
				return 0;
			case 104:
				ints[-- stackTop - 1] += ints[stackTop];
				ints[stackTop ++] = 6;
				return 0;
			case 103:
				ints[-- stackTop - 1] -= ints[stackTop];
				ints[stackTop ++] = -13192;
				ints[stackTop ++] = 0;
				return 0;
			case 102:
				ints[-- stackTop - 1] = floats[stackTop - 1] > floats[stackTop] ? 1 : (floats[stackTop - 1] == floats[stackTop] ? 0 : -1);
				ints[stackTop - 1] = (byte) ints[stackTop - 1];
				ints[stackTop ++] = 0;
				return 0;
			case 101:
				// Returns the float at the read position and advances it, so successive calls walk
				// upward through the slots dropped by instruction 2.
				floatResult = floats[readPos ++];
				return 0;
			case 100:
				ints[-- stackTop - 1] += ints[stackTop];
				floats[stackTop ++] = 0.0f;
				return 0;
			case 99:
				floats[stackTop ++] = 0.0f;
				// Compares the top float with 0.0f; NaN falls to -1 because both tests are false.
				ints[-- stackTop - 1] = floats[stackTop - 1] > floats[stackTop] ? 1 : (floats[stackTop - 1] == floats[stackTop] ? 0 : -1);
				return 0;
			case 98:
				ints[stackTop ++] = 1;
				ints[stackTop ++] = 0;
				return 0;
			case 97:
				ints[stackTop ++] = 16;
				// Keeps the upper 16 bits as an unsigned value: 0x12345678 gives 0x1234, and -1
				// gives 65535 because the char cast drops the sign.
				ints[-- stackTop - 1] >>= ints[stackTop];
				ints[stackTop - 1] = (char) ints[stackTop - 1];
				return 0;
			case 96:
				// Copies the top object into cell 14 without popping it; the temporary duplicate
				// slot is cleared again.
				objects[stackTop ++] = objects[stackTop - 2];
				objects[14] = objects[-- stackTop];
				objects[stackTop] = null;
				return 0;
			case 95:
				ints[14] = ints[-- stackTop];
				objects[stackTop ++] = objects[16];
				ints[stackTop ++] = ints[14];
				return 0;
			case 94: {
				Object top = objects[stackTop - 1];
				objects[stackTop - 1] = objects[stackTop - 2];
				objects[stackTop - 2] = top;
				return 0;
			}
			case 93: {
				Object top = objects[stackTop - 1];
				objects[stackTop - 1] = objects[stackTop - 2];
				objects[stackTop - 2] = top;
				objects[stackTop ++] = null;
				return 0;
			}
			case 92: {
				// Stores into an Object[]: the array is third from top, the int index second and
				// the value on top. All three slots are popped, and the array and value references
				// are cleared.
				stackTop -= 3;
				Object array = objects[stackTop];
				objects[stackTop] = null;
				int index = ints[stackTop + 1];
				Object value = objects[stackTop + 2];
				objects[stackTop + 2] = null;
				((Object[]) array)[index] = value;
				return 0;
			}
			case 91: {
				// Reads byte 5 of the byte[] on top, sign-extended, and negates it; a stored 0x80
				// reads as -128 and leaves 128.
				ints[stackTop ++] = 5;
				Object array = objects[-- stackTop - 1];
				objects[stackTop - 1] = null;
				ints[stackTop - 1] = ((byte[]) array)[ints[stackTop]];
				ints[stackTop - 1] = -ints[stackTop - 1];
				return 0;
			}
			case 90: {
				Object array = objects[-- stackTop - 1];
				objects[stackTop - 1] = null;
				ints[stackTop - 1] = ((byte[]) array)[ints[stackTop]];
				ints[stackTop ++] = 1;
				return 0;
			}
			case 89:
				ints[stackTop - 1] = (byte) ints[stackTop - 1];
				ints[stackTop ++] = ints[stackTop - 2];
				ints[stackTop - 1] = (byte) ints[stackTop - 1];
				return 0;
			case 88:
				ints[stackTop ++] = 1;
				ints[-- stackTop - 1] -= ints[stackTop];
				return 0;
			case 87:
				// Negates the top int and keeps the low 8 bits sign-extended; -128 negates to 128,
				// which wraps back to -128.
				ints[stackTop - 1] = -ints[stackTop - 1];
				ints[stackTop - 1] = (byte) ints[stackTop - 1];
				return 0;
			case 86: {
				Object array = objects[-- stackTop - 1];
				objects[stackTop - 1] = null;
				ints[stackTop - 1] = ((byte[]) array)[ints[stackTop]];
				return 0;
			}
			case 85:
				ints[stackTop ++] = 5;
				return 0;
			case 84: {
				// Stores the top object into element 0 of the Object[] just below it. The pushed 0
				// is swapped beneath the value to form array, index and value, and then all three
				// are popped.
				ints[stackTop ++] = 0;
				objects[stackTop - 1] = objects[stackTop - 2];
				objects[stackTop - 2] = null;
				ints[stackTop - 2] = ints[stackTop - 1];
				stackTop -= 3;
				Object array = objects[stackTop];
				objects[stackTop] = null;
				int index = ints[stackTop + 1];
				Object value = objects[stackTop + 2];
				objects[stackTop + 2] = null;
				((Object[]) array)[index] = value;
				return 0;
			}
			case 83: {
				// duplicate the top object below the second one, then swap the top two
				objects[stackTop ++] = objects[stackTop - 2];
				objects[stackTop - 2] = objects[stackTop - 3];
				objects[stackTop - 3] = objects[stackTop - 1];
				Object top = objects[stackTop - 1];
				objects[stackTop - 1] = objects[stackTop - 2];
				objects[stackTop - 2] = top;
				return 0;
			}
			case 82:
				// swap the top two objects, then drop the new top
				objects[stackTop - 2] = objects[stackTop - 1];
				objects[-- stackTop] = null;
				return 0;
			case 81:
				objects[stackTop ++] = objects[stackTop - 2];
				return 0;
			case 80:
				objects[stackTop ++] = objects[14];
				return 0;
			case 79:
				objects[16] = objects[-- stackTop];
				objects[stackTop] = null;
				return 0;
			case 78:
				objects[stackTop ++] = objects[16];
				return 0;
			case 77:
				// Pops an object and sets intResult to 1 when it is not null.
				intResult = objects[-- stackTop] != null ? 1 : 0;
				objects[stackTop] = null;
				return 0;
			case 76:
				objects[stackTop ++] = objects[stackTop - 2];
				objects[16] = objects[-- stackTop];
				objects[stackTop] = null;
				return 0;
			case 75:
				// Returns the long at the read position and advances it.
				longResult = longs[readPos ++];
				return 0;
			case 74:
				objects[stackTop ++] = objects[17];
				ints[stackTop ++] = 3103;
				return 0;
			case 73:
				// Takes the top int as a signed byte, adds it to the int below and keeps the sum
				// as a short; 200 reads as -56, so with 10 below the result is -46.
				ints[stackTop - 1] = (byte) ints[stackTop - 1];
				ints[-- stackTop - 1] += ints[stackTop];
				ints[stackTop - 1] = (short) ints[stackTop - 1];
				return 0;
			case 72:
				ints[-- stackTop - 1] = longs[stackTop - 1] < longs[stackTop] ? -1 : (longs[stackTop - 1] == longs[stackTop] ? 0 : 1);
				ints[-- stackTop - 1] += ints[stackTop];
				ints[stackTop ++] = -48;
				return 0;
			case 71:
				longs[stackTop ++] = 0L;
				return 0;
			case 70:
				// With slots [a, b, s], leaves a + (b >> s) using an arithmetic shift that keeps
				// the sign.
				ints[-- stackTop - 1] >>= ints[stackTop];
				ints[-- stackTop - 1] += ints[stackTop];
				return 0;
			case 69:
				ints[stackTop ++] = 8;
				return 0;
			case 68:
				ints[stackTop ++] = -13193;
				return 0;
			case 67:
				ints[stackTop ++] = 8;
				// Leaves the second int minus the top int shifted right by 8; for 300 and 0x1200
				// that is 300 - 18 = 282.
				ints[-- stackTop - 1] >>= ints[stackTop];
				ints[-- stackTop - 1] -= ints[stackTop];
				return 0;
			case 66:
				// Adds the top two ints and shifts the sum right by 6; 100 and 28 give 128, then
				// 2.
				ints[-- stackTop - 1] += ints[stackTop];
				ints[stackTop ++] = 6;
				ints[-- stackTop - 1] >>= ints[stackTop];
				return 0;
			case 65:
				ints[stackTop ++] = 20;
				return 0;
			case 64:
				ints[stackTop ++] = 0;
				ints[stackTop ++] = 0;
				ints[stackTop ++] = 0;
				return 0;
			case 63:
				ints[stackTop ++] = 22;
				return 0;
			case 62:
				-- stackTop;
				// Pops an int and sets intResult to 1 when it is zero or positive.
				intResult = ints[stackTop] >= 0 ? 1 : 0;
				return 0;
			case 61:
				objects[stackTop ++] = null;
				ints[stackTop ++] = 0;
				return 0;
			case 60:
				ints[-- stackTop - 1] += ints[stackTop];
				// Adds the top two ints and keeps the low 16 bits unsigned, so -1 plus 0 becomes
				// 65535.
				ints[stackTop - 1] = (char) ints[stackTop - 1];
				return 0;
			case 59:
				ints[stackTop ++] = 30478;
				return 0;
			case 58:
				ints[-- stackTop - 1] >>= ints[stackTop];
				ints[stackTop - 1] = (short) ints[stackTop - 1];
				return 0;
			case 57:
				// Compares two longs into -1, 0 or 1, then subtracts that result from the int
				// below.
				ints[-- stackTop - 1] = longs[stackTop - 1] < longs[stackTop] ? -1 : (longs[stackTop - 1] == longs[stackTop] ? 0 : 1);
				ints[-- stackTop - 1] -= ints[stackTop];
				return 0;
			case 56:
				ints[stackTop ++] = -13191;
				return 0;
			case 55:
				// Compares the top float with 0.0f and subtracts the result from the int below;
				// NaN counts as -1, so the int grows by 1.
				floats[stackTop ++] = 0.0f;
				ints[-- stackTop - 1] = floats[stackTop - 1] > floats[stackTop] ? 1 : (floats[stackTop - 1] == floats[stackTop] ? 0 : -1);
				ints[-- stackTop - 1] -= ints[stackTop];
				return 0;
			case 54:
				// Compares the top double with 0.0 into an int slot; NaN yields -1.
				doubles[stackTop ++] = 0.0;
				ints[-- stackTop - 1] = doubles[stackTop - 1] > doubles[stackTop] ? 1 : (doubles[stackTop - 1] == doubles[stackTop] ? 0 : -1);
				return 0;
			case 53:
				doubles[stackTop ++] = doubleValue;
				return 0;
			case 52:
				ints[stackTop - 1] = (short) ints[stackTop - 1];
				return 0;
			case 51:
				ints[stackTop ++] = 0;
				ints[stackTop ++] = 0;
				return 0;
			case 50:
				ints[-- stackTop - 1] += ints[stackTop];
				ints[stackTop - 1] = (byte) ints[stackTop - 1];
				return 0;
			case 49:
				ints[stackTop - 1] = (byte) ints[stackTop - 1];
				return 0;
			case 48:
				ints[stackTop ++] = 8;
				// Adds the top int shifted right by 8 to the int below; 0x1234 over 1 gives 0x12 +
				// 1 = 19.
				ints[-- stackTop - 1] >>= ints[stackTop];
				ints[-- stackTop - 1] += ints[stackTop];
				return 0;
			case 47:
				ints[stackTop ++] = -13192;
				return 0;
			case 46:
				// Replaces the top long with its sign as -1, 0 or 1.
				longs[stackTop ++] = 0L;
				ints[-- stackTop - 1] = longs[stackTop - 1] < longs[stackTop] ? -1 : (longs[stackTop - 1] == longs[stackTop] ? 0 : 1);
				return 0;
			case 45:
				ints[-- stackTop - 1] = floats[stackTop - 1] > floats[stackTop] ? 1 : (floats[stackTop - 1] == floats[stackTop] ? 0 : -1);
				return 0;
			case 44:
				floats[stackTop ++] = 0.0f;
				return 0;
			case 43:
				floats[stackTop ++] = floatValue;
				return 0;
			case 42:
				objects[stackTop ++] = objects[17];
				return 0;
			case 41:
				ints[stackTop - 1] = (char) ints[stackTop - 1];
				return 0;
			case 40:
				ints[-- stackTop - 1] += ints[stackTop];
				return 0;
			case 39:
				ints[stackTop ++] = 48;
				return 0;
			case 38:
				ints[-- stackTop - 1] -= ints[stackTop];
				return 0;
			case 37:
				ints[stackTop ++] = -1;
				return 0;
			case 36:
				longs[-- stackTop - 1] += longs[stackTop];
				return 0;
			case 35:
				longs[stackTop ++] = longs[15];
				return 0;
			case 34:
				ints[-- stackTop - 1] = longs[stackTop - 1] < longs[stackTop] ? -1 : (longs[stackTop - 1] == longs[stackTop] ? 0 : 1);
				return 0;
			case 33:
				// Copies the top long into long cell 15 while leaving it on the stack.
				longs[stackTop ++] = longs[stackTop - 2];
				longs[15] = longs[-- stackTop];
				return 0;
			case 32:
				longs[stackTop ++] = longValue;
				return 0;
			case 31:
				objects[14] = objects[-- stackTop];
				objects[stackTop] = null;
				return 0;
			case 30:
				objects[17] = objects[-- stackTop];
				objects[stackTop] = null;
				return 0;
			case 29:
				ints[stackTop ++] = 16;
				ints[-- stackTop - 1] >>= ints[stackTop];
				return 0;
			case 28:
				ints[-- stackTop - 1] -= ints[stackTop];
				// Subtracts the top int from the one below, keeping the low 16 bits unsigned; 3
				// minus 5 gives 65534.
				ints[stackTop - 1] = (char) ints[stackTop - 1];
				return 0;
			case 27:
				ints[-- stackTop - 1] >>= ints[stackTop];
				return 0;
			case 26:
				ints[stackTop ++] = 16;
				return 0;
			case 25:
				// Clears every object slot of the current stack, then restarts the stack holding
				// just callObject. Other typed slots keep their values but now lie above the top.
				for (int pos = stackTop - 1; pos >= 0; pos --)
					objects[pos] = null;
				stackTop = 0;
				objects[stackTop ++] = callObject;
				return 0;
			case 24:
				ints[stackTop ++] = 0;
				return 0;
			case 23:
				ints[stackTop ++] = 1;
				return 0;
			case 22:
				intResult = ints[-- stackTop];
				return 0;
			case 21:
				-- stackTop;
				intResult = ints[stackTop] == 0 ? 1 : 0;
				return 0;
			case 20:
				ints[stackTop ++] = 128;
				return 0;
			case 19:
				ints[stackTop ++] = ints[stackTop - 2];
				return 0;
			case 18:
				ints[stackTop ++] = 91;
				ints[-- stackTop - 1] += ints[stackTop];
				return 0;
			case 17: {
				Object array = objects[stackTop - 1];
				objects[stackTop - 1] = null;
				ints[stackTop - 1] = ((int[]) array).length;
				objects[-- stackTop] = null;
				return 0;
			}
			case 16:
				objects[stackTop ++] = null;
				return 0;
			case 15:
				-- stackTop;
				intResult = ints[stackTop] != 0 ? 1 : 0;
				return 0;
			case 14:
				ints[stackTop ++] = 2;
				return 0;
			case 13:
				intResult = ints[readPos ++];
				return 0;
			case 12:
				ints[stackTop ++] = 128;
				return 0;
			case 11:
				ints[stackTop ++] = 123;
				ints[-- stackTop - 1] += ints[stackTop];
				ints[stackTop ++] = ints[stackTop - 2];
				return 0;
			case 10:
				ints[stackTop ++] = intValue;
				return 0;
			case 9:
				// Hands the top object to returnedObject and clears its slot, but stackTop is not
				// lowered, so that slot still counts as part of the stack.
				returnedObject = objects[stackTop - 1];
				objects[stackTop - 1] = null;
				return 0;
			case 8:
				// Does nothing, but still returns 0 as a recognised instruction.
				return 0;
			case 7:
				objects[-- stackTop] = null;
				return 0;
			case 6:
				// Takes the remainder of the second int by the top one; a zero divisor throws
				// ArithmeticException.
				ints[-- stackTop - 1] %= ints[stackTop];
				return 0;
			case 5:
				ints[stackTop ++] = 2;
				ints[stackTop ++] = 2;
				return 0;
			case 4:
				objects[stackTop ++] = callObject;
				return 0;
			case 3:
				// Takes the object at the read position, clears that slot and advances. With
				// stackTop 5 and intValue 2, instruction 2 leaves readPos at 3, so two calls
				// return slots 3 and then 4.
				returnedObject = objects[readPos];
				objects[readPos ++] = null;
				return 0;
			case 2:
				// Drops intValue slots from every typed stack at once by lowering the shared
				// pointer. The dropped slots keep their values for the sequential reads that start
				// at readPos.
				stackTop -= intValue;
				readPos = stackTop;
				return 0;
			case 1:
				// Pushes object cell 13, which every constructor sets.
				objects[stackTop ++] = objects[13];
				return 0;
		}
		// Reached only for ids with no case, 0 included; returning the id means a nonzero result
		// marks an unrecognised instruction, since handled ones return 0.
		return id;
	}
}
