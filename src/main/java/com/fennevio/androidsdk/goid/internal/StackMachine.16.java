/*
 * Runs a caller-driven stack program one opcode at a time: the caller sets input and operand,
 * calls step repeatedly, and reads result and the scratch fields afterwards. The int, long and
 * object arrays are all indexed by the same stackTop, so a push or pop of one type moves the top
 * for all of them, and an object pop also drops the int sitting at that index. Each constructor
 * seeds fixed slots (object index 7, int or long index 8) that cases 4, 5 and 0x2b copy onto the
 * top. A separate read cursor, pc, starts at -1 and only becomes usable after case 1 points it at
 * the slots just dropped.
 */
package com.fennevio.androidsdk.goid.internal;

/**
 * Executes single operations on parallel typed stacks that share one top index.
 * {@link #step(int)} returns 0 for a handled opcode and the opcode itself otherwise.
 */
public class StackMachine {
    public float weight;
    /**
     * Pushed by case 3 and placed in slot 0 by case 0x4b; the caller sets it before those opcodes
     * run.
     */
    public Object input;
    /**
     * Filled by case 2 from the pc slot or by case 0xa from the top object; both also null the
     * source slot, so the array no longer holds that reference.
     */
    public Object result;
    /**
     * Ten slots; the shared top can reach at most 10, and any push or duplicate that writes index
     * 10 throws ArrayIndexOutOfBoundsException. Several cases write a constant one slot above the
     * top and then pop it, leaving that value behind in the vacated slot.
     */
    private final int[] intStack = new int[10];
    /**
     * Caller-set count of slots dropped by case 1, and the value pushed by case 0xc.
     */
    public int operand;
    /**
     * Output of cases 6, 0x1e, 0x29 and 0x48; each overwrites it, so the caller reads it before
     * the next such opcode.
     */
    public int scratchInt;
    /**
     * Shares stackTop with the other arrays; within step only cases 0x2a and 0x2b touch it.
     */
    private final long[] longStack = new long[10];
    public long longValue;
    /**
     * Set by case 0x2a from the long at pc.
     */
    public long scratchLong;
    private final float[] floatStack = new float[10];
    public float scratchFloat;
    private final double[] doubleStack = new double[10];
    public double doubleValue;
    public double scratchDouble;
    /**
     * Slot 7 holds the constructor object; once the top reaches index 7, an object push there
     * replaces it, and case 0x4b nulls it only when stackTop is 8 or more.
     */
    private final Object[] objectStack = new Object[10];
    /**
     * Count of live slots and next free index for every typed array; binary operations read top-1
     * and top-2, so the caller keeps enough entries pushed for each opcode.
     */
    private int stackTop;
    /**
     * Starts at -1 so cases 2, 6 and 0x2a throw ArrayIndexOutOfBoundsException until case 1 sets
     * it; each of those reads advances it by one.
     */
    private int pc;

    /**
     * Stores the object in slot 7 and leaves intStack[8] and longStack[8] at zero, so cases 5 and
     * 0x2b push 0 with this constructor.
     */
    public StackMachine(Object to) {
        this.objectStack[7] = to;
        this.stackTop = 0;
        this.pc = -1;
    }

    /**
     * Seeds the object slot and intStack[8]; longStack[8] stays 0.
     */
    public StackMachine(Object from, int length) {
        this.objectStack[7] = from;
        this.intStack[8] = length;
        this.stackTop = 0;
        this.pc = -1;
    }

    /**
     * Seeds longStack[8] instead; intStack[8] stays 0, so case 5 pushes 0 with this constructor.
     */
    public StackMachine(Object from, long length) {
        this.objectStack[7] = from;
        this.longStack[8] = length;
        this.stackTop = 0;
        this.pc = -1;
    }

