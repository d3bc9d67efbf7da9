/*
 * Runs single numeric opcodes against five parallel typed stacks of eleven slots each, which share
 * one stackTop, so an int and an object pushed at the same depth sit at the same index in
 * different arrays. The caller sets public fields such as input, longInput and frameSize, calls
 * execute once per opcode, and reads results from result and intScratch. Opcode 3 fixes readIndex,
 * which opcodes 4 and 10 then walk upward. The constructors leave readIndex at -1, so those reads
 * need opcode 3 first. Slots 8 to 10 are part of the same object array, so a push that reaches
 * index 8 writes over a constructor value.
 */
package com.fennevio.androidsdk.goid.internal;

/**
 * Small stack machine. Slots 8 to 10 of the object stack hold the values given
 * to the constructor.
 */
public class ScriptVm {
   private final int[] intStack = new int[11];
   private final long[] longStack = new long[11];
   private final float[] floatStack = new float[11];
   private final double[] doubleStack = new double[11];
   private final Object[] objectStack = new Object[11];
   /**
    * Next free index for every stack; binary opcodes pop the top entry and leave their result in
    * the slot below it.
    */
   private int stackTop;
   /**
    * Base of the frame cut off by opcode 3; -1 until that opcode runs.
    */
   private int readIndex;
   public int intScratch;
   public long longScratch;
   public float floatScratch;
   public double doubleScratch;
   public float floatAccumulator;
   public Object result;
   public Object input;
   public long longInput;
   public double doubleInput;
   /**
    * Count of entries opcode 3 drops, also pushed as an int by opcode 5.
    */
   public int frameSize;

