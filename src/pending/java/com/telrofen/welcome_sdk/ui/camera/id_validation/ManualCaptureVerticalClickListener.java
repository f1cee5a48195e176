/*
 * Hands debounced clicks on the vertical manual-capture button to onBtnHelpManualCapture, the same
 * activity handler the horizontal button uses.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import android.view.View;

import binding.DebouncedClickListener;

class ManualCaptureVerticalClickListener extends DebouncedClickListener {
  private static int seed = 1;
  private static int lastSeq;
  private ValidationActivity activity;

  ManualCaptureVerticalClickListener(ValidationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDebouncedClick(View v) {
    // seed is never changed here, so i is always 32 and lastSeq is always 32. Because 32 is even,
    // the else branch runs.
    int i = seed + 31;
    lastSeq = i % 128;
    if (i % 2 != 0) {
      activity.onBtnHelpManualCapture();
      int unused = 54 / 0;
    } else {
      activity.onBtnHelpManualCapture();
    }
  }
}
