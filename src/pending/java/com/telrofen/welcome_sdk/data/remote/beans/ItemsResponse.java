/*
 * Reads the text of a response body, finds an array under a key produced by decodeString, and
 * turns each element into an ItemDetails in array order. decodeString runs a 16-round Feistel
 * network over pairs of ints, using a copy of keyTable passed through BlockCipher.expandKey. It
 * holds BlockCipher.lock because BlockCipher's index, left and right fields are static and shared.
 * The counters offsetSeed and stateIndex are static and are updated by parse and getItems.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.os.Process;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.b0_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sharedstate.BlockCipher;
import timber.log.a_2;

public final class ItemsResponse {
   private static int offsetSeed;
   private static int stateIndex = 1;
   private static int[] keyTable = {};
   private List<ItemDetails> items;

   private ItemsResponse(List<ItemDetails> items) {
      this.items = items;
   }

   public static ItemsResponse parse(b0_2 body) throws IOException {
      String json = body.t();
      List<ItemDetails> list = new ArrayList<>();

      // A parse failure is logged and the items read so far are kept.
      try {
         // A non-object element makes the cast below throw ClassCastException, which the
         // JSONException handler does not catch.
         JSONArray array = new JSONObject(json)
               .getJSONArray(decodeString(new int[]{}, (Process.myPid() >> 22) + 18).intern());
         for (int index = 0; index < array.length(); index++) {
            stateIndex = (offsetSeed + 3) % 128;
            // Elements are added in array order, so list positions match array positions.
            list.add(ItemDetails.parse((JSONObject) array.get(index)));
         }
      } catch (JSONException e) {
         a_2.d(e);
      }

      ItemsResponse response = new ItemsResponse(list);
      int next = offsetSeed + 89;
      stateIndex = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      return response;
   }

   // Decodes pairs of ints as 64-bit blocks with an 18-entry key schedule.
   private static String decodeString(int[] input, int length) {
      synchronized (BlockCipher.lock) {
         char[] block = new char[4];
         // Each input int yields two chars, so n ints give 2n output chars.
         char[] output = new char[input.length << 1];
         // expandKey receives a copy, so keyTable itself is never passed to it.
         int[] key = keyTable.clone();
         BlockCipher.index = 0;

         while (true) {
            int index = BlockCipher.index;
            if (index >= input.length) {
               // Only the first length chars are returned; for example, 10 ints give 20 chars and
               // a length of 18 keeps the first 18.
               return new String(output, 0, length);
            }
            // Ints are read in pairs at index and index+1, so the input length is expected to be
            // even.
            int word = input[index];
            char c0 = block[0] = (char) (word >> 16);
            char c1 = block[1] = (char) word;
            char c2 = block[2] = (char) (input[index + 1] >> 16);
            char c3 = block[3] = (char) input[index + 1];
            // Four 16-bit halves are packed back into two 32-bit words, left and right.
            BlockCipher.left = (c0 << 16) + c1;
            BlockCipher.right = (c2 << 16) + c3;
            BlockCipher.expandKey(key);

            // Each round XORs left with key[step], mixes round(left) into right, and then swaps
            // the halves.
            for (int step = 0; step < 16; step++) {
               BlockCipher.right = BlockCipher.round(BlockCipher.left ^= key[step]) ^ BlockCipher.right;
               int swap = BlockCipher.left;
               BlockCipher.left = BlockCipher.right;
               BlockCipher.right = swap;
            }

            // This swap undoes the last round's swap, and key[16] and key[17] then whiten the
            // halves, so the key needs at least 18 entries.
            int swap = BlockCipher.left;
            BlockCipher.left = BlockCipher.right;
            BlockCipher.right = swap;
            BlockCipher.right = swap ^ key[16];
            BlockCipher.left ^= key[17];
            int left = BlockCipher.left;
            block[0] = (char) (left >>> 16);
            block[1] = (char) left;
            int right = BlockCipher.right;
            block[2] = (char) (right >>> 16);
            block[3] = (char) right;
            BlockCipher.expandKey(key);
            int position = BlockCipher.index;
            // position moves two ints per block and maps to char offset position*2; for example,
            // position 2 writes chars 4 to 7.
            output[position << 1] = block[0];
            output[(position << 1) + 1] = block[1];
            output[(position << 1) + 2] = block[2];
            output[(position << 1) + 3] = block[3];
            BlockCipher.index = position + 2;
         }
      }
   }

   /**
    * Returns the stored list reference itself, not a copy.
    */
   public final List<ItemDetails> getItems() {
      int next = offsetSeed + 31;
      stateIndex = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      return items;
   }
}
