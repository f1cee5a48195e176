/*
 * Sends each debounced click on the need-help button to the activity's onBtnNeedHelp and steps
 * static counters shared across instances.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import android.view.View;

import binding.DebouncedClickListener;

class NeedHelpClickListener extends DebouncedClickListener {
  private static int seed = 1;
  private static int lastSeq;
  private ValidationActivity activity;

  NeedHelpClickListener(ValidationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDebouncedClick(View v) {
    // From the initial zeros, i is 55, which is odd, so seed becomes 55 and the second call runs.
    // j is then 116, which is even, so lastSeq ends at 116.
    int i = lastSeq + 55;
    seed = i % 128;
    if (i % 2 == 0) {
      activity.onBtnNeedHelp();
      throw null;
    }
    activity.onBtnNeedHelp();
    int j = seed + 61;
    lastSeq = j % 128;
    if (j % 2 != 0) {
      int unused = 36 / 0;
    }
  }
}
