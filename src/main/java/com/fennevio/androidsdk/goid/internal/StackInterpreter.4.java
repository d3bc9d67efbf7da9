/*
 * Runs single opcodes against nine-slot typed stacks that share one top index, and trades data
 * with the caller through public fields. A caller sets inputValue or intValue, calls step, then
 * reads result or objectResult; an int and an object pushed at the same depth sit in parallel
 * slots. Opcode 4 rewinds the top over a block of entries and aims readPointer at its start, so
 * opcodes 5 and 9 can read those entries in push order. Slots 6 to 8 hold the constructor
 * arguments, so pushing an object while the top is at 6 or above overwrites them.
 */
package com.fennevio.androidsdk.goid.internal;

/**
 * Small stack-based interpreter. Slots 6, 7 and 8 of the object stack hold the
 * constructor arguments; {@link #step(int)} executes a single opcode.
 */
public class StackInterpreter
{
    /**
     * Output registers: opcodes 7, 9, 12 and 29 write result, and opcodes 5 and 14 write
     * objectResult.
     */
    public int result;
    public long longResult;
    public float floatResult;
    public Object objectResult;
    
    /**
     * Input registers read by step: opcodes 1 and 35 push inputValue, opcode 6 pushes intValue and
     * opcode 4 uses intValue as a drop count.
     */
    public Object inputValue;
    public int intValue;
    public long longValue;
    public float floatValue;
    public double scratchDouble;
    public double doubleValue;
    
    private final int[] intStack = new int[9];
    private final long[] longStack = new long[9];
    private final float[] floatStack = new float[9];
    private final double[] doubleStack = new double[9];
    private final Object[] objectStack = new Object[9];
    /**
     * Starts at 0 and no opcode checks it, so popping an empty stack or pushing past nine entries
     * throws ArrayIndexOutOfBoundsException.
     */
    private int stackTop;
    /**
     * Stays -1 until opcode 4 runs, so opcode 5 or 9 before that indexes -1 and throws.
     */
    private int readPointer;
    
    public StackInterpreter(Object first, Object second) {
        objectStack[6] = first;
        objectStack[7] = second;
        stackTop = 0;
        readPointer = -1;
    }

    public StackInterpreter(Object first, Object second, Object third) {
        objectStack[6] = first;
        objectStack[7] = second;
        objectStack[8] = third;
        stackTop = 0;
        readPointer = -1;
    }