    /**
     * Each call runs one case body; pc changes only in cases 1, 2, 6 and 0x2a. Opcode 0 falls to
     * default and also returns 0, so a return of 0 does not by itself show the opcode was a known
     * one. Exceptions from out-of-range slots or zero divisors propagate to the caller.
     */
    public int step(int opcode) {
        int value;
        switch (opcode) {
            case 1: // drop operand slots, pc follows the top
                // Example: stackTop 5 and operand 2 give stackTop 3 and pc 3, so the next two case
                // 2 calls hand back objectStack[3] then [4] in push order. A negative operand
                // raises the top instead.
                this.pc = (this.stackTop -= this.operand);
                return 0;

            case 2: // take the object at pc into result
                // Nulls the slot after copying so the array releases the reference; the top is not
                // moved.
                this.result = this.objectStack[this.pc];
                this.objectStack[this.pc] = null;
                this.pc++;
                return 0;

            case 3: // push input
                this.objectStack[this.stackTop++] = this.input;
                return 0;

            case 4: // push the constructor object
                this.objectStack[this.stackTop++] = this.objectStack[7];
                return 0;

            case 5: // push the constructor int
                this.intStack[this.stackTop++] = this.intStack[8];
                return 0;

            case 6: // read int at pc
                // Unlike case 2, leaves the slot's value in place.
                this.scratchInt = this.intStack[this.pc];
                this.pc++;
                return 0;

            case 7: // push 2
                this.intStack[this.stackTop++] = 2;
                return 0;

            case 8: // remainder
                this.stackTop--;
                // Java % takes the dividend's sign: [-7, 3] leaves -1, and a zero divisor throws
                // ArithmeticException.
                this.intStack[this.stackTop - 1] %= this.intStack[this.stackTop];
                return 0;

            case 9: // pop object slot
                // Only the object slot is nulled; the int and long at that index stay in the
                // arrays but now lie above the top.
                objectStack[--stackTop] = null;
                return 0;

            case 0xa: // move top object into result
                // The top stays where it is, so the emptied slot is still counted as live.
                this.result = this.objectStack[this.stackTop - 1];
                this.objectStack[this.stackTop - 1] = null;
                return 0;

            case 0xb: // no operation
                return 0;

            case 0xc: // push operand
                this.intStack[this.stackTop++] = this.operand;
                return 0;

            case 0xd: // push 63
                this.intStack[this.stackTop++] = '?';
                return 0;

            case 0xe: // duplicate
                // The left index is taken before stackTop++ runs: stackTop 3 with intStack[2] = 5
                // writes 5 into slot 3 and leaves stackTop 4.
                this.intStack[this.stackTop] = this.intStack[this.stackTop++ - 1];
                return 0;

            case 0xf: // push -1
                this.intStack[this.stackTop++] = -1;
                return 0;

            case 0x10: // duplicate pair, push -1, xor
                // Trace [a, b]: copies to [a, b, a, b], then -1 is written one slot above and
                // xored into the top, giving [a, b, a, ~b].
                this.stackTop += 2;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 3];
                this.intStack[this.stackTop - 2] = this.intStack[this.stackTop - 4];
                this.intStack[this.stackTop++] = -1;
                this.stackTop--;
                this.intStack[this.stackTop - 1] ^= this.intStack[this.stackTop];
                return 0;

            case 0x11: // and
                this.stackTop--;
                this.intStack[this.stackTop - 1] &= this.intStack[this.stackTop];
                return 0;

            case 0x12: // duplicate top below the two under it
                // Same shape as dup_x2: [a, b, c] becomes [c, a, b, c]; needs at least three
                // entries.
                value = this.intStack[this.stackTop - 1];
                this.intStack[this.stackTop++] = value;
                this.intStack[this.stackTop - 2] = this.intStack[this.stackTop - 3];
                this.intStack[this.stackTop - 3] = this.intStack[this.stackTop - 4];
                this.intStack[this.stackTop - 4] = value;
                return 0;

            case 0x13: // pop object slot, swap, push -1
                // [a, b, x] becomes [b, a, -1]: the slot of x is dropped, the two below swap, and
                // -1 takes the freed slot.
                objectStack[--stackTop] = null;
                value = this.intStack[this.stackTop - 1];
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 2];
                this.intStack[this.stackTop - 2] = value;
                this.intStack[this.stackTop++] = -1;
                return 0;

            case 0x14: // xor, and
                // [a, b, c] becomes [a & (b ^ c)].
                this.stackTop--;
                this.intStack[this.stackTop - 1] ^= this.intStack[this.stackTop];
                this.stackTop--;
                this.intStack[this.stackTop - 1] &= this.intStack[this.stackTop];
                return 0;

            case 0x15: // or
                this.stackTop--;
                this.intStack[this.stackTop - 1] |= this.intStack[this.stackTop];
                return 0;

