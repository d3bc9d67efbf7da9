/*
 * Runs one opcode per execute() call against five parallel eight-slot arrays that share a single
 * stack pointer, so an int push followed by an object push uses consecutive indexes in different
 * arrays. Callers set argument or intArgument before a call and read result or objectResult
 * afterward. Opcode 3 sets base to the start of a frame, and opcodes 4 and 9 then read that frame
 * from the bottom up. Handled opcodes return 0 and any other opcode returns its own code.
 */
package com.fennevio.androidsdk.goid.internal;

// Small stack machine: each call to execute() runs one opcode.
// Slots 5, 6 and 7 of the object stack hold the values passed to the constructor.
public class StackInterpreter {
    public long       longOperand;
    public float      floatOperand;
    /**
     * Pushed by opcodes 1 and 38.
     */
    public Object     argument;
    public long       longResult;
    public double     doubleOperand;
    public double     doubleResult;
    /**
     * Written by opcodes 6, 9, 11, 24 and 33.
     */
    public int        result;
    public float      floatResult;
    /**
     * Read by opcodes 3 and 5 as a drop count or a value to push.
     */
    public int        intArgument;
    /**
     * Written by opcodes 4 and 15.
     */
    public Object     objectResult;

    /**
     * One index means the same depth in every array, so an object push at depth 5 or more writes
     * into the constructor slots.
     */
    private final int iStack[] = new int[8];
    private final long lStack[] = new long[8];
    private final float fStack[] = new float[8];
    private final double dStack[] = new double[8];
    private final Object oStack[] = new Object[8];

    /**
     * Next free index for all arrays; pops decrement before reading.
     */
    private int sp;
    /**
     * Stays at -1 until opcode 3 runs.
     */
    private int base;

    /**
     * Leaves slot 7 null until opcode 2 fills it, although opcodes 12 and 13 push that slot.
     */
    public StackInterpreter(Object m1, Object m2) {
        oStack[5] = m1;
        oStack[6] = m2;
        sp = 0;
        base = -1;
    }

    public StackInterpreter(Object m1, Object m2, Object m3) {
        oStack[5] = m1;
        oStack[6] = m2;
        oStack[7] = m3;
        sp = 0;
        base = -1;
    }

