/*
 * Holds a label, an enabled flag, a count and a score read from a JSON response body. parse looks
 * each value up under a key produced by decodeText, and falls back to the opt-method defaults: an
 * empty string, false, 0 or NaN. decodeText copies a slice of the static charTable and then, as
 * its arguments direct, unfolds, rotates, reverses and shifts it. It does this under
 * DecodeState2.lock because DecodeState2.index is shared. toString joins decoded captions with the
 * four field values. The static counters seedA and stateIndex are rewritten by parse, the getters
 * and toString.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import java.io.IOException;

import okhttp3.b0_2;

import org.json.JSONException;
import org.json.JSONObject;

import sharedstate.DecodeState2;

public final class ScoreInfo {
   private static int seedA;
   private static int stateIndex = 1;
   private static char[] charTable = {};
   private String label;
   private boolean enabled;
   private int count;
   private double score;

   /**
    * Without parse, score starts at -1.0 and label at null.
    */
   public ScoreInfo() {
      label = null;
      enabled = false;
      count = 0;
      score = -1.0D;
   }

   // Decodes a slice of the character table: optional bit unfolding, rotation, reversal and shift.
   private static String decodeText(boolean reverse, int[] params, String flags) {
      try {
         byte[] flagBytes = flags != null ? flags.getBytes("") : null;
         String result;
         synchronized (DecodeState2.lock) {
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = charTable;
            char[] chars = new char[length];
            // arraycopy throws if start plus length runs past the end of charTable.
            System.arraycopy(table, start, chars, 0, length);

            // When a bit array is given it must have at least length entries, one per char.
            if (flagBytes != null) {
               char[] decoded = new char[length];
               DecodeState2.index = 0;
               char previous = '\0';
               while (true) {
                  int index = DecodeState2.index;
                  if (index >= length) {
                     break;
                  }
                  if (flagBytes[index] == 1) {
                     // Each output is twice the char plus its bit minus the previous output. For
                     // example, chars 5 and 7 with bits 1 and 0 give 11 - 0 = 11 and then 14 - 11
                     // = 3.
                     decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                  } else {
                     decoded[index] = (char) ((chars[index] << 1) - previous);
                  }
                  previous = decoded[index];
                  index++;
                  DecodeState2.index = index;
               }
               chars = decoded;
            }

            // A rotation of r moves the first r chars to the end, so "abcde" with r = 2 has a
            // split of 3 and becomes "cdeab".
            if (rotation > 0) {
               char[] copy = new char[length];
               System.arraycopy(chars, 0, copy, 0, length);
               int split = length - rotation;
               System.arraycopy(copy, 0, chars, split, rotation);
               System.arraycopy(copy, rotation, chars, 0, split);
            }

            if (reverse) {
               char[] reversed = new char[length];
               DecodeState2.index = 0;
               while (true) {
                  int index = DecodeState2.index;
                  if (index >= length) {
                     break;
                  }
                  // Position i takes char length-1-i.
                  reversed[index] = chars[length - index - 1];
                  index++;
                  DecodeState2.index = index;
               }
               chars = reversed;
            }

            // A zero or negative shift skips this step; otherwise every char is lowered by
            // params[2].
            if (shift > 0) {
               DecodeState2.index = 0;
               while (true) {
                  int index = DecodeState2.index;
                  if (index >= length) {
                     break;
                  }
                  chars[index] -= params[2];
                  index++;
                  DecodeState2.index = index;
               }
            }

            result = new String(chars);
         }
         return result;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * new JSONObject throws JSONException when the body is not a JSON object; missing keys do not
    * throw.
    */
   public static ScoreInfo parse(b0_2 body) throws IOException, JSONException {
      String json = body.t();
      JSONObject object = new JSONObject(json);
      String label = object.optString(decodeText(true, new int[]{}, "").intern());
      boolean enabled = object.optBoolean(decodeText(true, new int[]{}, "").intern());
      int count = object.optInt(decodeText(false, new int[]{}, "").intern());
      // optDouble yields NaN for a missing or non-numeric key, unlike the -1.0 default of the
      // no-arg constructor.
      double score = object.optDouble(decodeText(true, new int[]{}, "").intern());
      ScoreInfo info = new ScoreInfo(label, enabled, count, score);
      int next = seedA + 109;
      stateIndex = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      return info;
   }

   /**
    * Returns score after two updates of stateIndex, both derived from seedA.
    */
   public final double getScore() {
      int seed = seedA;
      int next = seed + 27;
      stateIndex = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      double value = score;
      seed += 21;
      stateIndex = seed % 128;
      if (seed % 2 == 0) {
         throw null;
      }
      return value;
   }

   /**
    * Reads enabled before advancing seedA from stateIndex.
    */
   public final boolean isEnabled() {
      int seed = stateIndex;
      boolean value = enabled;
      int next = seed + 117;
      seedA = next % 128;
      if (next % 2 != 0) {
         int unused = 62 / 0;
      }
      return value;
   }

   @Override
   public final String toString() {
      // A quote is appended after the label and a closing brace at the end, with a decoded caption
      // before each field.
      String text = new StringBuilder()
            .append(decodeText(true, new int[]{}, "").intern()).append(label).append('\'')
            .append(decodeText(false, new int[]{}, "").intern()).append(enabled)
            .append(decodeText(true, new int[]{}, "").intern()).append(count)
            .append(decodeText(false, new int[]{}, "").intern()).append(score).append('}').toString();
      int next = stateIndex + 77;
      seedA = next % 128;
      if (next % 2 != 0) {
         int unused = 20 / 0;
      }
      return text;
   }

   /**
    * Used only by parse, which passes the values it read or their opt defaults.
    */
   private ScoreInfo(String label, boolean enabled, int count, double score) {
      this.label = label;
      this.enabled = enabled;
      this.count = count;
      this.score = score;
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
