/*
 * Relays a debounced shutter click to the activity's onBtnShutter and records two values derived
 * from the static seed.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import android.view.View;

import binding.DebouncedClickListener;

class ShutterClickListener extends DebouncedClickListener {
  private static int seed = 1;
  private static int lastSeq;
  private ValidationActivity activity;

  ShutterClickListener(ValidationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDebouncedClick(View v) {
    // seed stays 1, so lastSeq is 40 before the call and 80 after it.
    lastSeq = (seed + 39) % 128;
    activity.onBtnShutter();
    lastSeq = (seed + 79) % 128;
  }
}