   /**
    * Runs one opcode. Returns 0 when the opcode is known, otherwise the opcode itself.
    */
   public int execute(int op) {
      switch(op) {
      case 1:
         this.objectStack[this.stackTop++] = this.input;
         return 0;
      case 2:
         // Pops the top object and clears its slot, then stores it in slot 10, replacing the third
         // constructor value.
         Object value = this.objectStack[--this.stackTop];
         this.objectStack[this.stackTop] = null;
         this.objectStack[10] = value;
         return 0;
      case 3:
         // Rewinds the stack by frameSize and reads the dropped entries from the new top upward:
         // with stackTop 5 and frameSize 2, both become 3 and opcode 4 reads index 3, then 4.
         this.readIndex = this.stackTop -= this.frameSize;
         return 0;
      case 4:
         // Reads the next frame entry and clears it; the slot was already below stackTop after
         // opcode 3.
         this.result = this.objectStack[this.readIndex++];
         this.objectStack[this.readIndex - 1] = null;
         return 0;
      case 5:
         this.intStack[this.stackTop++] = this.frameSize;
         return 0;
      case 6:
         this.objectStack[this.stackTop++] = this.objectStack[8];
         return 0;
      case 7:
         this.intScratch = this.intStack[--this.stackTop];
         return 0;
      case 8:
         this.objectStack[this.stackTop++] = this.objectStack[9];
         return 0;
      case 9:
         this.objectStack[this.stackTop++] = this.objectStack[8];
         // Takes two stack positions: the object sits at index t and the int 1 at index t+1.
         this.intStack[this.stackTop++] = 1;
         return 0;
      case 10:
         this.intScratch = this.intStack[this.readIndex++];
         return 0;
      case 11:
         this.objectStack[this.stackTop++] = this.objectStack[10];
         return 0;
      case 12:
         this.stackTop -= 2;
         Object lhs = this.objectStack[this.stackTop];
         this.objectStack[this.stackTop] = null;
         Object rhs = this.objectStack[this.stackTop + 1];
         this.objectStack[this.stackTop + 1] = null;
         // Reference identity, not equals: two distinct but equal strings give 0.
         this.intScratch = lhs == rhs ? 1 : 0;
         return 0;
      case 13:
         // takes the top object without moving the stack pointer
         this.result = this.objectStack[this.stackTop - 1];
         // The slot stays counted in stackTop, so a later pop there reads null.
         this.objectStack[this.stackTop - 1] = null;
         return 0;
      case 14:
         this.intStack[this.stackTop++] = 0;
         return 0;
      case 15:
         this.longStack[this.stackTop++] = this.longInput;
         return 0;
      case 16:
         this.intStack[this.stackTop++] = 0;
         this.intStack[this.stackTop++] = 0;
         return 0;
      case 17:
         this.longStack[this.stackTop++] = 0L;
         // Pushes 0L, then replaces the long below it with its sign as an int (-1, 0 or 1) and
         // pops the 0L; stackTop ends where it started, so a long 5 on top becomes int 1.
         this.intStack[this.stackTop - 1 - 1] = Long.compare(this.longStack[this.stackTop - 1 - 1], this.longStack[--this.stackTop]);
         return 0;
      case 18:
         // Java takes the left index before the pop, so this adds the top to the entry below it: 3
         // then 4 gives 7.
         this.intStack[this.stackTop - 1 - 1] += this.intStack[--this.stackTop];
         return 0;
      case 19:
         // Keeps the low 16 bits unsigned: 65601 becomes 65, -1 becomes 65535.
         this.intStack[this.stackTop - 1] = (char)this.intStack[this.stackTop - 1];
         return 0;
      case 20:
         this.intStack[this.stackTop++] = 46;
         return 0;
      case 21:
         // Second minus top: 10 then 3 gives 7.
         this.intStack[this.stackTop - 1 - 1] -= this.intStack[--this.stackTop];
         return 0;
      case 22:
         this.intStack[this.stackTop++] = 2;
         this.intStack[this.stackTop++] = 2;
         // 2 % 2, so the net effect is pushing a single 0.
         this.intStack[this.stackTop - 1 - 1] %= this.intStack[--this.stackTop];
         return 0;
      case 23:
         this.objectStack[--this.stackTop] = null;
         return 0;
      case 24:
         return 0;
      case 25:
         this.intStack[this.stackTop++] = 19;
         return 0;
      case 26:
         this.intStack[this.stackTop - 1 - 1] += this.intStack[--this.stackTop];
         // The sum sits at stackTop-1 after the pop, so this pushes a copy of it.
         this.intStack[this.stackTop++] = this.intStack[this.stackTop - 2];
         return 0;
      case 27:
         this.intStack[this.stackTop++] = 128;
         // Java remainder keeps the sign of the dividend: -130 gives -2, 300 gives 44.
         this.intStack[this.stackTop - 1 - 1] %= this.intStack[--this.stackTop];
         return 0;
      case 28:
         this.intStack[this.stackTop++] = 2;
         return 0;
      case 29:
         this.intStack[this.stackTop - 1 - 1] %= this.intStack[--this.stackTop];
         return 0;
      case 30:
         this.intScratch = this.intStack[--this.stackTop] != 0 ? 1 : 0;
         return 0;
      case 31:
         this.intStack[this.stackTop++] = 44;
         return 0;
      case 32:
         this.intStack[this.stackTop++] = 0;
         return 0;
      case 33:
         // Division truncates toward zero: -7 then 2 gives -3.
         this.intStack[this.stackTop - 1 - 1] /= this.intStack[--this.stackTop];
         return 0;
      case 34:
         this.intStack[this.stackTop++] = 89;
         this.intStack[this.stackTop - 1 - 1] += this.intStack[--this.stackTop];
         this.intStack[this.stackTop++] = this.intStack[this.stackTop - 2];
         return 0;
      case 35:
         this.intStack[this.stackTop++] = 128;
         return 0;
      case 36:
         this.intStack[this.stackTop++] = 2;
         // Parity with sign: 5 gives 1, -3 gives -1.
         this.intStack[this.stackTop - 1 - 1] %= this.intStack[--this.stackTop];
         return 0;
      case 37:
         this.intScratch = this.intStack[--this.stackTop] == 0 ? 1 : 0;
         return 0;
      case 38:
         this.intStack[this.stackTop++] = 87;
         return 0;
      case 39:
         this.intStack[this.stackTop++] = 0;
         this.intStack[this.stackTop - 1 - 1] /= this.intStack[--this.stackTop];
         return 0;
      case 40:
         this.intStack[this.stackTop++] = 97;
         return 0;
      case 41:
         this.intStack[this.stackTop++] = 31;
         return 0;
      case 42:
         this.intStack[this.stackTop++] = 1;
         return 0;
      case 43:
         this.intStack[this.stackTop++] = 49;
         return 0;
      case 44:
         this.intStack[this.stackTop++] = 10;
         return 0;
      case 45:
         // Clears only object slots below stackTop; slots at or above it, and the int and long
         // arrays, keep their values.
         for(int i = this.stackTop - 1; i >= 0; --i) {
            this.objectStack[i] = null;
         }

         // Restarts with input as the only stack entry.
         this.stackTop = 0 + 1;
         this.objectStack[0] = this.input;
         return 0;
      case 46:
         this.intStack[this.stackTop++] = 2;
         this.intStack[this.stackTop - 1 - 1] %= this.intStack[--this.stackTop];
         // The remainder is left at the popped index, so only the raw array still holds it.
         this.objectStack[--this.stackTop] = null;
         return 0;
      case 47:
         this.intStack[this.stackTop++] = 39;
         return 0;
      case 48:
         // Copies the top, then reduces only the copy: 300 on top becomes 300 under 44.
         this.intStack[this.stackTop++] = this.intStack[this.stackTop - 2];
         this.intStack[this.stackTop++] = 128;
         this.intStack[this.stackTop - 1 - 1] %= this.intStack[--this.stackTop];
         return 0;
      case 49:
         this.objectStack[this.stackTop++] = this.objectStack[9];
         this.objectStack[this.stackTop++] = this.objectStack[10];
         return 0;
      case 50:
         this.intStack[this.stackTop++] = 43;
         this.intStack[this.stackTop - 1 - 1] += this.intStack[--this.stackTop];
         this.intStack[this.stackTop++] = this.intStack[this.stackTop - 2];
         return 0;
      case 51:
         this.objectStack[this.stackTop++] = this.objectStack[8];
         this.objectStack[this.stackTop++] = this.objectStack[9];
         return 0;
      case 52:
         this.objectStack[this.stackTop++] = null;
         // Reads the array length into the int slot at the same index, then clears the object
         // reference.
         this.intStack[this.stackTop - 1] = ((int[])this.objectStack[this.stackTop - 1]).length;
         this.objectStack[this.stackTop - 1] = null;
         return 0;
      case 53:
         // Second-from-top remainder top, then pops one more slot and clears its object.
         this.intStack[this.stackTop - 1 - 1] %= this.intStack[--this.stackTop];
         this.objectStack[--this.stackTop] = null;
         return 0;
      case 54:
         this.intStack[this.stackTop++] = 21;
         this.intStack[this.stackTop - 1 - 1] += this.intStack[--this.stackTop];
         this.intStack[this.stackTop++] = this.intStack[this.stackTop - 2];
         return 0;
      case 55:
         this.intStack[this.stackTop++] = 119;
         this.intStack[this.stackTop - 1 - 1] += this.intStack[--this.stackTop];
         return 0;
      case 56:
         // Same copy as opcode 48, but 128 is left on the stack for a later opcode 29.
         this.intStack[this.stackTop++] = this.intStack[this.stackTop - 2];
         this.intStack[this.stackTop++] = 128;
         return 0;
      default:
         return op;
      }
   }

   /**
    * Slot 10 stays null with this constructor until opcode 2 sets it.
    */
   public ScriptVm(Object first, Object second) {
      this.objectStack[8] = first;
      this.objectStack[9] = second;
      this.stackTop = 0;
      this.readIndex = -1;
   }

   public ScriptVm(Object first, Object second, Object third) {
      this.objectStack[8] = first;
      this.objectStack[9] = second;
      this.objectStack[10] = third;
      this.stackTop = 0;
      this.readIndex = -1;
   }
}