    /**
     * Executes one opcode. Returns 0 for a known opcode, otherwise the opcode itself.
     */
    public int step(int opcode)
    {
        int status;
        dispatch:
        {
            switch (opcode)
            {
            // Opcode 0 leaves the labeled block without touching any state and reaches the final
            // return of 0, the same status every listed opcode gives.
            case 0: break dispatch;
            case 1:
                objectStack[stackTop++] = inputValue;
                status = 0;
                break;
            case 2:
                // Moves the top object into slot 8, replacing the third constructor argument, and
                // clears the slot it vacated.
                Object popped = objectStack[--stackTop];
                objectStack[stackTop] = null;
                objectStack[8] = popped;
                status = 0;
                break;
            case 3:
                objectStack[stackTop++] = objectStack[6];
                status = 0;
                break;
            case 4:
                // Example: with stackTop 5 and intValue 2, stackTop and readPointer both become 3,
                // and two runs of opcode 5 then read slots 3 and 4.
                stackTop -= intValue;
                readPointer = stackTop;
                status = 0;
                break;
            case 5:
                // Unlike opcode 9, this clears the slot it reads before advancing readPointer.
                objectResult = objectStack[readPointer];
                objectStack[readPointer++] = null;
                status = 0;
                break;
            case 6:
                intStack[stackTop++] = intValue;
                status = 0;
                break;
            case 7:
                result = intStack[--stackTop];
                status = 0;
                break;
            case 8:
                objectStack[stackTop++] = objectStack[7];
                status = 0;
                break;
            case 9:
                result = intStack[readPointer++];
                status = 0;
                break;
            case 10:
                intStack[stackTop++] = 1;
                status = 0;
                break;
            case 11:
                // After the increment, stackTop - 2 is the old top, so the top object is
                // duplicated.
                ++stackTop;
                objectStack[stackTop - 1] = objectStack[stackTop - 2];
                status = 0;
                break;
            case 12:
                stackTop -= 2;
                // Compares by reference with ==, not equals, then clears both popped slots; two
                // distinct but equal strings give 0.
                result = objectStack[stackTop] == objectStack[stackTop + 1] ? 1 : 0;
                objectStack[stackTop + 1] = null;
                objectStack[stackTop] = null;
                status = 0;
                break;
            case 13:
                objectStack[stackTop++] = objectStack[8];
                status = 0;
                break;
            case 14:
                // Takes the top object and nulls its slot but leaves stackTop unchanged, so the
                // emptied slot still counts as occupied.
                objectResult = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                status = 0;
                break;
            case 15:
                intStack[stackTop++] = 48;
                status = 0;
                break;
            case 16:
                // Pops the top int and adds it to the one below, e.g. 3 and 4 become 7.
                --stackTop;
                intStack[stackTop - 1] += intStack[stackTop];
                status = 0;
                break;
            case 17:
                intStack[stackTop++] = 94;
                status = 0;
                break;
            case 18:
                intStack[stackTop++] = 0;
                status = 0;
                break;
            case 19:
                --stackTop;
                intStack[stackTop - 1] += intStack[stackTop];
                // The byte cast wraps the sum into -128..127, e.g. 100 + 100 gives 200, which is
                // stored as -56.
                intStack[stackTop - 1] = (byte)intStack[stackTop - 1];
                status = 0;
                break;
            case 20:
                intStack[stackTop++] = 2;
                status = 0;
                break;
            case 21:
                // Stores the remainder at the lower slot, then also pops and clears the object at
                // that slot, so two entries go and the remainder sits just above the new top; a
                // zero divisor throws ArithmeticException.
                --stackTop;
                intStack[stackTop - 1] %= intStack[stackTop];
                objectStack[--stackTop] = null;
                status = 0;
                break;
            case 22:
                // Pushing 2 and popping it at once leaves the top int reduced by % 2; Java's
                // remainder keeps the dividend's sign, so 7 gives 1 and -7 gives -1.
                intStack[stackTop++] = 2;
                --stackTop;
                intStack[stackTop - 1] %= intStack[stackTop];
                status = 0;
                break;
            case 23:
                objectStack[--stackTop] = null;
                status = 0;
                break;
            case 24:
                status = 0;
                break;
            default:
                // Any opcode not listed returns itself, so a nonzero status marks an unknown
                // opcode; placing default before case 25 does not change which case matches.
                status = opcode;
                break;
            case 25:
                intStack[stackTop++] = 89;
                status = 0;
                break;
            case 26:
                // Java evaluates the left index before the right side, so the push writes a copy
                // of the new sum: 3 and 4 become 7, 7.
                --stackTop;
                intStack[stackTop - 1] += intStack[stackTop];
                intStack[stackTop++] = intStack[stackTop - 2];
                status = 0;
                break;
            case 27:
                // Reduces the top int modulo 128, e.g. 300 becomes 44 and -5 stays -5.
                intStack[stackTop++] = 128;
                --stackTop;
                intStack[stackTop - 1] %= intStack[stackTop];
                status = 0;
                break;
            case 28:
                --stackTop;
                // Same as opcode 16 but with %, so a zero top int throws ArithmeticException.
                intStack[stackTop - 1] %= intStack[stackTop];
                status = 0;
                break;
            case 29:
                // Pops an int and sets result to 1 only when that int was 0.
                result = intStack[--stackTop] == 0 ? 1 : 0;
                status = 0;
                break;
            case 30:
                objectStack[stackTop++] = null;
                Object pushed = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                intStack[stackTop - 1] = ((int[])pushed).length;
                objectStack[--stackTop] = null;
                status = 0;
                break;
            case 31:
                intStack[stackTop++] = 19;
                --stackTop;
                intStack[stackTop - 1] += intStack[stackTop];
                status = 0;
                break;
            case 32:
                // The left index is taken before stackTop is incremented, so the right side reads
                // the old top and the top int is duplicated.
                intStack[stackTop++] = intStack[stackTop - 2];
                status = 0;
                break;
            case 33:
                intStack[stackTop++] = 22;
                status = 0;
                break;
            case 34:
                intStack[stackTop++] = 7;
                status = 0;
                break;
            case 35:
                // Nulls every occupied object slot, then restarts the stack with inputValue as its
                // only entry; int slots keep their old values.
                for (int index = stackTop - 1; index >= 0; --index)
                {
                    objectStack[index] = null;
                }
    
                stackTop = 1;
                objectStack[0] = inputValue;
                status = 0;
                break;
            case 36:
                intStack[stackTop++] = 69;
                status = 0;
                break;
            case 37:
                // Pushes the first two constructor arguments, first one deepest.
                objectStack[stackTop++] = objectStack[6];
                objectStack[stackTop++] = objectStack[7];
                status = 0;
                break;
            case 38:
                intStack[stackTop++] = 9;
                status = 0;
                break;
            case 39:
                intStack[stackTop++] = 128;
                status = 0;
                break;
            case 40:
                // Pushes all three constructor arguments in the same order.
                objectStack[stackTop++] = objectStack[6];
                objectStack[stackTop++] = objectStack[7];
                objectStack[stackTop++] = objectStack[8];
                status = 0;
                break;
            case 41:
                objectStack[stackTop++] = null;
                status = 0;
                break;
            case 42:
                // Replaces the top object, which must be an int[], with its length in the int slot
                // at the same depth; any other type throws ClassCastException.
                Object array = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                intStack[stackTop - 1] = ((int[])array).length;
                status = 0;
                break;
            case 43:
                intStack[stackTop++] = 2;
                intStack[stackTop++] = 2;
                status = 0;
                break;
            case 44:
                // Adds 119 to the top int and duplicates the sum, e.g. 1 becomes 120, 120.
                intStack[stackTop++] = 119;
                --stackTop;
                intStack[stackTop - 1] += intStack[stackTop];
                intStack[stackTop++] = intStack[stackTop - 2];
                status = 0;
                break;
            case 45:
                // Last case, so leaving it without break simply ends the switch.
                intStack[stackTop++] = 79;
                status = 0;
            }
    
            // Every case except 0 reaches here with status set.
            return status;
        }
    
        status = 0;
        return status;
    }
}
