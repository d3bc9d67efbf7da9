/*
 * Interprets numbered instructions one at a time over five fixed ten-slot stacks that share a
 * single pointer, sp, so an int push and an object push land at the same index. Callers set
 * inputValue and operand before the steps that read them, then pick up results from intOut and
 * register. The constructors seed object slots 8 and 9, which sit inside the same arrays, so a
 * stack deeper than eight entries overwrites them, and going past ten throws
 * ArrayIndexOutOfBoundsException. Instruction 23 marks an argument window that instructions 24 and
 * 37 then read upward.
 */
package com.fennevio.androidsdk.goid.internal;

public class StackMachine {
   private final int[] intStack = new int[10];
   private final long[] longStack = new long[10];
   private final float[] floatStack = new float[10];
   private final double[] doubleStack = new double[10];
   private final Object[] objectStack = new Object[10];
   /**
    * Index of the next free slot in every stack; the top value sits at sp - 1.
    */
   private int sp;
   /**
    * Stays -1 until instruction 23 runs; reading through it earlier indexes -1 and throws.
    */
   private int argPointer;
   public Object inputValue;
   public long longValue;
   public float floatValue;
   public double doubleValue;
   /**
    * Read by instruction 6 as a value to push and by 23 as a count of entries to drop.
    */
   public int operand;
   public int intOut;
   public long longOut;
   public float floatOut;
   public double doubleOut;
   public Object register;

   public StackMachine(Object inputValue) {
	   // The value survives as long as no more than eight entries are on the stack.
	   this.objectStack[8] = inputValue;
	   this.sp = 0;
	   this.argPointer = -1;
   }

   public StackMachine(Object inputValue, Object secondValue) {
	   this.objectStack[8] = inputValue;
	   // Instruction 38 pushes this value; with the one-argument constructor slot 9 stays null.
	   this.objectStack[9] = secondValue;
	   this.sp = 0;
	   this.argPointer = -1;
   }
   
