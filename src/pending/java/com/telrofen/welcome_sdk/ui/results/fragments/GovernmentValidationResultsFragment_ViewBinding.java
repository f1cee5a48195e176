/*
 * Fills the view fields of a GovernmentValidationResultsFragment from its inflated layout, and
 * holds the two string decoders that this wiring uses. The constructor resolves each field with
 * ViewFinder2.findRequiredViewAsType. Each call passes the root view, a resource id, an interned
 * string built by decodeInts or decodeChars, and the expected view class. Both decoders keep their
 * working values in static fields of BlockCipher or CipherState. Each holds that class's lock for
 * the whole decode, so concurrent callers cannot mix their intermediate state.
 */
package com.telrofen.welcome_sdk.ui.results.fragments;

import android.graphics.Color;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.RoundedCornersFixedWidthSquareImage;
import com.telrofen.welcome_sdk.ui.results.common.PropertyViewBold;

import viewfinder.ViewFinder2;

import SharedState.BlockCipher;
import SharedState.CipherState;

public class GovernmentValidationResultsFragment_ViewBinding implements Unbinder {
   private GovernmentValidationResultsFragment target;

   @UiThread
   public GovernmentValidationResultsFragment_ViewBinding(GovernmentValidationResultsFragment target, View source) {
      this.target = target;
      target.ivOverallStatus = ViewFinder2.findRequiredViewAsType(source, R.id.ivOverallStatus, decodeInts(new int[]{}, ExpandableListView.getPackedPositionGroup(0L) + 23).intern(), ImageView.class);
      target.tvOverallStatus = ViewFinder2.findRequiredViewAsType(source, R.id.tvOverallStatus, decodeChars((char)(ViewConfiguration.getMinimumFlingVelocity() >> 16), "", TextUtils.lastIndexOf("", '0') - 699728332, "", "").intern(), TextView.class);
      // Sampled once so the sign expression below can use it; for any positive uptime the sign is
      // 1, so the third decodeChars argument becomes 1 - 1 = 0.
      long uptimeMillis = SystemClock.uptimeMillis();
      target.ivSelfie = ViewFinder2.findRequiredViewAsType(source, R.id.ivSelfie, decodeChars((char)((int)(ViewConfiguration.getPressedStateDuration() >> 16) + 7565), "", 1 - (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1)), "", "").intern(), RoundedCornersFixedWidthSquareImage.class);
      long elapsedCpuTime = Process.getElapsedCpuTime();
      target.tvLabelMatchingResults = ViewFinder2.findRequiredViewAsType(source, R.id.tvLabelMatchingResults, decodeInts(new int[]{}, 31 - (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1))).intern(), TextView.class);
      target.pvRecognitionConfidence = ViewFinder2.findRequiredViewAsType(source, R.id.pvRecognitionConfidence, decodeInts(new int[]{}, 31 + View.resolveSize(0, 0)).intern(), PropertyViewBold.class);
      target.tvTitleOcrValidation = ViewFinder2.findRequiredViewAsType(source, R.id.tvTitleOcrValidation, decodeInts(new int[]{}, 28 + TextUtils.indexOf("", "", 0, 0)).intern(), TextView.class);
      target.containerOcrValidation = ViewFinder2.findRequiredViewAsType(source, R.id.containerOcrValidation, decodeChars((char)(22236 + (20 + Process.getThreadPriority(0) >> 6)), "", ViewConfiguration.getKeyRepeatTimeout() >> 16, "", "").intern(), ViewGroup.class);
      long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
      target.containerData = ViewFinder2.findRequiredViewAsType(source, R.id.containerData, decodeChars((char)(-1 - (packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1))), "", (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 1161213595, "", "").intern(), ViewGroup.class);
      target.tvError = ViewFinder2.findRequiredViewAsType(source, R.id.tvError, decodeInts(new int[]{}, 15 - Color.red(0)).intern(), TextView.class);
   }

   /**
    * seedLong, keySalt and padChar are XORed into every output character of decodeChars after the
    * generated stream value.
    */
   private static long seedLong = 0L;
   private static int keySalt = 1354935117;
   private static char padChar = '\0';
   /**
    * Round key material for decodeInts; each call clones it, so nothing done to the working key
    * changes this array.
    */
   private static int[] keyInts = {};

   // Decodes an obfuscated string with a 16-round block cipher
   private static String decodeInts(int[] intArray, int length) {
      // BlockCipher.index, left and right are shared static registers, so the whole decode runs
      // under BlockCipher.lock.
      synchronized(BlockCipher.lock) {
         char[] decoded = new char[4];
         // Each int carries two 16-bit characters, so n ints give 2n output slots; for example,
         // 0x00410042 splits into 'A' then 'B'.
         char[] output = new char[intArray.length << 1];
         int[] decipheringKey = keyInts.clone();
         // Ints are consumed in pairs as one 64-bit block, so intArray needs an even length for
         // the index + 1 reads to stay in bounds.
         for(BlockCipher.index = 0; BlockCipher.index < intArray.length; BlockCipher.index += 2) {
            decoded[0] = (char)(intArray[BlockCipher.index] >> 16);
            decoded[1] = (char)intArray[BlockCipher.index];
            decoded[2] = (char)(intArray[BlockCipher.index + 1] >> 16);
            decoded[3] = (char)intArray[BlockCipher.index + 1];
            BlockCipher.left = (decoded[0] << 16) + decoded[1];
            BlockCipher.right = (decoded[2] << 16) + decoded[3];
            // expandKey is given the per-call copy before and after each block, so any change it
            // makes stays in that copy.
            BlockCipher.expandKey(decipheringKey);
            // Sixteen rounds use decipheringKey[0..15]; together with the entries at 16 and 17
            // read below, the key must hold at least 18 ints.
            for(int iterator = 0; iterator < 16; ++iterator) {
               BlockCipher.left ^= decipheringKey[iterator];
               BlockCipher.right ^= BlockCipher.roundFunction(BlockCipher.left);
               int temp = BlockCipher.left;
               BlockCipher.left = BlockCipher.right;
               BlockCipher.right = temp;
            }
            // Undoes the swap done by the last round before the final key words are applied.
            int temp = BlockCipher.left;
            BlockCipher.left = BlockCipher.right;
            BlockCipher.right = temp;
            BlockCipher.right ^= decipheringKey[16];
            BlockCipher.left ^= decipheringKey[17];
            decoded[0] = (char)(BlockCipher.left >>> 16);
            decoded[1] = (char)BlockCipher.left;
            decoded[2] = (char)(BlockCipher.right >>> 16);
            decoded[3] = (char)BlockCipher.right;
            BlockCipher.expandKey(decipheringKey);
            // The block at int index i fills chars 2i through 2i+3; the pair starting at index 2
            // writes output[4..7].
            output[BlockCipher.index << 1] = decoded[0];
            output[(BlockCipher.index << 1) + 1] = decoded[1];
            output[(BlockCipher.index << 1) + 2] = decoded[2];
            output[(BlockCipher.index << 1) + 3] = decoded[3];
         }
         // length trims the result and must not exceed twice the int count, or the String
         // constructor throws.
         return new String(output, 0, length);
      }
   }

   // Decodes an obfuscated string with a keyed character stream
   private static String decodeChars(char decipheringChar, String cipherText, int mutationKey, String validationKey, String errorKey) {
      // The three inputs are copied into fresh arrays; secretArray and iv are then cloned again,
      // so the caller's strings are never altered.
      char[] secretCharArray = (errorKey != null ? errorKey.toCharArray() : null);
      char[] errorCharArray = (validationKey != null ? validationKey.toCharArray() : null);
      char[] clearCharArray = (cipherText != null ? cipherText.toCharArray() : null);
      synchronized (CipherState.lock) {
         char[] secretArray = errorCharArray.clone();
         char[] iv = secretCharArray.clone();

         // The per-call arguments perturb the starting state: decipheringChar flips bits of the
         // first state word, and mutationKey is added to iv[2].
         secretArray[0] ^= decipheringChar;
         iv[2] += (char) mutationKey;
         char[] clear = new char[clearCharArray.length];
         CipherState.index = 0;
         while(CipherState.index < clear.length) {
            // The two positions rotate through the four-word state; index 0 uses (2, 3) and index
            // 1 uses (3, 0).
            int[] positions = new int[] {(CipherState.index + 2) % 4, (CipherState.index + 3) % 4};
            // A multiply-with-carry step: the remainder mod 65535 becomes the stream value, and
            // the quotient below becomes the carry kept in iv.
            char curChar = (char)((32718 * secretArray[CipherState.index % 4] + iv[positions[0]]) % 65535);
            CipherState.curChar = curChar;
            iv[positions[1]] = (char)((32718 * secretArray[positions[1]] + iv[positions[0]]) / 65535);
            // The new value replaces a state word, so each character depends on all the characters
            // before it.
            secretArray[positions[1]] = curChar;
            clear[CipherState.index] = (char)(curChar ^ clearCharArray[CipherState.index] ^ seedLong ^ keySalt ^ padChar);
            ++CipherState.index;
         }
         return new String(clear);
      }
   }
}
