/*
 * Click listener for the chat button. b forwards the click to the activity's onChatPressed, and
 * the parity of two static counters picks which of two call paths runs.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import android.view.View;

import q.b_2;

class VideoConferenceActivity_ViewBinding$ChatClick extends b_2 {
  private static int lastState = 1;

  private static int processedState = 0;

  private VideoConferenceActivity activity;

  VideoConferenceActivity_ViewBinding$ChatClick(VideoConferenceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void b(View v) {
    int step = processedState + 69;
    lastState = step % 128;
    if (step % 2 == 0) {
      activity.onChatPressed();
      throw null;
    }
    activity.onChatPressed();
    processedState = (lastState + 3) % 128;
  }
}
