/*
 * Reorders a char array by a bit mask, moving up to four chars whose mask bit equals the flag to
 * the front.
 */
package com.fennevio.androidsdk.goid.internal;

public final class CharPermuter {
   public int resultY;
   public int resultX;

   public static char[] permute(long mask, char[] inputString, int flag) {
	  char[] Output = new char[inputString.length];
      int x = 0;
      int x1 = 4;

      for(int i = 0; i < inputString.length; ++i) {
         if((mask >>> i & 1L) == flag && x < 4) {
            Output[x] = inputString[i];
            ++x;
         } else if(x1 < Output.length) {
        	Output[x1] = inputString[i];
            ++x1;
         } else {
        	// Reached once slots four onward are full; leftover chars fill the remaining front
        	// slots in order.
        	Output[x] = inputString[i];
            ++x;
         }
      }

      return Output;
   }
}
