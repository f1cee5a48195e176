/*
 * Click listener for the hang-up button. It forwards every click to the activity's onBtnHangUp and
 * updates two static counters before and after the call.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import android.view.View;

import q.b_2;

class VideoConferenceActivity_ViewBinding$HangUpClick extends b_2 {
  private static int lastState = 1;

  private static int processedState = 0;

  private VideoConferenceActivity activity;

  VideoConferenceActivity_ViewBinding$HangUpClick(VideoConferenceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void b(View v) {
    processedState = (lastState + 103) % 128;
    activity.onBtnHangUp();
    lastState = (processedState + 79) % 128;
  }
}