    public int execute(int v) {
        switch (v) {
        case 1:
            oStack[sp++] = argument;
            return 0;
        // Swaps the top object into slot 7 and pushes slot 5 in its place, so depth is unchanged;
        // with sp 1 holding X, slot 7 becomes X and slot 0 gets the first constructor value.
        case 2: {
            Object top = oStack[--sp];
            oStack[sp] = null;
            oStack[7] = top;
            oStack[sp++] = oStack[5];
            return 0;
        }
        // Values are not cleared, so base can read them afterward; with sp 3 and intArgument 2,
        // both sp and base become 1.
        case 3:
            base = sp -= intArgument;
            return 0;
        case 4: {
            int index = base++;
            Object value = oStack[index];
            oStack[index] = null;
            objectResult = value;
            return 0;
        }
        case 5:
            iStack[sp++] = intArgument;
            return 0;
        case 6:
            result = iStack[--sp];
            return 0;
        case 7:
            oStack[sp++] = oStack[6];
            return 0;
        case 8:
            oStack[sp++] = oStack[5];
            return 0;
        case 9:
            // Unlike opcode 4, leaves the slot it read in place.
            result = iStack[base++];
            return 0;
        // Uses two depths, an object at sp and the int 1 at sp+1.
        case 10:
            oStack[sp++] = oStack[5];
            iStack[sp++] = 1;
            return 0;
        case 11: {
            sp -= 2;
            Object first = oStack[sp];
            oStack[sp] = null;
            Object second = oStack[sp + 1];
            oStack[sp + 1] = null;
            // Compares references, not equals().
            result = first == second ? 1 : 0;
            return 0;
        }
        case 12:
            // Duplicates the top object, then pushes slot 7, raising sp by 2.
            oStack[sp] = oStack[sp - 1];
            sp++;
            oStack[sp++] = oStack[7];
            return 0;
        case 13:
            oStack[sp++] = oStack[7];
            return 0;
        case 14:
            iStack[sp++] = 1;
            return 0;
        case 15:
            // Takes the top object without moving the stack pointer
            objectResult = oStack[sp - 1];
            oStack[sp - 1] = null;
            return 0;
        case 16:
            iStack[sp++] = 2;
            iStack[sp++] = 2;
            return 0;
        case 17:
            sp--;
            // Second from top modulo top; % keeps the dividend's sign (-5 % 2 is -1) and a zero
            // divisor throws ArithmeticException.
            iStack[sp - 1] = iStack[sp - 1] % iStack[sp];
            return 0;
        case 18:
            oStack[--sp] = null;
            return 0;
        // No-op; falls through to the final return 0.
        case 19:
            break;
        case 20:
            // Adds 11 to the top int in place.
            iStack[sp++] = 11;
            sp--;
            iStack[sp - 1] = iStack[sp - 1] + iStack[sp];
            break;
        case 21:
            iStack[sp] = iStack[sp - 1];
            sp++;
            return 0;
        case 22:
            iStack[sp++] = 128;
            sp--;
            // With 300 on top, it becomes 44.
            iStack[sp - 1] = iStack[sp - 1] % iStack[sp];
            return 0;
        case 23:
            iStack[sp++] = 2;
            return 0;
        case 24:
            result = iStack[--sp] == 0 ? 0 : 1;
            return 0;
        case 25:
            iStack[sp++] = 101;
            sp--;
            iStack[sp - 1] = iStack[sp - 1] + iStack[sp];
            return 0;
        case 26:
            // Duplicates the top int and pushes 128, ready for opcode 17.
            iStack[sp] = iStack[sp - 1];
            sp++;
            iStack[sp++] = 128;
            return 0;
        case 27:
            iStack[sp++] = 0;
            return 0;
        case 28:
            iStack[sp++] = 81;
            return 0;
        case 29:
            // Adds the top two ints and duplicates the sum, so 3 and 4 become 7 and 7.
            sp--;
            iStack[sp - 1] = iStack[sp - 1] + iStack[sp];
            iStack[sp] = iStack[sp - 1];
            sp++;
            return 0;
        case 30:
            oStack[sp++] = oStack[5];
            oStack[sp++] = oStack[6];
            return 0;
        case 31:
            // Net effect is pushing 0, since 2 % 2 is 0.
            iStack[sp++] = 2;
            iStack[sp++] = 2;
            sp--;
            iStack[sp - 1] = iStack[sp - 1] % iStack[sp];
            return 0;
        case 32:
            iStack[sp++] = 117;
            sp--;
            iStack[sp - 1] = iStack[sp - 1] + iStack[sp];
            return 0;
        case 33:
            // Inverse of opcode 24: 1 only when the popped int is 0.
            result = iStack[--sp] != 0 ? 0 : 1;
            return 0;
        case 34:
            iStack[sp++] = 2;
            sp--;
            iStack[sp - 1] = iStack[sp - 1] % iStack[sp];
            return 0;
        case 35:
            iStack[sp++] = 4;
            return 0;
        case 36:
            iStack[sp++] = 0;
            return 0;
        case 37:
            sp--;
            // Truncates toward zero (-7 / 2 is -3); a zero divisor throws ArithmeticException.
            iStack[sp - 1] = iStack[sp - 1] / iStack[sp];
            return 0;
        case 38:
            // Clears the object stack and leaves only the argument on it
            for (int i = sp - 1; i >= 0; i--) {
                // Only indexes below sp are cleared, so slots 5 to 7 survive while sp is at most
                // 5.
                oStack[i] = null;
            }
            sp = 1;
            oStack[0] = argument;
            return 0;
        case 39:
            iStack[sp++] = 31;
            return 0;
        case 40:
            sp--;
            iStack[sp - 1] = iStack[sp - 1] + iStack[sp];
            return 0;
        case 41:
            iStack[sp++] = 28;
            return 0;
        case 42:
            sp--;
            // The quotient stays in iStack, but the second decrement takes it off the stack and
            // nulls the object at that depth; from sp 3, the quotient lands at index 1 and sp ends
            // at 1.
            iStack[sp - 1] = iStack[sp - 1] / iStack[sp];
            sp--;
            oStack[sp] = null;
            return 0;
        case 43:
            iStack[sp++] = 37;
            return 0;
        case 44:
            iStack[sp++] = 38;
            return 0;
        default:
            // Returns the opcode unchanged, so a nonzero return marks an unhandled code.
            return v;
        }
        // Reached only by opcodes 19 and 20.
        return 0;
    }
}
