/*
 * Executes one numbered opcode per call against five parallel typed arrays indexed by one shared
 * stack top, so a value pushed to one array must be read back from the same array. The caller sets
 * operands in public fields first, such as the long, float and object operands or the offset. It
 * then reads results from the result fields after the call. Opcode 2 rewinds the stack by the
 * offset and opens a read cursor over the dropped slots, which opcodes 9, 3 and 67 then step
 * through in order. Constructor arguments and later stores live in fixed object slots that opcodes
 * push or overwrite.
 */
package com.fennevio.androidsdk.goid.internal;

/**
 * Small stack machine. Each call to {@link #execute(int)} runs one opcode against
 * typed stacks that share a single stack pointer. Slots 9 to 12 of the object stack
 * double as local registers.
 */
public class StackInterpreter {
   /**
    * Result register set by opcodes 9, 17, 20, 33, 58 and 59, and read by the caller after execute
    * returns.
    */
   public int intResult = 0;   
   public long longResult = 0;
   /**
    * Pops into slot 10 and pushes slot 10 straight back, leaving the stack as it was and slot 10
    * equal to the top.
    */
   public float floatResult = 0f;
    /**
     * Duplicates the top, then pops the copy into slot 10, so the stack is unchanged and slot 10
     * holds the top object.
     */
    public double doubleResult = 0;
    /**
     * Set by opcode 21 from the current top slot and by opcode 3 from the read cursor.
     */
    public Object resultObject = null;    
   /**
    * Pushed onto the long stack by opcode 24.
    */
   public long longOperand = 0;
    /**
     * Pushed onto the float stack by opcode 68.
     */
    public float opState = 0f;
    public double doubleValue = 0;
    /**
     * Pushed by opcode 4, and placed alone at slot 0 by opcode 76.
     */
    public Object objectOperand = null;    
    /**
     * Opcode 2 drops this many slots from the stack, and opcode 6 pushes it as an int.
     */
    public int stackOffset = 0;
    /**
     * All five arrays have 13 entries and share stackTop, so pushing onto one array leaves the
     * other arrays' entries at that index unchanged.
     */
    private final int[] intStack;
    /**
     * Hands the top object to resultObject and clears its slot, but stackTop does not move.
     */
    private final long[] longStack;
    private final float[] floatStack;
    private final double[] doubleStack;
    private final Object[] objectStack;    
    
    /**
     * Pops two longs and writes -1, 0 or 1 by comparing the lower entry with the upper one, so 3
     * against 7 gives -1.
     */
    private int stackTop;
    /**
     * Starts at -1, so opcode 2 has to run before opcodes 9, 3 or 67 read through this cursor.
     */
    private int readIndex;        
  
    /**
     * Stores the argument in object slot 9 and starts with an empty stack and no read window.
     */
    public StackInterpreter(Object parameter1) {
        intStack = new int[13];
        // Truncates the top to 16 unsigned bits as in opcode 40, then pushes 0.
        longStack = new long[13];
        // Duplicates the top, copies that duplicate into slot 12, then duplicates the top again,
        // so one object t ends as t, t with slot 12 also set to t.
        floatStack = new float[13];
        doubleStack = new double[13];
        objectStack = new Object[13];
        
        objectStack[9] = parameter1;
        stackTop = 0;
        readIndex = -1;
    }
  
    /**
     * Chains to the one-argument form, then fills slot 10; slot 12 stays null until opcode 16, 32
     * or 42 writes it.
     */
    public StackInterpreter(Object parameter1, Object parameter2) {
        // Pops the top into slot 12 and puts slot 9's object in its place, so the depth stays the
        // same.
        this(parameter1);
        objectStack[10] = parameter2;
    }
  
    /**
     * Fills slot 11 after the two-argument chain has set slots 9 and 10.
     */
    public StackInterpreter(Object parameter1, Object parameter2, Object parameter3) {
        this(parameter1, parameter2);
        objectStack[11] = parameter3;
    }
  
