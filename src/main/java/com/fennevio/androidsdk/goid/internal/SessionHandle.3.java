/*
 * Runs a small interpreter one opcode at a time: a caller picks the opcode, passes it to execute,
 * and reads results back from public fields such as intResult, returnValue, longResult and
 * floatResult. The int, long, float and object arrays have 25 cells each and share one pointer,
 * finished, so a push on any typed array moves the position for all of them. Object cells 6 to 24
 * and int cells 10 and 11 double as fixed slots and registers that opcodes load and store
 * directly. A constructor seeds the first slots, and opcode 3 then sets a read cursor in markIndex
 * that opcodes 4, 43, 103 and 106 consume in upward order.
 */
package com.fennevio.androidsdk.goid.internal;

/**
 * Small stack machine: each opcode passed to {@link #execute(int)} pushes, pops or combines
 * values on the typed operand stacks and the numbered object slots.
 */
public class SessionHandle {
    public double doubleValue;
    private final double[] doubleStack;
    /**
     * Pushed onto the float cells by opcode 107; nothing in this class writes it, so it holds
     * whatever was last assigned from outside, or 0.0f.
     */
    public float floatInput;
    /**
     * Written only by opcode 106, from the float cell under the read cursor.
     */
    public float floatResult;
    /**
     * Float operand cells, written by 105, 107 and 108, compared in pairs by 109 and read at the
     * cursor by 106.
     */
    private final float[] floatStack;
    /**
     * Main output of test opcodes: a 0/1 flag from 7, 12, 26, 61, 62, 115 and 140, or a raw int
     * from 43, 82 and 120.
     */
    public int intResult;
    /**
     * Read cursor for the opcodes that read upward from a rewound position; opcode 3 is its only
     * setter, and each read advances it by one.
     */
    private int markIndex;
    /**
     * Long operand cells; cell 7 doubles as the slot the first constructor seeds and opcode 137
     * pushes.
     */
    private final long[] longStack;
    /**
     * Written only by opcode 103, from the long cell under the read cursor.
     */
    public long longResult;
    /**
     * Cells below finished form the object stack, while cells 6 to 24 are read and written
     * directly as slots; once the depth reaches 6, a push writes into the same cell as slot 6, and
     * deeper pushes reach higher slots.
     */
    private final Object[] objectStack;
    /**
     * Used two ways: opcode 3 subtracts it from the pointer as a count of positions to drop, and
     * opcode 11 pushes it as an int.
     */
    public int opState;
    public double resultDouble;
    /**
     * Set by opcode 4 from the cursor cell and by opcode 64 from the top cell; both also null the
     * cell they read.
     */
    public Object returnValue;
    /**
     * Int operand cells; cells 10 and 11 also act as registers that opcodes 95, 96, 104 and 112
     * write and 118 and 119 read.
     */
    private final int[] publicKey;
    /**
     * Pushed by opcode 1, and by opcode 93 as the single entry left after a reset.
     */
    public Object initialValue;
    /**
     * Pushed onto the long cells by opcode 102.
     */
    public long pendingLong;
    /**
     * Shared stack pointer: a push writes at this index and then increments it, and a pop
     * decrements it first and then reads. The only bounds checks are Java's own, so moving it
     * below 0 or past 24 ends in ArrayIndexOutOfBoundsException on the next access.
     */
    private int finished;

    /**
     * Seeds object slot 6 with the first argument and long cell 7 with initialLong; object slot 7
     * stays null, so opcode 2 pushes null and opcode 137 pushes initialLong.
     */
    public SessionHandle(Object initialObject, long initialLong) {
        this.publicKey = new int[25];
        this.longStack = new long[25];
        this.floatStack = new float[25];
        this.doubleStack = new double[25];
        this.objectStack = new Object[25];
        this.objectStack[6] = initialObject;
        this.longStack[7] = initialLong;
        // The stack starts empty, so the first six pushes fill cells 0 to 5 before any push
        // reaches a seeded slot.
        this.finished = 0;
        // -1 means no cursor yet; opcode 3 has to run before 4, 43, 103 or 106, which would
        // otherwise index cell -1 and throw.
        this.markIndex = -1;
    }

    /**
     * Fills object slots 6 and 7; long cell 7 keeps its default 0L, so opcode 137 pushes 0 here.
     */
    public SessionHandle(Object initialObject, Object additionalObject) {
        this.publicKey = new int[25];
        this.longStack = new long[25];
        this.floatStack = new float[25];
        this.doubleStack = new double[25];
        this.objectStack = new Object[25];
        this.objectStack[6] = initialObject;
        this.objectStack[7] = additionalObject;
        this.finished = 0;
        this.markIndex = -1;
    }