   // Executes one instruction; returns 0 when handled, otherwise the unknown instruction.
   public int step(int instruction) {
      switch(instruction) {
      case 1:
         // Pushes the current inputValue field, not the value the constructor put in slot 8.
         this.objectStack[this.sp++] = this.inputValue;
         return 0;
      case 2:
         this.intStack[this.sp++] = 2;
         this.intStack[this.sp++] = 2;
         return 0;
      case 3:
         --this.sp;
         // Trace with [7, 3]: 7 % 3 = 1 lands in slot 0, then sp drops to 0, so the remainder sits
         // just above the stack; a zero divisor throws ArithmeticException.
         this.intStack[this.sp - 1] %= this.intStack[this.sp];
         this.sp--;
         objectStack[sp] = null;
         return 0;
      case 4:
         // Instructions 4 and 5 leave through the shared return at the end instead of returning
         // here.
         break;
      case 5:
         Object tmp = objectStack[this.sp - 1];
         objectStack[this.sp - 1] = null;
         // The object slot stays counted in sp even though it is now null.
         this.register = tmp;
         break;
      case 6:
         this.intStack[this.sp++] = operand;
         return 0;
      case 7:
         this.intStack[this.sp++] = 119;
         // Pushes -119, then the next three lines duplicate the top two ints: [a] becomes [a,
         // -119, a, -119].
         this.intStack[this.sp - 1] = -intStack[this.sp - 1];
         this.sp += 2;
         this.intStack[this.sp - 1] = this.intStack[this.sp - 3];
         this.intStack[this.sp - 2] = this.intStack[this.sp - 4];
         return 0;
      case 8:
         this.intStack[this.sp - 1] = -this.intStack[this.sp - 1];
         return 0;
      case 9:
         this.sp += 2;
         this.intStack[this.sp - 1] = this.intStack[this.sp - 3];
         this.intStack[this.sp - 2] = this.intStack[this.sp - 4];
         this.sp--;
         // Duplicates the top two, then ANDs them: [a, b] becomes [a, b, a & b].
         this.intStack[this.sp - 1] &= this.intStack[this.sp];
         return 0;
      case 10:
         this.intStack[this.sp++] = -1;
         return 0;
      case 11:
         --this.sp;
         this.intStack[this.sp - 1] ^= this.intStack[this.sp];
         return 0;
      case 12:
         // Java evaluates the index sp++ before the right side, so this copies the top into a new
         // slot; the shifts then rotate the top three, turning [a, b, c] into [c, a, b].
         this.intStack[this.sp++] = this.intStack[this.sp - 2];
         this.intStack[this.sp - 2] = this.intStack[this.sp - 3];
         this.intStack[this.sp - 3] = this.intStack[this.sp - 4];
         this.intStack[this.sp - 4] = this.intStack[this.sp - 1];
         this.sp--;
         objectStack[sp] = null;
         return 0;
      case 13:
         --this.sp;
         this.intStack[this.sp - 1] |= this.intStack[this.sp];
         this.sp--;
         this.intStack[this.sp - 1] &= this.intStack[this.sp];
         return 0;
      case 14:
         this.intStack[this.sp++] = this.intStack[this.sp - 2];
         this.intStack[this.sp - 2] = this.intStack[this.sp - 3];
         this.intStack[this.sp - 3] = this.intStack[this.sp - 4];
         this.intStack[this.sp - 4] = this.intStack[this.sp - 1];
         this.sp--;
         objectStack[sp] = null;
         // Same rotation as instruction 12, followed by negating the new top.
         this.intStack[this.sp - 1] = -this.intStack[this.sp - 1];
         return 0;
      case 15:
         this.sp += 2;
         this.intStack[this.sp - 1] = this.intStack[this.sp - 3];
         this.intStack[this.sp - 2] = this.intStack[this.sp - 4];
         this.intStack[this.sp++] = -1;
         return 0;
      case 16:
         --this.sp;
         this.intStack[this.sp - 1] ^= this.intStack[this.sp];
         this.sp--;
         this.intStack[this.sp - 1] ^= this.intStack[this.sp];
         return 0;
      case 17:
         --this.sp;
         objectStack[sp] = null;
         --this.sp;
         // Drops the top, ANDs the next two, then pushes 1: [a, b, c] becomes [a & b, 1].
         this.intStack[this.sp - 1] &= this.intStack[this.sp];
         this.intStack[this.sp++] = 1;
         return 0;
      case 18:
         --this.sp;
         this.intStack[this.sp - 1] <<= this.intStack[this.sp];
         this.sp += 2;
         this.intStack[this.sp - 1] = this.intStack[this.sp - 3];
         this.intStack[this.sp - 2] = this.intStack[this.sp - 4];
         return 0;
      case 19:
         --this.sp;
         this.intStack[this.sp - 1] &= this.intStack[this.sp];
         this.intStack[this.sp++] = this.intStack[this.sp - 2];
         this.intStack[this.sp - 2] = this.intStack[this.sp - 3];
         this.intStack[this.sp - 3] = this.intStack[this.sp - 4];
         this.intStack[this.sp - 4] = this.intStack[this.sp - 1];
         return 0;
      case 20:
         --this.sp;
         objectStack[sp] = null;
         return 0;
      case 21:
         --this.sp;
         this.intStack[this.sp - 1] |= this.intStack[this.sp];
         return 0;
      case 22:
         --this.sp;
         // [a, b] becomes [a + b, a + b, 128].
         this.intStack[this.sp - 1] += this.intStack[this.sp];
         this.intStack[this.sp++] = this.intStack[this.sp - 2];
         this.intStack[this.sp++] = 128;
         return 0;
      case 23:
         // Drops operand entries and points argPointer at the lowest dropped one, so with sp 5 and
         // operand 2 both become 3.
         this.argPointer = this.sp -= this.operand;
         return 0;
      case 24:
         // Reads arguments in the order they were pushed, without moving sp.
         this.intOut = this.intStack[this.argPointer++];
         return 0;
      case 25:
         --this.sp;
         this.intStack[this.sp - 1] %= this.intStack[this.sp];
         return 0;
      case 26:
         this.intStack[this.sp++] = 2;
         return 0;
      case 27:
         --this.sp;
         // Pops the top and stores 1 if it was zero, otherwise 0.
         this.intOut = this.intStack[this.sp] != 0?0:1;
         return 0;
      case 28:
         this.intStack[this.sp++] = 39;
         return 0;
      case 29:
         // Duplicates the top two ints: [a, b] becomes [a, b, a, b].
         this.sp += 2;
         this.intStack[this.sp - 1] = this.intStack[this.sp - 3];
         this.intStack[this.sp - 2] = this.intStack[this.sp - 4];
         return 0;
      case 30:
         --this.sp;
         this.intStack[this.sp - 1] ^= this.intStack[this.sp];
         this.sp--;
         this.intStack[this.sp - 1] &= this.intStack[this.sp];
         return 0;
      case 31:
         this.intStack[this.sp++] = this.intStack[this.sp - 2];
         this.intStack[this.sp - 2] = this.intStack[this.sp - 3];
         this.intStack[this.sp - 3] = this.intStack[this.sp - 4];
         this.intStack[this.sp - 4] = this.intStack[this.sp - 1];
         this.sp--;
         objectStack[sp] = null;
         // After the rotation the top two swap, so [a, b, c] ends as [c, b, a].
         int top = this.intStack[this.sp - 1];
         this.intStack[this.sp - 1] = this.intStack[this.sp - 2];
         this.intStack[this.sp - 2] = top;
         return 0;
      case 32:
         --this.sp;
         this.intStack[this.sp - 1] &= this.intStack[this.sp];
         this.sp--;
         this.intStack[this.sp - 1] |= this.intStack[this.sp];
         this.intStack[this.sp++] = this.intStack[this.sp - 2];
         this.intStack[this.sp - 2] = this.intStack[this.sp - 3];
         this.intStack[this.sp - 3] = this.intStack[this.sp - 4];
         this.intStack[this.sp - 4] = this.intStack[this.sp - 1];
         return 0;
      case 33:
         --this.sp;
         this.intStack[this.sp - 1] &= this.intStack[this.sp];
         this.intStack[this.sp++] = 1;
         return 0;
      case 34:
         --this.sp;
         // [a, b, c] becomes a + (b << c); Java uses only the low five bits of c as the shift
         // count.
         this.intStack[this.sp - 1] <<= this.intStack[this.sp];
         --this.sp;
         this.intStack[this.sp - 1] += this.intStack[this.sp];
         return 0;
      case 35:
         this.intStack[this.sp++] = this.intStack[this.sp - 2];
         return 0;
      case 36:
         this.intStack[this.sp++] = 128;
         --this.sp;
         // Java's remainder keeps the dividend's sign, so -5 stays -5 rather than becoming 123.
         this.intStack[this.sp - 1] %= this.intStack[this.sp];
         return 0;
      case 37:
         this.register = objectStack[this.argPointer++];
         // Clears the slot it read, so each argument can be taken only once.
         objectStack[argPointer - 1] = null;
         return 0;
      case 38:
         this.objectStack[this.sp++] = this.objectStack[9];
         return 0;
      case 39:
         this.intStack[this.sp++] = 2;
         this.intStack[this.sp++] = 2;
         --this.sp;
         // Net effect pushes 0, since 2 % 2 leaves 0 on top.
         this.intStack[this.sp - 1] %= this.intStack[this.sp];
         return 0;
      case 40:
         this.intStack[this.sp++] = 91;
         return 0;
      case 41:
         this.sp += 2;
         this.intStack[this.sp - 1] = this.intStack[this.sp - 3];
         this.intStack[this.sp - 2] = this.intStack[this.sp - 4];
         this.intStack[this.sp++] = -1;
         --this.sp;
         // XOR with -1 flips every bit: [a, b] becomes [a, b, a, ~b].
         this.intStack[this.sp - 1] ^= this.intStack[this.sp];
         return 0;
      case 42:
         --this.sp;
         objectStack[sp] = null;
         --this.sp;
         this.intStack[this.sp - 1] &= this.intStack[this.sp];
         this.intStack[this.sp++] = this.intStack[this.sp - 2];
         this.intStack[this.sp - 2] = this.intStack[this.sp - 3];
         this.intStack[this.sp - 3] = this.intStack[this.sp - 4];
         this.intStack[this.sp - 4] = this.intStack[this.sp - 1];
         return 0;
      case 43:
         --this.sp;
         this.intStack[this.sp - 1] |= this.intStack[this.sp];
         this.sp += 2;
         this.intStack[this.sp - 1] = this.intStack[this.sp - 3];
         this.intStack[this.sp - 2] = this.intStack[this.sp - 4];
         --this.sp;
         // [a, b, c] becomes [a, b | c, a | b | c].
         this.intStack[this.sp - 1] |= this.intStack[this.sp];
         return 0;
      case 44:
         this.intStack[this.sp++] = 1;
         return 0;
      case 45:
         --this.sp;
         this.intStack[this.sp - 1] <<= this.intStack[this.sp];
         return 0;
      case 46:
         this.intStack[this.sp++] = this.intStack[this.sp - 2];
         this.intStack[this.sp - 2] = this.intStack[this.sp - 3];
         this.intStack[this.sp - 3] = this.intStack[this.sp - 4];
         this.intStack[this.sp - 4] = this.intStack[this.sp - 1];
         return 0;
      case 47:
         --this.sp;
         this.intStack[this.sp - 1] ^= this.intStack[this.sp];
         --this.sp;
         // [a, b, c] becomes [a - (b ^ c)].
         this.intStack[this.sp - 1] -= this.intStack[this.sp];
         return 0;
      case 48:
         this.intStack[this.sp++] = 128;
         return 0;
      case 49:
         this.intStack[this.sp] = 2;
         ++this.sp;
         --this.sp;
         // The 2 is written and then popped at once, so the top just becomes top % 2.
         this.intStack[this.sp - 1] %= this.intStack[this.sp];
         return 0;
      case 50:
         this.intStack[this.sp] = 15;
         ++this.sp;
         --this.sp;
         // Adds 15 to the top, then duplicates it.
         this.intStack[this.sp - 1] += this.intStack[this.sp];
         this.intStack[this.sp++] = this.intStack[this.sp - 2];
         return 0;
      case 51:
         this.objectStack[this.sp++] = null;
         this.intStack[this.sp - 1] = ((int[])this.objectStack[this.sp - 1]).length;
         objectStack[sp - 1] = null;
         return 0;
      case 52:
         this.intOut = this.intStack[--this.sp];
         return 0;
      case 53:
         this.intStack[this.sp++] = 70;
         return 0;
      case 54:
         this.intStack[this.sp++] = 74;
         return 0;
      case 55:
         // Only slots below sp are cleared, so seeded slots 8 and 9 survive while sp is at most 8.
         for(int j = this.sp - 1; j >= 0; --j) {
            this.objectStack[j] = null;
         }

         this.sp = 0;
         this.objectStack[this.sp++] = this.inputValue;
         return 0;
      default:
         // Unknown codes come back unchanged; code 0 also lands here and returns 0, the same as a
         // handled instruction.
         return instruction;
      }

      // Only instructions 4 and 5 reach this return.
      return 0;
   }
}
