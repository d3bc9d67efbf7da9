/*
 * Runs a small typed stack machine one micro-step at a time. The caller constructs it with its
 * starting locals and assigns the public input fields before any opcode that reads them. It then
 * calls execute with each opcode in turn and reads intResult, longResult, floatResult or popped
 * afterwards. The five value arrays share one index space: stackPointer drives pushes and pops,
 * and readIndex reads back a block of slots that opcode 1 dropped. execute holds no program
 * counter, so sequencing and any branching on intResult are left to the caller.
 */
package com.fennevio.androidsdk.goid.internal;

/**
 * Stack-based interpreter that executes one opcode per call. Slots from 13 upwards hold
 * the values passed to the constructor and other locals; the lower slots form the operand stack.
 */
public class StackMachine {
    /**
     * Written only by opcode 113, which reads the long at readIndex and advances it, and by opcode
     * 388, which copies the top long without popping.
     */
    public long longResult;
    /**
     * Set only by opcode 101, which reads the float at readIndex and then advances readIndex by
     * one.
     */
    public float floatResult;
    public double doubleResult;
    /**
     * Input registers are read at the moment their opcode runs, so each must be assigned before
     * that execute call: opcode 50 pushes longInput, 327 pushes doubleInput and 48 pushes
     * floatInput.
     */
    public long longInput;
    public double doubleInput;
    /**
     * Pushed by opcode 3, and also placed in slot 0 by opcode 24 when that opcode resets the
     * operand stack to a single entry.
     */
    public Object objectInput;
    public float floatInput;
    /**
     * Acts as the condition and value register. The test opcodes 13, 19, 45, 57, 115, 122, 289 and
     * 337 store 1 or 0 here, while 11, 21 and 59 copy an int out of a slot. The next opcode that
     * sets it overwrites the old value, so read it right after the call that produced it.
     */
    public int intResult;
    /**
     * Opcode 1 reads this as the number of slots to drop, and opcode 9 reads it as an int to push.
     * With a negative value, opcode 1 moves stackPointer up instead of down.
     */
    public int argument;
    /**
     * Receives objects read by opcode 2 (at readIndex) and opcode 7 (at the top slot). Both
     * opcodes null the slot they read, so after the call the object is reachable from the machine
     * only through this field and any local that also holds it.
     */
    public Object popped;

    /**
     * The 23 slots cover operand positions 0 to 12 and local positions 13 to 22, and
     * objectStack[22] is the highest local any opcode touches. Nothing checks bounds. An operand
     * stack deeper than 13 entries writes into slot 13 and overwrites the first local, and
     * reaching index 23 throws ArrayIndexOutOfBoundsException.
     */
    private static final int STACK_SIZE = 23;
    /**
     * Five parallel arrays share one slot number, and each opcode picks the array for the type it
     * works on. Slot 16 can therefore hold an int in intStack and an unrelated object in
     * objectStack at the same time. Pops clear only objectStack entries; primitive values stay
     * behind in their arrays.
     */
    private final int[] intStack = new int[STACK_SIZE];
    private final long[] longStack = new long[STACK_SIZE];
    private final float[] floatStack = new float[STACK_SIZE];
    private final double[] doubleStack = new double[STACK_SIZE];
    private final Object[] objectStack = new Object[STACK_SIZE];
    /**
     * Index of the next free slot, so the top value sits at stackPointer - 1. Every constructor
     * starts it at 0, and opcode 24 sets it to 1.
     */
    private int stackPointer;
    /**
     * Cursor for reading back the slots that opcode 1 dropped; opcodes 2, 11, 101 and 113 read at
     * this index and then advance it by one. It starts at -1, so running any of those four before
     * opcode 1 reads index -1 and throws ArrayIndexOutOfBoundsException.
     */
    private int readIndex;

    /**
     * Only objectStack[13] is set. Every other local slot keeps its array default (null, 0, 0L,
     * 0.0f or 0.0) until an opcode stores into it.
     */
    public StackMachine(final Object first) {
        this.objectStack[13] = first;
        this.stackPointer = 0;
        this.readIndex = -1;

    }

    /**
     * The long goes into longStack[14] rather than objectStack, so objectStack[14] stays null
     * here. Opcodes 133 and 135 push it together with long local 16.
     */
    public StackMachine(final Object first, final long second) {
        this.objectStack[13] = first;
        this.longStack[14] = second;
        this.stackPointer = 0;
        this.readIndex = -1;

    }

    public StackMachine(final Object first, final Object second) {
        this.objectStack[13] = first;
        this.objectStack[14] = second;
        this.stackPointer = 0;
        this.readIndex = -1;

    }

    /**
     * The int third parameter lands in intStack[15], while objectStack[15] stays null. Opcodes 282
     * and 296 push that int, and opcode 295 overwrites it with 1.
     */
    public StackMachine(final Object first, final Object second, final int third, final Object fourth) {
        this.objectStack[13] = first;
        this.objectStack[14] = second;
        this.intStack[15] = third;
        this.objectStack[16] = fourth;
        this.stackPointer = 0;
        this.readIndex = -1;

    }

    /**
     * The two ints land in intStack[15] and intStack[17], interleaved with objects at 13, 14, 16
     * and 18. Opcode 293 pushes int local 17, opcode 336 overwrites it and opcode 339 increments
     * it.
     */
    public StackMachine(final Object first, final Object second, final int third, final Object fourth, final int fifth, final Object sixth) {
        this.objectStack[13] = first;
        this.objectStack[14] = second;
        this.intStack[15] = third;
        this.objectStack[16] = fourth;
        this.intStack[17] = fifth;
        this.objectStack[18] = sixth;
        this.stackPointer = 0;
        this.readIndex = -1;

    }

    public StackMachine(final Object first, final Object second, final Object third) {
        this.objectStack[13] = first;
        this.objectStack[14] = second;
        this.objectStack[15] = third;
        this.stackPointer = 0;
        this.readIndex = -1;

    }

    /**
     * The int fourth parameter is stored in intStack[16], which opcodes 338 and 209 push and
     * opcodes 97 and 109 overwrite. objectStack[16] stays null.
     */
    public StackMachine(final Object first, final Object second, final Object third, final int fourth, final Object fifth) {
        this.objectStack[13] = first;
        this.objectStack[14] = second;
        this.objectStack[15] = third;
        this.intStack[16] = fourth;
        this.objectStack[17] = fifth;
        this.stackPointer = 0;
        this.readIndex = -1;

    }

    public StackMachine(final Object first, final Object second, final Object third, final Object fourth) {
        this.objectStack[13] = first;
        this.objectStack[14] = second;
        this.objectStack[15] = third;
        this.objectStack[16] = fourth;
        this.stackPointer = 0;
        this.readIndex = -1;

    }

    public StackMachine(final Object first, final Object second, final Object third, final Object fourth, final Object fifth) {
        this.objectStack[13] = first;
        this.objectStack[14] = second;
        this.objectStack[15] = third;
        this.objectStack[16] = fourth;
        this.objectStack[17] = fifth;
        this.stackPointer = 0;
        this.readIndex = -1;

    }

    /**
     * Fills object locals 13 to 18. Slots 19 to 22 start null and change only through store
     * opcodes such as 44, 169, 75 and 155.
     */
    public StackMachine(final Object first, final Object second, final Object third, final Object fourth, final Object fifth, final Object sixth) {
        this.objectStack[13] = first;
        this.objectStack[14] = second;
        this.objectStack[15] = third;
        this.objectStack[16] = fourth;
        this.objectStack[17] = fifth;
        this.objectStack[18] = sixth;
        this.stackPointer = 0;
        this.readIndex = -1;

    }