    /**
     * Fills object slots 6, 7 and 8, the cells that opcodes 6, 2 and 63 push.
     */
    public SessionHandle(Object initialObject, Object additionalObject, Object thirdObject) {
        this.publicKey = new int[25];
        this.longStack = new long[25];
        this.floatStack = new float[25];
        this.doubleStack = new double[25];
        this.objectStack = new Object[25];
        this.objectStack[6] = initialObject;
        this.objectStack[7] = additionalObject;
        this.objectStack[8] = thirdObject;
        this.finished = 0;
        this.markIndex = -1;
    }

    /** Runs one opcode; returns 0 when handled, otherwise the opcode itself. */
    public int execute(int opcode) {
        // Each pop computes this index before finished changes, so the read, the clearing and any
        // later re-push all refer to the same cell.
        int index;
        // Every value from 1 to 148 has a case that returns 0 unless it throws, including 121,
        // which changes nothing. Any other value comes back unchanged, so opcode 0 also returns 0
        // and cannot be told apart from a handled opcode.
        switch (opcode) {
            // Pushes initialValue: for example, finished 0 stores it at cell 0 and leaves finished
            // at 1.
            case 1: {
                Object[] o = this.objectStack;
                index = this.finished;
                this.finished = index + 1;
                o[index] = this.initialValue;
                return 0;
            }
            // Pushes slot 7: the object argument from the second or third constructor, or null
            // after the first, which writes its second argument to long cell 7 instead.
            case 2: {
                Object[] o = this.objectStack;
                index = this.finished;
                this.finished = index + 1;
                o[index] = o[7];
                return 0;
            }
            // Drops opState positions at once without clearing them and points the cursor at the
            // new top, so the dropped values stay readable through 4, 43, 103 and 106. Example:
            // finished 5 and opState 2 give finished 3 and markIndex 3, and the reads that follow
            // take cell 3 and then cell 4. A negative opState raises the pointer instead.
            case 3: {
                this.finished -= this.opState;
                this.markIndex = this.finished;
                return 0;
            }
            // Reads the object under the cursor into returnValue and nulls that cell, so the array
            // no longer holds the reference; the cursor moves up one and the pointer stays where
            // it is.
            case 4: {
                int n = this.markIndex;
                this.markIndex = n + 1;
                Object o2 = this.objectStack[n];
                this.objectStack[n] = null;
                this.returnValue = o2;
                return 0;
            }
            // Pops the top object into slot 8 and nulls the vacated cell, overwriting what the
            // third constructor stored there.
            case 5: {
                index = this.finished - 1;
                this.finished = index;
                Object o3 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[8] = o3;
                return 0;
            }
            // Pushes slot 6, which every constructor fills with its first argument.
            case 6: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[6];
                return 0;
            }
            // Pops an object and sets intResult to 1 for non-null and 0 for null; the popped cell
            // is cleared.
            case 7: {
                index = this.finished - 1;
                this.finished = index;
                Object o4 = this.objectStack[index];
                this.objectStack[index] = null;
                this.intResult = ((o4 != null) ? 1 : 0);
                return 0;
            }
            // Duplicates the top object. finished - 2 is evaluated after the increment, so it
            // names the old top: with finished 3, cell 2 is copied into cell 3 and finished
            // becomes 4.
            case 8: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[this.finished - 2];
                return 0;
            }
            // Pops the top object into slot 9; opcode 10 pushes it back, and opcode 96 and 125
            // also read it.
            case 9: {
                index = this.finished - 1;
                this.finished = index;
                Object o3 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[9] = o3;
                return 0;
            }
            case 10: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[9];
                return 0;
            }
            // Pushes opState as an int operand.
            case 11: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = this.opState;
                return 0;
            }
            // Pops an int and sets intResult to 1 when it is nonzero; opcode 26 is the inverse
            // test.
            case 12: {
                index = this.finished - 1;
                this.finished = index;
                this.intResult = ((this.publicKey[index] != 0) ? 1 : 0);
                return 0;
            }
            // Stores the top object into slot 10 while keeping it on the stack: the duplicate
            // pushed first is the one popped, so the net effect leaves finished unchanged. Opcodes
            // 18, 33, 41, 94 and 114 follow the same pattern for slots 15, 11, 21, 9 and 7.
            case 13: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[this.finished - 2];
                index = this.finished - 1;
                this.finished = index;
                Object o5 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[10] = o5;
                return 0;
            }
            // Opcodes 14, 15, 24, 25, 29, 34, 35, 37, 38, 44, 46, 47, 50 and 113 each pop the top
            // object into one fixed slot (11, 13, 14, 17, 12, 15, 18, 19, 20, 21, 22, 23, 24 and
            // 7) and null the vacated cell, so the value then lives only in the slot.
            case 14: {
                index = this.finished - 1;
                this.finished = index;
                Object o3 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[11] = o3;
                return 0;
            }
            case 15: {
                index = this.finished - 1;
                this.finished = index;
                Object o3 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[13] = o3;
                return 0;
            }
            // Replaces the top with slot 13: the popped object goes to slot 14 and slot 13's
            // reference takes its cell, so the depth does not change. With finished 2, cell 1
            // moves to slot 14, cell 1 receives slot 13, and finished is back at 2. Opcodes 31 and
            // 40 do the same with slots 15 and 12, and 19 and 12.
            case 16: {
                index = this.finished - 1;
                this.finished = index;
                Object o3 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[14] = o3;
                this.finished = index + 1;
                this.objectStack[index] = this.objectStack[13];
                return 0;
            }
            // Opcodes 17, 19, 20, 21, 30, 36, 45, 48, 49, 52, 55, 58, 59 and 63 each push a copy
            // of one slot; the slot keeps its reference, so the same object is then both in a slot
            // and on the stack.
            case 17: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[13];
                return 0;
            }
            case 18: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[this.finished - 2];
                index = this.finished - 1;
                this.finished = index;
                Object o5 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[15] = o5;
                return 0;
            }
            case 19: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[11];
                return 0;
            }
            case 20: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[14];
                return 0;
            }
            case 21: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[15];
                return 0;
            }
            // Pops and discards the top object, nulling its cell.
            case 22: {
                index = --this.finished;
                this.objectStack[index] = null;
                return 0;
            }
            // Net effect clears the top object cell without changing depth: the pointer drops onto
            // the top, the cell is nulled, the pointer is restored, and the same cell is nulled
            // again. With finished 4, cell 3 becomes null and finished stays 4.
            case 23: {
                index = this.finished - 1;
                this.finished = index;
                this.objectStack[index] = null;
                this.finished = index + 1;
                this.objectStack[index] = null;
                return 0;
            }
            case 24: {
                index = this.finished - 1;
                this.finished = index;
                Object o3 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[14] = o3;
                return 0;
            }
            case 25: {
                index = this.finished - 1;
                this.finished = index;
                Object o3 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[17] = o3;
                return 0;
            }
            // Pops an int and sets intResult to 1 when it is zero.
            case 26: {
                index = --this.finished;
                this.intResult = ((this.publicKey[index] == 0) ? 1 : 0);
                return 0;
            }
            case 27: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 1;
                return 0;
            }
            // Opcodes 27 and 28 push the flag values 1 and 0 as int operands.
            case 28: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 0;
                return 0;
            }
            case 29: {
                index = this.finished - 1;
                this.finished = index;
                Object o3 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[12] = o3;
                return 0;
            }
            case 30: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[10];
                return 0;
            }
            case 31: {
                index = this.finished - 1;
                this.finished = index;
                Object o3 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[15] = o3;
                this.finished = index + 1;
                this.objectStack[index] = this.objectStack[12];
                return 0;
            }
            // Pops the top into slot 16, then pushes slot 13 and slot 12, so the depth grows by
            // one. With finished 2, cell 1 goes to slot 16, cell 1 takes slot 13, cell 2 takes
            // slot 12, and finished becomes 3.
            case 32: {
                index = this.finished - 1;
                this.finished = index;
                Object o3 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[16] = o3;
                ++this.finished;
                this.objectStack[index] = this.objectStack[13];
                ++this.finished;
                this.objectStack[index + 1] = this.objectStack[12];
                return 0;
            }
            case 33: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[this.finished - 2];
                index = this.finished - 1;
                this.finished = index;
                Object o5 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[11] = o5;
                return 0;
            }
            case 34: {
                index = this.finished - 1;
                this.finished = index;
                Object o3 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[15] = o3;
                return 0;
            }
            case 35: {
                index = this.finished - 1;
                this.finished = index;
                Object o3 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[18] = o3;
                return 0;
            }
            case 36: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[18];
                return 0;
            }
            case 37: {
                index = this.finished - 1;
                this.finished = index;
                Object o3 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[19] = o3;
                return 0;
            }
            case 38: {
                index = this.finished - 1;
                this.finished = index;
                Object o3 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[20] = o3;
                return 0;
            }
            // Pushes slot 19 and then duplicates it, because the second push's finished - 2 names
            // the cell just written. From finished 1, cells 1 and 2 both end up holding slot 19,
            // and finished is 3.
            case 39: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[19];
                objectStack = this.objectStack;
                finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[this.finished - 2];
                return 0;
            }
            case 40: {
                index = this.finished - 1;
                this.finished = index;
                Object o3 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[19] = o3;
                this.finished = index + 1;
                this.objectStack[index] = this.objectStack[12];
                return 0;
            }
            case 41: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[this.finished - 2];
                index = this.finished - 1;
                this.finished = index;
                Object o5 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[21] = o5;
                return 0;
            }
            // Pops into slot 22, puts slot 21 in the freed cell, then pushes the int 10 at the
            // next position. Since one pointer serves every array, the int sits one position above
            // the object: from finished 2, object cell 1 holds slot 21, int cell 2 holds 10, and
            // finished is 3.
            case 42: {
                index = this.finished - 1;
                this.finished = index;
                Object o3 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[22] = o3;
                ++this.finished;
                this.objectStack[index] = this.objectStack[21];
                this.publicKey[this.finished++] = 10;
                return 0;
            }
            // The int counterpart of opcode 4: reads the int under the cursor into intResult and
            // advances the cursor, without clearing the cell or moving the pointer.
            case 43: {
                this.intResult = this.publicKey[this.markIndex++];
                return 0;
            }
            case 44: {
                index = this.finished - 1;
                this.finished = index;
                Object o3 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[21] = o3;
                return 0;
            }
            case 45: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[22];
                return 0;
            }
            case 46: {
                index = this.finished - 1;
                this.finished = index;
                Object o3 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[22] = o3;
                return 0;
            }
            case 47: {
                index = this.finished - 1;
                this.finished = index;
                Object o3 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[23] = o3;
                return 0;
            }
            case 48: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[21];
                return 0;
            }
            case 49: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[23];
                return 0;
            }
            case 50: {
                index = this.finished - 1;
                this.finished = index;
                Object o3 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[24] = o3;
                return 0;
            }
            // Opcodes 51, 54, 56, 57, 60 and 125 each push two slots in order (20 then 23, 16 then
            // 18, 6 then 13, 17 then 13, 8 then 11, 6 then 9), so the second slot ends on top.
            case 51: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[20];
                objectStack = this.objectStack;
                finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[23];
                return 0;
            }
            case 52: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[19];
                return 0;
            }
            // Replaces the top object with slot 24 without changing depth; the old top reference
            // is dropped, not stored anywhere.
            case 53: {
                index = this.finished - 1;
                this.finished = index;
                this.objectStack[index] = null;
                this.finished = index + 1;
                this.objectStack[index] = this.objectStack[24];
                return 0;
            }
            case 54: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[16];
                objectStack = this.objectStack;
                finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[18];
                return 0;
            }
            case 55: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[20];
                return 0;
            }
            case 56: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[6];
                objectStack = this.objectStack;
                finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[13];
                return 0;
            }
            case 57: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[17];
                objectStack = this.objectStack;
                finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[13];
                return 0;
            }
            case 58: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[16];
                return 0;
            }
            case 59: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[17];
                return 0;
            }
            case 60: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[8];
                objectStack = this.objectStack;
                finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[11];
                return 0;
            }
            // Pops two objects and compares references with !=, not equals(), so two equal but
            // distinct objects give 1; both cells are cleared. Opcode 62 runs the same test with
            // ==, giving 1 for the same reference or for two nulls.
            case 61: {
                this.finished -= 2;
                Object o6 = this.objectStack[this.finished];
                this.objectStack[this.finished] = null;
                Object o7 = this.objectStack[this.finished + 1];
                this.objectStack[this.finished + 1] = null;
                this.intResult = ((o6 != o7) ? 1 : 0);
                return 0;
            }
            case 62: {
                this.finished -= 2;
                Object o6 = this.objectStack[this.finished];
                this.objectStack[this.finished] = null;
                Object o7 = this.objectStack[this.finished + 1];
                this.objectStack[this.finished + 1] = null;
                this.intResult = ((o6 == o7) ? 1 : 0);
                return 0;
            }
            case 63: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[8];
                return 0;
            }
            // Copies the top object into returnValue and nulls its cell but leaves finished
            // unchanged, so that position still counts as occupied and now holds null.
            case 64: {
                index = this.finished - 1;
                Object o3 = this.objectStack[index];
                this.objectStack[index] = null;
                this.returnValue = o3;
                return 0;
            }
            case 65: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 2;
                return 0;
            }
            // Pops the divisor and replaces the element below it with the remainder. Java's %
            // keeps the dividend's sign: 7 and 2 give 1, and -7 and 2 give -1. A zero divisor
            // throws ArithmeticException.
            case 66: {
                index = this.finished - 1;
                this.finished = index;
                this.publicKey[index - 1] %= this.publicKey[index];
                return 0;
            }
            // Pushes 2, reduces the int below it modulo 2, then drops one more position and nulls
            // that object cell, leaving the remainder above the pointer. From finished 3 with int
            // cell 2 = 7, int cell 2 becomes 1, object cell 2 becomes null, and finished is 2.
            case 67: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 2;
                this.finished -= 1;
                this.publicKey[this.finished - 1] %= this.publicKey[this.finished];
                this.objectStack[--this.finished] = null;
                return 0;
            }
            // Replaces the top int with its remainder by 2 and keeps the depth: 7 becomes 1, 6
            // becomes 0, and -7 becomes -1.
            case 68: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 2;
                this.finished -= 1;
                this.publicKey[this.finished - 1] %= this.publicKey[this.finished];
                return 0;
            }
            // Pushes 2 twice; 2 % 2 is 0, so a following 66 turns these into a 0.
            case 69: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 2;
                int[] publicKey2 = this.publicKey;
                finished = this.finished;
                this.finished = finished + 1;
                publicKey2[finished] = 2;
                return 0;
            }
            // Does the same as 66, then drops one more position and nulls that object cell. From
            // finished 4, int cell 2 becomes cell 2 % cell 3, object cell 2 is nulled, and
            // finished ends at 2, below the remainder.
            case 70: {
                index = this.finished - 1;
                this.finished = index;
                this.publicKey[index - 1] %= this.publicKey[index];
                this.objectStack[this.finished = index - 1] = null;
                return 0;
            }
            // Adds 39 to the top int and then duplicates the sum. From finished 2 with int cell 1
            // = 5, 39 is pushed at 2 and popped, cell 1 becomes 44, cell 2 is set to 44, and
            // finished returns to 3. Opcodes 73, 78 and 132 do the same with 119, 73 and 101, and
            // the sums wrap on int overflow.
            case 71: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 39;
                this.finished -= 1;
                this.publicKey[this.finished - 1] += this.publicKey[this.finished];
                this.publicKey[this.finished] = this.publicKey[this.finished - 1];
                ++this.finished;
                return 0;
            }
            case 72: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 128;
                return 0;
            }
            case 73: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 119;
                this.finished -= 1;
                this.publicKey[this.finished - 1] += this.publicKey[this.finished];
                this.publicKey[this.finished] = this.publicKey[this.finished - 1];
                ++this.finished;
                return 0;
            }
            // Replaces the top int with its remainder by 128, which keeps the result between -127
            // and 127: 300 becomes 44, and -1 stays -1.
            case 74: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 128;
                this.finished -= 1;
                this.publicKey[this.finished - 1] %= this.publicKey[this.finished];
                return 0;
            }
            case 75: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 11;
                return 0;
            }
            // Adds the top int into the one below and leaves the sum twice: from finished 3 with
            // cells 1 = 4 and 2 = 6, cells 1 and 2 both hold 10 and finished is 3.
            case 76: {
                index = this.finished - 1;
                this.finished = index;
                this.publicKey[index - 1] += this.publicKey[index];
                this.publicKey[index] = this.publicKey[index - 1];
                ++this.finished;
                return 0;
            }
            case 77: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = null;
                this.publicKey[this.finished - 1] = ((int[])this.objectStack[this.finished - 1]).length;
                this.objectStack[this.finished - 1] = null;
                return 0;
            }
            case 78: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 73;
                this.finished -= 1;
                this.publicKey[this.finished - 1] += this.publicKey[this.finished];
                this.publicKey[this.finished] = this.publicKey[this.finished - 1];
                ++this.finished;
                return 0;
            }
            case 79: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 41;
                return 0;
            }
            // Pops into slot 19, then pushes slot 12 and slot 18 into the freed cell and the one
            // above it, so the depth grows by one, as in opcode 32.
            case 80: {
                index = this.finished - 1;
                this.finished = index;
                Object o3 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[19] = o3;
                ++this.finished;
                this.objectStack[index] = this.objectStack[12];
                ++this.finished;
                this.objectStack[index + 1] = this.objectStack[18];
                return 0;
            }
            // Pushes a null object; opcode 101 pushes two.
            case 81: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = null;
                return 0;
            }
            // Pops an int into intResult; opcode 120 reads the same value without popping.
            case 82: {
                this.intResult = this.publicKey[--this.finished];
                return 0;
            }
            // Opcodes 72, 75, 79, 83 to 92, 97, 99, 126, 133, 135, 136, 141, 143, 147 and 148 each
            // push one fixed int onto the int cells and advance the shared pointer.
            case 83: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 83;
                return 0;
            }
            case 84: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 55;
                return 0;
            }
            case 85: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 89;
                return 0;
            }
            case 86: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 12;
                return 0;
            }
            case 87: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 77;
                return 0;
            }
            case 88: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 88;
                return 0;
            }
            case 89: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 28;
                return 0;
            }
            case 90: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 94;
                return 0;
            }
            case 91: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 23;
                return 0;
            }
            case 92: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 79;
                return 0;
            }
            // Resets the stack to one entry: every object cell from the old top down to 0 is
            // nulled, then initialValue is placed at cell 0 and finished becomes 1. With finished
            // 3, cells 2, 1 and 0 are cleared. Int, long and float cells keep their values, and
            // from an empty stack (finished 0) the loop is skipped but initialValue is still
            // pushed.
            case 93: {
                index = this.finished - 1;
                this.finished = index;
                while (index >= 0) {
                    this.objectStack[index] = null;
                    --index;
                }
                Object[] objectStack = this.objectStack;
                int finished = 0;
                this.finished = finished + 1;
                objectStack[finished] = this.initialValue;
                return 0;
            }
            case 94: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[this.finished - 2];
                index = this.finished - 1;
                this.finished = index;
                Object o5 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[9] = o5;
                return 0;
            }
            // Pushes 0, copies it into register cell 10, then rewrites the pushed cell as 0; the
            // net result is register 10 = 0 and one extra 0 on the int stack.
            case 95: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 0;
                this.publicKey[10] = this.publicKey[this.finished - 1];
                this.publicKey[this.finished - 1] = 0;
                return 0;
            }
            // Pops the top int into register cell 11 and puts slot 9's object at the same
            // position, so the depth is unchanged but that position now holds an object. With
            // finished 2, int cell 1 goes to register 11, object cell 1 gets slot 9, and finished
            // stays 2.
            case 96: {
                index = this.finished - 1;
                this.finished = index;
                this.publicKey[11] = this.publicKey[index];
                this.objectStack[this.finished = index] = this.objectStack[9];
                ++this.finished;
                return 0;
            }
            case 97: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 48;
                return 0;
            }
            // Adds the top int into the one below, nulls the object cell at the old top, and
            // re-advances the pointer, so the depth does not drop. From finished 3, int cell 1
            // holds the sum, int cell 2 keeps the addend, object cell 2 is null, and finished is 3
            // again.
            case 98: {
                index = this.finished - 1;
                this.finished = index;
                int[] publicKey2 = this.publicKey;
                int n2 = index - 1;
                publicKey2[n2] += this.publicKey[index];
                this.objectStack[this.finished = index] = null;
                ++this.finished;
                return 0;
            }
            case 99: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 127;
                return 0;
            }
            // Shifts the top int right by 16 with sign extension, then adds the result into the
            // int below it, which lowers the depth by one. From finished 3 with int cell 1 = 1 and
            // int cell 2 = 196608, cell 2 becomes 3, cell 1 becomes 4, and finished is 2.
            case 100: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 16;
                this.finished -= 1;
                this.publicKey[this.finished - 1] >>= this.publicKey[this.finished];
                int[] publicKey2 = this.publicKey;
                int finished2 = this.finished - 1;
                this.finished = finished2;
                int n3 = finished2 - 1;
                publicKey2[n3] += this.publicKey[finished2];
                return 0;
            }
            case 101: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = null;
                this.objectStack[this.finished++] = null;
                return 0;
            }
            // Pushes pendingLong onto the long cells, using the same shared pointer as every other
            // push.
            case 102: {
                this.longStack[this.finished++] = this.pendingLong;
                return 0;
            }
            // Reads the long under the cursor into longResult and advances the cursor, in the same
            // way as opcodes 4 and 43.
            case 103: {
                int n4 = this.markIndex++;
                this.longResult = this.longStack[n4];
                return 0;
            }
            // Pops the top int into register cell 10, which opcode 119 pushes back later.
            case 104: {
                index = --this.finished;
                this.publicKey[10] = this.publicKey[index];
                return 0;
            }
            // Pushes the int 127 and then two 0.0f floats, using three positions: int cell n and
            // float cells n + 1 and n + 2.
            case 105: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 127;
                this.floatStack[this.finished++] = 0.0f;
                this.floatStack[this.finished++] = 0.0f;
                return 0;
            }
            case 106: {
                int n5 = this.markIndex++;
                this.floatResult = this.floatStack[n5];
                return 0;
            }
            case 107: {
                this.floatStack[this.finished++] = this.floatInput;
                return 0;
            }
            case 108: {
                this.floatStack[this.finished++] = 0.0f;
                return 0;
            }
            // Pops one float and writes a comparison of the two floats into the int cell below: 1
            // if greater, 0 if equal, and -1 otherwise. A NaN on either side makes both tests
            // false, so it gives -1, while -0.0f and 0.0f compare equal and give 0.
            case 109: {
                index = this.finished - 1;
                this.finished = index;
                this.publicKey[index - 1] = ((this.floatStack[index - 1] > this.floatStack[index]) ? 1 : ((this.floatStack[index - 1] == this.floatStack[index]) ? 0 : -1));
                return 0;
            }
            // Adds the top int into the one below, then nulls two object cells from the old top
            // upward, so the depth ends one higher. From finished 3, int cell 1 holds the sum,
            // object cells 2 and 3 are null, and finished is 4.
            case 110: {
                index = this.finished - 1;
                this.finished = index;
                this.publicKey[index - 1] += this.publicKey[index];
                this.objectStack[this.finished = index] = null;
                ++this.finished;
                this.objectStack[this.finished++] = null;
                return 0;
            }
            // Pushes 127 and then 0 as two int operands.
            case 111: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 127;
                this.publicKey[this.finished++] = 0;
                return 0;
            }
            // Pops the top int into register cell 11, which opcode 118 pushes back later.
            case 112: {
                index = --this.finished;
                this.publicKey[11] = this.publicKey[index];
                return 0;
            }
            case 113: {
                index = this.finished - 1;
                this.finished = index;
                Object o3 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[7] = o3;
                return 0;
            }
            case 114: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[this.finished - 2];
                index = this.finished - 1;
                this.finished = index;
                Object o5 = this.objectStack[index];
                this.objectStack[index] = null;
                this.objectStack[7] = o5;
                return 0;
            }
            // Pops an int and sets intResult to 1 only when it is strictly positive, so 0 gives 0.
            case 115: {
                this.intResult = ((this.publicKey[--this.finished] > 0) ? 1 : 0);
                return 0;
            }
            // Pushes three int zeros.
            case 116: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 0;
                this.publicKey[this.finished++] = 0;
                this.publicKey[this.finished++] = 0;
                return 0;
            }
            // Subtracts the top int from the one below and pops: with cells 1 = 10 and 2 = 3, cell
            // 1 becomes 7. The result wraps on overflow.
            case 117: {
                index = this.finished - 1;
                this.finished = index;
                this.publicKey[index - 1] -= this.publicKey[index];
                return 0;
            }
            // Opcodes 118 and 119 push register 11 and register 10. These registers sit in
            // ordinary int cells, so pushes that reach depth 10 or 11 also write them.
            case 118: {
                int[] publicKey2 = this.publicKey;
                int n5 = this.finished++;
                publicKey2[n5] = this.publicKey[11];
                return 0;
            }
            case 119: {
                int[] publicKey2 = this.publicKey;
                int n5 = this.finished++;
                publicKey2[n5] = this.publicKey[10];
                return 0;
            }
            // Reads the top int into intResult without popping it.
            case 120: {
                this.intResult = this.publicKey[this.finished - 1];
                return 0;
            }
            case 121: {
                return 0;
            }
            // Pushes 2 twice, then replaces the lower 2 with 2 % 2 and drops the upper one, so the
            // net effect is a single pushed 0.
            case 122: {
                int[] publicKey2 = this.publicKey;
                int n5 = this.finished++;
                publicKey2[n5] = 2;
                int[] publicKey3 = this.publicKey;
                n5 = this.finished++;
                publicKey3[n5] = 2;
                this.publicKey[this.finished - 2] %= this.publicKey[this.finished - 1];
                --this.finished;
                return 0;
            }
            // Adds 41 to the top int in place, with no duplicate; opcode 129 does the same with
            // 35. The sum wraps on overflow.
            case 123: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 41;
                this.finished -= 1;
                this.publicKey[this.finished - 1] += this.publicKey[this.finished];
                return 0;
            }
            // Duplicates the top int and reduces the copy modulo 128, keeping the original below
            // it. From finished 2 with int cell 1 = 300, cell 2 becomes 44 and finished is 3.
            case 124: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = publicKey[this.finished - 2];
                int[] publicKey2 = this.publicKey;
                finished = this.finished;
                this.finished = finished + 1;
                publicKey2[finished] = 128;
                this.finished -= 1;
                this.publicKey[this.finished - 1] %= this.publicKey[this.finished];
                return 0;
            }
            case 125: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[6];
                objectStack = this.objectStack;
                finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = objectStack[9];
                return 0;
            }
            case 126: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 30;
                return 0;
            }
            // Integer division of the int below by the top, truncated toward zero: -7 / 2 gives
            // -3. A zero divisor throws ArithmeticException, and Integer.MIN_VALUE / -1 stays
            // Integer.MIN_VALUE.
            case 127: {
                index = this.finished - 1;
                this.finished = index;
                this.publicKey[index - 1] /= this.publicKey[index];
                return 0;
            }
            // Subtracts the top int from the one below, then nulls two object cells and ends one
            // position higher, using the same pointer steps as opcode 110.
            case 128: {
                index = this.finished - 1;
                this.finished = index;
                this.publicKey[index - 1] -= this.publicKey[index];
                this.objectStack[this.finished = index] = null;
                ++this.finished;
                this.objectStack[this.finished++] = null;
                return 0;
            }
            case 129: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 35;
                this.finished -= 1;
                this.publicKey[this.finished - 1] += this.publicKey[this.finished];
                return 0;
            }
            // Duplicates the top int; finished - 2 is read after the increment, so it names the
            // old top.
            case 130: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = this.publicKey[this.finished - 2];
                return 0;
            }
            case 131: {
                Object[] objectStack = this.objectStack;
                int finished = this.finished;
                this.finished = finished + 1;
                objectStack[finished] = null;
                this.publicKey[this.finished - 1] = ((int[])this.objectStack[this.finished - 1]).length;
                this.objectStack[this.finished - 1] = null;
                this.objectStack[--this.finished] = null;
                return 0;
            }
            case 132: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 101;
                this.finished -= 1;
                this.publicKey[this.finished - 1] += this.publicKey[this.finished];
                this.publicKey[this.finished] = this.publicKey[this.finished - 1];
                ++this.finished;
                return 0;
            }
            case 133: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 109;
                return 0;
            }
            // Multiplies the two top ints into the lower one, then nulls the object cell at the
            // old top and re-advances the pointer, so the depth does not change, as in opcode 98.
            // The product wraps: 65536 * 65536 gives 0.
            case 134: {
                index = this.finished - 1;
                this.finished = index;
                this.publicKey[index - 1] *= this.publicKey[index];
                this.objectStack[this.finished = index] = null;
                ++this.finished;
                return 0;
            }
            case 135: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 91;
                return 0;
            }
            case 136: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 0;
                return 0;
            }
            // Pushes long cell 7, which holds initialLong after the first constructor and 0 after
            // the others.
            case 137: {
                long[] longStack = this.longStack;
                int finished = this.finished;
                this.finished = finished + 1;
                longStack[finished] = this.longStack[7];
                return 0;
            }
            case 138: {
                this.longStack[this.finished++] = 0L;
                return 0;
            }
            // Pops one long and writes -1, 0 or 1 into the int cell below, depending on whether
            // the lower long is smaller, equal or larger. For example, 137, 138, 139 and then 140
            // set intResult to 1 exactly when long cell 7 is negative.
            case 139: {
                index = this.finished - 1;
                this.finished = index;
                this.publicKey[index - 1] = ((this.longStack[index - 1] < this.longStack[index]) ? -1 : ((this.longStack[index - 1] == this.longStack[index]) ? 0 : 1));
                return 0;
            }
            // Pops an int and sets intResult to 1 only when it is negative.
            case 140: {
                this.intResult = ((this.publicKey[--this.finished] < 0) ? 1 : 0);
                return 0;
            }
            case 141: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 17;
                return 0;
            }
            // Adds the top int into the one below and pops, with no duplicate; the sum wraps on
            // overflow.
            case 142: {
                index = this.finished - 1;
                this.finished = index;
                this.publicKey[index - 1] += this.publicKey[index];
                return 0;
            }
            case 143: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 81;
                return 0;
            }
            // Duplicates the top int and pushes 128, so a following 66 gives the same result as
            // opcode 124.
            case 144: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = publicKey[this.finished - 2];
                int[] publicKey2 = this.publicKey;
                finished = this.finished;
                this.finished = finished + 1;
                publicKey2[finished] = 128;
                return 0;
            }
            // Pushes 5 and then 0, with 0 on top.
            case 145: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 5;
                int[] publicKey2 = this.publicKey;
                finished = this.finished;
                this.finished = finished + 1;
                publicKey2[finished] = 0;
                return 0;
            }
            // Divides the int below by the top, then drops one more position and nulls that object
            // cell, so the quotient ends above the pointer. From finished 3, int cell 1 becomes
            // cell 1 / cell 2, object cell 1 is null, and finished is 1.
            case 146: {
                int[] publicKey = this.publicKey;
                int finished = this.finished - 1;
                this.finished = finished;
                publicKey[finished - 1] /= this.publicKey[finished];
                this.objectStack[--this.finished] = null;
                return 0;
            }
            case 147: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 37;
                return 0;
            }
            case 148: {
                int[] publicKey = this.publicKey;
                int finished = this.finished;
                this.finished = finished + 1;
                publicKey[finished] = 69;
                return 0;
            }
            // Any opcode with no case is returned unchanged, and no state is touched.
            default: {
                return opcode;
            }
        }
    }
}
