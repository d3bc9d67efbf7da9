/*
 * Runs one instruction per call of execute on a small operand stack. A single index, sp, addresses
 * five parallel typed arrays, so a slot counts as int, long or object depending on which array an
 * instruction reads or writes. Callers seed slots 8 and 9 through a constructor and set the public
 * inputs operand, initialValue and longInput before the instructions that use them. They read
 * results back from intResult, longResult and lastPopped afterwards. Stack state persists between
 * calls, so each instruction's effect depends on the ones run before it.
 */
package com.fennevio.androidsdk.goid.internal;

/**
 * Small stack-based interpreter. Each call to {@link #execute(int)} runs one
 * instruction and returns 0, or returns the instruction code itself when it is unknown.
 */
public class StackMachine
{
  /**
   * Each array has 11 slots, indexed in step with the other arrays. A push that reaches index 8 or
   * 9 writes over the seeded values, and a push past index 10 throws
   * ArrayIndexOutOfBoundsException.
   */
  private final int[] intStack = new int[11];
  private final long[] longStack = new long[11];
  private final float[] floatStack = new float[11];
  private final double[] doubleStack = new double[11];
  private final Object[] objectStack = new Object[11];
  /**
   * Pushed by instructions 1 and 29, so set it before running either of them.
   */
  public Object initialValue;
  /**
   * Index of the next free slot, shared by all typed arrays. It starts at 0 and is reset to 0
   * again only by instruction 29.
   */
  private int sp;
  /**
   * Start of the block dropped by instruction 3. It is -1 until then, so instruction 3 must run
   * before 4, 20 or 46, which index through it.
   */
  private int readPos;
  /**
   * Set by instructions 4 and 23 to the object they take out of a slot.
   */
  public Object lastPopped;
  /**
   * Written by instructions 20, 22, 26, 42 and 91.
   */
  public int intResult;
  /**
   * Input for instruction 3, where it is the number of slots to drop, and for instruction 10,
   * where it is the value to push.
   */
  public int operand;
  /**
   * Written by instructions 46 and 81.
   */
  public long longResult;
  public long longInput;
  public float floatSlot;
  public float floatResult;
  public double doubleSlot;
  public double doubleResult;
  
  /**
   * Seeds only object slot 8, so slot 9 of every array keeps its default of 0 or null.
   */
  public StackMachine(Object lastObjectPopped)
  {
    this.objectStack[8] = lastObjectPopped;
    this.sp = 0;
    this.readPos = -1;
  }
  
  /**
   * Seeds object slot 8 and int slot 9. Instructions 30 and 43 read the int back.
   */
  public StackMachine(Object lastObjectPopped, int lastIntPopped)
  {
    this.objectStack[8] = lastObjectPopped;
    this.intStack[9] = lastIntPopped;
    this.sp = 0;
    this.readPos = -1;
  }
  
  /**
   * Seeds object slot 8 and long slot 9. Instructions 45 and 68 read the long back.
   */
  public StackMachine(Object lastObjectPopped, long lastLongPopped)
  {
    this.objectStack[8] = lastObjectPopped;
    this.longStack[9] = lastLongPopped;
    this.sp = 0;
    this.readPos = -1;
  }
  
  /**
   * Seeds object slots 8 and 9. Instruction 2 pushes slot 9, and instructions 5, 30 and 68 push
   * slot 8.
   */
  public StackMachine(Object lastObjectPopped, Object lastObjectAssigned)
  {
    this.objectStack[8] = lastObjectPopped;
    this.objectStack[9] = lastObjectAssigned;
    this.sp = 0;
    this.readPos = -1;
  }
  
