/*
 * Executes one opcode per call of execute against an eight-slot int stack and an eight-slot object
 * stack. The two stacks share a single stackPointer, so a push on either stack takes the slot
 * index the other stack also uses. Callers set the public input and operand fields, call execute
 * with a sequence of opcodes, and read the outcome from result or resultObject. Opcode 19 drops
 * operand slots and points readPointer at the dropped region, so opcodes 20 and 41 can read those
 * slots upward in order. Opcodes with no case come back unchanged from execute, and handled ones
 * return 0.
 */
package com.fennevio.androidsdk.goid.internal;

/**
 * Small interpreter working on fixed-size typed stacks.
 */
public class StackMachine {
    /**
     * Pushed by opcode 1 and put back in slot 0 by opcode 71. The one-argument constructor does
     * not set it, so it stays null until assigned.
     */
    public Object input;
    /**
     * Pushed as a value by opcode 6, and used by opcode 19 as the number of slots to drop.
     */
    public int operand;
    public double extraDouble;
    public float callFloat ;
    public float extraFloat;
    public double otherDouble;
    public long longValue;
    public long otherLong;
    /**
     * Written by opcodes 40, 22, 20 and 67, and keeps its last value while other opcodes run.
     */
    public int result;
    /**
     * Indexed by the shared stackPointer; any index outside 0 to 7 throws
     * ArrayIndexOutOfBoundsException, whether from a ninth push or a read below an empty stack.
     */
    private final int[] intStack = new int[8];
    private final long[] longStack = new long[8];
    private final float[] floatStack = new float[8];
    private final double[] doubleStack = new double[8];
    /**
     * Slot 7 holds the constructor argument, which opcode 42 reads. Several pops, such as 30 and
     * 48, also write null into the freed object slot, whichever stack the value came from.
     */
    private final Object[] objectStack = new Object[8];
    /**
     * Written by opcodes 5 and 41.
     */
    public Object resultObject;
    /**
     * Next free slot for both intStack and objectStack.
     */
    private int stackPointer = 0;
    /**
     * Starts at -1, so running opcode 20 or 41 before opcode 19 reads index -1 and throws.
     */
    private int readPointer = -1;

    public StackMachine() {
    }

    /**
     * Keeps the argument in objectStack[7] rather than in the input field, so opcode 42 pushes
     * this argument while opcode 1 pushes the field.
     */
    public StackMachine(Object input) {
        objectStack[7] = input;
        stackPointer = 0;
        readPointer = -1;
    }

