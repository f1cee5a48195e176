/*
 * Binds the views of an IdVerificationResultsFragment layout into that fragment's fields and reads
 * one dimension resource. It also holds two string decoders used for the lookup arguments. The
 * constructor calls ViewFinder2.findRequiredViewAsType once per view, each time with a string from
 * decodeString or decodeWithKey, and then stores a pixel size. Each decoder works in static fields
 * of ArrayDecoderState or DecryptState2 under that class's lock.
 */
package com.telrofen.welcome_sdk.ui.results.fragments;

import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telrofen.welcome_sdk.R;

import java.io.UnsupportedEncodingException;

import viewfinder.ViewFinder2;

import SharedState.ArrayDecoderState;
import SharedState.DecryptState2;

public class IdVerificationResultsFragment_ViewBinding implements Unbinder {
   private IdVerificationResultsFragment target;

   @UiThread
   public IdVerificationResultsFragment_ViewBinding(IdVerificationResultsFragment target, View source) throws UnsupportedEncodingException {
      // Assigns eight view fields and then the radius. Each mutationKey argument is worked out
      // from platform values at call time.
      this.target = target;
      target.ivOverallStatus = ViewFinder2.findRequiredViewAsType(source, R.id.ivOverallStatus, decodeWithKey("", ViewConfiguration.getFadingEdgeLength() >> 16).intern(), ImageView.class);
      target.tvOverallStatus = ViewFinder2.findRequiredViewAsType(source, R.id.tvOverallStatus, decodeString(null, null, 128 + ExpandableListView.getPackedPositionChild(0L), "").intern(), TextView.class);
      target.tvManualCheckNeeded = ViewFinder2.findRequiredViewAsType(source, R.id.tvManualCheckNeeded, decodeWithKey("", View.MeasureSpec.getSize(0)).intern(), TextView.class);
      target.ivIdFront = ViewFinder2.findRequiredViewAsType(source, R.id.ivIdFront, decodeString(null, null, 128 + (byte)KeyEvent.getModifierMetaStateMask(), "").intern(), ImageView.class);
      target.ivIdBack = ViewFinder2.findRequiredViewAsType(source, R.id.ivIdBack, decodeString(null, null, 127 + (ViewConfiguration.getTouchSlop() >> 8), "").intern(), ImageView.class);
      target.tvTitlePhotoSecurityAndQuality = ViewFinder2.findRequiredViewAsType(source, R.id.tvTitlePhotoSecurityAndQuality, decodeString(null, null, 127 + (Process.myPid() >> 22), "").intern(), TextView.class);
      target.containerPhotoSecurityAndQuality = ViewFinder2.findRequiredViewAsType(source, R.id.containerPhotoSecurityAndQuality, decodeString(null, null, 127 - TextUtils.getCapsMode("", 0, 0), "").intern(), ViewGroup.class);
      target.tvTitleIdSpecific = ViewFinder2.findRequiredViewAsType(source, R.id.tvTitleIdSpecific, decodeWithKey("", ExpandableListView.getPackedPositionType(0L)).intern(), TextView.class);
      target.containerIdSpecific = ViewFinder2.findRequiredViewAsType(source, R.id.containerIdSpecific, decodeWithKey("", 1 + TextUtils.indexOf("", '0', 0, 0)).intern(), ViewGroup.class);
      // Resolves the dimension through the source view's context, so the value is in pixels for
      // the current display.
      target.idCornersRoundingRadius = source.getContext().getResources().getDimensionPixelSize(R.dimen.onboard_sdk_id_corners_rounding_radius);
   }

   /**
    * Multiplier for the position-dependent mask in decodeWithKey.
    */
   private static long seedKey = -8440698590847259974L;
   /**
    * decodeString picks its branch from these flags. flagBits is private, set to true and never
    * reassigned here, so the byte branch is the one that runs.
    */
   private static boolean flagBits = true;
   private static boolean flagChars = true;
   private static char[] table = {};
   /**
    * Subtracted from every table entry that decodeString reads.
    */
   private static int rotation = 278;

   // Decodes an obfuscated string by reversed table lookup
   private static String decodeString(int[] intArray, String cipherText, int mutationKey, String key) throws UnsupportedEncodingException {
      // When the byte branch runs, key must be non-null, because its length sizes the output.
      byte[] cipherByteArray = (key != null ? key.getBytes("") : null);
      char[] cipherCharArray = (cipherText != null ? cipherText.toCharArray() : null);
      synchronized(ArrayDecoderState.lock) {
         char[] symbols = table;
         int rot = rotation;
         if(flagBits) {
            char[] decrypted = new char[ArrayDecoderState.length = cipherByteArray.length];
            for(ArrayDecoderState.index = 0; ArrayDecoderState.index < ArrayDecoderState.length;) {
               // Output is read back to front: for three bytes, decrypted[0] comes from the last
               // byte. Signed bytes run from -128 to 127, and mutationKey shifts them into the
               // table; a byte of -5 with mutationKey 128 reads symbols[123].
               decrypted[ArrayDecoderState.index] = (char)(symbols[mutationKey + cipherByteArray[ArrayDecoderState.length - 1 - ArrayDecoderState.index]] - rot);
               ++ArrayDecoderState.index;
            }
            return new String(decrypted);
         } else if(flagChars) {
            char[] decrypted = new char[ArrayDecoderState.length = cipherCharArray.length];
            for(ArrayDecoderState.index = 0; ArrayDecoderState.index < ArrayDecoderState.length;) {
               // In the char and int branches mutationKey is subtracted rather than added, because
               // these values are never negative.
               decrypted[ArrayDecoderState.index] = (char)(symbols[cipherCharArray[ArrayDecoderState.length - 1 - ArrayDecoderState.index] - mutationKey] - rot);
               ++ArrayDecoderState.index;
            }
            return new String(decrypted);
         } else {
            char[] decrypted = new char[ArrayDecoderState.length = intArray.length];
            for(ArrayDecoderState.index = 0; ArrayDecoderState.index < ArrayDecoderState.length;) {
               decrypted[ArrayDecoderState.index] = (char)(symbols[intArray[ArrayDecoderState.length - 1 - ArrayDecoderState.index] - mutationKey] - rot);
               ++ArrayDecoderState.index;
            }
            return new String(decrypted);
         }
      }
   }

   // Decodes an obfuscated string; the first four characters hold the key
   private static String decodeWithKey(String cipherText, int mutationKey) {
      char[] cipherCharArray = (cipherText != null ? cipherText.toCharArray() : null);
      synchronized (DecryptState2.lock) {
         // prepare builds the working array from seedKey, the text and mutationKey. Its first four
         // entries act as the repeating key for the loop.
         char[] charDecoded = DecryptState2.prepare(seedKey, cipherCharArray, mutationKey);
         DecryptState2.pos = 4;
         while(DecryptState2.pos < charDecoded.length) {
            DecryptState2.back = DecryptState2.pos - 4;
            // Each character past the key is XORed with key char pos % 4 and with back * seedKey
            // cut to 16 bits. Position 5 uses key char 1 and back 1.
            charDecoded[DecryptState2.pos] = (char)(charDecoded[DecryptState2.pos] ^ charDecoded[DecryptState2.pos % 4] ^ DecryptState2.back * seedKey);
            ++DecryptState2.pos;
         }
         // Drops the four key characters, so the result is four shorter than the working array.
         return new String(charDecoded, 4, charDecoded.length - 4);
      }
   }
}
