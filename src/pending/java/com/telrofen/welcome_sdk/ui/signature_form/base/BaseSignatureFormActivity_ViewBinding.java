/*
 * Finds the signature pad in the activity's window and assigns it to the activity's signatureView
 * field; the one-argument constructor uses the window's decor view as the search root.
 */
package com.telrofen.welcome_sdk.ui.signature_form.base;

import android.telephony.cdma.CdmaCellLocation;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.SignatureView;

import binding.ViewFinder;
import decoding.XorDecoderState;

public class BaseSignatureFormActivity_ViewBinding implements Unbinder {
  /**
   * Mixed into every decoded char; only its low 16 bits survive the cast to char.
   */
  private static long xorKey = -8245468836686558357L;
  private BaseSignatureFormActivity target;

  @UiThread
  public BaseSignatureFormActivity_ViewBinding(BaseSignatureFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  // Decodes an XOR-encoded string constant.
  private static String decode(String encoded, int key) {
    char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
    synchronized (XorDecoderState.lock) {
      XorDecoderState.key = key;
      char[] output = new char[input.length];
      XorDecoderState.index = 0;
      while (true) {
        int index = XorDecoderState.index;
        if (index >= input.length) {
          return new String(output);
        }
        // Each char is XORed with key times its index and with xorKey, then cut to 16 bits; the
        // key sits in shared state, hence the lock.
        output[index] = (char) (int) (input[index] ^ XorDecoderState.key * index ^ xorKey);
        XorDecoderState.index++;
      }
    }
  }

  @UiThread
  public BaseSignatureFormActivity_ViewBinding(BaseSignatureFormActivity target, View source) {
    this.target = target;

    // Zero quarter-seconds converts to 0.0 degrees, so the sign term below is 0 and the key passed
    // is 2141.
    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
    target.signatureView = ViewFinder.findRequiredViewAsType(source, R.id.signature,
        decode("", (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 2141).intern(),
        SignatureView.class);
  }
}
