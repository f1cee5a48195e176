/*
 * Routes a debounced click on the vertical ID-capture continue button to
 * onBtnHelpIdCaptureContinue, the same activity handler the horizontal button uses.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import android.view.View;

import binding.DebouncedClickListener;

class IdCaptureContinueVerticalClickListener extends DebouncedClickListener {
  private static int seed = 1;
  private static int lastSeq;
  private ValidationActivity activity;

  IdCaptureContinueVerticalClickListener(ValidationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDebouncedClick(View v) {
    // Starting from seed 1, lastSeq becomes 4 and seed becomes 105. The click after that gives 108
    // and 81.
    lastSeq = (seed + 3) % 128;
    activity.onBtnHelpIdCaptureContinue();
    seed = (lastSeq + 101) % 128;
  }
}