    /**
     * Performs the one micro-step named by opcode against the shared slots and registers. It
     * returns 0 for every listed case and the opcode itself otherwise, so a nonzero return means
     * the value was not recognised (opcode 0 is unrecognised yet also returns 0). Several steps
     * rely on Java evaluating an array index before the right-hand side. In x[sp++] = x[sp - 2],
     * the target is the slot above the old top and the source is the old top itself, which makes
     * the statement a duplicate.
     */
    public int execute(final int opcode) {
        switch (opcode) {
            case 1:
                // Drops argument slots in one step and points readIndex at the lowest dropped
                // slot, so the values can be read back in push order. Example: stackPointer 5 with
                // argument 2 gives stackPointer 3 and readIndex 3. Opcode 2 then reads object slot
                // 3, and opcode 11 reads int slot 4. Object references in the dropped slots remain
                // until opcode 2 nulls them.
                this.stackPointer -= this.argument;
                this.readIndex = this.stackPointer;
                return 0;
            case 2: {
                // readIndex is advanced before the slot is cleared, using the saved index, so
                // consecutive calls walk upward through the dropped block one slot at a time.
                final Object[] objectStack = this.objectStack;
                final int index = this.readIndex;
                this.readIndex = index + 1;
                final Object value = objectStack[index];
                objectStack[index] = null;
                this.popped = value;
                return 0;
            }
            case 3:
                this.objectStack[this.stackPointer++] = this.objectInput;
                return 0;
            case 4:
                this.objectStack[this.stackPointer++] = this.objectStack[13];
                return 0;
            case 5:
                // Pushes 2 twice and takes the remainder, so the net effect is pushing 2 % 2 = 0,
                // and stackPointer ends one higher than before.
                this.intStack[this.stackPointer++] = 2;
                this.intStack[this.stackPointer++] = 2;
                this.intStack[(this.stackPointer -= 1) - 1] %= this.intStack[this.stackPointer];
                return 0;
            case 6:
                // Pops the top slot and nulls its object entry. Any int, long, float or double
                // stored at that index is left as it was.
                this.objectStack[this.stackPointer -= 1] = null;
                return 0;
            case 7: {
                // Copies the top object into popped and nulls the slot without moving
                // stackPointer. The slot still counts as part of the stack, and a later pop of it
                // yields null.
                final Object value = this.objectStack[this.stackPointer - 1];
                this.objectStack[this.stackPointer - 1] = null;
                this.popped = value;
                return 0;
            }
            case 8:
                // Does nothing; the break skips to the shared return 0 after the switch.
                break;
            case 9:
                this.intStack[this.stackPointer++] = this.argument;
                return 0;
            case 10:
                // Adds 105 to the top int and duplicates the sum, so a top of 20 becomes 125, 125,
                // one slot deeper than before. The third statement raises stackPointer inside the
                // index expression first, so its right side reads the sum just written.
                this.intStack[this.stackPointer++] = 105;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer += 1) - 1] = this.intStack[this.stackPointer - 2];
                return 0;
            case 11:
                this.intResult = this.intStack[this.readIndex++];
                return 0;
            case 12:
                // Replaces the top int with its remainder by 128. Java keeps the sign of the
                // dividend, so 300 gives 44 and -300 gives -44, not 84.
                this.intStack[this.stackPointer++] = 128;
                this.intStack[(this.stackPointer -= 1) - 1] %= this.intStack[this.stackPointer];
                return 0;
            case 13: {
                // Pops the top int and sets intResult to 1 when it was zero. The machine does not
                // branch by itself; the caller acts on intResult.
                final int top = --this.stackPointer;
                this.intResult = (this.intStack[top] == 0) ? 1 : 0;
                return 0;
            }
            case 14:
                this.intStack[this.stackPointer++] = 2;
                this.intStack[(this.stackPointer -= 1) - 1] %= this.intStack[this.stackPointer];
                return 0;
            case 15:
                // Same add-and-duplicate shape as opcode 10, using 73: a top of 7 becomes 80, 80.
                this.intStack[this.stackPointer++] = 73;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer += 1) - 1] = this.intStack[this.stackPointer - 2];
                return 0;
            case 16:
                this.intStack[this.stackPointer++] = 128;
                return 0;
            case 17:
                // Pops the divisor and leaves dividend % divisor in the slot below it: 160 and 128
                // give 32. A zero divisor throws ArithmeticException.
                this.stackPointer -= 1;
                this.intStack[this.stackPointer - 1] %= this.intStack[this.stackPointer];
                return 0;
            case 18:
                this.intStack[this.stackPointer++] = 2;
                return 0;
            case 19: {
                final int top = --this.stackPointer;
                this.intResult = (this.intStack[top] != 0) ? 1 : 0;
                return 0;
            }
            case 20:
                this.objectStack[this.stackPointer++] = null;
                this.intStack[this.stackPointer - 1] = ((int[])this.objectStack[this.stackPointer - 1]).length;
                this.objectStack[this.stackPointer -= 1] = null;
                return 0;
            case 21:
                // Pops the top int into intResult. Opcode 59, by contrast, copies it and leaves
                // stackPointer unchanged.
                this.intResult = this.intStack[--this.stackPointer];
                return 0;
            case 22:
                this.intStack[this.stackPointer++] = 0;
                return 0;
            case 23:
                this.intStack[this.stackPointer++] = 1;
                return 0;
            case 24:
                // Resets the operand stack to a single entry. Every object slot below stackPointer
                // is nulled, then slot 0 receives objectInput and stackPointer becomes 1. Only
                // objectStack is cleared; primitives below the old top stay in their arrays. While
                // stackPointer is at most 13, the loop leaves the locals untouched.
                for (int i = this.stackPointer - 1; i >= 0; --i) {
                    this.objectStack[i] = null;
                }
                this.stackPointer = 0 + 1;
                this.objectStack[0] = this.objectInput;
                return 0;
            case 25:
                this.objectStack[this.stackPointer++] = this.objectStack[14];
                return 0;
            case 26: {
                // Pops the top object into object local 14. Nulling the vacated slot stops the
                // array from holding a second copy of the reference below stackPointer, a pattern
                // every pop-to-local opcode here follows.
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[14] = value;
                return 0;
            }
            case 27:
                // Pushes 0, then replaces that same slot's object entry with a new zero-length
                // byte array, so the slot ends up as an object. The 0 stays behind in intStack.
                this.intStack[this.stackPointer++] = 0;
                this.objectStack[this.stackPointer - 1] = new byte[this.intStack[this.stackPointer - 1]];
                return 0;
            case 28: {
                // Stores the top object into local 15 and pushes local 14 in its place, so
                // stackPointer ends where it started.
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[15] = value;
                this.objectStack[this.stackPointer++] = this.objectStack[14];
                return 0;
            }
            case 29:
                // Duplicates the top object. The target index is the current stackPointer, and
                // after the increment the source stackPointer - 2 is the old top.
                this.objectStack[this.stackPointer++] = this.objectStack[this.stackPointer - 2];
                return 0;
            case 30: {
                // Moves the top object into local 16, then pushes local 15 and that same object,
                // leaving one more slot on the stack than before.
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[16] = value;
                this.objectStack[this.stackPointer++] = this.objectStack[15];
                this.objectStack[this.stackPointer++] = this.objectStack[16];
                return 0;
            }
            case 31: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[15] = value;
                return 0;
            }
            case 32:
                this.objectStack[this.stackPointer++] = this.objectStack[15];
                return 0;
            case 33:
                // Takes the top int modulo 2 and then pops that result as well, so the net effect
                // removes one value. Nulling the object entry clears any reference left at that
                // index.
                this.intStack[this.stackPointer++] = 2;
                this.intStack[(this.stackPointer -= 1) - 1] %= this.intStack[this.stackPointer];
                this.objectStack[this.stackPointer -= 1] = null;
                return 0;
            case 34:
                this.intStack[this.stackPointer++] = 55;
                return 0;
            case 35:
                // Pops the top int and adds it into the one below. Java int addition wraps, so
                // Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE.
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                return 0;
            case 36:
                this.intStack[this.stackPointer++] = this.intStack[this.stackPointer - 2];
                return 0;
            case 37:
                this.intStack[this.stackPointer++] = 39;
                return 0;
            case 38:
                // Duplicates the top int and pushes 128, so that opcode 17 can take the remainder
                // while the original stays below: 200 becomes 200, 200, 128.
                this.intStack[this.stackPointer++] = this.intStack[this.stackPointer - 2];
                this.intStack[this.stackPointer++] = 128;
                return 0;
            case 39:
                this.objectStack[this.stackPointer++] = this.objectStack[16];
                return 0;
            case 40: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[18] = value;
                this.objectStack[this.stackPointer++] = this.objectStack[13];
                this.objectStack[this.stackPointer++] = this.objectStack[18];
                return 0;
            }
            case 41:
                // Arithmetic-shifts the top int right by 8, then pushes -1 above it. The shift
                // keeps the sign bit, so 4660 gives 18 and -256 gives -1.
                this.intStack[this.stackPointer++] = 8;
                this.intStack[(this.stackPointer -= 1) - 1] >>= this.intStack[this.stackPointer];
                this.intStack[this.stackPointer++] = -1;
                return 0;
            case 42:
                // Subtracts the top int from the one below and narrows the difference through
                // char, which keeps the low 16 bits as an unsigned value: 5 - 7 = -2 becomes
                // 65534.
                this.intStack[(this.stackPointer -= 1) - 1] -= this.intStack[this.stackPointer];
                this.intStack[this.stackPointer - 1] = (char)this.intStack[this.stackPointer - 1];
                return 0;
            case 43:
                this.intStack[this.stackPointer++] = 8;
                this.intStack[this.stackPointer++] = 0;
                return 0;
            case 44: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[19] = value;
                return 0;
            }
            case 45: {
                // Pops the top object and sets intResult to 1 when it is non-null. Opcode 57 is
                // the inverse test.
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.intResult = ((value != null) ? 1 : 0);
                return 0;
            }
            case 46:
                this.objectStack[this.stackPointer++] = this.objectStack[19];
                return 0;
            case 47:
                this.objectStack[this.stackPointer++] = this.objectStack[18];
                // Pushes object local 18 and then index 0, which is the array-then-index pair that
                // opcode 361 consumes to load element 0.
                this.intStack[this.stackPointer++] = 0;
                return 0;
            case 48:
                this.floatStack[this.stackPointer++] = this.floatInput;
                return 0;
            case 49:
                // Compares the top float with 0.0f, giving 1, 0 or -1, and then narrows the result
                // through char. A NaN fails both the > and == tests, so it yields -1, and the char
                // cast turns -1 into 65535; a positive value gives 1.
                this.floatStack[this.stackPointer++] = 0.0f;
                this.stackPointer -= 1;
                this.intStack[this.stackPointer - 1] = ((this.floatStack[this.stackPointer - 1] > this.floatStack[this.stackPointer]) ? 1 : ((this.floatStack[this.stackPointer - 1] == this.floatStack[this.stackPointer]) ? 0 : -1));
                this.intStack[this.stackPointer - 1] = (char)this.intStack[this.stackPointer - 1];
                return 0;
            case 50:
                this.longStack[this.stackPointer++] = this.longInput;
                return 0;
            case 51:
                this.intStack[this.stackPointer++] = 7;
                return 0;
            case 52:
                this.longStack[this.stackPointer++] = 0L;
                return 0;
            case 53:
                // Pops the top long and replaces the long below it with an int from a signed
                // comparison: 3L against 7L puts -1 in that slot's intStack entry.
                this.stackPointer -= 1;
                this.intStack[this.stackPointer - 1] = ((this.longStack[this.stackPointer - 1] < this.longStack[this.stackPointer]) ? -1 : ((this.longStack[this.stackPointer - 1] == this.longStack[this.stackPointer]) ? 0 : 1));
                return 0;
            case 54:
                this.objectStack[this.stackPointer++] = this.objectStack[13];
                this.objectStack[this.stackPointer++] = this.objectStack[this.stackPointer - 2];
                return 0;
            case 55:
                this.objectStack[this.stackPointer++] = this.objectStack[18];
                return 0;
            case 56:
                // Pushes locals 14 and 17, then duplicates local 17, leaving three new slots
                // holding 14, 17, 17.
                this.objectStack[this.stackPointer++] = this.objectStack[14];
                this.objectStack[this.stackPointer++] = this.objectStack[17];
                this.objectStack[this.stackPointer++] = this.objectStack[this.stackPointer - 2];
                return 0;
            case 57: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.intResult = ((value == null) ? 1 : 0);
                return 0;
            }
            case 58:
                this.objectStack[this.stackPointer++] = this.objectStack[13];
                this.objectStack[this.stackPointer++] = this.objectStack[15];
                this.objectStack[this.stackPointer++] = this.objectStack[18];
                return 0;
            case 59:
                // Copies the top int into intResult without popping it, so the value stays on the
                // stack for the next opcode.
                this.intResult = this.intStack[this.stackPointer - 1];
                return 0;
            case 60:
                // Pops the divisor, leaves the remainder below, then pops the remainder too. Two
                // ints leave the stack and no result is kept.
                this.intStack[(this.stackPointer -= 1) - 1] %= this.intStack[this.stackPointer];
                this.objectStack[this.stackPointer -= 1] = null;
                return 0;
            case 61:
                this.intStack[this.stackPointer++] = 117;
                return 0;
            case 62:
                this.intStack[this.stackPointer++] = 15;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer += 1) - 1] = this.intStack[this.stackPointer - 2];
                return 0;
            case 63:
                this.intStack[this.stackPointer++] = 33;
                return 0;
            case 64:
                // Adds the top two ints and duplicates the sum: 4, 9 becomes 13, 13.
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer += 1) - 1] = this.intStack[this.stackPointer - 2];
                return 0;
            case 65:
                this.objectStack[this.stackPointer++] = null;
                return 0;
            case 66:
                this.intStack[this.stackPointer++] = 49;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                return 0;
            case 67:
                this.intStack[this.stackPointer++] = 115;
                return 0;
            case 68:
                // Duplicates the top int and replaces the copy with its remainder by 128: 130
                // becomes 130, 2.
                this.intStack[this.stackPointer++] = this.intStack[this.stackPointer - 2];
                this.intStack[this.stackPointer++] = 128;
                this.intStack[(this.stackPointer -= 1) - 1] %= this.intStack[this.stackPointer];
                return 0;
            case 69:
                this.intStack[this.stackPointer++] = 85;
                return 0;
            case 70:
                // Adds the top two ints, duplicates the sum and pushes 128: 100, 60 becomes 160,
                // 160, 128, ready for opcode 17 to reduce it to 160, 32.
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                this.intStack[this.stackPointer++] = this.intStack[this.stackPointer - 2];
                this.intStack[this.stackPointer++] = 128;
                return 0;
            case 71:
                this.intStack[this.stackPointer++] = 45;
                return 0;
            case 72:
                this.intStack[this.stackPointer++] = 44;
                return 0;
            case 73:
                this.intStack[this.stackPointer++] = 70;
                return 0;
            case 74:
                this.intStack[this.stackPointer++] = 34;
                return 0;
            case 75: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[21] = value;
                return 0;
            }
            case 76:
                this.objectStack[this.stackPointer++] = this.objectStack[21];
                return 0;
            case 77:
                this.intStack[this.stackPointer++] = 8;
                return 0;
            case 78:
                this.intStack[this.stackPointer++] = 48;
                return 0;
            case 79:
                // Adds the top two ints, narrows the sum to its low 16 bits through char and
                // pushes 11. With 65530 and 10, the sum 65540 becomes 4.
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                this.intStack[this.stackPointer - 1] = (char)this.intStack[this.stackPointer - 1];
                this.intStack[this.stackPointer++] = 11;
                return 0;
            case 80:
                this.longStack[this.stackPointer++] = 0L;
                // Pushes 0L and replaces the long below with its signed comparison to zero,
                // leaving an int: -5L gives -1 and 0L gives 0.
                this.intStack[(this.stackPointer -= 1) - 1] = ((this.longStack[this.stackPointer - 1] < this.longStack[this.stackPointer]) ? -1 : ((this.longStack[this.stackPointer - 1] == this.longStack[this.stackPointer]) ? 0 : 1));
                return 0;
            case 81:
                this.intStack[this.stackPointer++] = 20;
                this.intStack[this.stackPointer++] = 0;
                return 0;
            case 82:
                this.intStack[(this.stackPointer -= 1) - 1] -= this.intStack[this.stackPointer];
                return 0;
            case 83:
                this.intStack[this.stackPointer++] = 11968;
                this.intStack[this.stackPointer++] = 0;
                return 0;
            case 84:
                this.intStack[this.stackPointer++] = 20;
                return 0;
            case 85:
                // Adds the top two ints and arithmetic-shifts the sum right by 6: 100 and 28 give
                // 128, then 2.
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                this.intStack[this.stackPointer++] = 6;
                this.intStack[(this.stackPointer -= 1) - 1] >>= this.intStack[this.stackPointer];
                return 0;
            case 86:
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                this.intStack[this.stackPointer - 1] = (char)this.intStack[this.stackPointer - 1];
                this.intStack[this.stackPointer++] = 9;
                return 0;
            case 87:
                this.floatStack[this.stackPointer++] = 0.0f;
                return 0;
            case 88:
                this.stackPointer -= 1;
                // Pops the top float and compares the float below with it, giving 1, 0 or -1,
                // where NaN on either side gives -1. Unlike opcode 49, the result is not narrowed,
                // so -1 stays -1.
                this.intStack[this.stackPointer - 1] = ((this.floatStack[this.stackPointer - 1] > this.floatStack[this.stackPointer]) ? 1 : ((this.floatStack[this.stackPointer - 1] == this.floatStack[this.stackPointer]) ? 0 : -1));
                return 0;
            case 89: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[16] = value;
                return 0;
            }
            case 90:
                this.intStack[this.stackPointer++] = 29;
                return 0;
            case 91:
                this.intStack[this.stackPointer++] = 0;
                this.intStack[this.stackPointer++] = 0;
                return 0;
            case 92:
                this.intStack[this.stackPointer++] = 16;
                return 0;
            case 93:
                // With a, b and c on top (c highest), leaves a - (b >> c) narrowed through char.
                // For example, 1, 196608, 16 give 3, then 1 - 3 = -2, stored as 65534.
                this.intStack[(this.stackPointer -= 1) - 1] >>= this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer -= 1) - 1] -= this.intStack[this.stackPointer];
                this.intStack[this.stackPointer - 1] = (char)this.intStack[this.stackPointer - 1];
                return 0;
            case 94: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[17] = value;
                return 0;
            }
            case 95:
                this.objectStack[this.stackPointer++] = this.objectStack[17];
                return 0;
            case 96: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[15] = value;
                this.intStack[this.stackPointer++] = 0;
                return 0;
            }
            case 97:
                // Pops an int into int local 16 and pushes object local 14. The int and object
                // locals at index 16 are separate, so objectStack[16] is left as it was.
                this.intStack[16] = this.intStack[--this.stackPointer];
                this.objectStack[this.stackPointer++] = this.objectStack[14];
                return 0;
            case 98:
                this.intStack[this.stackPointer++] = 47;
                return 0;
            case 99:
                // With an int x below two longs p and q, replaces all three with x - compare(p,
                // q): x 10, p 1L, q 2L give 10 - (-1) = 11.
                this.intStack[(this.stackPointer -= 1) - 1] = ((this.longStack[this.stackPointer - 1] < this.longStack[this.stackPointer]) ? -1 : ((this.longStack[this.stackPointer - 1] == this.longStack[this.stackPointer]) ? 0 : 1));
                this.intStack[(this.stackPointer -= 1) - 1] -= this.intStack[this.stackPointer];
                return 0;
            case 100:
                // Pushes two ints and then a 0.0f into the following slot. Each value goes into
                // the array matching its type, so later opcodes must read each slot by that type.
                this.intStack[this.stackPointer++] = 15027;
                this.intStack[this.stackPointer++] = 0;
                this.floatStack[this.stackPointer++] = 0.0f;
                return 0;
            case 101:
                this.floatResult = this.floatStack[this.readIndex++];
                return 0;
            case 102:
                this.floatStack[this.stackPointer++] = 0.0f;
                // With an int x below a float f, leaves x - compare(f, 0.0f): x 5 and f -1.5f give
                // 5 - (-1) = 6. A NaN compares as -1.
                this.intStack[(this.stackPointer -= 1) - 1] = ((this.floatStack[this.stackPointer - 1] > this.floatStack[this.stackPointer]) ? 1 : ((this.floatStack[this.stackPointer - 1] == this.floatStack[this.stackPointer]) ? 0 : -1));
                this.intStack[(this.stackPointer -= 1) - 1] -= this.intStack[this.stackPointer];
                return 0;
            case 103:
                // Narrows the top int to its low 16 bits as an unsigned value: -1 becomes 65535,
                // and 70000 becomes 4464.
                this.intStack[this.stackPointer - 1] = (char)this.intStack[this.stackPointer - 1];
                return 0;
            case 104:
                this.intStack[this.stackPointer++] = 18;
                return 0;
            case 105:
                // Leaves a - (b >> c) for the top three ints a, b, c: 10, 64, 4 give 10 - 4 = 6.
                // Only the low 5 bits of a shift count apply, so a count of 36 also shifts by 4.
                this.intStack[(this.stackPointer -= 1) - 1] >>= this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer -= 1) - 1] -= this.intStack[this.stackPointer];
                return 0;
            case 106:
                this.intStack[this.stackPointer++] = 46;
                return 0;
            case 107:
                this.intStack[this.stackPointer++] = 15028;
                return 0;
            case 108:
                this.intStack[this.stackPointer++] = 18;
                this.intStack[this.stackPointer++] = 0;
                return 0;
            case 109:
                this.intStack[16] = this.intStack[--this.stackPointer];
                return 0;
            case 110: {
                // Copies object local 14 into local 21 through a push and a pop, leaving
                // stackPointer where it was.
                this.objectStack[this.stackPointer++] = this.objectStack[14];
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[21] = value;
                return 0;
            }
            case 111: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[18] = value;
                this.objectStack[this.stackPointer++] = this.objectStack[13];
                return 0;
            }
            case 112: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[19] = value;
                this.objectStack[this.stackPointer++] = this.objectStack[13];
                return 0;
            }
            case 113:
                this.longResult = this.longStack[this.readIndex++];
                return 0;
            case 114:
                // Pops an int into int local 20 and pushes object local 19 in its place.
                this.intStack[20] = this.intStack[--this.stackPointer];
                this.objectStack[this.stackPointer++] = this.objectStack[19];
                return 0;
            case 115: {
                // Pops the top int and sets intResult to 1 only when it is negative; zero gives 0.
                final int top = --this.stackPointer;
                this.intResult = ((this.intStack[top] < 0) ? 1 : 0);
                return 0;
            }
            case 116:
                // Pops an int into int local 19 and pushes int local 16 in its place, so the stack
                // depth is unchanged.
                this.intStack[19] = this.intStack[--this.stackPointer];
                this.intStack[this.stackPointer++] = this.intStack[16];
                return 0;
            case 117:
                this.intStack[this.stackPointer++] = 64;
                return 0;
            case 118:
                this.floatStack[this.stackPointer++] = 0.0f;
                // With an int x below a float f, leaves x + compare(f, 0.0f): x 5 and f 2.0f give
                // 6.
                this.intStack[(this.stackPointer -= 1) - 1] = ((this.floatStack[this.stackPointer - 1] > this.floatStack[this.stackPointer]) ? 1 : ((this.floatStack[this.stackPointer - 1] == this.floatStack[this.stackPointer]) ? 0 : -1));
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                return 0;
            case 119:
                this.intStack[this.stackPointer++] = -1;
                return 0;
            case 120:
                this.intStack[this.stackPointer++] = -33;
                return 0;
            case 121:
                // Narrows the top long to an int in the same slot, keeping the low 32 bits:
                // 4294967301L gives 5.
                this.intStack[this.stackPointer - 1] = (int)this.longStack[this.stackPointer - 1];
                return 0;
            case 122:
                // Pops two ints, a (lower) and b (upper), and sets intResult to 1 when a >= b: 3
                // and 5 give 0, and 5 and 5 give 1. Opcode 337 is the strict less-than
                // counterpart.
                this.stackPointer -= 2;
                this.intResult = ((this.intStack[this.stackPointer] >= this.intStack[this.stackPointer + 1]) ? 1 : 0);
                return 0;
            case 123:
                this.intStack[21] = this.intStack[--this.stackPointer];
                return 0;
            case 124:
                this.intStack[this.stackPointer++] = this.intStack[20];
                return 0;
            case 125:
                this.intStack[this.stackPointer++] = this.intStack[21];
                return 0;
            case 126:
                this.intStack[this.stackPointer++] = this.intStack[19];
                return 0;
            case 127:
                this.intStack[this.stackPointer++] = 2;
                this.intStack[this.stackPointer++] = 2;
                return 0;
            case 128:
                this.intStack[this.stackPointer++] = 103;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer += 1) - 1] = this.intStack[this.stackPointer - 2];
                return 0;
            case 129:
                this.intStack[this.stackPointer++] = 63;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer += 1) - 1] = this.intStack[this.stackPointer - 2];
                return 0;
            case 130:
                this.intStack[this.stackPointer++] = 57;
                return 0;
            case 131:
                this.intStack[this.stackPointer++] = 79;
                return 0;
            case 132:
                // Pops the top long into long local 16, which opcodes 133 and 135 later push
                // beside long local 14.
                this.longStack[16] = this.longStack[--this.stackPointer];
                return 0;
            case 133:
                this.longStack[this.stackPointer++] = this.longStack[14];
                this.longStack[this.stackPointer++] = this.longStack[16];
                return 0;
            case 134:
                this.intStack[this.stackPointer++] = 59;
                return 0;
            case 135:
                // Pushes long locals 14 and 16 and compares them in place, leaving one int: a
                // local 14 of 10L and a local 16 of 4L give 1.
                this.longStack[this.stackPointer++] = this.longStack[14];
                this.longStack[this.stackPointer++] = this.longStack[16];
                this.intStack[(this.stackPointer -= 1) - 1] = ((this.longStack[this.stackPointer - 1] < this.longStack[this.stackPointer]) ? -1 : ((this.longStack[this.stackPointer - 1] == this.longStack[this.stackPointer]) ? 0 : 1));
                return 0;
            case 136:
                this.intStack[this.stackPointer++] = 91;
                return 0;
            case 137: {
                // Copies the top object into local 16 by duplicating it and popping the copy, so
                // the stack itself is unchanged.
                this.objectStack[this.stackPointer++] = this.objectStack[this.stackPointer - 2];
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[16] = value;
                return 0;
            }
            case 138:
                this.intStack[this.stackPointer++] = 78;
                return 0;
            case 139:
                // Arithmetic-shifts, then narrows through char: -65536 >> 8 is -256, which becomes
                // 65280.
                this.intStack[(this.stackPointer -= 1) - 1] >>= this.intStack[this.stackPointer];
                this.intStack[this.stackPointer - 1] = (char)this.intStack[this.stackPointer - 1];
                return 0;
            case 140:
                this.intStack[this.stackPointer++] = 17;
                return 0;
            case 141: {
                // Stores the top object into local 14 and pushes it back, so the value stays on
                // the stack and is also kept in the local.
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[14] = value;
                this.objectStack[this.stackPointer++] = this.objectStack[14];
                return 0;
            }
            case 142:
                this.intStack[this.stackPointer++] = 95;
                return 0;
            case 143:
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                this.intStack[this.stackPointer - 1] = (char)this.intStack[this.stackPointer - 1];
                this.intStack[this.stackPointer++] = 31;
                return 0;
            case 144: {
                this.objectStack[this.stackPointer++] = this.objectStack[this.stackPointer - 2];
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[14] = value;
                return 0;
            }
            case 145:
                this.intStack[this.stackPointer++] = 126;
                return 0;
            case 146:
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                this.intStack[this.stackPointer++] = 1;
                return 0;
            case 147:
                this.intStack[(this.stackPointer -= 1) - 1] -= this.intStack[this.stackPointer];
                this.intStack[this.stackPointer - 1] = (char)this.intStack[this.stackPointer - 1];
                this.intStack[this.stackPointer++] = 10;
                return 0;
            case 148:
                this.intStack[this.stackPointer++] = 16;
                // Arithmetic-shifts the top int right by 16: 305419896 gives 4660.
                this.intStack[(this.stackPointer -= 1) - 1] >>= this.intStack[this.stackPointer];
                return 0;
            case 149:
                this.intStack[this.stackPointer++] = 21;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer += 1) - 1] = this.intStack[this.stackPointer - 2];
                return 0;
            case 150:
                this.intStack[this.stackPointer++] = 67;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                return 0;
            case 151:
                this.intStack[this.stackPointer++] = 42;
                return 0;
            case 152:
                this.intStack[this.stackPointer++] = 36;
                return 0;
            case 153:
                this.intStack[this.stackPointer++] = 293;
                return 0;
            case 154:
                this.intStack[this.stackPointer - 1] = (char)this.intStack[this.stackPointer - 1];
                this.intStack[this.stackPointer++] = 41;
                this.intStack[this.stackPointer++] = 0;
                return 0;
            case 155: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[22] = value;
                return 0;
            }
            case 156:
                this.intStack[this.stackPointer++] = 136;
                return 0;
            case 157:
                this.intStack[this.stackPointer++] = 22;
                // Leaves a + (b >> 22) for the top two ints: a 1 and b 8388608 give 1 + 2 = 3.
                this.intStack[(this.stackPointer -= 1) - 1] >>= this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                return 0;
            case 158:
                // Narrows the top int through char, then pushes int 15 and a long 0L into the next
                // two slots.
                this.intStack[this.stackPointer - 1] = (char)this.intStack[this.stackPointer - 1];
                this.intStack[this.stackPointer++] = 15;
                this.longStack[this.stackPointer++] = 0L;
                return 0;
            case 159: {
                this.objectStack[this.stackPointer++] = this.objectStack[this.stackPointer - 2];
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[17] = value;
                return 0;
            }
            case 160:
                this.intStack[this.stackPointer++] = 151;
                this.intStack[this.stackPointer++] = 0;
                this.intStack[this.stackPointer++] = 0;
                return 0;
            case 161:
                this.intStack[(this.stackPointer -= 1) - 1] -= this.intStack[this.stackPointer];
                this.intStack[this.stackPointer++] = 0;
                return 0;
            case 162:
                this.longStack[this.stackPointer++] = 0L;
                // Compares the top long with 0L and narrows the result through char, so a negative
                // long ends up as 65535, zero as 0 and a positive long as 1.
                this.intStack[(this.stackPointer -= 1) - 1] = ((this.longStack[this.stackPointer - 1] < this.longStack[this.stackPointer]) ? -1 : ((this.longStack[this.stackPointer - 1] == this.longStack[this.stackPointer]) ? 0 : 1));
                this.intStack[this.stackPointer - 1] = (char)this.intStack[this.stackPointer - 1];
                return 0;
            case 163: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[17] = value;
                this.intStack[this.stackPointer++] = 184;
                return 0;
            }
            case 164:
                this.intStack[(this.stackPointer -= 1) - 1] -= this.intStack[this.stackPointer];
                this.intStack[this.stackPointer++] = 1;
                return 0;
            case 165:
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                this.intStack[this.stackPointer - 1] = (char)this.intStack[this.stackPointer - 1];
                this.intStack[this.stackPointer++] = 50;
                return 0;
            case 166: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[18] = value;
                return 0;
            }
            case 167: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[19] = value;
                this.objectStack[this.stackPointer++] = this.objectStack[19];
                return 0;
            }
            case 168:
                // Pops the top long and adds it into the long below; overflow wraps as in Java
                // long arithmetic.
                this.longStack[(this.stackPointer -= 1) - 1] += this.longStack[this.stackPointer];
                return 0;
            case 169: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[20] = value;
                return 0;
            }
            case 170: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[21] = value;
                this.objectStack[this.stackPointer++] = this.objectStack[17];
                this.objectStack[this.stackPointer++] = this.objectStack[21];
                return 0;
            }
            case 171:
                this.objectStack[this.stackPointer++] = this.objectStack[19];
                this.objectStack[this.stackPointer++] = this.objectStack[20];
                this.objectStack[this.stackPointer++] = this.objectStack[18];
                return 0;
            case 172: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[14] = value;
                this.objectStack[this.stackPointer++] = this.objectStack[16];
                return 0;
            }
            case 173:
                this.intStack[this.stackPointer++] = 234;
                this.intStack[this.stackPointer++] = 0;
                return 0;
            case 174:
                this.intStack[this.stackPointer++] = 48;
                this.intStack[this.stackPointer++] = 0;
                this.intStack[this.stackPointer++] = 0;
                return 0;
            case 175:
                this.intStack[this.stackPointer++] = 14;
                return 0;
            case 176:
                // Pops the shift count and arithmetic-shifts the int below. Only the low 5 bits of
                // the count apply, so a count of 33 shifts by 1.
                this.intStack[(this.stackPointer -= 1) - 1] >>= this.intStack[this.stackPointer];
                return 0;
            case 177:
                this.objectStack[this.stackPointer++] = this.objectStack[14];
                this.intStack[this.stackPointer++] = 248;
                return 0;
            case 178:
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                this.intStack[this.stackPointer - 1] = (char)this.intStack[this.stackPointer - 1];
                return 0;
            case 179:
                this.intStack[this.stackPointer++] = 23;
                return 0;
            case 180:
                this.intStack[this.stackPointer++] = 0;
                this.objectStack[this.stackPointer++] = this.objectStack[16];
                return 0;
            case 181:
                this.intStack[this.stackPointer++] = 272;
                return 0;
            case 182:
                this.intStack[this.stackPointer++] = 15;
                return 0;
            case 183:
                this.intStack[this.stackPointer++] = 22;
                this.intStack[(this.stackPointer -= 1) - 1] >>= this.intStack[this.stackPointer];
                return 0;
            case 184:
                this.objectStack[this.stackPointer++] = this.objectStack[14];
                this.objectStack[this.stackPointer++] = this.objectStack[16];
                return 0;
            case 185:
                this.intStack[this.stackPointer++] = 287;
                return 0;
            case 186:
                this.floatStack[this.stackPointer++] = 0.0f;
                this.floatStack[this.stackPointer++] = 0.0f;
                return 0;
            case 187:
                this.floatStack[this.stackPointer++] = 0.0f;
                // Pushes 0.0f and compares the float below with it, leaving an unnarrowed 1, 0 or
                // -1, where NaN gives -1.
                this.intStack[(this.stackPointer -= 1) - 1] = ((this.floatStack[this.stackPointer - 1] > this.floatStack[this.stackPointer]) ? 1 : ((this.floatStack[this.stackPointer - 1] == this.floatStack[this.stackPointer]) ? 0 : -1));
                return 0;
            case 188:
                this.intStack[this.stackPointer++] = 5;
                return 0;
            case 189:
                this.objectStack[this.stackPointer++] = this.objectStack[14];
                this.objectStack[this.stackPointer++] = this.objectStack[15];
                return 0;
            case 190:
                this.objectStack[this.stackPointer++] = this.objectStack[22];
                this.objectStack[this.stackPointer++] = this.objectStack[17];
                return 0;
            case 191: {
                // Stores the top object into local 17, then pushes locals 22 and 17, so the stored
                // value reappears above local 22.
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[17] = value;
                this.objectStack[this.stackPointer++] = this.objectStack[22];
                this.objectStack[this.stackPointer++] = this.objectStack[17];
                return 0;
            }
            case 192: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[17] = value;
                this.objectStack[this.stackPointer++] = this.objectStack[22];
                return 0;
            }
            case 193:
                this.objectStack[this.stackPointer++] = this.objectStack[22];
                return 0;
            case 194:
                this.intStack[this.stackPointer++] = 91;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                return 0;
            case 195:
                this.intStack[this.stackPointer++] = 3;
                return 0;
            case 196:
                // Logically shifts the int below right by the top count, filling with zeros, then
                // pops that result too, so two ints leave the stack. -1 >>> 28 would give 15
                // before being dropped.
                this.intStack[(this.stackPointer -= 1) - 1] >>>= this.intStack[this.stackPointer];
                this.objectStack[this.stackPointer -= 1] = null;
                return 0;
            case 197:
                this.intStack[this.stackPointer++] = 333;
                this.intStack[this.stackPointer++] = 0;
                this.intStack[this.stackPointer++] = 0;
                return 0;
            case 198:
                this.intStack[this.stackPointer++] = 22664;
                return 0;
            case 199:
                this.intStack[this.stackPointer++] = 24;
                // Leaves a - (b >> 24) for the top two ints: 10 and 50331648 give 10 - 3 = 7.
                this.intStack[(this.stackPointer -= 1) - 1] >>= this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer -= 1) - 1] -= this.intStack[this.stackPointer];
                return 0;
            case 200:
                this.objectStack[this.stackPointer++] = this.objectStack[17];
                this.objectStack[this.stackPointer++] = this.objectStack[15];
                return 0;
            case 201:
                this.objectStack[this.stackPointer++] = this.objectStack[17];
                this.intStack[this.stackPointer++] = 0;
                return 0;
            case 202:
                this.intStack[this.stackPointer++] = 348;
                return 0;
            case 203:
                this.longStack[this.stackPointer++] = 0L;
                // With an int x below a long p, leaves x + compare(p, 0L): x 4 and p -9L give 3.
                this.intStack[(this.stackPointer -= 1) - 1] = ((this.longStack[this.stackPointer - 1] < this.longStack[this.stackPointer]) ? -1 : ((this.longStack[this.stackPointer - 1] == this.longStack[this.stackPointer]) ? 0 : 1));
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                return 0;
            case 204:
                this.intStack[this.stackPointer++] = 30;
                return 0;
            case 205:
                this.intStack[this.stackPointer++] = 27;
                return 0;
            case 206:
                this.intStack[this.stackPointer++] = 41;
                return 0;
            case 207:
                this.intStack[this.stackPointer++] = 58;
                return 0;
            case 208:
                this.intStack[this.stackPointer++] = 66;
                return 0;
            case 209:
                this.intStack[this.stackPointer++] = this.intStack[16];
                this.intStack[this.stackPointer++] = 2;
                return 0;
            case 210:
                // Bitwise AND of the top two ints: 6 and 3 give 2.
                this.intStack[(this.stackPointer -= 1) - 1] &= this.intStack[this.stackPointer];
                return 0;
            case 211:
                this.objectStack[this.stackPointer++] = this.objectStack[13];
                this.objectStack[this.stackPointer++] = this.objectStack[14];
                this.objectStack[this.stackPointer++] = this.objectStack[15];
                return 0;
            case 212:
                this.intStack[this.stackPointer++] = 103;
                return 0;
            case 213: {
                // Sets object local 15 to null through a push and a pop of null.
                this.objectStack[this.stackPointer++] = null;
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[15] = value;
                return 0;
            }
            case 214: {
                final Object value = this.objectStack[this.stackPointer - 1];
                this.objectStack[this.stackPointer - 1] = null;
                this.intStack[this.stackPointer - 1] = ((int[])value).length;
                this.objectStack[this.stackPointer -= 1] = null;
                return 0;
            }
            case 215:
                this.intStack[this.stackPointer++] = 7;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                return 0;
            case 216: {
                // Copies the top object into local 15 without changing the stack.
                this.objectStack[this.stackPointer++] = this.objectStack[this.stackPointer - 2];
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[15] = value;
                return 0;
            }
            case 217: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[18] = value;
                this.intStack[this.stackPointer++] = 377;
                return 0;
            }
            case 218:
                this.intStack[this.stackPointer - 1] = (char)this.intStack[this.stackPointer - 1];
                this.intStack[this.stackPointer++] = 2;
                return 0;
            case 219:
                // Widens the top int to a long in the same slot with sign extension, so -1 becomes
                // -1L. The int stays in intStack, but long opcodes read longStack.
                this.longStack[this.stackPointer - 1] = this.intStack[this.stackPointer - 1];
                return 0;
            case 220:
                this.objectStack[this.stackPointer++] = this.objectStack[18];
                this.intStack[this.stackPointer++] = 380;
                return 0;
            case 221:
                this.intStack[this.stackPointer++] = 24;
                this.intStack[(this.stackPointer -= 1) - 1] >>= this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                return 0;
            case 222:
                this.intStack[this.stackPointer - 1] = (char)this.intStack[this.stackPointer - 1];
                this.intStack[this.stackPointer++] = 14;
                return 0;
            case 223:
                this.intStack[this.stackPointer++] = 8;
                this.intStack[(this.stackPointer -= 1) - 1] >>= this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer -= 1) - 1] -= this.intStack[this.stackPointer];
                return 0;
            case 224:
                this.longStack[this.stackPointer++] = 1L;
                return 0;
            case 225:
                // Discards the top object and pushes object local 14 into the same slot, so the
                // depth is unchanged.
                this.objectStack[--this.stackPointer] = null;
                this.objectStack[this.stackPointer++] = this.objectStack[14];
                return 0;
            case 226:
                // Duplicates the top long, pops the copy into long local 19 and pushes 0L. The
                // original stays on the stack with 0L above it, and opcode 230 reloads local 19.
                this.longStack[this.stackPointer++] = this.longStack[this.stackPointer - 2];
                this.longStack[19] = this.longStack[--this.stackPointer];
                this.longStack[this.stackPointer++] = 0L;
                return 0;
            case 227:
                this.intStack[this.stackPointer++] = 394;
                this.intStack[this.stackPointer++] = 0;
                return 0;
            case 228:
                this.intStack[this.stackPointer++] = 8;
                this.intStack[(this.stackPointer -= 1) - 1] >>= this.intStack[this.stackPointer];
                return 0;
            case 229:
                this.intStack[this.stackPointer++] = 8;
                this.intStack[(this.stackPointer -= 1) - 1] >>= this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                return 0;
            case 230:
                this.longStack[this.stackPointer++] = this.longStack[19];
                return 0;
            case 231:
                this.objectStack[this.stackPointer++] = this.objectStack[16];
                this.objectStack[this.stackPointer++] = this.objectStack[17];
                return 0;
            case 232:
                this.objectStack[--this.stackPointer] = null;
                this.objectStack[this.stackPointer++] = this.objectStack[15];
                return 0;
            case 233:
                this.intStack[this.stackPointer++] = 105;
                return 0;
            case 234:
                this.intStack[this.stackPointer++] = 4;
                return 0;
            case 235:
                this.intStack[this.stackPointer++] = 4;
                this.intStack[(this.stackPointer -= 1) - 1] -= this.intStack[this.stackPointer];
                return 0;
            case 236:
                this.intStack[this.stackPointer++] = 73;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                return 0;
            case 237:
                this.objectStack[this.stackPointer++] = this.objectStack[18];
                this.intStack[this.stackPointer++] = 22885;
                this.intStack[this.stackPointer++] = 0;
                return 0;
            case 238:
                // Logical right shift with zero fill by the top count: -16 >>> 1 gives 2147483640.
                this.intStack[(this.stackPointer -= 1) - 1] >>>= this.intStack[this.stackPointer];
                return 0;
            case 239:
                this.intStack[this.stackPointer++] = 98;
                return 0;
            case 240:
                // Left shift using the low 5 bits of the count: 1 << 33 gives 2, and bits shifted
                // past bit 31 are lost.
                this.intStack[(this.stackPointer -= 1) - 1] <<= this.intStack[this.stackPointer];
                return 0;
            case 241:
                this.intStack[this.stackPointer - 1] = (char)this.intStack[this.stackPointer - 1];
                this.intStack[this.stackPointer++] = 18;
                return 0;
            case 242:
                this.intStack[this.stackPointer++] = 86;
                return 0;
            case 243:
                // For a, b, c on top, leaves a >>> (b % c): a -16, b 33, c 32 give b % c = 1 and
                // -16 >>> 1 = 2147483640.
                this.intStack[(this.stackPointer -= 1) - 1] %= this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer -= 1) - 1] >>>= this.intStack[this.stackPointer];
                return 0;
            case 244:
                this.intStack[this.stackPointer++] = 90;
                return 0;
            case 245:
                this.intStack[this.stackPointer++] = 52;
                return 0;
            case 246:
                this.intStack[this.stackPointer++] = 401;
                return 0;
            case 247:
                this.intStack[this.stackPointer++] = 16;
                this.intStack[(this.stackPointer -= 1) - 1] >>= this.intStack[this.stackPointer];
                // Leaves a - (b >> 16) for the top two ints: 10 and 196608 give 7.
                this.intStack[(this.stackPointer -= 1) - 1] -= this.intStack[this.stackPointer];
                return 0;
            case 248:
                this.intStack[this.stackPointer++] = 19;
                return 0;
            case 249:
                this.objectStack[this.stackPointer++] = this.objectStack[13];
                this.objectStack[this.stackPointer++] = this.objectStack[16];
                return 0;
            case 250:
                this.intStack[this.stackPointer++] = 420;
                return 0;
            case 251:
                this.intStack[this.stackPointer - 1] = (char)this.intStack[this.stackPointer - 1];
                this.intStack[this.stackPointer++] = 34;
                this.intStack[this.stackPointer++] = 0;
                return 0;
            case 252: {
                // Replaces the top int-array reference with its length in the same slot and nulls
                // the object entry. A null there throws NullPointerException, and any object other
                // than an int[] throws ClassCastException.
                final Object value = this.objectStack[this.stackPointer - 1];
                this.objectStack[this.stackPointer - 1] = null;
                this.intStack[this.stackPointer - 1] = ((int[])value).length;
                return 0;
            }
            case 253:
                this.intStack[this.stackPointer++] = 81;
                return 0;
            case 254: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[14] = value;
                this.objectStack[this.stackPointer++] = this.objectStack[13];
                this.objectStack[this.stackPointer++] = this.objectStack[14];
                return 0;
            }
            case 255:
                this.intStack[this.stackPointer++] = 49;
                return 0;
            case 256:
                this.intStack[this.stackPointer++] = 111;
                return 0;
            case 257:
                this.intStack[this.stackPointer++] = 12;
                return 0;
            case 258:
                this.intStack[this.stackPointer++] = 0;
                this.intStack[(this.stackPointer -= 1) - 1] /= this.intStack[this.stackPointer];
                return 0;
            case 259:
                this.objectStack[this.stackPointer++] = this.objectStack[13];
                this.objectStack[this.stackPointer++] = this.objectStack[14];
                return 0;
            case 260:
                this.intStack[this.stackPointer++] = 21;
                return 0;
            case 261:
                this.intStack[this.stackPointer++] = 69;
                return 0;
            case 262:
                this.intStack[this.stackPointer++] = 3;
                return 0;
            case 263:
                this.intStack[this.stackPointer++] = 84;
                return 0;
            case 264:
                this.intStack[this.stackPointer++] = 4;
                return 0;
            case 265: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[15] = value;
                this.objectStack[this.stackPointer++] = this.objectStack[this.stackPointer - 2];
                return 0;
            }
            case 266:
                this.intStack[this.stackPointer++] = 13;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer += 1) - 1] = this.intStack[this.stackPointer - 2];
                return 0;
            case 267:
                this.intStack[this.stackPointer++] = 82;
                this.intStack[this.stackPointer++] = 0;
                this.intStack[(this.stackPointer -= 1) - 1] /= this.intStack[this.stackPointer];
                return 0;
            case 268: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[15] = value;
                this.objectStack[this.stackPointer++] = this.objectStack[15];
                return 0;
            }
            case 269:
                this.intStack[this.stackPointer++] = 35;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                return 0;
            case 270:
                this.intStack[this.stackPointer++] = 38;
                return 0;
            case 271:
                this.intStack[this.stackPointer++] = 0;
                this.intStack[(this.stackPointer -= 1) - 1] /= this.intStack[this.stackPointer];
                this.objectStack[this.stackPointer -= 1] = null;
                return 0;
            case 272:
                this.intStack[this.stackPointer++] = 0;
                return 0;
            case 273:
                this.intStack[this.stackPointer++] = 1;
                return 0;
            case 274:
                this.intStack[this.stackPointer++] = 121;
                return 0;
            case 275: {
                this.objectStack[this.stackPointer++] = this.objectStack[16];
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[17] = value;
                this.objectStack[this.stackPointer++] = this.objectStack[17];
                return 0;
            }
            case 276: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[19] = value;
                this.intStack[this.stackPointer++] = 0;
                return 0;
            }
            case 277:
                // Replaces the top int n with a new zero-filled byte array of length n in the same
                // slot, so 16 gives byte[16]. A negative n throws NegativeArraySizeException.
                this.objectStack[this.stackPointer - 1] = new byte[this.intStack[this.stackPointer - 1]];
                return 0;
            case 278: {
                // Copies the top object into local 20 without changing the stack.
                this.objectStack[this.stackPointer++] = this.objectStack[this.stackPointer - 2];
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[20] = value;
                return 0;
            }
            case 279:
                this.objectStack[this.stackPointer++] = this.objectStack[20];
                return 0;
            case 280:
                this.intStack[this.stackPointer++] = 454;
                return 0;
            case 281:
                this.intStack[this.stackPointer - 1] = (char)this.intStack[this.stackPointer - 1];
                this.intStack[this.stackPointer++] = 11;
                return 0;
            case 282:
                // Pushes int local 15, which two constructors fill from an int parameter and
                // opcode 295 sets to 1.
                this.intStack[this.stackPointer++] = this.intStack[15];
                return 0;
            case 283:
                // Leaves a + (b >> c) for the top three ints: 1, 64, 3 give 1 + 8 = 9.
                this.intStack[(this.stackPointer -= 1) - 1] >>= this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                return 0;
            case 284:
                this.objectStack[this.stackPointer++] = null;
                this.intStack[this.stackPointer++] = 2;
                return 0;
            case 285:
                this.objectStack[this.stackPointer++] = this.objectStack[20];
                this.objectStack[this.stackPointer++] = this.objectStack[15];
                this.objectStack[this.stackPointer++] = this.objectStack[19];
                return 0;
            case 286:
                this.objectStack[this.stackPointer++] = this.objectStack[13];
                this.objectStack[this.stackPointer++] = this.objectStack[20];
                this.objectStack[this.stackPointer++] = this.objectStack[14];
                return 0;
            case 287:
                this.objectStack[this.stackPointer++] = this.objectStack[18];
                this.objectStack[this.stackPointer++] = this.objectStack[19];
                return 0;
            case 288:
                this.objectStack[this.stackPointer++] = this.objectStack[13];
                this.objectStack[this.stackPointer++] = this.objectStack[20];
                return 0;
            case 289: {
                // Pops two objects and sets intResult to 1 only when they are the same reference.
                // Two distinct but equal strings give 0, because == is used rather than equals.
                final Object first = this.objectStack[this.stackPointer -= 2];
                this.objectStack[this.stackPointer] = null;
                final Object second = this.objectStack[this.stackPointer + 1];
                this.objectStack[this.stackPointer + 1] = null;
                this.intResult = ((first == second) ? 1 : 0);
                return 0;
            }
            case 290:
                this.intStack[this.stackPointer++] = 3;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer += 1) - 1] = this.intStack[this.stackPointer - 2];
                return 0;
            case 291:
                this.intStack[this.stackPointer++] = 101;
                return 0;
            case 292:
                this.intStack[this.stackPointer++] = 35;
                return 0;
            case 293:
                this.intStack[this.stackPointer++] = this.intStack[17];
                return 0;
            case 294:
                // Keeps only bit 1 of the top int: 7 gives 2 and 5 gives 0.
                this.intStack[this.stackPointer++] = 2;
                this.intStack[(this.stackPointer -= 1) - 1] &= this.intStack[this.stackPointer];
                return 0;
            case 295:
                // Sets int local 15 to 1 through a push and a pop, leaving stackPointer unchanged.
                this.intStack[this.stackPointer++] = 1;
                this.intStack[15] = this.intStack[--this.stackPointer];
                return 0;
            case 296:
                this.objectStack[this.stackPointer++] = this.objectStack[14];
                this.intStack[this.stackPointer++] = this.intStack[15];
                return 0;
            case 297:
                this.intStack[this.stackPointer++] = 89;
                return 0;
            case 298:
                this.intStack[this.stackPointer++] = 4;
                // Sets bit 2 of the top int: 1 | 4 gives 5.
                this.intStack[(this.stackPointer -= 1) - 1] |= this.intStack[this.stackPointer];
                return 0;
            case 299: {
                // Stores the top object into local 18 and then duplicates the new top, so a stack
                // of a, b becomes a, a with b kept in local 18.
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[18] = value;
                this.objectStack[this.stackPointer++] = this.objectStack[this.stackPointer - 2];
                return 0;
            }
            case 300: {
                this.objectStack[this.stackPointer++] = this.objectStack[this.stackPointer - 2];
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[18] = value;
                return 0;
            }
            case 301:
                this.objectStack[this.stackPointer++] = this.objectStack[20];
                this.objectStack[this.stackPointer++] = this.objectStack[19];
                return 0;
            case 302: {
                // Copies object local 19 into local 20 through a push and a pop; stackPointer ends
                // unchanged.
                this.objectStack[this.stackPointer++] = this.objectStack[19];
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[20] = value;
                return 0;
            }
            case 303: {
                this.objectStack[this.stackPointer++] = this.objectStack[this.stackPointer - 2];
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[22] = value;
                return 0;
            }
            case 304:
                this.objectStack[this.stackPointer++] = this.objectStack[13];
                this.objectStack[this.stackPointer++] = this.objectStack[15];
                return 0;
            case 305:
                this.objectStack[--this.stackPointer] = null;
                this.objectStack[this.stackPointer++] = this.objectStack[17];
                return 0;
            case 306:
                this.intStack[this.stackPointer++] = 51;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer += 1) - 1] = this.intStack[this.stackPointer - 2];
                return 0;
            case 307:
                this.intStack[this.stackPointer++] = 65;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                return 0;
            case 308:
                this.intStack[this.stackPointer++] = 9;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer += 1) - 1] = this.intStack[this.stackPointer - 2];
                return 0;
            case 309: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[14] = value;
                this.objectStack[this.stackPointer++] = this.objectStack[this.stackPointer - 2];
                return 0;
            }
            case 310:
                this.intStack[this.stackPointer++] = 61;
                return 0;
            case 311:
                this.intStack[this.stackPointer++] = 60;
                return 0;
            case 312:
                this.intStack[this.stackPointer++] = 32;
                return 0;
            case 313:
                this.intStack[this.stackPointer++] = 71;
                return 0;
            case 314:
                this.objectStack[--this.stackPointer] = null;
                this.objectStack[this.stackPointer++] = this.objectStack[13];
                return 0;
            case 315:
                this.intStack[this.stackPointer++] = 17;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                return 0;
            case 316:
                this.intStack[this.stackPointer++] = 91;
                this.intStack[this.stackPointer++] = 0;
                this.intStack[(this.stackPointer -= 1) - 1] /= this.intStack[this.stackPointer];
                return 0;
            case 317: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[16] = value;
                this.objectStack[this.stackPointer++] = this.objectStack[13];
                return 0;
            }
            case 318:
                this.objectStack[this.stackPointer++] = this.objectStack[17];
                this.objectStack[this.stackPointer++] = this.objectStack[14];
                return 0;
            case 319: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[16] = value;
                this.objectStack[this.stackPointer++] = this.objectStack[17];
                return 0;
            }
            case 320:
                this.intStack[this.stackPointer++] = 4;
                this.intStack[this.stackPointer++] = 5;
                return 0;
            case 321:
                this.intStack[this.stackPointer++] = 109;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer += 1) - 1] = this.intStack[this.stackPointer - 2];
                return 0;
            case 322:
                this.intStack[this.stackPointer++] = 53;
                return 0;
            case 323:
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                // Adds the top two ints, then pushes int 11968 and a long 0L into the next two
                // slots.
                this.intStack[this.stackPointer++] = 11968;
                this.longStack[this.stackPointer++] = 0L;
                return 0;
            case 324:
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                this.intStack[this.stackPointer - 1] = (char)this.intStack[this.stackPointer - 1];
                this.intStack[this.stackPointer++] = 8;
                return 0;
            case 325:
                // Leaves a - (b >> c) for the top three ints and then pushes 0: 10, 64, 4 give 6,
                // 0.
                this.intStack[(this.stackPointer -= 1) - 1] >>= this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer -= 1) - 1] -= this.intStack[this.stackPointer];
                this.intStack[this.stackPointer++] = 0;
                return 0;
            case 326: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[16] = value;
                this.objectStack[this.stackPointer++] = this.objectStack[14];
                return 0;
            }
            case 327:
                this.doubleStack[this.stackPointer++] = this.doubleInput;
                return 0;
            case 328:
                this.doubleStack[this.stackPointer++] = 0.0;
                return 0;
            case 329:
                this.stackPointer -= 1;
                // Pops the top double and compares the double below with it, giving 1, 0 or -1. A
                // NaN makes both tests false and gives -1.
                this.intStack[this.stackPointer - 1] = ((this.doubleStack[this.stackPointer - 1] > this.doubleStack[this.stackPointer]) ? 1 : ((this.doubleStack[this.stackPointer - 1] == this.doubleStack[this.stackPointer]) ? 0 : -1));
                return 0;
            case 330:
                this.intStack[this.stackPointer++] = 17;
                this.intStack[this.stackPointer++] = 0;
                return 0;
            case 331:
                this.intStack[this.stackPointer++] = 466;
                return 0;
            case 332:
                this.intStack[this.stackPointer++] = 5714;
                return 0;
            case 333:
                this.intStack[this.stackPointer++] = 28;
                return 0;
            case 334:
                this.intStack[this.stackPointer++] = 5715;
                return 0;
            case 335:
                this.intStack[this.stackPointer - 1] = (char)this.intStack[this.stackPointer - 1];
                this.intStack[this.stackPointer++] = 28;
                return 0;
            case 336:
                // Pops an int into int local 17, which opcode 293 pushes and opcode 339
                // increments.
                this.intStack[17] = this.intStack[--this.stackPointer];
                return 0;
            case 337:
                this.stackPointer -= 2;
                // Pops ints a (lower) and b (upper) and sets intResult to 1 when a < b, so 3 and 5
                // give 1 and 5 and 5 give 0.
                this.intResult = ((this.intStack[this.stackPointer] < this.intStack[this.stackPointer + 1]) ? 1 : 0);
                return 0;
            case 338:
                this.intStack[this.stackPointer++] = this.intStack[16];
                return 0;
            case 339:
                // Discards the top object and increments int local 17 by one. The increment wraps
                // from Integer.MAX_VALUE to Integer.MIN_VALUE.
                this.objectStack[--this.stackPointer] = null;
                ++this.intStack[17];
                return 0;
            case 340:
                this.intStack[this.stackPointer++] = 109;
                return 0;
            case 341:
                this.intStack[this.stackPointer++] = 68;
                return 0;
            case 342:
                this.intStack[this.stackPointer++] = 62;
                return 0;
            case 343:
                this.intStack[this.stackPointer++] = 73;
                return 0;
            case 344: {
                // swaps the two topmost objects
                final Object top = this.objectStack[this.stackPointer - 1];
                this.objectStack[this.stackPointer - 1] = null;
                final Object below = this.objectStack[this.stackPointer - 2];
                this.objectStack[this.stackPointer - 2] = null;
                this.objectStack[this.stackPointer - 1] = below;
                this.objectStack[this.stackPointer - 2] = top;
                return 0;
            }
            case 345:
                this.intStack[this.stackPointer++] = 13;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                return 0;
            case 346:
                this.intStack[this.stackPointer++] = 107;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                return 0;
            case 347:
                this.intStack[this.stackPointer++] = 67;
                return 0;
            case 348: {
                this.objectStack[this.stackPointer++] = null;
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[19] = value;
                this.objectStack[this.stackPointer++] = this.objectStack[13];
                return 0;
            }
            case 349:
                this.objectStack[this.stackPointer++] = this.objectStack[14];
                this.objectStack[this.stackPointer++] = this.objectStack[15];
                this.objectStack[this.stackPointer++] = this.objectStack[16];
                return 0;
            case 350:
                this.intStack[this.stackPointer++] = 97;
                return 0;
            case 351: {
                // Copies the top object into local 19 without popping it, then pushes int 0.
                this.objectStack[this.stackPointer++] = this.objectStack[this.stackPointer - 2];
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[19] = value;
                this.intStack[this.stackPointer++] = 0;
                return 0;
            }
            case 352: {
                // stores an object into an array element: array, index, value
                this.stackPointer -= 3;
                final Object array = this.objectStack[this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                // The three operands sit in stack order as array, index, value. After stackPointer
                // drops by three they are read from the old slots, and the two object entries are
                // nulled. The cast accepts any reference array, so a value of the wrong element
                // type throws ArrayStoreException, and a bad index throws
                // ArrayIndexOutOfBoundsException.
                final Object[] elements = (Object[])array;
                final int index = this.intStack[this.stackPointer + 1];
                final Object value = this.objectStack[this.stackPointer + 2];
                this.objectStack[this.stackPointer + 2] = null;
                elements[index] = value;
                return 0;
            }
            case 353:
                // Pushes local 19, index 1 and local 15, the array, index and value that opcode
                // 354 consumes, so running 353 then 354 sets local19[1] to local 15.
                this.objectStack[this.stackPointer++] = this.objectStack[19];
                this.intStack[this.stackPointer++] = 1;
                this.objectStack[this.stackPointer++] = this.objectStack[15];
                return 0;
            case 354: {
                // Performs the same store as opcode 352, then pushes local 19 so a following store
                // can reuse the array. Opcode 355 supplies index 2 and local 15 for such a second
                // store.
                this.stackPointer -= 3;
                final Object array = this.objectStack[this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                final Object[] elements = (Object[])array;
                final int index = this.intStack[this.stackPointer + 1];
                final Object value = this.objectStack[this.stackPointer + 2];
                this.objectStack[this.stackPointer + 2] = null;
                elements[index] = value;
                this.objectStack[this.stackPointer++] = this.objectStack[19];
                return 0;
            }
            case 355:
                this.intStack[this.stackPointer++] = 2;
                this.objectStack[this.stackPointer++] = this.objectStack[15];
                return 0;
            case 356: {
                this.objectStack[this.stackPointer++] = this.objectStack[19];
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[18] = value;
                return 0;
            }
            case 357:
                // Sets int local 20 to 0; opcodes 359 and 360 push this counter, and opcode 362
                // increments it.
                this.intStack[this.stackPointer++] = 0;
                this.intStack[20] = this.intStack[--this.stackPointer];
                return 0;
            case 358: {
                // Pushes object local 18 and replaces it in place with its length as an Object[].
                // A primitive array or non-array object there throws ClassCastException.
                this.objectStack[this.stackPointer++] = this.objectStack[18];
                final Object value = this.objectStack[this.stackPointer - 1];
                this.objectStack[this.stackPointer - 1] = null;
                this.intStack[this.stackPointer - 1] = ((Object[])value).length;
                return 0;
            }
            case 359:
                this.intStack[this.stackPointer++] = this.intStack[20];
                this.intStack[this.stackPointer++] = 3;
                return 0;
            case 360:
                this.objectStack[this.stackPointer++] = this.objectStack[18];
                // Pushes array local 18 and counter int local 20, the two operands that opcode 361
                // turns into local18[counter].
                this.intStack[this.stackPointer++] = this.intStack[20];
                return 0;
            case 361: {
                // loads an array element: array, index
                this.stackPointer -= 1;
                // Lowering stackPointer by one drops the index slot, but its int is still read
                // from intStack[stackPointer]. The array slot below is then overwritten with the
                // element, so array a with index 2 becomes a[2].
                final Object array = this.objectStack[this.stackPointer - 1];
                this.objectStack[this.stackPointer - 1] = null;
                this.objectStack[this.stackPointer - 1] = ((Object[])array)[this.intStack[this.stackPointer]];
                return 0;
            }
            case 362:
                // Increments int local 20, the index that opcode 360 pushes for the element load
                // in opcode 361.
                ++this.intStack[20];
                return 0;
            case 363:
                this.objectStack[this.stackPointer++] = this.objectStack[18];
                this.intStack[this.stackPointer++] = 1;
                return 0;
            case 364: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[20] = value;
                this.objectStack[this.stackPointer++] = this.objectStack[18];
                return 0;
            }
            case 365: {
                final Object value = this.objectStack[--this.stackPointer];
                this.objectStack[this.stackPointer] = null;
                this.objectStack[18] = value;
                this.objectStack[this.stackPointer++] = this.objectStack[17];
                this.objectStack[this.stackPointer++] = this.objectStack[19];
                return 0;
            }
            case 366:
                this.objectStack[this.stackPointer++] = this.objectStack[18];
                this.objectStack[this.stackPointer++] = this.objectStack[20];
                this.objectStack[this.stackPointer++] = this.objectStack[16];
                return 0;
            case 367:
                this.intStack[this.stackPointer++] = 542;
                this.intStack[this.stackPointer++] = 48;
                return 0;
            case 368:
                this.intStack[this.stackPointer++] = 19027;
                return 0;
            case 369:
                this.intStack[this.stackPointer++] = 22;
                return 0;
            case 370:
                this.intStack[this.stackPointer++] = 119;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer += 1) - 1] = this.intStack[this.stackPointer - 2];
                return 0;
            case 371:
                this.intStack[this.stackPointer++] = 37;
                return 0;
            case 372:
                this.intStack[this.stackPointer++] = 119;
                return 0;
            case 373:
                this.intStack[this.stackPointer++] = 1;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                return 0;
            case 374:
                this.objectStack[--this.stackPointer] = null;
                this.intStack[this.stackPointer++] = 1;
                return 0;
            case 375:
                // Pops an int into int local 14, which opcode 380 pushes, and pushes object local
                // 13 in its place.
                this.intStack[14] = this.intStack[--this.stackPointer];
                this.objectStack[this.stackPointer++] = this.objectStack[13];
                return 0;
            case 376:
                this.intStack[this.stackPointer++] = 502;
                return 0;
            case 377:
                // Leaves a + (b >> c) for the top three ints and then pushes 0.
                this.intStack[(this.stackPointer -= 1) - 1] >>= this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                this.intStack[this.stackPointer++] = 0;
                return 0;
            case 378:
                this.intStack[this.stackPointer - 1] = (char)this.intStack[this.stackPointer - 1];
                this.intStack[this.stackPointer++] = 65;
                this.intStack[this.stackPointer++] = 0;
                return 0;
            case 379:
                // With an int x below two longs p and q, leaves x + compare(p, q): x 0, p 5L, q 5L
                // give 0.
                this.intStack[(this.stackPointer -= 1) - 1] = ((this.longStack[this.stackPointer - 1] < this.longStack[this.stackPointer]) ? -1 : ((this.longStack[this.stackPointer - 1] == this.longStack[this.stackPointer]) ? 0 : 1));
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                return 0;
            case 380:
                this.intStack[this.stackPointer++] = this.intStack[14];
                return 0;
            case 381:
                this.objectStack[--this.stackPointer] = null;
                this.intStack[this.stackPointer++] = 565;
                return 0;
            case 382:
                this.intStack[this.stackPointer++] = 65;
                this.intStack[this.stackPointer++] = 0;
                return 0;
            case 383:
                this.intStack[this.stackPointer++] = 5;
                return 0;
            case 384:
                this.intStack[this.stackPointer++] = 5;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer += 1) - 1] = this.intStack[this.stackPointer - 2];
                return 0;
            case 385:
                this.intStack[this.stackPointer++] = 85;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer += 1) - 1] = this.intStack[this.stackPointer - 2];
                return 0;
            case 386:
                this.objectStack[this.stackPointer++] = this.objectStack[14];
                this.objectStack[this.stackPointer++] = null;
                return 0;
            case 387:
                this.intStack[this.stackPointer++] = 1;
                this.objectStack[this.stackPointer++] = null;
                return 0;
            case 388:
                // Copies the top long into longResult without popping it.
                this.longResult = this.longStack[this.stackPointer - 1];
                return 0;
            case 389:
                this.objectStack[this.stackPointer++] = null;
                this.objectStack[this.stackPointer++] = this.objectStack[13];
                this.objectStack[this.stackPointer++] = this.objectStack[14];
                return 0;
            case 390:
                // Divides the int below by the top int, truncating toward zero, then pops the
                // quotient as well, so two ints leave the stack.
                this.intStack[(this.stackPointer -= 1) - 1] /= this.intStack[this.stackPointer];
                this.objectStack[this.stackPointer -= 1] = null;
                return 0;
            case 391:
                this.objectStack[this.stackPointer++] = this.objectStack[13];
                this.objectStack[this.stackPointer++] = this.objectStack[14];
                this.objectStack[this.stackPointer++] = null;
                return 0;
            case 392:
                this.intStack[this.stackPointer++] = 63;
                return 0;
            case 393:
                this.intStack[this.stackPointer++] = 113;
                return 0;
            case 394:
                this.objectStack[this.stackPointer++] = null;
                this.objectStack[this.stackPointer++] = this.objectStack[13];
                return 0;
            case 395:
                this.intStack[this.stackPointer++] = 75;
                return 0;
            case 396:
                this.objectStack[this.stackPointer++] = null;
                this.objectStack[this.stackPointer++] = this.objectStack[13];
                this.objectStack[this.stackPointer++] = null;
                return 0;
            case 397:
                this.intStack[this.stackPointer++] = 121;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                return 0;
            case 398:
                this.objectStack[this.stackPointer++] = this.objectStack[14];
                this.objectStack[this.stackPointer++] = this.objectStack[13];
                return 0;
            case 399:
                this.objectStack[this.stackPointer++] = this.objectStack[15];
                this.objectStack[this.stackPointer++] = this.objectStack[14];
                return 0;
            case 400:
                this.objectStack[--this.stackPointer] = null;
                this.objectStack[this.stackPointer++] = this.objectStack[16];
                return 0;
            case 401:
                this.intStack[this.stackPointer++] = 21;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                return 0;
            case 402:
                this.intStack[this.stackPointer++] = 77;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                this.intStack[(this.stackPointer += 1) - 1] = this.intStack[this.stackPointer - 2];
                return 0;
            case 403:
                this.intStack[this.stackPointer++] = 63;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                return 0;
            case 404:
                this.intStack[this.stackPointer++] = 99;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                return 0;
            case 405:
                this.intStack[this.stackPointer++] = 45;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                return 0;
            case 406:
                this.intStack[this.stackPointer++] = 85;
                this.intStack[(this.stackPointer -= 1) - 1] += this.intStack[this.stackPointer];
                return 0;
            case 407:
                // Integer division that truncates toward zero: -7 / 2 gives -3, and
                // Integer.MIN_VALUE / -1 overflows back to Integer.MIN_VALUE. A zero divisor
                // throws ArithmeticException.
                this.intStack[(this.stackPointer -= 1) - 1] /= this.intStack[this.stackPointer];
                return 0;
            default:
                // An unrecognised opcode changes no slot or register and is returned as is, which
                // lets the caller tell that it was not handled.
                return opcode;
        }
        // Reached only through the break in opcode 8; every other case returns directly.
        return 0;
    }
}
