/*
 * Binds GeneratingCurpFragment's icon, title and subtitle views by resource id and clears them in
 * unbind; no listeners are attached, so unbinding only nulls fields. Each lookup gets its
 * description string from decryptXorString, which works under DecodeState3's lock, the same lock
 * used by the decoder in GenerateCurpFragment_ViewBinding.
 */
package com.telrofen.welcome_sdk.ui.curp_validation;

import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telrofen.welcome_sdk.R;

import q.ViewFinder2;

import r.DecodeState3;

public class GeneratingCurpFragment_ViewBinding implements Unbinder {
  private GeneratingCurpFragment target;

  @UiThread
  public GeneratingCurpFragment_ViewBinding(GeneratingCurpFragment target, View source) {
    this.target = target;

    // getMaximumFlingVelocity() is far below 65536, so the shift gives 0 and the key is 62459.
    target.ivIcon = ViewFinder2.findRequiredViewAsType(source, R.id.ivIcon, decryptXorString("", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 62459).intern(), ImageView.class);
    // View.getDefaultSize(0, 0) returns 0, so the key is 14281.
    target.tvTitle = ViewFinder2.findRequiredViewAsType(source, R.id.tvTitle, decryptXorString("", 14281 - View.getDefaultSize(0, 0)).intern(), TextView.class);
    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
    // The zoom controls timeout is positive, so the key is 34328 - 1 = 34327.
    target.tvSubtitle = ViewFinder2.findRequiredViewAsType(source, R.id.tvSubtitle, decryptXorString("", 34328 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)).intern(), TextView.class);
  }

  @Override
  public void unbind() {
    GeneratingCurpFragment target = this.target;
    // A null target means unbind already ran, so repeating it throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
  }

  /**
   * This class's own XOR constant, different from the one in GenerateCurpFragment_ViewBinding;
   * only its low 16 bits affect each char.
   */
  private static long xorKey = 7701525737173153451L;

  // Decodes a string whose characters are XORed with a position-dependent key.
  private static String decryptXorString(String tag, int key) {
    char[] chars = (tag != null ? tag.toCharArray() : (char[]) null);
    // The lock guards DecodeState3's static key and index, which the decoder in
    // GenerateCurpFragment_ViewBinding also writes.
    synchronized ((DecodeState3.lock)) {
      DecodeState3.key = key;
      char[] result = new char[chars.length];
      for (DecodeState3.index = 0; DecodeState3.index < chars.length; DecodeState3.index++) {
        result[DecodeState3.index] = (char) (chars[DecodeState3.index] ^ DecodeState3.key * DecodeState3.index ^ xorKey);
      }
      return new String(result);
    }
  }
}