    /**
     * Runs a single opcode. Returns 0 when the opcode is handled, otherwise the opcode itself.
     */
    public int execute(int index) {
        // Opcode 0 and any unlisted value reach default and come back as the return value, so
        // opcode 0 also returns 0.
        switch (index) {
            //LOAD_INPUT
            case 1:
                objectStack[stackPointer++] = input;
                return 0;
            case 6:
                intStack[stackPointer++] = operand;
                return 0;
            // Pushes -91, then copies the top two slots above themselves, so [5] becomes [5, -91,
            // 5, -91].
            case 7:
                intStack[stackPointer++] = 91;
                intStack[stackPointer - 1] = -intStack[stackPointer - 1];
                intStack[stackPointer + 1] = intStack[stackPointer - 1];
                intStack[stackPointer] = intStack[stackPointer - 2];
                stackPointer += 2;
                return 0;
            case 8:
                intStack[stackPointer - 1] = -intStack[stackPointer - 1];
                return 0;
            // XORs the top two values, then drops both. The XOR result stays in the slot just
            // above the new top, and that slot's object entry is set to null.
            case 15:
                intStack[stackPointer - 2] ^= intStack[stackPointer - 1];
                stackPointer -= 2;
                objectStack[stackPointer] = null;
                return 0;
            // For [1, 3, 2] this leaves [1 + (3 << 2)] = [13]; Java uses only the low five bits of
            // the shift count.
            case 17:
                intStack[stackPointer - 2] <<= intStack[stackPointer - 1];
                intStack[stackPointer - 3] += intStack[stackPointer - 2];
                stackPointer -= 2;
                return 0;
            // There is no return here, so after pushing 2 twice control falls into case 23, which
            // leaves 2 % 2. The net effect is one extra 0 on the stack.
            case 43:
                intStack[stackPointer++] = 2;
                intStack[stackPointer++] = 2;
            // Replaces the second slot with its remainder by the top and pops once. A zero top
            // throws ArithmeticException, and the sign follows the dividend, so [-7, 2] gives
            // [-1].
            case 23:
                intStack[stackPointer - 2] %= intStack[stackPointer - 1];
                stackPointer--;
                return 0;
            // Computes the same remainder as case 23 but drops both operands, so the remainder
            // sits one slot above the new top.
            case 3:
                intStack[stackPointer - 2] %= intStack[stackPointer - 1];
                stackPointer -= 2;
                objectStack[stackPointer] = null;
                return 0;
            // Drops operand slots at once and sets readPointer to the new top, so opcodes 20 and
            // 41 can walk the dropped values from the bottom up. With stackPointer 5 and operand
            // 3, both become 2.
            case 19:
                readPointer = (stackPointer -= operand);
                return 0;
            case 2:
                intStack[stackPointer++] = 2;
                intStack[stackPointer++] = 2;
                return 0;
            case 4:
                return 0;
            // Copies the top object into resultObject and nulls its slot without moving
            // stackPointer, so the int in that slot stays live.
            case 5:
                resultObject = objectStack[stackPointer - 1];
                objectStack[stackPointer - 1] = null;
                return 0;
            // [a, b] becomes [a, b, a & b, -1]: the pair is copied, ANDed, and the top slot
            // overwritten with -1.
            case 9:
                intStack[stackPointer + 1] = intStack[stackPointer - 1];
                intStack[stackPointer] = intStack[stackPointer - 2];
                stackPointer += 2;
                intStack[stackPointer - 2] &= intStack[stackPointer - 1];
                intStack[stackPointer - 1] = -1;
                return 0;
            // [a, b] becomes [a, b, a, -b].
            case 25:
                intStack[stackPointer + 1] = intStack[stackPointer - 1];
                intStack[stackPointer] = intStack[stackPointer - 2];
                stackPointer += 2;
                intStack[stackPointer - 1] = (-intStack[stackPointer - 1]);
                return 0;
            // [a, b] becomes [a & b, 1], with the depth unchanged.
            case 16:
                intStack[stackPointer - 2] &= intStack[stackPointer - 1];
                intStack[stackPointer - 1] = 1;
                return 0;
            // Pops the top and sets result to 1 when it was zero, else 0; case 22 does the
            // reverse.
            case 40:
                result = ((intStack[--stackPointer] != 0 ? 0 : 1));
                return 0;
            case 22:
                result = ((intStack[--stackPointer] != 0 ? 1 : 0));
                return 0;
            // Reads one int upward from readPointer, which opcode 19 must set first; the stack
            // depth is not changed.
            case 20:
                result = (intStack[readPointer++]);
                return 0;
            case 21:
                intStack[stackPointer++] = 2;
                return 0;
            case 68:
                intStack[stackPointer++] = 32;
                return 0;
            // [a] becomes [a, -1, a, -1].
            case 46:
                intStack[stackPointer++] = -1;
                intStack[stackPointer + 1] = intStack[stackPointer - 1];
                intStack[stackPointer] = intStack[stackPointer - 2];
                stackPointer += 2;
                return 0;
            // Folds [a, b, c] to a ^ b ^ c, then drops all three, leaving that value one slot
            // above the new top with a null object entry.
            case 32:
                intStack[stackPointer - 2] ^= intStack[stackPointer - 1];
                intStack[stackPointer - 3] ^= intStack[stackPointer - 2];
                stackPointer -= 3;
                objectStack[stackPointer] = null;
                return 0;
            // The first four assignments rotate the top three ([a, b, c] to [c, a, b]) using a
            // scratch copy of c pushed above them, which the object-clearing pop then drops. The
            // swap that follows gives [c, b, a].
            case 27: {
                intStack[stackPointer++] = intStack[stackPointer - 2];
                intStack[stackPointer - 2] = intStack[stackPointer - 3];
                intStack[stackPointer - 3] = intStack[stackPointer - 4];
                intStack[stackPointer - 4] = intStack[stackPointer - 1];
                objectStack[--stackPointer] = null;
                int top = intStack[stackPointer - 1];
                intStack[stackPointer - 1] = intStack[stackPointer - 2];
                intStack[stackPointer - 2] = top;
                return 0;
            }
            // [a, b] becomes [a, -b, a | -b].
            case 62:
                intStack[stackPointer - 1] = (-intStack[stackPointer - 1]);
                intStack[stackPointer + 1] = intStack[stackPointer - 1];
                intStack[stackPointer] = intStack[stackPointer - 2];
                stackPointer += 2;
                intStack[stackPointer - 2] |= intStack[stackPointer - 1];
                stackPointer--;
                return 0;
            case 36:
                intStack[stackPointer - 2] += intStack[stackPointer - 1];
                stackPointer--;
                return 0;
            // [a, b] becomes [a - b, a - b], with the depth unchanged.
            case 55:
                intStack[stackPointer - 2] -= intStack[stackPointer - 1];
                intStack[stackPointer - 1] = intStack[stackPointer - 2];
                return 0;
            // [a, b] becomes [a, -b, a, -b].
            case 31:
                intStack[stackPointer - 1] = (-intStack[stackPointer - 1]);
                intStack[stackPointer + 1] = intStack[stackPointer - 1];
                intStack[stackPointer] = intStack[stackPointer - 2];
                stackPointer += 2;
                return 0;
            // [o, p, q, r, s] becomes [v, o, p, v] with v = q | (r & s): two folds, then the
            // rotate pattern of case 52.
            case 29:
                intStack[stackPointer - 2] &= intStack[stackPointer - 1];
                stackPointer--;
                intStack[stackPointer - 2] |= intStack[stackPointer - 1];
                stackPointer--;
                intStack[stackPointer++] = intStack[stackPointer - 2];
                intStack[stackPointer - 2] = intStack[stackPointer - 3];
                intStack[stackPointer - 3] = intStack[stackPointer - 4];
                intStack[stackPointer - 4] = intStack[stackPointer - 1];
                return 0;
            // The index increment at the copy happens before the right side is read, so
            // stackPointer - 2 names the old top. As a result [x] becomes [x, -21, -21].
            case 57:
                intStack[stackPointer++] = 21;
                intStack[stackPointer - 1] = (-intStack[stackPointer - 1]);
                intStack[stackPointer++] = intStack[stackPointer - 2];
                return 0;
            // [a, b, c] becomes [b | c, a], then the final pop leaves only [b | c].
            case 61: {
                intStack[stackPointer - 2] |= intStack[stackPointer - 1];
                stackPointer--;
                int top = intStack[stackPointer - 1];
                intStack[stackPointer - 1] = intStack[stackPointer - 2];
                intStack[stackPointer - 2] = top;
                objectStack[--stackPointer] = null;
                return 0;
            }
            // [x, a, b] becomes [x, a, b << 1], then the rotate leaves [b << 1, x, a, b << 1].
            case 63:
                intStack[stackPointer++] = 1;
                intStack[stackPointer - 2] = (intStack[stackPointer - 2] << intStack[stackPointer - 1]);
                stackPointer--;
                intStack[stackPointer++] = intStack[stackPointer - 2];
                intStack[stackPointer - 2] = intStack[stackPointer - 3];
                intStack[stackPointer - 3] = intStack[stackPointer - 4];
                intStack[stackPointer - 4] = intStack[stackPointer - 1];
                return 0;
            case 47:
                intStack[stackPointer - 2] &= intStack[stackPointer - 1];
                stackPointer--;
                return 0;
            // Integer division truncates toward zero, so [7, -2] gives [-3]; a zero divisor throws
            // ArithmeticException.
            case 66:
                intStack[stackPointer - 2] /= intStack[stackPointer - 1];
                stackPointer--;
                return 0;
            // [a, b, c] becomes [b | c, a].
            case 50: {
                intStack[stackPointer - 2] |= intStack[stackPointer - 1];
                stackPointer--;
                int top = intStack[stackPointer - 1];
                intStack[stackPointer - 1] = intStack[stackPointer - 2];
                intStack[stackPointer - 2] = top;
                return 0;
            }
            // [x, a, b, c] becomes [b & c, x, a]: the code ANDs, rotates the top three, then drops
            // the scratch copy.
            case 12:
                intStack[stackPointer - 2] = (intStack[stackPointer - 2] & intStack[stackPointer - 1]);
                stackPointer--;
                intStack[stackPointer++] = intStack[stackPointer - 2];
                intStack[stackPointer - 2] = intStack[stackPointer - 3];
                intStack[stackPointer - 3] = intStack[stackPointer - 4];
                intStack[stackPointer - 4] = intStack[stackPointer - 1];
                objectStack[--stackPointer] = null;
                return 0;
            // [a, b] becomes [a & b, a, b, a & b].
            case 34:
                intStack[stackPointer + 1] = intStack[stackPointer - 1];
                intStack[stackPointer] = intStack[stackPointer - 2];
                stackPointer += 2;
                intStack[stackPointer - 2] &= intStack[stackPointer - 1];
                stackPointer--;
                intStack[stackPointer++] = intStack[stackPointer - 2];
                intStack[stackPointer - 2] = intStack[stackPointer - 3];
                intStack[stackPointer - 3] = intStack[stackPointer - 4];
                intStack[stackPointer - 4] = intStack[stackPointer - 1];
                return 0;
            case 42:
                objectStack[stackPointer++] = objectStack[7];
                return 0;
            // [a, b] becomes [b, ~a], since XOR with -1 flips every bit.
            case 49: {
                int top = intStack[stackPointer - 1];
                intStack[stackPointer - 1] = intStack[stackPointer - 2];
                intStack[stackPointer - 2] = top;
                intStack[stackPointer++] = -1;
                intStack[stackPointer - 2] ^= intStack[stackPointer - 1];
                stackPointer--;
                return 0;
            }
            // [a, b] becomes [a & ~b].
            case 26:
                intStack[stackPointer++] = -1;
                intStack[stackPointer - 2] ^= intStack[stackPointer - 1];
                stackPointer--;
                intStack[stackPointer - 2] &= intStack[stackPointer - 1];
                stackPointer--;
                return 0;
            // Leaves the remainder by 2, which is -1 for negative odd values, so [-3] becomes
            // [-1].
            case 39:
                intStack[stackPointer++] = 2;
                intStack[stackPointer - 2] %= intStack[stackPointer - 1];
                stackPointer--;
                return 0;
            // Takes the next object upward from readPointer into resultObject and nulls that slot.
            case 41:
                resultObject = objectStack[readPointer];
                objectStack[readPointer++] = null;
                return 0;
            // [a] becomes [-a, a].
            case 45:
                intStack[stackPointer - 1] = (-intStack[stackPointer - 1]);
                intStack[stackPointer++] = intStack[stackPointer - 2];
                intStack[stackPointer - 1] = (-intStack[stackPointer - 1]);
                return 0;
            // [a, b, c] becomes [a & (b ^ c)].
            case 59:
                intStack[stackPointer - 2] ^= intStack[stackPointer - 1];
                intStack[stackPointer - 3] &= intStack[stackPointer - 2];
                stackPointer -= 2;
                return 0;
            // [a, b] becomes [a, b, a, b]; later cases repeat this copy inline.
            case 13:
                intStack[stackPointer + 1] = intStack[stackPointer - 1];
                intStack[stackPointer] = intStack[stackPointer - 2];
                stackPointer += 2;
                return 0;
            // Rotates the top three and keeps the scratch copy, one slot deeper: [a, b, c] becomes
            // [c, a, b, c]. Cases 29, 63, 12, 34, 11 and 48 inline the same four steps.
            case 52:
                intStack[stackPointer++] = intStack[stackPointer - 2];
                intStack[stackPointer - 2] = intStack[stackPointer - 3];
                intStack[stackPointer - 3] = intStack[stackPointer - 4];
                intStack[stackPointer - 4] = intStack[stackPointer - 1];
                return 0;
            // [a, b, c] becomes [a + (b | c)].
            case 53:
                intStack[stackPointer - 2] |= intStack[stackPointer - 1];
                intStack[stackPointer - 3] += intStack[stackPointer - 2];
                stackPointer -= 2;
                return 0;
            case 54:
                intStack[stackPointer++] = 1;
                return 0;
            // Drops the top first, so of [a, b, c, d] only [a - (b ^ c)] remains.
            case 64:
                objectStack[--stackPointer] = null;
                intStack[stackPointer - 2] ^= intStack[stackPointer - 1];
                intStack[stackPointer - 3] -= intStack[stackPointer - 2];
                stackPointer -= 2;
                return 0;
            case 44:
                intStack[stackPointer++] = 57;
                return 0;
            case 30:
                objectStack[--stackPointer] = null;
                return 0;
            case 70:
                intStack[stackPointer++] = 0;
                return 0;
            case 65:
                intStack[stackPointer++] = 81;
                intStack[stackPointer++] = 0;
                return 0;
            case 60: {
                int top = intStack[stackPointer - 1];
                intStack[stackPointer - 1] = intStack[stackPointer - 2];
                intStack[stackPointer - 2] = top;
                return 0;
            }
            // [a, b] becomes [(a & b) << 1]; for [6, 3] that is 2 << 1 = 4.
            case 33:
                intStack[stackPointer - 2] &= intStack[stackPointer - 1];
                intStack[stackPointer - 1] = 1;
                intStack[stackPointer - 2] = (intStack[stackPointer - 2] << intStack[stackPointer - 1]);
                stackPointer--;
                return 0;
            case 37:
                intStack[stackPointer++] = intStack[stackPointer - 2];
                return 0;
            case 28:
                intStack[stackPointer++] = -1;
                return 0;
            case 10:
                intStack[stackPointer - 2] ^= intStack[stackPointer - 1];
                stackPointer--;
                return 0;
            // Drops the top, then ORs the next two, so [a, b, c] becomes [a | b].
            case 35:
                objectStack[--stackPointer] = null;
                intStack[stackPointer - 2] |= intStack[stackPointer - 1];
                stackPointer--;
                return 0;
            // Flips every bit of the top by XOR with -1.
            case 14:
                intStack[stackPointer++] = -1;
                intStack[stackPointer - 2] ^= intStack[stackPointer - 1];
                stackPointer--;
                return 0;
            // [x, a, b] rotates to [b, x, a], drops the scratch copy, then ORs the top pair to
            // give [b, x | a].
            case 11:
                intStack[stackPointer++] = intStack[stackPointer - 2];
                intStack[stackPointer - 2] = intStack[stackPointer - 3];
                intStack[stackPointer - 3] = intStack[stackPointer - 4];
                intStack[stackPointer - 4] = intStack[stackPointer - 1];
                objectStack[--stackPointer] = null;
                intStack[stackPointer - 2] |= intStack[stackPointer - 1];
                stackPointer--;
                return 0;
            case 38:
                intStack[stackPointer++] = 128;
                return 0;
            case 69:
                intStack[stackPointer++] = 40;
                return 0;
            // [a] becomes [a, a % 128]. For -130 the new value is -2, because the remainder keeps
            // the dividend's sign.
            case 18:
                intStack[stackPointer++] = intStack[stackPointer - 2];
                intStack[stackPointer++] = 128;
                intStack[stackPointer - 2] = intStack[stackPointer - 2] % intStack[stackPointer - 1];
                stackPointer--;
                return 0;
            case 24:
                intStack[stackPointer++] = 69;
                return 0;
            // Rotates the top three and drops the scratch copy, so [a, b, c] becomes [c, a, b].
            case 48:
                intStack[stackPointer++] = intStack[stackPointer - 2];
                intStack[stackPointer - 2] = intStack[stackPointer - 3];
                intStack[stackPointer - 3] = intStack[stackPointer - 4];
                intStack[stackPointer - 4] = intStack[stackPointer - 1];
                objectStack[--stackPointer] = null;
                return 0;
            // [a, b] becomes [a, -b, a & -b].
            case 51:
                intStack[stackPointer - 1] = (-intStack[stackPointer - 1]);
                intStack[stackPointer + 1] = intStack[stackPointer - 1];
                intStack[stackPointer] = intStack[stackPointer - 2];
                stackPointer += 2;
                intStack[stackPointer - 2] &= intStack[stackPointer - 1];
                stackPointer--;
                return 0;
            // [a, b] becomes [a, b, a, b, -1].
            case 58:
                intStack[stackPointer + 1] = intStack[stackPointer - 1];
                intStack[stackPointer] = intStack[stackPointer - 2];
                stackPointer += 2;
                intStack[stackPointer++] = -1;
                return 0;
            // Pushes null on the object stack; the int slot at that index keeps whatever was
            // there.
            case 56:
                objectStack[stackPointer++] = null;
                return 0;
            // Clears object slots below stackPointer, then resets the depth to one with the input
            // field in slot 0. Int slots are not cleared, and objectStack[7] survives only when
            // stackPointer was at most 7.
            case 71:
                int i = (stackPointer - 1);
                while (i >= 0) {
                    objectStack[i--] = null;
                }
                objectStack[(stackPointer = (0 + 1)) - 1] = input;
                return 0;
            // Pops the top int into result.
            case 67:
                result = intStack[--stackPointer];
                return 0;
            default:
                return index;
        }
    }
}
