/*
 * Holds three text values read from one JSON object, and instances come only from parse, which
 * looks each value up under a key produced by decodeText; a missing key yields optString's
 * empty-string default. decodeText builds each key by reading codes from the end backwards,
 * indexing the static character table at code plus or minus an offset and subtracting baseOffset.
 * It holds the lock of the shared ArrayDecoderState, whose length and index fields it rewrites.
 * The static initializer must run initFields before the first decodeText call. The getters and
 * parse also update the static counters stateIndex and seedB, which all instances share.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.util.TypedValue;
import android.view.ViewConfiguration;

import org.json.JSONObject;

import sharedstate.ArrayDecoderState;

public final class ItemDetails {
   private static char[] charTable;
   private static int baseOffset;
   private static boolean flagA;
   private static boolean flagB;
   private static int stateIndex;
   private static int seedB;
   private String firstText;
   private String secondText;
   private String thirdText;

   static {
      seedB = 1;
      // decodeText reads charTable, baseOffset and both flags, so they must be set before the next
      // line runs.
      initFields();
      // Shifting a timeout below 65536 right by 16 gives 0, so the offset here is 127.
      decodeText(null, null, (ViewConfiguration.getLongPressTimeout() >> 16) + 127, "").intern();
      seedB = (stateIndex + 29) % 128;
   }

   private ItemDetails(String firstText, String secondText, String thirdText) {
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
   }

   /**
    * Setting flagB true makes decodeText take its first branch, which reads only the bytes
    * argument.
    */
   static void initFields() {
      flagA = true;
      baseOffset = 223;
      flagB = true;
      charTable = new char[]{};
   }

   // Maps codes, read back to front, through the character table.
   private static String decodeText(int[] codes, String chars, int offset, String bytes) {
      try {
         byte[] byteCodes = bytes != null ? bytes.getBytes("") : null;
         char[] charCodes = chars != null ? chars.toCharArray() : null;
         String result;
         // ArrayDecoderState's length and index are static and shared with other classes, so the
         // whole decode runs under its lock.
         synchronized (ArrayDecoderState.lock) {
            char[] table = charTable;
            int base = baseOffset;
            // Exactly one input is used: bytes when flagB is set, otherwise chars when flagA is
            // set, otherwise codes. Only the chosen input has to be non-null.
            if (flagB) {
               char[] output = new char[ArrayDecoderState.length = byteCodes.length];
               ArrayDecoderState.index = 0;
               while (ArrayDecoderState.index < ArrayDecoderState.length) {
                  int index = ArrayDecoderState.index;
                  // Output position i takes input code length-1-i, so with three codes output[0]
                  // comes from the last code and output[2] from the first; the byte branch adds
                  // the offset to the code before indexing.
                  output[index] = (char) (table[byteCodes[ArrayDecoderState.length - 1 - index] + offset] - base);
                  ArrayDecoderState.index = index + 1;
               }
               return new String(output);
            }
            if (flagA) {
               char[] output = new char[ArrayDecoderState.length = charCodes.length];
               ArrayDecoderState.index = 0;
               while (ArrayDecoderState.index < ArrayDecoderState.length) {
                  int index = ArrayDecoderState.index;
                  // Unlike the byte branch, the char and int branches subtract the offset from the
                  // code.
                  output[index] = (char) (table[charCodes[ArrayDecoderState.length - 1 - index] - offset] - base);
                  ArrayDecoderState.index = index + 1;
               }
               return new String(output);
            }
            char[] output = new char[ArrayDecoderState.length = codes.length];
            ArrayDecoderState.index = 0;
            while (ArrayDecoderState.index < ArrayDecoderState.length) {
               int index = ArrayDecoderState.index;
               output[index] = (char) (table[codes[ArrayDecoderState.length - 1 - index] - offset] - base);
               ArrayDecoderState.index = index + 1;
            }
            result = new String(output);
         }
         return result;
      } catch (Throwable thrown) {
         // Any throwable is rethrown unchanged and undeclared, so checked exceptions pass straight
         // out to the caller.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The three lookups run in order first, second, third, and each key's offset works out to 127
    * for ordinary platform values.
    */
   public static ItemDetails parse(JSONObject object) {
      String first = object.optString(decodeText(null, null, 127 - (ViewConfiguration.getEdgeSlop() >> 16),
            "").intern());
      String second = object.optString(decodeText(null, null, (ViewConfiguration.getScrollBarSize() >> 8) + 127,
            "").intern());
      // complexToFloat(0) is 0.0, so the sign term below is 0 and the offset is 127.
      float complexToFloat = TypedValue.complexToFloat(0);
      String third = object.optString(decodeText(null, null,
            127 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), "").intern());
      ItemDetails details = new ItemDetails(first, second, third);
      seedB = (stateIndex + 41) % 128;
      return details;
   }

   /**
    * Returns the stored third value and advances seedB from stateIndex.
    */
   public final String getThirdText() {
      int next = stateIndex + 99;
      seedB = next % 128;
      String text;
      if (next % 2 == 0) {
         text = thirdText;
         int unused = 55 / 0;
      } else {
         text = thirdText;
      }
      return text;
   }

   /**
    * Returns firstText and rewrites both seedB and stateIndex from the current stateIndex.
    */
   public final String getFirstText() {
      int next = stateIndex + 9;
      int reduced = next % 128;
      seedB = reduced;
      if (next % 2 == 0) {
         throw null;
      }
      String text = firstText;
      reduced += 43;
      stateIndex = reduced % 128;
      if (reduced % 2 != 0) {
         throw null;
      }
      return text;
   }

   /**
    * Returns secondText; both steps write seedB, and the second value overwrites the first.
    */
   public final String getSecondText() {
      int seed = stateIndex;
      int next = seed + 53;
      seedB = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      String text = secondText;
      seed += 43;
      seedB = seed % 128;
      if (seed % 2 == 0) {
         int unused = 70 / 0;
      }
      return text;
   }

   /**
    * The cast to T is unchecked and erased, so the compiler allows a checked throwable out. The
    * RuntimeException return type lets callers write throw sneakyThrow(x) so that the path ends
    * there.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
