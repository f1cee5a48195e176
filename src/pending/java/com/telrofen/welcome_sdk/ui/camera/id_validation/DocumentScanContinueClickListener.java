/*
 * Forwards a debounced click on the document-scan continue button to the ValidationActivity given
 * at construction, and updates two static modulo-128 counters shared by all instances.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import android.view.View;

import binding.DebouncedClickListener;

class DocumentScanContinueClickListener extends DebouncedClickListener {
  private static int seed = 1;
  private static int lastSeq;
  private ValidationActivity activity;

  DocumentScanContinueClickListener(ValidationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDebouncedClick(View v) {
    // seed is never reassigned here, so it stays 1: i is 114, lastSeq becomes 114, and the odd
    // branch is skipped.
    int i = seed + 113;
    lastSeq = i % 128;
    if (i % 2 != 0) {
      activity.onBtnHelpDocumentScanContinue();
      throw null;
    }
    activity.onBtnHelpDocumentScanContinue();
    int j = seed + 25;
    lastSeq = j % 128;
    if (j % 2 != 0) {
      throw null;
    }
  }
}