            case 0x16: // swap, pop object slot, subtract
                // [a, b, c] swaps to [a, c, b], the object pop drops b, and the subtract leaves [a
                // - c].
                value = this.intStack[this.stackTop - 1];
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 2];
                this.intStack[this.stackTop - 2] = value;
                objectStack[--stackTop] = null;
                this.stackTop--;
                this.intStack[this.stackTop - 1] -= this.intStack[this.stackTop];
                return 0;

            case 0x17: // push 1
                this.intStack[this.stackTop++] = 1;
                return 0;

            case 0x18: // negate
                this.intStack[this.stackTop - 1] = -this.intStack[this.stackTop - 1];
                return 0;

            case 0x19: // duplicate pair
                this.stackTop += 2;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 3];
                this.intStack[this.stackTop - 2] = this.intStack[this.stackTop - 4];
                return 0;

            case 0x1a: // shift left by one
                // Pushing 1 then popping it leaves 1 in the vacated slot; 5 becomes 10, and
                // 0x40000000 overflows to Integer.MIN_VALUE.
                this.intStack[this.stackTop++] = 1;
                this.stackTop--;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 1] << this.intStack[this.stackTop];
                return 0;

            case 0x1b: // duplicate top below two, pop object slot, xor
                // [a, b, c] goes through [c, a, b, c], drops the top copy, and ends as [c, a ^ b].
                value = this.intStack[this.stackTop - 1];
                this.intStack[this.stackTop++] = value;
                this.intStack[this.stackTop - 2] = this.intStack[this.stackTop - 3];
                this.intStack[this.stackTop - 3] = this.intStack[this.stackTop - 4];
                this.intStack[this.stackTop - 4] = value;
                this.stackTop--;
                this.objectStack[this.stackTop] = null;
                this.stackTop--;
                this.intStack[this.stackTop - 1] ^= this.intStack[this.stackTop];
                return 0;

            case 0x1c: // subtract
                this.stackTop--;
                this.intStack[this.stackTop - 1] -= this.intStack[this.stackTop];
                return 0;

            case 0x1d: // duplicate, remainder by 128
                // [x] becomes [x, x % 128]; a negative x keeps its sign, so -5 gives [-5, -5].
                this.intStack[this.stackTop] = this.intStack[this.stackTop++ - 1];
                this.intStack[this.stackTop++] = 128;
                this.stackTop--;
                this.intStack[this.stackTop - 1] %= this.intStack[this.stackTop];
                return 0;

            case 0x1e: // pop, flag set when non-zero
                this.stackTop--;
                this.scratchInt = this.intStack[this.stackTop] == 0 ? 0 : 1;
                return 0;

            case 0x1f: // remainder by 2
                this.intStack[this.stackTop++] = 2;
                this.stackTop--;
                this.intStack[this.stackTop - 1] %= this.intStack[this.stackTop];
                return 0;

            case 0x20: // push -35, duplicate pair
                // [a] becomes [a, -35, a, -35]; needs one entry below.
                this.intStack[this.stackTop++] = '#';
                this.intStack[this.stackTop - 1] = -this.intStack[this.stackTop - 1];
                this.stackTop += 2;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 3];
                this.intStack[this.stackTop - 2] = this.intStack[this.stackTop - 4];
                return 0;

            case 0x21: // duplicate pair, and, push -1
                // [a, b] becomes [a, b, a & b, -1]; the stackTop++ reuses the slot the and just
                // freed, overwriting the copied b.
                this.stackTop += 2;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 3];
                this.intStack[this.stackTop - 2] = this.intStack[this.stackTop - 4];
                this.stackTop--;
                this.intStack[this.stackTop - 1] &= this.intStack[this.stackTop];
                this.stackTop++;
                this.intStack[this.stackTop - 1] = -1;
                return 0;

            case 0x22: // xor
                this.stackTop--;
                this.intStack[this.stackTop - 1] ^= this.intStack[this.stackTop];
                return 0;

            case 0x23: // duplicate top below two, pop object slot
                // [a, b, c] becomes [c, a, b]: the dup_x2 shape followed by dropping the extra top
                // copy.
                value = this.intStack[this.stackTop - 1];
                this.intStack[this.stackTop++] = value;
                this.intStack[this.stackTop - 2] = this.intStack[this.stackTop - 3];
                this.intStack[this.stackTop - 3] = this.intStack[this.stackTop - 4];
                this.intStack[this.stackTop - 4] = value;
                this.stackTop--;
                this.objectStack[this.stackTop] = null;
                return 0;

            case 0x24: // or, and, duplicate top below two
                // [a, b, c, d, e] folds to [a, b, c & (d | e)] and then copies that result r under
                // a and b, giving [r, a, b, r].
                this.stackTop--;
                this.intStack[this.stackTop - 1] |= this.intStack[this.stackTop];
                this.stackTop--;
                this.intStack[this.stackTop - 1] &= this.intStack[this.stackTop];
                value = this.intStack[this.stackTop - 1];
                this.intStack[this.stackTop++] = value;
                this.intStack[this.stackTop - 2] = this.intStack[this.stackTop - 3];
                this.intStack[this.stackTop - 3] = this.intStack[this.stackTop - 4];
                this.intStack[this.stackTop - 4] = value;
                return 0;

            case 0x25: // shift left by one, duplicate pair
                // [a, b] becomes [a, b << 1, a, b << 1].
                this.intStack[this.stackTop++] = 1;
                this.stackTop--;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 1] << this.intStack[this.stackTop];
                this.stackTop += 2;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 3];
                this.intStack[this.stackTop - 2] = this.intStack[this.stackTop - 4];
                return 0;

            case 0x26: // or, shift left by one
                // [a, b] becomes [(a | b) << 1].
                this.stackTop--;
                this.intStack[this.stackTop - 1] |= this.intStack[this.stackTop];
                this.intStack[this.stackTop++] = 1;
                this.stackTop--;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 1] << this.intStack[this.stackTop];
                return 0;

            case 0x27: // pop object slot, xor, subtract
                // [a, b, c, x] drops x, then gives [a - (b ^ c)].
                this.stackTop--;
                this.objectStack[this.stackTop] = null;
                this.stackTop--;
                this.intStack[this.stackTop - 1] ^= this.intStack[this.stackTop];
                this.stackTop--;
                this.intStack[this.stackTop - 1] -= this.intStack[this.stackTop];
                return 0;

            case 0x28: // duplicate, push 128
                // [x] becomes [x, x, 128], using the same post-increment indexing as case 0xe for
                // the copy.
                this.intStack[this.stackTop] = this.intStack[this.stackTop++ - 1];
                this.intStack[this.stackTop++] = 128;
                return 0;

            case 0x29: // pop, flag set when zero
                this.stackTop--;
                this.scratchInt = this.intStack[this.stackTop] != 0 ? 0 : 1;
                return 0;

            case 0x2a: // read long at pc
                // Reads longStack[pc] and then advances, like case 6 but for longs.
                this.scratchLong = this.longStack[this.pc++];
                return 0;

            case 0x2b: // push the constructor long
                this.longStack[this.stackTop++] = this.longStack[8];
                return 0;

            case 0x2c: // push 2 twice
                this.intStack[this.stackTop++] = 2;
                this.intStack[this.stackTop++] = 2;
                return 0;

            case 0x2d: // remainder, pop object slot
                // [a, b, c] computes b % c in place and the object pop then drops that slot,
                // leaving [a]; a zero c still throws before the pop.
                this.stackTop--;
                this.intStack[this.stackTop - 1] %= this.intStack[this.stackTop];
                objectStack[--stackTop] = null;
                return 0;

            case 0x2e: // push -27, duplicate pair
                // [a] becomes [a, -27, a, -27].
                this.intStack[this.stackTop++] = 27;
                this.intStack[this.stackTop - 1] = -this.intStack[this.stackTop - 1];
                this.stackTop += 2;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 3];
                this.intStack[this.stackTop - 2] = this.intStack[this.stackTop - 4];
                return 0;

            case 0x2f: // negate, xor
                // [a, b] becomes [a ^ -b]; negating Integer.MIN_VALUE gives Integer.MIN_VALUE
                // again.
                this.intStack[this.stackTop - 1] = -this.intStack[this.stackTop - 1];
                this.stackTop--;
                this.intStack[this.stackTop - 1] ^= this.intStack[this.stackTop];
                return 0;

            case 0x30: // negate, duplicate pair
                // [a, b] becomes [a, -b, a, -b].
                this.intStack[this.stackTop - 1] = -this.intStack[this.stackTop - 1];
                this.stackTop += 2;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 3];
                this.intStack[this.stackTop - 2] = this.intStack[this.stackTop - 4];
                return 0;

            case 0x31: // xor, xor
                // [a, b, c] becomes [a ^ b ^ c].
                this.stackTop--;
                this.intStack[this.stackTop - 1] ^= this.intStack[this.stackTop];
                this.stackTop--;
                this.intStack[this.stackTop - 1] ^= this.intStack[this.stackTop];
                return 0;

            case 0x32: // pop object slot, and
                // [a, b, x] becomes [a & b].
                this.stackTop--;
                this.objectStack[this.stackTop] = null;
                this.stackTop--;
                this.intStack[this.stackTop - 1] &= this.intStack[this.stackTop];
                return 0;

            case 0x33: // shift left
                // Java uses only the low five bits of the count, so a count of 33 shifts by 1 and
                // -1 shifts by 31.
                this.stackTop--;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 1] << this.intStack[this.stackTop];
                return 0;

            case 0x34: // shift left by one, add
                // [a, b] becomes [a + (b << 1)], with int wraparound.
                this.intStack[this.stackTop++] = 1;
                this.stackTop--;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 1] << this.intStack[this.stackTop];
                this.stackTop--;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 1] + this.intStack[this.stackTop];
                return 0;

            case 0x35: // push 128
                this.intStack[this.stackTop++] = 0x80;
                return 0;

            case 0x36: // push -31, duplicate
                // Pushes 31, negates it in place, then duplicates, leaving two -31 entries on top.
                this.intStack[this.stackTop++] = 31;
                this.intStack[this.stackTop - 1] = -this.intStack[this.stackTop - 1];
                this.intStack[this.stackTop] = this.intStack[this.stackTop++ - 1];
                return 0;

            case 0x37: // bitwise not
                // 0xffffffff is the int -1, so the xor flips every bit: 0 becomes -1 and 5 becomes
                // -6.
                this.intStack[this.stackTop++] = 0xffffffff;
                this.stackTop--;
                this.intStack[this.stackTop - 1] ^= this.intStack[this.stackTop];
                return 0;

            case 0x38: // or, and
                // [a, b, c] becomes [a & (b | c)].
                this.stackTop--;
                this.intStack[this.stackTop - 1] |= this.intStack[this.stackTop];
                this.stackTop--;
                this.intStack[this.stackTop - 1] &= this.intStack[this.stackTop];
                return 0;

            case 0x39: // swap
                value = this.intStack[this.stackTop - 1];
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 2];
                this.intStack[this.stackTop - 2] = value;
                return 0;

            case 0x3a: // negate, duplicate pair, or
                // [a, b] becomes [a, -b, a | -b].
                this.intStack[this.stackTop - 1] = -this.intStack[this.stackTop - 1];
                this.stackTop += 2;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 3];
                this.intStack[this.stackTop - 2] = this.intStack[this.stackTop - 4];
                this.stackTop--;
                this.intStack[this.stackTop - 1] |= this.intStack[this.stackTop];
                return 0;

            case 0x3b: // shift left by one, duplicate top below two
                // [a, b, c] becomes [c << 1, a, b, c << 1].
                this.intStack[this.stackTop++] = 1;
                this.stackTop--;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 1] << this.intStack[this.stackTop];
                value = this.intStack[this.stackTop - 1];
                this.intStack[this.stackTop++] = value;
                this.intStack[this.stackTop - 2] = this.intStack[this.stackTop - 3];
                this.intStack[this.stackTop - 3] = this.intStack[this.stackTop - 4];
                this.intStack[this.stackTop - 4] = value;
                return 0;

            case 0x3c: // subtract, subtract one
                // [a, b] becomes [a - b - 1]; [10, 3] gives 6.
                this.stackTop--;
                this.intStack[this.stackTop - 1] -= this.intStack[this.stackTop];
                this.stackTop++;
                this.intStack[this.stackTop - 1] = 1;
                this.stackTop--;
                this.intStack[this.stackTop - 1] -= this.intStack[this.stackTop];
                return 0;

            case 0x3d: // remainder by 128
                // A negative top stays negative: -130 gives -2.
                this.intStack[this.stackTop++] = 128;
                this.stackTop--;
                this.intStack[this.stackTop - 1] %= this.intStack[this.stackTop];
                return 0;

            case 0x3e: // push 87
                this.intStack[this.stackTop++] = 87;
                return 0;

            case 0x3f: // duplicate pair twice
                // [a, b] becomes [a, b, a, b, a, b]; needs four free slots above the pair.
                this.stackTop += 2;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 3];
                this.intStack[this.stackTop - 2] = this.intStack[this.stackTop - 4];
                this.stackTop += 2;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 3];
                this.intStack[this.stackTop - 2] = this.intStack[this.stackTop - 4];
                return 0;

            case 0x40: // and, push -1
                // [a, b] becomes [a & b, -1].
                this.stackTop--;
                this.intStack[this.stackTop - 1] &= this.intStack[this.stackTop];
                this.intStack[this.stackTop++] = -1;
                return 0;

            case 0x41: // xor, duplicate top below two
                // [a, b, c, d] becomes [c ^ d, a, b, c ^ d].
                this.stackTop--;
                this.intStack[this.stackTop - 1] ^= this.intStack[this.stackTop];
                value = this.intStack[this.stackTop - 1];
                this.intStack[this.stackTop++] = value;
                this.intStack[this.stackTop - 2] = this.intStack[this.stackTop - 3];
                this.intStack[this.stackTop - 3] = this.intStack[this.stackTop - 4];
                this.intStack[this.stackTop - 4] = value;
                return 0;

            case 0x42: // pop object slot, or, and
                // [a, b, c, x] drops x and gives [a & (b | c)].
                this.stackTop--;
                this.objectStack[this.stackTop] = null;
                this.stackTop--;
                this.intStack[this.stackTop - 1] |= this.intStack[this.stackTop];
                this.stackTop--;
                this.intStack[this.stackTop - 1] &= this.intStack[this.stackTop];
                return 0;

            case 0x43: // pop object slot, duplicate pair
                // [a, b, x] drops x and gives [a, b, a, b].
                this.stackTop--;
                this.objectStack[this.stackTop] = null;
                this.stackTop += 2;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 3];
                this.intStack[this.stackTop - 2] = this.intStack[this.stackTop - 4];
                return 0;

            case 0x44: // xor, pop object slot, and
                // [a, b, c, d] xors to [a, b, c ^ d], the object pop then discards that result,
                // and the and leaves [a & b].
                this.stackTop--;
                this.intStack[this.stackTop - 1] ^= this.intStack[this.stackTop];
                this.stackTop--;
                this.objectStack[this.stackTop] = null;
                this.stackTop--;
                this.intStack[this.stackTop - 1] &= this.intStack[this.stackTop];
                return 0;

            case 0x45: // add, duplicate
                this.stackTop--;
                // [a, b] becomes [a + b, a + b], wrapping on int overflow.
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 1] + this.intStack[this.stackTop];
                this.intStack[this.stackTop] = this.intStack[this.stackTop++ - 1];
                return 0;

            case 0x46: // push 105, duplicate pair, or
                // [a] becomes [a, 105, a | 105].
                this.intStack[this.stackTop++] = 105;
                this.stackTop += 2;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 3];
                this.intStack[this.stackTop - 2] = this.intStack[this.stackTop - 4];
                this.stackTop--;
                this.intStack[this.stackTop - 1] |= this.intStack[this.stackTop];
                return 0;

            case 0x47: // divides 12 by 0, throws ArithmeticException
                this.intStack[this.stackTop++] = 12;
                this.intStack[this.stackTop++] = 0;
                this.stackTop--;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 1] / this.intStack[this.stackTop];
                return 0;

            case 0x48: // pop into scratchInt
                // Unlike case 0x1e, keeps the popped value itself rather than a flag.
                this.scratchInt = this.intStack[--this.stackTop];
                return 0;

            case 0x49: // push 32
                this.intStack[this.stackTop++] = ' ';
                return 0;

            case 0x4a: // push 72
                this.intStack[this.stackTop++] = 72;
                return 0;

            case 0x4b: // clear object slots and restart with input
                // Walks from the top slot down to 0 nulling objects; int and long slots keep their
                // values and pc is not reset.
                value = this.stackTop - 1;
                while (value >= 0) {
                    this.objectStack[value] = null;
                    value--;
                }
                // Afterwards the stack holds exactly one entry, input at slot 0.
                this.stackTop = 1;
                this.objectStack[0] = this.input;
                return 0;

            default:
                // No field changes on this path.
                return opcode;
        }
    }
}
