/*
 * Runs one opcode per execute call against five parallel typed stacks that share a single top
 * index. Object slots 9, 10 and 11 hold the constructor's values and are pushed or replaced by
 * dedicated opcodes. Callers set operand, SessionHandle or floatScratch before opcodes that read
 * them, and read result or intResult afterwards. execute returns 0 for a handled opcode and
 * returns any other opcode unchanged, so opcode 0 cannot be told apart from success.
 */
package com.fennevio.androidsdk.goid.internal;

public class StackMachine {
    /**
     * Pushed as an int by 0x06; for 0x04 it is the number of slots to drop.
     */
    public int operand;
    /**
     * Pushed by 0x01 and used to restart the object stack in 0x2B.
     */
    public Object SessionHandle;
    public Object result;
    public int intResult;
    public long longValue;
    public float floatValue;
    /**
     * Pushed onto the float stack by 0x14.
     */
    public float floatScratch;
    public double doubleValue;
    public double doubleScratch;
    public long longScratch;
    /**
     * All stacks have 12 slots and use the same index, so a push of one type leaves stale values
     * of the other types at that index. Object pushes that reach index 9 overwrite the fixed
     * slots.
     */
    private final int[] intStack = new int[12];
    private final long[] longStack = new long[12];
    private final float[] floatStack = new float[12];
    private final double[] doubleStack = new double[12];
    private final Object[] objectStack = new Object[12];
    /**
     * Index of the next free slot, shared by every typed stack.
     */
    private int stackTop;
    /**
     * Stays -1 until 0x04 runs, so 0x05 or 0x0A before that throws ArrayIndexOutOfBoundsException.
     */
    private int readPointer;

    /**
     * Slot 11 stays null here until 0x02 stores into it.
     */
    public StackMachine(Object handle, Object service) {
        objectStack[9] = handle;
        objectStack[10] = service;
        stackTop = 0;
        readPointer = -1;
    }

    public StackMachine(Object handle, Object service, Object data) {
        objectStack[9] = handle;
        objectStack[10] = service;
        objectStack[11] = data;
        stackTop = 0;
        readPointer = -1;
    }