  public int execute(int bcidx)
  {
    // Code 0 has no case of its own, so it reaches the default branch and returns 0, the same
    // value a handled instruction returns.
    switch (bcidx)
    {
    case 1: 
      this.objectStack[(this.sp++)] = this.initialValue;
      break;
    case 2: 
      this.objectStack[(this.sp++)] = this.objectStack[9];
      break;
    case 3: 
      // Drops operand slots without clearing them and points readPos at the first one. With sp 5
      // and operand 3, both become 2, and later reads visit slots 2, 3 and 4 in turn.
      this.sp -= this.operand;
      this.readPos = this.sp;
      break;
    case 4: 
      // Reads the next dropped object and nulls its slot so the array keeps no reference to it. sp
      // is unchanged.
      this.lastPopped = this.objectStack[this.readPos];
      this.objectStack[(this.readPos++)] = null;
      break;
    case 5: 
      this.objectStack[(this.sp++)] = this.objectStack[8];
      break;
    case 6: 
      this.intStack[(this.sp++)] = 2;
      break;
    case 7: 
      this.intStack[(this.sp++)] = 2;
      // Binary-op idiom used throughout: decrement sp, then combine the old second slot with the
      // old top into the new top. Here the result is top % 2, which keeps the dividend's sign, so
      // 7 gives 1 and -7 gives -1.
      this.sp -= 1;this.intStack[(this.sp - 1)] = (this.intStack[(this.sp - 1)] % this.intStack[this.sp]);
      break;
    case 8: 
      // Pops one slot by nulling its object entry. The int and long entries at that index keep
      // their old values.
      this.objectStack[(--this.sp)] = null;
      break;
    case 9: 
      break;
    case 10: 
      this.intStack[(this.sp++)] = this.operand;
      break;
    case 11: 
      // Pushes 17, negates it and duplicates it, leaving -17 twice.
      this.intStack[(this.sp++)] = 17;
      this.intStack[(this.sp - 1)] = (-this.intStack[(this.sp - 1)]);
      this.intStack[(this.sp++)] = this.intStack[(this.sp - 2)];
      break;
    case 12: 
      // Negates the top in place. Integer.MIN_VALUE negates to itself.
      this.intStack[(this.sp - 1)] = (-this.intStack[(this.sp - 1)]);
      this.intStack[(this.sp++)] = -1;
      break;
    case 13: 
      // XORs the top two slots into one, then swaps the result with the slot below. With 9, 4, 6
      // (top last), this leaves 2, 9.
      this.sp -= 1;this.intStack[(this.sp - 1)] ^= this.intStack[this.sp];
      int tempInt = this.intStack[(this.sp - 1)];
      this.intStack[(this.sp - 1)] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp - 2)] = tempInt;
      break;
    case 14: 
      this.sp -= 1;this.intStack[(this.sp - 1)] -= this.intStack[this.sp];
      this.intStack[(this.sp++)] = 1;
      break;
    case 15: 
      this.intStack[(this.sp - 1)] = (-this.intStack[(this.sp - 1)]);
      break;
    case 16: 
      // Copies the top two slots above themselves, keeping their order, then XORs the two copies.
      this.intStack[this.sp] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp + 1)] = this.intStack[(this.sp - 1)];
      this.sp += 2;
      this.sp -= 1;this.intStack[(this.sp - 1)] ^= this.intStack[this.sp];
      // These four lines copy the top value a above itself, shift the two slots below it up by one
      // and put a beneath them. This turns c b a into a c b a, the JVM dup_x2 pattern. For this
      // instruction, starting from 6, 3 the stack ends as 5, 6, 3, 5.
      this.intStack[(this.sp++)] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp - 2)] = this.intStack[(this.sp - 3)];
      this.intStack[(this.sp - 3)] = this.intStack[(this.sp - 4)];
      this.intStack[(this.sp - 4)] = this.intStack[(this.sp - 1)];
      break;
    case 17: 
      // Drops the top slot and clears its object entry, then ANDs the two ints below and pushes 1.
      this.sp -= 1;
      this.objectStack[this.sp] = null;
      this.sp -= 1;this.intStack[(this.sp - 1)] &= this.intStack[this.sp];
      this.intStack[(this.sp++)] = 1;
      break;
    case 18: 
      // Stack c b a becomes c + (b << a), duplicated, so 1, 3, 2 gives 13, 13. Only the low five
      // bits of a count as the shift distance.
      this.sp -= 1;this.intStack[(this.sp - 1)] <<= this.intStack[this.sp];
      this.sp -= 1;this.intStack[(this.sp - 1)] += this.intStack[this.sp];
      this.intStack[(this.sp++)] = this.intStack[(this.sp - 2)];
      break;
    case 19: 
      this.intStack[(this.sp++)] = 128;
      break;
    case 20: 
      // Reads the next dropped int at readPos and advances it. Unlike instruction 4, it leaves the
      // slot as it is.
      this.intResult = this.intStack[(this.readPos++)];
      break;
    case 21: 
      // Remainder of the second slot divided by the top. A zero top throws ArithmeticException.
      this.sp -= 1;this.intStack[(this.sp - 1)] = (this.intStack[(this.sp - 1)] % this.intStack[this.sp]);
      break;
    case 22: 
      // Pops the top and stores 1 if it was nonzero, otherwise 0. Instruction 42 stores the
      // reverse.
      this.intResult = (this.intStack[(--this.sp)] == 0 ? 0 : 1);
      break;
    case 23: 
      // Moves the top object into lastPopped and nulls its slot, but keeps sp, so the slot still
      // counts as occupied.
      this.lastPopped = this.objectStack[(this.sp - 1)];
      this.objectStack[(this.sp - 1)] = null;
      break;
    case 24: 
      this.intStack[(this.sp++)] = 71;
      this.intStack[(this.sp++)] = 0;
      break;
    case 25: 
      // Integer division truncates toward zero, so -7 divided by 2 gives -3. A zero divisor throws
      // ArithmeticException.
      this.sp -= 1;this.intStack[(this.sp - 1)] /= this.intStack[this.sp];
      break;
    case 26: 
      // Pops the top int into intResult. Instruction 91 reads the top without popping.
      this.intResult = this.intStack[(--this.sp)];
      break;
    case 27: 
      this.intStack[(this.sp++)] = 0;
      break;
    case 28: 
      this.intStack[(this.sp++)] = 1;
      break;
    case 29: 
      // Nulls every object entry below sp before the reset so the array keeps no references. Int
      // and long entries are not cleared.
      for (int i = this.sp - 1; i >= 0; i--) {
        this.objectStack[i] = null;
      }
      this.sp = 0;
      this.objectStack[(this.sp++)] = this.initialValue;
      break;
    case 30: 
      // Pushes two slots: the seeded object, then the seeded int above it.
      this.objectStack[(this.sp++)] = this.objectStack[8];
      this.intStack[(this.sp++)] = this.intStack[9];
      break;
    case 31: 
      this.intStack[(this.sp++)] = 2;
      this.intStack[(this.sp++)] = 2;
      // Because 2 % 2 is 0, the net effect is a single push of 0.
      this.sp -= 1;this.intStack[(this.sp - 1)] = (this.intStack[(this.sp - 1)] % this.intStack[this.sp]);
      break;
    case 32: 
      this.intStack[(this.sp++)] = 1;
      break;
    case 33: 
      this.intStack[this.sp] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp + 1)] = this.intStack[(this.sp - 1)];
      this.sp += 2;
      break;
    case 34: 
      this.intStack[this.sp] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp + 1)] = this.intStack[(this.sp - 1)];
      this.sp += 2;
      this.intStack[(this.sp++)] = -1;
      break;
    case 35: 
      this.sp -= 1;this.intStack[(this.sp - 1)] ^= this.intStack[this.sp];
      break;
    case 36: 
      this.sp -= 1;this.intStack[(this.sp - 1)] &= this.intStack[this.sp];
      break;
    case 37: 
      // Applies dup_x2 and pops the copy, which rotates c b a into a c b. Copying the top pair
      // afterwards gives a c b c b.
      this.intStack[(this.sp++)] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp - 2)] = this.intStack[(this.sp - 3)];
      this.intStack[(this.sp - 3)] = this.intStack[(this.sp - 4)];
      this.intStack[(this.sp - 4)] = this.intStack[(this.sp - 1)];
      this.objectStack[(--this.sp)] = null;
      this.intStack[this.sp] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp + 1)] = this.intStack[(this.sp - 1)];
      this.sp += 2;
      break;
    case 38: 
      // Rotates the top three slots so the former top ends up beneath the other two.
      this.intStack[(this.sp++)] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp - 2)] = this.intStack[(this.sp - 3)];
      this.intStack[(this.sp - 3)] = this.intStack[(this.sp - 4)];
      this.intStack[(this.sp - 4)] = this.intStack[(this.sp - 1)];
      this.objectStack[(--this.sp)] = null;
      break;
    case 39: 
      // Stack d c b a collapses to d + (c | (b & a)). With 1, 2, 6, 3 that is 1 + (2 | 2) = 3.
      this.sp -= 1;this.intStack[(this.sp - 1)] &= this.intStack[this.sp];
      this.sp -= 1;this.intStack[(this.sp - 1)] |= this.intStack[this.sp];
      this.sp -= 1;this.intStack[(this.sp - 1)] += this.intStack[this.sp];
      break;
    case 40: 
      this.intStack[(this.sp++)] = this.intStack[(this.sp - 2)];
      break;
    case 41: 
      this.intStack[(this.sp++)] = 128;
      // The remainder by 128 keeps the sign, so -5 stays -5 and 300 becomes 44.
      this.sp -= 1;this.intStack[(this.sp - 1)] = (this.intStack[(this.sp - 1)] % this.intStack[this.sp]);
      break;
    case 42: 
      this.intResult = (this.intStack[(--this.sp)] == 0 ? 1 : 0);
      break;
    case 43: 
      this.intStack[(this.sp++)] = this.intStack[9];
      break;
    case 44: 
      // Pushes a slot whose object entry is null.
      this.objectStack[(this.sp++)] = null;
      break;
    case 45: 
      this.longStack[(this.sp++)] = this.longStack[9];
      break;
    case 46: 
      // Long counterpart of instruction 20: reads the long at readPos and advances it.
      this.longResult = this.longStack[(this.readPos++)];
      break;
    case 47: 
      this.intStack[(this.sp++)] = 121;
      break;
    case 48: 
      // Stack b a becomes b, -a, b, a. The top is negated, the pair is copied, and the top of the
      // copy is negated back.
      this.intStack[(this.sp - 1)] = (-this.intStack[(this.sp - 1)]);
      this.intStack[this.sp] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp + 1)] = this.intStack[(this.sp - 1)];
      this.sp += 2;
      this.intStack[(this.sp - 1)] = (-this.intStack[(this.sp - 1)]);
      break;
    case 49: 
      // XORs the top two slots, then rotates the result beneath the next two slots.
      this.sp -= 1;this.intStack[(this.sp - 1)] ^= this.intStack[this.sp];
      this.intStack[(this.sp++)] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp - 2)] = this.intStack[(this.sp - 3)];
      this.intStack[(this.sp - 3)] = this.intStack[(this.sp - 4)];
      this.intStack[(this.sp - 4)] = this.intStack[(this.sp - 1)];
      this.objectStack[(--this.sp)] = null;
      break;
    case 50: 
      // Stack c b a becomes c | (b & a).
      this.sp -= 1;this.intStack[(this.sp - 1)] &= this.intStack[this.sp];
      this.sp -= 1;this.intStack[(this.sp - 1)] |= this.intStack[this.sp];
      break;
    case 51: 
      // Shifts, then applies dup_x2, leaving the result both on top and three slots down.
      this.sp -= 1;this.intStack[(this.sp - 1)] <<= this.intStack[this.sp];
      this.intStack[(this.sp++)] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp - 2)] = this.intStack[(this.sp - 3)];
      this.intStack[(this.sp - 3)] = this.intStack[(this.sp - 4)];
      this.intStack[(this.sp - 4)] = this.intStack[(this.sp - 1)];
      break;
    case 52: 
      this.sp -= 1;this.intStack[(this.sp - 1)] &= this.intStack[this.sp];
      this.intStack[(this.sp++)] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp - 2)] = this.intStack[(this.sp - 3)];
      this.intStack[(this.sp - 3)] = this.intStack[(this.sp - 4)];
      this.intStack[(this.sp - 4)] = this.intStack[(this.sp - 1)];
      break;
    case 53: 
      // Swaps the top two ints.
      int temp = this.intStack[(this.sp - 1)];
      this.intStack[(this.sp - 1)] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp - 2)] = temp;
      break;
    case 54: 
      // XOR with -1 flips every bit, so 5 becomes -6.
      this.intStack[(this.sp++)] = -1;
      this.sp -= 1;this.intStack[(this.sp - 1)] ^= this.intStack[this.sp];
      break;
    case 55: 
      // Stack d c b a becomes d - (c | (b & a)).
      this.sp -= 1;this.intStack[(this.sp - 1)] &= this.intStack[this.sp];
      this.sp -= 1;this.intStack[(this.sp - 1)] |= this.intStack[this.sp];
      this.sp -= 1;this.intStack[(this.sp - 1)] -= this.intStack[this.sp];
      break;
    case 56: 
      // Keeps the top and pushes its remainder by 128 above it.
      this.intStack[(this.sp++)] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp++)] = 128;
      this.sp -= 1;this.intStack[(this.sp - 1)] = (this.intStack[(this.sp - 1)] % this.intStack[this.sp]);
      break;
    case 57: 
      this.intStack[(this.sp++)] = 59;
      break;
    case 58: 
      // Stack a becomes -a, -1, -a, -1.
      this.intStack[(this.sp - 1)] = (-this.intStack[(this.sp - 1)]);
      this.intStack[(this.sp++)] = -1;
      this.intStack[this.sp] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp + 1)] = this.intStack[(this.sp - 1)];
      this.sp += 2;
      break;
    case 59: 
      this.intStack[(this.sp++)] = -1;
      break;
    case 60: 
      // Pops the top, swaps the next two slots, then pushes -1.
      this.objectStack[(--this.sp)] = null;
      int temp1 = this.intStack[(this.sp - 1)];
      this.intStack[(this.sp - 1)] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp - 2)] = temp1;
      this.intStack[(this.sp++)] = -1;
      break;
    case 61: 
      // ORs the top two slots, swaps the result under the slot below, then pops that slot, so c b
      // a leaves only b | a where c was.
      this.sp -= 1;this.intStack[(this.sp - 1)] |= this.intStack[this.sp];
      int tmp = this.intStack[(this.sp - 1)];
      this.intStack[(this.sp - 1)] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp - 2)] = tmp;
      this.objectStack[(--this.sp)] = null;
      break;
    case 62: 
      // Stack b a becomes (b | a) << 1, so 4 and 1 give 10.
      this.sp -= 1;this.intStack[(this.sp - 1)] |= this.intStack[this.sp];
      this.intStack[(this.sp++)] = 1;
      this.sp -= 1;this.intStack[(this.sp - 1)] <<= this.intStack[this.sp];
      break;
    case 63: 
      // The dup_x2 pattern on its own.
      this.intStack[(this.sp++)] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp - 2)] = this.intStack[(this.sp - 3)];
      this.intStack[(this.sp - 3)] = this.intStack[(this.sp - 4)];
      this.intStack[(this.sp - 4)] = this.intStack[(this.sp - 1)];
      break;
    case 64: 
      // Stack c b a becomes c - (b ^ -a).
      this.intStack[(this.sp - 1)] = (-this.intStack[(this.sp - 1)]);
      this.sp -= 1;this.intStack[(this.sp - 1)] ^= this.intStack[this.sp];
      this.sp -= 1;this.intStack[(this.sp - 1)] -= this.intStack[this.sp];
      break;
    case 65: 
      // Pushes 1 and negates it, a net push of -1.
      this.intStack[(this.sp++)] = 1;
      this.intStack[(this.sp - 1)] = (-this.intStack[(this.sp - 1)]);
      break;
    case 66: 
      this.sp -= 1;this.intStack[(this.sp - 1)] -= this.intStack[this.sp];
      break;
    case 67: 
      this.intStack[(this.sp++)] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp++)] = 128;
      break;
    case 68: 
      this.objectStack[(this.sp++)] = this.objectStack[8];
      this.longStack[(this.sp++)] = this.longStack[9];
      break;
    case 69: 
      // Replaces the top object with its length as an int. The object must be an int[], otherwise
      // ClassCastException is thrown, and null throws NullPointerException.
      Object arrayRef = this.objectStack[(this.sp - 1)];
      this.objectStack[(this.sp - 1)] = null;
      this.intStack[(this.sp - 1)] = ((int[])arrayRef).length;
      break;
    case 70: 
      this.intStack[(this.sp++)] = 2;
      this.intStack[(this.sp++)] = 2;
      break;
    case 71: 
      // After the remainder, the result slot is popped as well, so both operands are consumed and
      // nothing is left.
      this.sp -= 1;this.intStack[(this.sp - 1)] = (this.intStack[(this.sp - 1)] % this.intStack[this.sp]);
      this.objectStack[(--this.sp)] = null;
      break;
    case 72: 
      this.intStack[(this.sp++)] = 75;
      break;
    case 73: 
      // Copies the top pair, ANDs the copies, then pushes -1, so 6, 3 becomes 6, 3, 2, -1.
      this.intStack[this.sp] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp + 1)] = this.intStack[(this.sp - 1)];
      this.sp += 2;
      this.sp -= 1;this.intStack[(this.sp - 1)] &= this.intStack[this.sp];
      this.intStack[(this.sp++)] = -1;
      break;
    case 74: 
      // Rotates the top three so the top goes two slots down, pops the copy, then ORs the new top
      // two.
      this.intStack[(this.sp++)] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp - 2)] = this.intStack[(this.sp - 3)];
      this.intStack[(this.sp - 3)] = this.intStack[(this.sp - 4)];
      this.intStack[(this.sp - 4)] = this.intStack[(this.sp - 1)];
      this.objectStack[(--this.sp)] = null;
      this.sp -= 1;this.intStack[(this.sp - 1)] |= this.intStack[this.sp];
      break;
    case 75: 
      // Computes (b & a) << 1, so 7 and 5 give 10.
      this.sp -= 1;this.intStack[(this.sp - 1)] &= this.intStack[this.sp];
      this.intStack[(this.sp++)] = 1;
      this.sp -= 1;this.intStack[(this.sp - 1)] <<= this.intStack[this.sp];
      break;
    case 76: 
      // Adds the top two, then pushes a copy of the sum and 128 above it.
      this.sp -= 1;this.intStack[(this.sp - 1)] += this.intStack[this.sp];
      this.intStack[(this.sp++)] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp++)] = 128;
      break;
    case 77: 
      this.intStack[(this.sp++)] = 80;
      this.intStack[(this.sp++)] = 0;
      this.sp -= 1;this.intStack[(this.sp - 1)] /= this.intStack[this.sp];
      break;
    case 78: 
      this.intStack[(this.sp++)] = 8;
      break;
    case 79: 
      this.intStack[(this.sp++)] = 85;
      break;
    case 80: 
      // Pushes longInput as a long slot, so set it before this instruction.
      this.longStack[(this.sp++)] = this.longInput;
      break;
    case 81: 
      // Copies the top long into longResult without popping it.
      this.longResult = this.longStack[(this.sp - 1)];
      break;
    case 82: 
      this.intStack[(this.sp++)] = 83;
      break;
    case 83: 
      // Adds the top two and duplicates the sum.
      this.sp -= 1;this.intStack[(this.sp - 1)] += this.intStack[this.sp];
      this.intStack[(this.sp++)] = this.intStack[(this.sp - 2)];
      break;
    case 84: 
      // When x is on top, this leaves x, -45, x, -45.
      this.intStack[(this.sp++)] = 45;
      this.intStack[(this.sp - 1)] = (-this.intStack[(this.sp - 1)]);
      this.intStack[this.sp] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp + 1)] = this.intStack[(this.sp - 1)];
      this.sp += 2;
      break;
    case 85: 
      // Stack b a becomes b, -a, b ^ -a.
      this.intStack[(this.sp - 1)] = (-this.intStack[(this.sp - 1)]);
      this.intStack[this.sp] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp + 1)] = this.intStack[(this.sp - 1)];
      this.sp += 2;
      this.sp -= 1;this.intStack[(this.sp - 1)] ^= this.intStack[this.sp];
      break;
    case 86: 
      // Computes c | (b & a), then pushes 1.
      this.sp -= 1;this.intStack[(this.sp - 1)] &= this.intStack[this.sp];
      this.sp -= 1;this.intStack[(this.sp - 1)] |= this.intStack[this.sp];
      this.intStack[(this.sp++)] = 1;
      break;
    case 87: 
      // Shifts, then rotates the result beneath the next two slots and pops the copy.
      this.sp -= 1;this.intStack[(this.sp - 1)] <<= this.intStack[this.sp];
      this.intStack[(this.sp++)] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp - 2)] = this.intStack[(this.sp - 3)];
      this.intStack[(this.sp - 3)] = this.intStack[(this.sp - 4)];
      this.intStack[(this.sp - 4)] = this.intStack[(this.sp - 1)];
      this.objectStack[(--this.sp)] = null;
      break;
    case 88: 
      // Stack b a becomes b, -a, b, -a, -1.
      this.intStack[(this.sp - 1)] = (-this.intStack[(this.sp - 1)]);
      this.intStack[this.sp] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp + 1)] = this.intStack[(this.sp - 1)];
      this.sp += 2;
      this.intStack[(this.sp++)] = -1;
      break;
    case 89: 
      // ORs the top two, negates the result, then copies the top pair.
      this.sp -= 1;this.intStack[(this.sp - 1)] |= this.intStack[this.sp];
      this.intStack[(this.sp - 1)] = (-this.intStack[(this.sp - 1)]);
      this.intStack[this.sp] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp + 1)] = this.intStack[(this.sp - 1)];
      this.sp += 2;
      break;
    case 90: 
      // Pops the top, then d c b collapses to d + (c | b).
      this.objectStack[(--this.sp)] = null;
      this.sp -= 1;this.intStack[(this.sp - 1)] |= this.intStack[this.sp];
      this.sp -= 1;this.intStack[(this.sp - 1)] += this.intStack[this.sp];
      break;
    case 91: 
      this.intResult = this.intStack[(this.sp - 1)];
      break;
    case 92: 
      // Stack b a becomes b ^ ~a, which equals ~(b ^ a), so 5 and 3 give -7.
      this.intStack[(this.sp++)] = -1;
      this.sp -= 1;this.intStack[(this.sp - 1)] ^= this.intStack[this.sp];
      this.sp -= 1;this.intStack[(this.sp - 1)] ^= this.intStack[this.sp];
      break;
    case 93: 
      // Pops the top, negates the next slot, then copies the top pair.
      this.objectStack[(--this.sp)] = null;
      this.intStack[(this.sp - 1)] = (-this.intStack[(this.sp - 1)]);
      this.intStack[this.sp] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp + 1)] = this.intStack[(this.sp - 1)];
      this.sp += 2;
      break;
    case 94: 
      // Stack c b a becomes a, c & b after the rotation, pop and AND.
      this.intStack[(this.sp++)] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp - 2)] = this.intStack[(this.sp - 3)];
      this.intStack[(this.sp - 3)] = this.intStack[(this.sp - 4)];
      this.intStack[(this.sp - 4)] = this.intStack[(this.sp - 1)];
      this.objectStack[(--this.sp)] = null;
      this.sp -= 1;this.intStack[(this.sp - 1)] &= this.intStack[this.sp];
      break;
    case 95: 
      // Stack b a becomes b & -a, so 12 and 4 give 12.
      this.intStack[(this.sp - 1)] = (-this.intStack[(this.sp - 1)]);
      this.sp -= 1;this.intStack[(this.sp - 1)] &= this.intStack[this.sp];
      break;
    case 96: 
      // Stack b a becomes b | -a.
      this.intStack[(this.sp - 1)] = (-this.intStack[(this.sp - 1)]);
      this.sp -= 1;this.intStack[(this.sp - 1)] |= this.intStack[this.sp];
      break;
    case 97: 
      this.intStack[(this.sp++)] = 23;
      break;
    case 98: 
      this.intStack[(this.sp - 1)] = (-this.intStack[(this.sp - 1)]);
      this.intStack[(this.sp++)] = this.intStack[(this.sp - 2)];
      break;
    case 99: 
      // Negating and then flipping all bits yields a - 1, so 5 becomes 4.
      this.intStack[(this.sp - 1)] = (-this.intStack[(this.sp - 1)]);
      this.intStack[(this.sp++)] = -1;
      this.sp -= 1;this.intStack[(this.sp - 1)] ^= this.intStack[this.sp];
      break;
    case 100: 
      // Swapping and then popping drops the second slot and keeps the top, so b a becomes a.
      int tmp20 = this.intStack[(this.sp - 1)];
      this.intStack[(this.sp - 1)] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp - 2)] = tmp20;
      this.objectStack[(--this.sp)] = null;
      break;
    case 101: 
      // Subtracts, then pushes a copy of the difference and 128 above it.
      this.sp -= 1;this.intStack[(this.sp - 1)] -= this.intStack[this.sp];
      this.intStack[(this.sp++)] = this.intStack[(this.sp - 2)];
      this.intStack[(this.sp++)] = 128;
      break;
    default: 
      return bcidx;
    }
    return 0;
  }
}
