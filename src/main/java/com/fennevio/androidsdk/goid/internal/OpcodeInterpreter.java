/*
 * Interprets one numeric opcode per call over five parallel six-slot arrays that share a single
 * stack pointer, so an int and an object pushed at the same depth use the same index. Callers set
 * input and operand before a step and read result or outFlag after it. Opcode 3 sets a mark by
 * dropping operand entries, and opcodes 4 and 12 then read forward from that mark.
 */
package com.fennevio.androidsdk.goid.internal;

/**
 * Small stack machine: each call to {@link #execute(int)} runs a single opcode
 * against the internal stacks. Unknown opcodes are returned unchanged.
 */
public class OpcodeInterpreter {
  /**
   * Set by opcodes 4 and 16 to the object they take, and that slot is then cleared.
   */
  public Object result;
  public Object input;
  /**
   * Number of entries opcode 3 drops, and the value opcode 10 pushes.
   */
  public int operand;
  /**
   * Written by opcodes 12, 14 and 20; opcode 14 stores 1 when the popped int is 0, else 0.
   */
  public int outFlag;
  public double doubleResult;
  public float floatResult;
  public long longValue;
  public float floatValue;
  public double doubleValue;
  public long longResult;

  /**
   * Going past 6 or below 0 throws ArrayIndexOutOfBoundsException.
   */
  private int stackPointer;
  private int markPointer;

  private final int[] intStack = new int[6];
  private final long[] longStack = new long[6];
  private final float[] floatStack = new float[6];
  private final double[] doubleStack = new double[6];
  private final Object[] objectStack = new Object[6];

  public OpcodeInterpreter(Object s0, Object s1) {
    // Opcodes 5 and 1 copy these slots, but pushes that reach depth 4 or 5 overwrite them.
    objectStack[4] = s0;
    objectStack[5] = s1;
    stackPointer = 0;
    markPointer = -1;
  }

  /**
   * Returns 0 for each handled opcode and the given value otherwise, so opcode 0 also returns 0.
   */
  public int execute(int state) {
    switch (state) {
      case 1:
        objectStack[stackPointer++] = objectStack[5];
        return 0;
      case 2:
        objectStack[stackPointer++] = input;
        return 0;
      case 3:
        markPointer = (stackPointer -= operand);
        return 0;
      case 4:
        result = objectStack[markPointer];
        objectStack[markPointer++] = null;
        return 0;
      case 5:
        objectStack[stackPointer++] = objectStack[4];
        return 0;
      case 6:
        objectStack[stackPointer++] = null;
        return 0;
      case 7:
        intStack[stackPointer++] = 2;
        intStack[stackPointer++] = 2;
        // The target index is taken before the decrement, so at depth n this stores 2 % 2 = 0 at n
        // and leaves depth n+1, a net push of 0.
        intStack[stackPointer - 2] = intStack[--stackPointer - 1] % intStack[stackPointer];
        return 0;
      case 8:
        objectStack[--stackPointer] = null;
        return 0;
      case 9:
        return 0;
      case 10:
        intStack[stackPointer++] = operand;
        return 0;
      case 11:
        intStack[stackPointer++] = 29;
        // Java evaluates the left index first, so this pops two ints and pushes their sum; with 3
        // on top the stack ends 32, 32 after the next line copies it.
        intStack[--stackPointer - 1] = intStack[stackPointer - 1] + intStack[stackPointer];
        intStack[stackPointer++] = intStack[stackPointer - 2];
        return 0;
      case 12:
        outFlag = intStack[markPointer++];
        return 0;
      case 13:
        intStack[stackPointer++] = 128;
        intStack[--stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
        return 0;
      case 14:
        outFlag = intStack[--stackPointer] == 0 ? 1 : 0;
        return 0;
      case 15:
        intStack[stackPointer++] = 2;
        intStack[--stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
        return 0;
      case 16:
        // takes the top object without popping it
        result = objectStack[stackPointer - 1];
        objectStack[stackPointer - 1] = null;
        return 0;
      case 17:
        intStack[stackPointer++] = 53;
        return 0;
      case 18:
        intStack[stackPointer++] = 0;
        return 0;
      case 19:
        --stackPointer;
        // Pops the divisor, divides the next int in place, then drops that slot and clears its
        // object; a zero divisor throws ArithmeticException.
        intStack[stackPointer - 1] = intStack[stackPointer - 1] / intStack[stackPointer];
        objectStack[--stackPointer] = null;
        return 0;
      case 20:
        outFlag = intStack[--stackPointer];
        return 0;
      case 21:
        intStack[stackPointer++] = 95;
        return 0;
      case 22:
        intStack[stackPointer++] = 21;
        return 0;
      case 23:
        int top = stackPointer - 1;
        // Clears every object below the current depth, then restarts the stack with input as its
        // only entry.
        while (top >= 0) {
          objectStack[top] = null;
          top--;
        }
        objectStack[0] = input;
        stackPointer = 1;
        return 0;
      case 24:
        intStack[stackPointer++] = 25;
        intStack[stackPointer++] = 0;
        return 0;
      case 25:
        intStack[--stackPointer - 1] = intStack[stackPointer - 1] + intStack[stackPointer];
        return 0;
      case 26:
        intStack[stackPointer++] = 2;
        return 0;
      case 27:
        --stackPointer;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
        objectStack[--stackPointer] = null;
        return 0;
      case 28:
        intStack[stackPointer++] = 97;
        return 0;
      case 29:
        // Duplicates the top int and pushes 128, so opcode 30 next turns the copy into its
        // remainder, e.g. 300 becomes 44.
        intStack[stackPointer++] = intStack[stackPointer - 2];
        intStack[stackPointer++] = 128;
        return 0;
      case 30:
        intStack[--stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
        return 0;
      case 31:
        intStack[stackPointer++] = 59;
        intStack[stackPointer++] = 0;
        return 0;
      case 32:
        intStack[stackPointer++] = 14;
        return 0;
      case 33:
        intStack[stackPointer++] = 35;
        return 0;
    }
    return state;
  }
}