    public int execute(int opcode) {
        switch (opcode) {
            case 0x01: objectStack[stackTop++] = SessionHandle; break;
            // Pops the top object into slot 11 and clears the vacated slot.
            case 0x02: { Object tmp = objectStack[--stackTop]; objectStack[stackTop] = null; objectStack[11] = tmp; break; }
            case 0x03: objectStack[stackTop++] = objectStack[9]; break;
            // Drops operand slots and starts a read window at the new top: stackTop 5 with operand
            // 3 gives both 2, and 0x05 then reads slots 2, 3, 4 in turn.
            case 0x04: readPointer = stackTop -= operand; break;
            case 0x05: result = objectStack[readPointer++]; objectStack[readPointer - 1] = null; break;
            case 0x06: intStack[stackTop++] = operand; break;
            case 0x07: intResult = intStack[--stackTop]; break;
            case 0x08: objectStack[stackTop++] = objectStack[10]; break;
            case 0x09: intStack[stackTop++] = 1; break;
            case 0x0A: intResult = intStack[readPointer++]; break;
            case 0x0B: objectStack[stackTop] = objectStack[stackTop - 1]; stackTop += 1; break;
            // Pops two objects and sets intResult to 1 only when they are the same reference.
            case 0x0C: {
                stackTop -= 2;
                Object a = objectStack[stackTop]; objectStack[stackTop] = null;
                Object b = objectStack[stackTop + 1]; objectStack[stackTop + 1] = null;
                intResult = (a == b) ? 1 : 0;
                break;
            }
            case 0x0D: objectStack[stackTop++] = objectStack[11]; break;
            case 0x0E: result = objectStack[stackTop - 1]; objectStack[stackTop - 1] = null; break;
            case 0x0F: intStack[stackTop++] = 0; intStack[stackTop++] = 210; break;
            // Pops the top int and subtracts it from the one below: [7, 3] becomes [4].
            case 0x10: --stackTop; intStack[stackTop - 1] -= intStack[stackTop]; break;
            case 0x11: intStack[stackTop++] = 10; break;
            case 0x12: intStack[stackTop++] = 0; break;
            case 0x13: --stackTop; intStack[stackTop - 1] += intStack[stackTop]; break;
            case 0x14: floatStack[stackTop++] = floatScratch; break;
            case 0x15: intStack[stackTop++] = 46; break;
            // Compares the top float with 0.0f, giving 1, 0 or -1 (NaN gives -1), and adds that to
            // the int below. The net effect is one slot popped.
            case 0x16: {
                float a = 0.0f;
                floatStack[stackTop++] = a;
                --stackTop;
                float left = floatStack[stackTop - 1];
                float right = floatStack[stackTop];
                intStack[stackTop - 1] = (left > right) ? 1 : ((left == right) ? 0 : -1);
                --stackTop;
                intStack[stackTop - 1] += intStack[stackTop];
                break;
            }
            case 0x17: intStack[stackTop++] = 2; break;
            // Takes the remainder, then pops and clears that slot as well, so two slots are
            // removed. A zero divisor throws ArithmeticException.
            case 0x18: {
                --stackTop; //pop
                intStack[stackTop - 1] %= intStack[stackTop];
                objectStack[--stackTop] = null;

                break;
            }
            case 0x19: --stackTop; intStack[stackTop - 1] %= intStack[stackTop]; break;
            case 0x1A: objectStack[--stackTop] = null; break;
            case 0x1B: intStack[stackTop++] = 121; break;
            // Adds the top two ints and pushes a copy of the sum: [4, 5] becomes [9, 9].
            case 0x1C: --stackTop; intStack[stackTop - 1] += intStack[stackTop]; intStack[stackTop] = intStack[stackTop - 1]; ++stackTop; break;
            case 0x1D: intStack[stackTop++] = 128; break;
            case 0x1E: --stackTop; intResult = (intStack[stackTop] == 0) ? 0 : 1; break;
            case 0x1F: {
                // Adds 35 to the top int and duplicates it: [1] becomes [36, 36].
                intStack[stackTop++] = 35; --stackTop; intStack[stackTop - 1] += intStack[stackTop]; intStack[stackTop] = intStack[stackTop - 1]; ++stackTop;
                break;
            }
            case 0x20: intStack[stackTop++] = 2; --stackTop; intStack[stackTop - 1] %= intStack[stackTop]; break;
            case 0x21: --stackTop; intResult = (intStack[stackTop] != 0) ? 0 : 1; break;
            // Pushes 2 and shifts it right by 2, so the net effect is one pushed 0.
            case 0x22: intStack[stackTop++] = 2; intStack[stackTop++] = 2; --stackTop; intStack[stackTop - 1] >>= intStack[stackTop]; break;
            case 0x23: intStack[stackTop++] = 26; break;
            case 0x24: intStack[stackTop++] = 68; break;
            case 0x25: break;
            case 0x26: intStack[stackTop++] = 111; break;
            // The left index is taken before the right side is evaluated, so this copies the top
            // int. It then pushes 128.
            case 0x27: intStack[stackTop++] = intStack[stackTop - 2]; intStack[stackTop++] = 128; break;
            case 0x28: objectStack[stackTop++] = null; intStack[stackTop - 1] = ((int[]) objectStack[stackTop - 1]).length; objectStack[stackTop - 1] = null; break;
            case 0x29: intStack[stackTop++] = 86; break;
            case 0x2A: intStack[stackTop++] = 83; break;
            case 0x2B:
            {
                // Clear the object stack and restart it with the session handle
                for(int i = stackTop - 1; i >= 0; --i) {
                    objectStack[i] = null;
                }
                stackTop = 0;

                objectStack[stackTop++] = SessionHandle;
                break;
            }
            case 0x2C: objectStack[stackTop++] = objectStack[10]; objectStack[stackTop++] = objectStack[11]; break;
            case 0x2D: intStack[stackTop++] = 2; intStack[stackTop++] = 2; --stackTop; intStack[stackTop - 1] %= intStack[stackTop]; break;
            case 0x2E: intStack[stackTop++] = 113; --stackTop; intStack[stackTop - 1] += intStack[stackTop]; break;
            case 0x2F: objectStack[stackTop++] = null; break;
            case 0x30: intStack[stackTop++] = 5; --stackTop; intStack[stackTop - 1] += intStack[stackTop]; break;
            case 0x31: objectStack[stackTop++] = objectStack[9]; objectStack[stackTop++] = objectStack[10]; objectStack[stackTop++] = objectStack[11]; break;
            // Replaces the top int array with its length; a non-int[] throws ClassCastException.
            case 0x32: { Object array = objectStack[stackTop - 1]; objectStack[stackTop - 1] = null; intStack[stackTop - 1] = ((int[]) array).length; break; }
            case 0x33: intStack[stackTop++] = 60; break;
            case 0x34: intStack[stackTop++] = 78; break;
            case 0x35: objectStack[stackTop++] = objectStack[9]; objectStack[stackTop++] = objectStack[10]; break;
            case 0x36: intStack[stackTop++] = 39; --stackTop; intStack[stackTop - 1] += intStack[stackTop]; break;
            // The target index is fixed before the post-increment, so this duplicates the top int.
            case 0x37: intStack[stackTop] = intStack[stackTop++ - 1]; break;
            case 0x38: intStack[stackTop++] = 128; --stackTop; intStack[stackTop - 1] %= intStack[stackTop]; break;
            // Same as 0x32, then pops that slot.
            case 0x39: { Object array = objectStack[stackTop - 1]; objectStack[stackTop - 1] = null; intStack[stackTop - 1] = ((int[]) array).length; objectStack[--stackTop] = null; break; }
            default:
                return opcode;
        }
        return 0;
    }
}