    /**
     * Runs one opcode. Returns 0 when the opcode is known, otherwise the opcode itself.
     */
    public int execute(int instruction) {
        // Each case changes stackTop by a fixed amount, and any opcode not listed falls to the
        // default and comes back unchanged.
        switch (instruction) {
        // The remainder follows the dividend's sign, so -3 gives -1 rather than 1.
        case 36:
            intStack[stackTop++] = 6058;
            break;
        case 53:
            intStack[stackTop++] = 45;
            break;
        case 92:
            intStack[stackTop++] = 0;
            break;
        // Pushes 20, adds it into the entry below and pops, so the top x becomes x+20; opcodes 88
        // and 84 do the same with 89 and 95.
        case 5:
            // Shifts the top right by 6 with the sign kept, then keeps 16 unsigned bits, so -64
            // becomes -1 and then 65535.
            objectStack[stackTop] = objectStack[++stackTop - 2];
            // Float counterpart of opcode 9; it reads the float array at the cursor and advances
            // it.
            break;
        case 61:
            intStack[stackTop++] = 38;
            break;
        // Pops two floats and writes -1, 0 or 1 to the int stack; if either value is NaN, both
        // tests fail and the result is -1, so 1.5 against NaN gives -1.
        case 77:
            intStack[stackTop++] = 2;
            intStack[stackTop++] = 2;
   --stackTop;
            // With top t=7 and below it 14, 14/7 leaves 2, then one more slot is released, so the
            // stack shrinks by two; a zero divisor throws ArithmeticException.
            intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
            // Only slots below the old stackTop are cleared, and the other typed arrays are left
            // as they were.
            break;
        // Pushes 2 and 2 and replaces them with 2 % 2, leaving a single 0, a net push of one.
        case 10:
            objectStack[--stackTop] = null;
            // Replaces the top with its remainder modulo 128, keeping the dividend's sign, so -130
            // becomes -2.
            break;
        case 46:
            intStack[stackTop - 1] = -intStack[stackTop - 1];
            break;
        // Adds 13 to the top and duplicates the sum, so a top of 5 becomes 18, 18 with one more
        // entry; opcodes 78, 57 and 90 do this with 69, 39 and 55.
        case 33:
        {
            // The right side reads stackTop after the increment, so it copies the previous top,
            // then pushes 128 above the copy.
            Object object = objectStack[--stackTop];
            objectStack[stackTop] = null;
            intResult = (object == null) ? 0 : 1;
        }
        break;
        case 17:
            intResult = (intStack[--stackTop] == 0) ? 0 : 1;
            break;
        case 73:
            intStack[stackTop] = intStack[++stackTop - 2];
            break;
        case 27:
            intStack[stackTop++] = 0;
            intStack[stackTop++] = 0;
            intStack[stackTop++] = 0;
            break;
        case 9:
            intResult = intStack[readIndex++];
            break;
        case 43:
   objectStack[stackTop++] = null;
            objectStack[stackTop++] = null;
            break;
        case 30:
            intStack[stackTop++] = 0;
            intStack[stackTop++] = 0;
            break;
        case 31:
            intStack[stackTop - 1] = (char) intStack[stackTop - 1];
            intStack[stackTop++] = 0;
            break;
        case 24:
            longStack[stackTop++] = longOperand;
            break;
        case 40:
            intStack[stackTop - 1] = (char) intStack[stackTop - 1];
            break;
        case 11:
            intStack[stackTop++] = 0;
            intStack[stackTop++] = 4;
            objectStack[stackTop++] = null;
            break;
        case 21:
        {
   Object object = objectStack[stackTop - 1];
            objectStack[stackTop - 1] = null;
            resultObject = object;
        }
            break;
        case 29:
            objectStack[stackTop++] = objectStack[11];
            break;
        case 13:
        {
       objectStack[stackTop] = objectStack[++stackTop - 2];
            Object object = objectStack[--stackTop];
            objectStack[stackTop] = null;
            objectStack[10] = object;
        }
            break;
        case 19:
  objectStack[stackTop++] = null;
            break;
        case 86:
        {
   objectStack[stackTop++] = null;
            Object object = objectStack[stackTop - 1];
            objectStack[stackTop - 1] = null;
            intStack[stackTop - 1] = ((int[]) object).length;
        }
            break;
        case 44:
            objectStack[stackTop++] = objectStack[12];
            objectStack[stackTop++] = objectStack[9];
            break;
        case 1:
            objectStack[stackTop++] = objectStack[9];
            break;
        case 65:
            intStack[stackTop++] = 20;
            intStack[stackTop - 2] += intStack[stackTop - 1];
            --stackTop;
            break;
        case 83:
            intStack[stackTop++] = 13;
            intStack[stackTop - 2] += intStack[stackTop - 1];
            intStack[stackTop - 1] = intStack[stackTop++ - 2];
            --stackTop;
            break;
        case 88:
            intStack[stackTop++] = 89;
            intStack[stackTop - 2] += intStack[stackTop - 1];
            --stackTop;
            break;
        case 78:
            intStack[stackTop++] = 69;
            intStack[stackTop - 2] += intStack[stackTop - 1];
            intStack[stackTop - 1] = intStack[stackTop++ - 2];
            --stackTop;
            break;
        case 26:
            --stackTop;
            intStack[stackTop - 1] = (longStack[stackTop - 1] < longStack[stackTop]) ? -1 : ((longStack[stackTop - 1] == longStack[stackTop]) ? 0 : 1);
            break;
        case 75:
            intStack[stackTop - 2] /= intStack[--stackTop];
            objectStack[--stackTop] = null;
            break;
        case 37:
            intStack[stackTop++] = 48;
            break;
        case 48:
           objectStack[stackTop++] = objectStack[9];
            objectStack[stackTop++] = null;
            break;
        case 59:
            intResult = intStack[--stackTop];
            break;
        case 23:
            objectStack[stackTop++] = objectStack[10];
            break;
        case 55:
            intStack[stackTop++] = 128;
            break;
        case 22:
        {
            Object object = objectStack[--stackTop];
            objectStack[stackTop] = null;
            objectStack[11] = object;
        }
            break;
        case 20:
        {
            --stackTop;
            Object object = objectStack[stackTop];
            objectStack[stackTop] = null;
            intResult = (object != null) ? 0 : 1;
        }
            break;
        case 42:
        {
            --stackTop;
            Object object = objectStack[stackTop];
            objectStack[stackTop] = null;
            objectStack[12] = object;
            objectStack[stackTop++] = objectStack[9];
        }
            break;
        case 7:
            intStack[stackTop++] = 1;
            break;
        case 4:
            objectStack[stackTop++] = objectOperand;
            break;
        case 69:
            floatStack[stackTop++] = 0f;
            floatStack[stackTop++] = 0f;
            break;
        case 93:
            intStack[stackTop++] = 53;
            break;
        case 82:
            // 97 / 0 always throws ArithmeticException
            intStack[stackTop++] = 97;
            intStack[stackTop++] = 0;
            intStack[stackTop - 2] /= intStack[--stackTop];
            break;
        case 25:
            longStack[stackTop++] = 0L;
            break;
        case 56:
            intStack[stackTop++] = 2;
            intStack[stackTop - 2] %= intStack[--stackTop];
            break;
        case 72:
            intStack[stackTop++] = 31;
            break;
        case 57:
            intStack[stackTop++] = 39;
            intStack[stackTop - 2] += intStack[stackTop - 1];
            intStack[stackTop - 1] = intStack[stackTop++ - 2];
            --stackTop;
            break;
        case 64:
   objectStack[stackTop++] = objectStack[10];
            objectStack[stackTop++] = null;
            break;
        case 68:
            floatStack[stackTop++] = opState;
            break;
        case 47:
            objectStack[stackTop++] = null;
            objectStack[stackTop++] = objectStack[12];
            objectStack[stackTop++] = objectStack[10];
            break;
        case 60:
            intStack[stackTop++] = 68;
            break;
        case 87:
            intStack[stackTop++] = 55;
            break;
        case 28:
            intStack[stackTop - 2] += intStack[--stackTop];
            break;
        case 74:
            intStack[stackTop++] = 44;
            intStack[stackTop++] = 0;
            break;
        case 90:
            intStack[stackTop++] = 55;
            intStack[stackTop - 2] += intStack[stackTop - 1];
            intStack[stackTop - 1] = intStack[stackTop++ - 2];
            --stackTop;
            break;
        case 3:
        {
            Object object = objectStack[readIndex++];
            objectStack[readIndex - 1] = null;
            resultObject = object;
        }
            break;
        case 85:
            intStack[stackTop++] = intStack[stackTop - 2];
            intStack[stackTop++] = 128;
            break;
        case 32:
        {
            objectStack[stackTop++] = objectStack[stackTop - 2];
            Object object = objectStack[--stackTop];
            objectStack[stackTop] = null;
            objectStack[12] = object;
            objectStack[stackTop++] = objectStack[stackTop - 2];
        }
        break;
        case 34:
        {
            --stackTop;
            Object object = objectStack[stackTop];
            objectStack[stackTop] = null;
            objectStack[10] = object;
        }
            break;
        case 2:
            stackTop -= stackOffset;
            readIndex = stackTop;
            break;
        case 41:
            intStack[stackTop++] = 16;
            break;
        case 66:
            intStack[stackTop++] = 6;
            intStack[stackTop - 2] >>= intStack[--stackTop];
            intStack[stackTop - 1] = (char) intStack[stackTop - 1];
            break;
        case 45:
            intStack[stackTop++] = 3;
            break;
        case 6:
            intStack[stackTop++] = stackOffset;
            break;
        case 84:
            intStack[stackTop++] = 95;
            intStack[stackTop - 2] += intStack[stackTop - 1];
            --stackTop;
            break;
        case 51:
            intStack[stackTop - 2] %= intStack[--stackTop];
            objectStack[--stackTop] = null;
            break;
        case 12:
        {
            --stackTop;
            Object object = objectStack[stackTop];
            objectStack[stackTop] = null;
            objectStack[10] = object;
            objectStack[stackTop++] = objectStack[10];
        }
            break;
        case 14:
            intStack[stackTop++] = 0;
            break;
        case 52:
            break;
        case 67:
            floatResult = floatStack[readIndex++];
            break;
        case 71:
            --stackTop;
            intStack[stackTop - 1] = (floatStack[stackTop - 1] > floatStack[stackTop]) ? 1 : ((floatStack[stackTop - 1] == floatStack[stackTop]) ? 0 : -1);
            break;
        case 16:
        {
            --stackTop;
   Object object = objectStack[stackTop];
            objectStack[stackTop] = null;
            objectStack[12] = object;
        }
            break;
        case 89:
            objectStack[stackTop++] = objectStack[9];
            objectStack[stackTop++] = objectStack[10];
            break;
        case 15:
   --stackTop;
            intStack[stackTop - 1] -= intStack[stackTop];
            break;
        case 63:
            intStack[stackTop++] = 22;
            break;
        case 91:
            intStack[stackTop++] = 54;
            break;
        case 58:
            intResult = (intStack[--stackTop] != 0) ? 0 : 1;
            break;
        case 39:
            intStack[stackTop - 2] >>= intStack[--stackTop];
            break;
        case 38:
            intStack[stackTop++] = 8;
            break;
        case 8:
            intStack[stackTop++] = 16;
            intStack[stackTop - 2] >>= intStack[--stackTop];
            intStack[stackTop - 2] += intStack[stackTop - 1];
            --stackTop;
            break;
        case 35:
   intStack[stackTop++] = 3;
            objectStack[stackTop++] = null;
            break;
        case 62:
            intStack[stackTop++] = 82;
            break;
        case 18:
            objectStack[stackTop++] = objectStack[12];
            break;
        case 49:
            intStack[stackTop++] = 2;
            intStack[stackTop++] = 2;
            break;
        case 50:
            intStack[stackTop - 2] %= intStack[--stackTop];
            break;
        case 54:
            intStack[stackTop - 2] += intStack[stackTop - 1];
            intStack[stackTop - 1] = intStack[stackTop - 2];
            break;
        case 70:
            floatStack[stackTop++] = 0f;
            break;
        case 76:
            // clear the object stack and restart it with the operand
            for (int i = stackTop - 1; i >= 0; i--) {
                objectStack[i] = null;
            }
            stackTop = 1;
            objectStack[0] = objectOperand;
            break;
        case 79:
            intStack[stackTop++] = 128;
            intStack[stackTop - 2] %= intStack[--stackTop];
            break;
        case 80:
            intStack[stackTop++] = 25;
            break;
        case 81:
            intStack[stackTop++] = 2;
            break;
        default:
            return instruction;
        }
        return 0;
    }
}
