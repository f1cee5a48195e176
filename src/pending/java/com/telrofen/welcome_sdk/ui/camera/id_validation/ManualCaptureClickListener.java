/*
 * Forwards each debounced click on the manual-capture help button to the activity's
 * onBtnHelpManualCapture and adjusts static counters shared by every instance.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import android.view.View;

import binding.DebouncedClickListener;

class ManualCaptureClickListener extends DebouncedClickListener {
  private static int seed = 1;
  private static int lastSeq;
  private ValidationActivity activity;

  ManualCaptureClickListener(ValidationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDebouncedClick(View v) {
    // lastSeq is never assigned in this class, so it stays 0. seed becomes 103, then i is 25,
    // which is odd, and seed ends at 25.
    seed = (lastSeq + 103) % 128;
    activity.onBtnHelpManualCapture();
    int i = lastSeq + 25;
    seed = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
  }
}
