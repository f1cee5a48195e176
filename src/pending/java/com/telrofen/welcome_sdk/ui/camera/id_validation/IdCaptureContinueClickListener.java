/*
 * Passes each debounced click to the activity's onBtnHelpIdCaptureContinue and steps static
 * counters that every instance of this class shares.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import android.view.View;

import binding.DebouncedClickListener;

class IdCaptureContinueClickListener extends DebouncedClickListener {
  private static int seed = 1;
  private static int lastSeq;
  private ValidationActivity activity;

  IdCaptureContinueClickListener(ValidationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDebouncedClick(View v) {
    lastSeq = (seed + 125) % 128;
    activity.onBtnHelpIdCaptureContinue();
    // Starting from seed 1, lastSeq is 126, i is 193 (odd) and seed becomes 65. The next click
    // gives i 129 and seed 1 again, so the values alternate.
    int i = lastSeq + 67;
    seed = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
  }
}
